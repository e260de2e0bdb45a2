/*
 * A sticker of type "type_water_mark" whose view WaterMarkStickerProviderFactory builds from
 * mBean. refreshLayout does nothing until createView has run. Once it has, a posted callback
 * copies the measured size of the view's content into the sticker's height and layout params.
 */
package unnamed

import android.content.Context
import android.view.View

import com.syvivel.camera.substitute.view.stickerview.bean.WaterMarkViewBean
import com.syvivel.camera.substitute.view.stickerview.utils.WaterMarkStickerProviderFactory
import com.syvivel.camera.substitute.view.stickerview.watermark.BaseWaterMarkView

class WaterMarkSticker(private val mContext: Context, val mBean: WaterMarkViewBean) :
    StickerBase(mContext, "type_water_mark") {
    var waterMarkView: BaseWaterMarkView? = null

    /**
     * Each call builds a fresh view and replaces the one held in waterMarkView.
     */
    override fun createView(): View {
        waterMarkView =
            WaterMarkStickerProviderFactory.createWaterMarkView(mContext, mBean)
        return waterMarkView!!
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    //这里通过post获取真实的测量值
    fun refreshLayout() {
        waterMarkView?.post { applyMeasuredSize(this) }
    }

    /**
     * setViewHeight must come first, because the layout height is read back through getViewHeight.
     */
    private fun applyMeasuredSize(waterMarkSticker: WaterMarkSticker) {
        waterMarkSticker.setViewHeight(waterMarkView!!.viewContent.measuredHeight)
        waterMarkSticker.marginLayoutParams().width = waterMarkView!!.viewContent.measuredWidth
        waterMarkSticker.marginLayoutParams().height = waterMarkSticker.getViewHeight().toInt()
        waterMarkSticker.applyLayoutParams()
    }
}
