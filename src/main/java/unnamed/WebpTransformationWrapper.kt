package unnamed

/** Applies a bitmap transformation to each frame of an animated webp ([WebpDrawableTransformation]), under the app's name. */
typealias WebpTransformationWrapper = com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
