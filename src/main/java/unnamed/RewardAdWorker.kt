package unnamed

import android.content.Context

/** Loads and shows the reward ad of one position for a detail page, telling [listener] its events. */
class RewardAdWorker(
    context: Context?,
    request: AdRequest,
    params: RewardAdParams,
    listener: RewardAdListener,
) : AdLoader3(context, request, params, listener) {

    /** The result of the ad last loaded (whether its reward was earned), or null before a load. */
    fun showInfo(): AdResult? = adResult
}
