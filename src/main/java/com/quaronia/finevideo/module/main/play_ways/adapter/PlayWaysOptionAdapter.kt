/*
 * Binds FaceIcon entries into option cards for a BaseQuickAdapter list. For each row, convert
 * looks up the icon, background and text color from actionType in three parallel when tables. It
 * also shows an optional tag and sets a click that calls the optional listener, then records the
 * click for analytics. For actionType 10 the result depends on whether redirectJson is non-empty,
 * and unlisted types fall back to the photo studio entries.
 */
package com.quaronia.finevideo.module.main.play_ways.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.GlideImageLoader
import unnamed.StringCipher
import unnamed.StringUtils2

class PlayWaysOptionAdapter(data: List<FaceIcon>, private val listener: IconClickListener?) :
    BaseQuickAdapter<FaceIcon, BaseViewHolder>(R.layout.item_play_ways_option, data) {

    /**
     * Runs for every visible row, including reused views, so tag visibility, background and colors
     * are set on each call.
     */
    override fun convert(holder: BaseViewHolder, item: FaceIcon) {
        val ctx=holder.itemView.context

        setIconImage(ctx, holder.getView(R.id.iv_image), item)

        val clSection=holder.getView<ConstraintLayout>(R.id.cl_item)

        val lbTag=holder.getView<TextView>(R.id.tv_tag)
        holder.setText(com.quaronia.base.R.id.tv_title, item.name)
        holder.setText(R.id.tv_desc, item.specialTopicDescribe)
        val color=Color.parseColor(getTextColor(item))
        holder.setTextColor(com.quaronia.base.R.id.tv_title,color)
        holder.setTextColor(R.id.tv_desc,color)
        clSection.setBackgroundResource(getBackgroundRes(item))
        // The tag shows only when iconTag and specialTopicColor are both non-empty and the color
        // starts with the decrypted prefix. The else branch hides it, which clears any tag left on
        // a reused row.
        if(StringUtils2.isNotEmpty(item.iconTag) && StringUtils2.isNotEmpty(item.specialTopicColor) && item.specialTopicColor.startsWith(StringCipher.decrypt("", ""))){
            lbTag.visibility=View.VISIBLE
            lbTag.text = item.iconTag
            // If the tag color cannot be parsed, the tag text has already been set, but the tag is
            // hidden again.
            try {
                val bgDrawable=createTagBackground(item.specialTopicColor)
                lbTag.setBackgroundDrawable(bgDrawable)
            } catch (e: Exception) {
                lbTag.visibility=View.GONE
            }

        }else{
            lbTag.visibility=View.GONE
        }

        clSection.setOnClickListener {
            listener?.onIconClick(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    /**
     * cornerRadii takes x,y pairs for the top-left, top-right, bottom-right and bottom-left
     * corners. With 12dp, the top-left and bottom-right corners are rounded and the other two stay
     * square. Color.parseColor throws if backgroundColor is in a format it cannot read.
     */
    fun createTagBackground(backgroundColor:String): GradientDrawable {
        //定义左上角、右上角、右下角、左下角的半径
        val radiu = SizeUtils.dp2px(12f).toFloat()
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            //设置颜色
            setColor(Color.parseColor(backgroundColor))
            cornerRadii =
                floatArrayOf(radiu, radiu, 0f, 0f, radiu, radiu, 0f, 0f)
        }
    }

    fun interface IconClickListener {
        fun onIconClick(icon: FaceIcon)
    }

    /**
     * For example, actionType 10 with a non-empty redirectJson gives ic_home_id_photo, while 9, 13
     * or any other unlisted value gives ic_home_photo_studio.
     */
    fun setIconImage(context: Context, imageView: ImageView, faceIcon: FaceIcon){
        val iconRes= when(faceIcon.actionType){
            1 -> R.mipmap.ic_home_jpcartoon
            2 -> R.mipmap.ic_home_face_pretty
            3 -> R.mipmap.ic_home_age_generation
            4 -> R.mipmap.ic_home_convert_photo
            5 -> R.mipmap.ic_home_ai_face_clone
            6 -> R.mipmap.ic_home_swap_gender
            7 -> R.mipmap.ic_home_hair_style
            8 -> R.mipmap.ic_home_ai_change_face
            10 -> if(StringUtils2.isNotEmpty(faceIcon.redirectJson)) R.mipmap.ic_home_id_photo else R.mipmap.ic_home_photo_studio
            11 -> R.mipmap.ic_home_baby_predict
            12 -> R.mipmap.ic_home_image_matting
            14 -> R.mipmap.ic_home_image_animation
            else ->R.mipmap.ic_home_photo_studio
        }
        GlideImageLoader.loadGifResource(context,iconRes, imageView )
    }


    /**
     * Follows the same mapping as setIconImage but has no entry for 14, so that type gets the
     * photo studio background.
     */
    fun getBackgroundRes(faceIcon: FaceIcon): Int {
        return when(faceIcon.actionType){
            1 -> R.mipmap.bg_play_ways_option_cartoon
            2 -> R.mipmap.bg_play_ways_option_face_pretty
            3 -> R.mipmap.bg_play_ways_option_age_gendration
            4 -> R.mipmap.bg_play_ways_option_covert_photo
            5 -> R.mipmap.bg_play_ways_option_image_animation
            6 -> R.mipmap.bg_play_ways_option_swap_gender
            7 -> R.mipmap.bg_play_ways_option_hair_style
            8 -> R.mipmap.bg_play_ways_option_ai_face
            10 -> if(StringUtils2.isNotEmpty(faceIcon.redirectJson)) R.mipmap.bg_play_ways_option_id_photo else R.mipmap.bg_play_ways_option_photo_studio
            11 -> R.mipmap.bg_play_ways_option_baby_predict
            12 -> R.mipmap.bg_play_ways_option_image_matting
            else ->R.mipmap.bg_play_ways_option_photo_studio
        }
    }


    /**
     * Uses the same split on redirectJson for type 10 and the same fallback for unlisted types.
     * convert parses the returned string with Color.parseColor.
     */
    fun getTextColor(faceIcon: FaceIcon): String{
        return when(faceIcon.actionType){
            1 -> StringCipher.decrypt("", "")
            2 -> StringCipher.decrypt("", "")
            3 -> StringCipher.decrypt("", "")
            4 -> StringCipher.decrypt("", "")
            5 -> StringCipher.decrypt("", "")
            6 -> StringCipher.decrypt("", "")
            7 -> StringCipher.decrypt("", "")
            8 -> StringCipher.decrypt("", "")
            10 -> if(StringUtils2.isNotEmpty(faceIcon.redirectJson)) StringCipher.decrypt("", "") else StringCipher.decrypt("", "")
            11 -> StringCipher.decrypt("", "")
            12 -> StringCipher.decrypt("", "")
            else ->StringCipher.decrypt("", "")
        }
    }

}
