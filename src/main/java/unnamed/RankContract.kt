package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** The rank page and its presenter. */
interface RankContract {

    /** Takes the loaded list of the rank of [rankType]. */
    interface View {
        fun onRankLoaded(rankType: String, result: IHttpResult<*>)
    }
}
