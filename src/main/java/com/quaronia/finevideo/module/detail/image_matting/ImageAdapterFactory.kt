/*
 * Singleton factory function returning a new image adapter on each call, never a shared instance.
 */
package com.quaronia.finevideo.module.detail.image_matting

import com.quaronia.finevideo.module.detail.image_matting.adapter.ImageMattingDetailImageAdapter

private object ImageAdapterFactory : () -> ImageMattingDetailImageAdapter {
    override fun invoke(): ImageMattingDetailImageAdapter {
        return ImageMattingDetailImageAdapter()
    }
}
