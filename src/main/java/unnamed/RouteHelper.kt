package unnamed

import android.content.Intent
import android.net.Uri
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/** Where a list item that links elsewhere (its redirect address) leads. */
object RouteHelper {
    /** The page [item]'s redirect address opens, or null when it has none. */
    @JvmStatic
    fun resolve(item: VideoItem): Intent? {
        val url = item.redirectUrl
        if (url.isNullOrBlank()) return null
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }
}
