package com.quaronia.finevideo.mvp.model.bean

/** A template of the photo-show tab's "new material" row; the row's adapter shows it as a template. */
class NewMaterialList : VideoItem()
