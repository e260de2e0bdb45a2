package com.syvivel.camera.substitute.view.stickerview.utils

import android.content.Context
import com.syvivel.camera.substitute.view.stickerview.bean.WaterMarkViewBean
import com.syvivel.camera.substitute.view.stickerview.watermark.BaseWaterMarkView

/** Makes the view of a watermark sticker from its description. */
object WaterMarkStickerProviderFactory {

    @JvmStatic
    fun createWaterMarkView(context: Context, bean: WaterMarkViewBean): BaseWaterMarkView = BaseWaterMarkView(context, bean)
}
