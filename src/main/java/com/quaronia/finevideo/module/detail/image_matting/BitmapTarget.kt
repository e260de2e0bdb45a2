/*
 * Glide-style load target that passes each finished bitmap to a callback.
 */
package com.quaronia.finevideo.module.detail.image_matting

import android.graphics.Bitmap

import unnamed.LoadTarget
import unnamed.LoadTransition

/**
 * 把加载完成的 Bitmap 回调出去。
 */
internal class BitmapTarget(
    private val callback: (Bitmap) -> Unit,
) : LoadTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: LoadTransition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        // The callback runs after the base handler, once per delivered resource.
        callback(resource)
    }
}
