package com.quaronia.finevideo.module.videoeffect.preview.back

import androidx.lifecycle.ViewModel

/** The model of the leave-the-preview dialog; the dialog keeps no state of its own. */
class VideoEffectPreviewBackVM : ViewModel()
