package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

/** The cut-out categories the backend answers: a plain list of tab items. */
@Keep
class ImageMattingTabResponse : ArrayList<ImageMattingTabItem>()
