package com.quaronia.finevideo.module.detail.image_matting

import com.quaronia.finevideo.module.detail.image_matting.adapter.ImageMattingDetailTabAdapter

/**
 * Singleton factory function that returns a fresh tab adapter each time it is invoked.
 */
private object TabAdapterFactory : () -> ImageMattingDetailTabAdapter {
    override fun invoke(): ImageMattingDetailTabAdapter {
        return ImageMattingDetailTabAdapter()
    }
}
