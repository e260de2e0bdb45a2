package unnamed

import android.content.Context

/** Loads and shows the reward ad of one position for a detail page, telling [listener] its events. */
class RewardAdLoader(
    context: Context?,
    request: AdRequest,
    params: AdCallback,
    listener: AdLoadListener,
) : AdLoader3(context, request, params, listener)
