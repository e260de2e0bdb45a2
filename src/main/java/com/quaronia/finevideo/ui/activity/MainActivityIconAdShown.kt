/*
 * Pushes the icon ad container's first child down by 60% of the root height. For example, a 1000px
 * root gives 600px.
 */
package com.quaronia.finevideo.ui.activity

internal fun MainActivity.translateIconAdOnShown() {
    try {
        val adView = binding.flIconAdContainer.getChildAt(0)
        if (adView != null) {
            adView.translationY = binding.root.height * 0.6f
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
