package unnamed

/**
 * Tells the kinds of template apart by the template type and video type the backend gives with each template.
 * Template types: 1 face swap video, 2 face template, 3 image cut-out, 4 emoji, 5 image cut-out picture,
 * 6 photo sing. Video types: 4 a template that is made from two faces, 5 a preview template, 6 a shared template.
 */
object TemplateChecker {
    const val TEMPLATE_FACE_SWAP = 1
    const val TEMPLATE_FACE = 2
    const val TEMPLATE_MATTING = 3
    const val TEMPLATE_EMOJI = 4
    const val TEMPLATE_MATTING_PICTURE = 5
    const val TEMPLATE_PHOTO_SING = 6

    const val VIDEO_CREATE = 4
    const val VIDEO_PREVIEW = 5
    const val VIDEO_SHARED = 6

    /** A template made with a real portrait (the user's face): face swap, face templates and photo sing. */
    @JvmStatic
    fun isRealPortrait(templateType: Int, videoType: Int?): Boolean =
        templateType == TEMPLATE_FACE_SWAP || templateType == TEMPLATE_FACE || templateType == TEMPLATE_PHOTO_SING

    @JvmStatic
    fun isPhotoSing(templateType: Int, videoType: Int?): Boolean = templateType == TEMPLATE_PHOTO_SING

    /** A template made from two faces. */
    @JvmStatic
    fun isCreateTemplate(templateType: Int?, videoType: Int?): Boolean = videoType == VIDEO_CREATE

    @JvmStatic
    fun isPreviewTemplate(templateType: Int?, videoType: Int?): Boolean = videoType == VIDEO_PREVIEW

    @JvmStatic
    fun isSharedTemplate(templateType: Int?, videoType: Int?): Boolean = videoType == VIDEO_SHARED

    /** A face template whose result carries the watermark. */
    @JvmStatic
    fun isWatermarkTemplate(templateType: Int?, videoType: Int?): Boolean =
        templateType == TEMPLATE_FACE_SWAP || templateType == TEMPLATE_FACE

    /** A photo-sing video whose result carries the watermark. */
    @JvmStatic
    fun isWatermarkVideoTemplate(templateType: Int?, videoType: Int?): Boolean = templateType == TEMPLATE_PHOTO_SING

    /** A template type this version of the app can make. */
    @JvmStatic
    fun isSupported(templateType: Int?, videoType: Int?): Boolean =
        templateType != null && templateType in TEMPLATE_FACE_SWAP..TEMPLATE_PHOTO_SING
}
