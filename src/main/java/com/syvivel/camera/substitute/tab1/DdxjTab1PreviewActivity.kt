/*
 * Shows a preview screen for one feature type that arrives in the launching intent, then hands a
 * chosen material file, together with that same type, to DdxjTab1EditActivity. The start method
 * stores the type under KEY_TYPE_EXTRA. Both initView and onActivityResult read it back and fall
 * back to JPCARTOON_HEAD when it is missing. initView picks the title text, background and preview
 * image from the type's numeric code. Material picking is started from the select button. A later
 * result with RESULT_OK and a "localFile" extra opens the editor.
 */
package com.syvivel.camera.substitute.tab1

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.bean.DouDouTab3ItemType
import com.syvivel.camera.substitute.databinding.DdxjActivityTab1PreviewBinding
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.substitute.base.BaseSubstituteActivity
import com.quaronia.substitute.common.LocalFile
import com.quaronia.substitute.common.SubstituteSelectMaterialActivity

class DdxjTab1PreviewActivity :
    BaseSubstituteActivity<DdxjActivityTab1PreviewBinding>() {

    companion object {
        const val KEY_TYPE_EXTRA = "key_type"

        /**
         * The type is read back with getSerializableExtra, so it has to travel as a Serializable
         * extra for both readers to find it.
         */
        fun start(context: Context, type: DouDouTab3ItemType) {
            val intent = Intent(context, DdxjTab1PreviewActivity::class.java)
            intent.putExtra(KEY_TYPE_EXTRA, type)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(true, 0.2f).transparentStatusBar().keyboardEnable(true).init()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvBtnSelect.setOnClickListener {
            SubstituteSelectMaterialActivity.start(this@DdxjTab1PreviewActivity)
        }
        // The cast is to a nullable type, so a missing extra gives null instead of throwing, and
        // the elvis then substitutes JPCARTOON_HEAD.
        val itemType =
            intent.getSerializableExtra(KEY_TYPE_EXTRA) as DouDouTab3ItemType? ?: DouDouTab3ItemType.JPCARTOON_HEAD

        // These defaults are the comic-avatar images, so code 0 and any code with no branch below
        // keep them.
        var background = R.mipmap.doudou_bg_play_way_comic_avatar_preview
        var previewImage = R.mipmap.doudou_img_play_way_comic_avatar_preview_main

        // Branches on the numeric type field rather than the enum constant. Code 3 has no branch,
        // so for it the title keeps its layout text and the comic-avatar images stay.
        when(itemType.type) {
            0 -> {
                binding.titleText.text = "漫画脸"
            }
            // 年龄变换
            1 -> {
                binding.titleText.text = "年龄变换"
                background = R.mipmap.doudou_bg_play_way_age_generation_preview
                previewImage = R.mipmap.doudou_img_play_way_age_generation_preview_main
            }
            2 -> {
                binding.titleText.text = "异性变换"
                background = R.mipmap.doudou_bg_play_way_swap_gender_preview
                previewImage = R.mipmap.doudou_img_play_way_swap_gender_preview_main
            }
            // 老照片修复
            4 -> {
                binding.titleText.text = "老照片修复"
                background = R.mipmap.ddxj_bg_covert_photo_preview
                previewImage = R.mipmap.ddxj_img_covert_photo_preview
            }
            5 -> {
                binding.titleText.text = "换发型"
                background = R.mipmap.ddxj_bg_hair_preview
                previewImage = R.mipmap.ddxj_img_hair_preview
            }

        }

        // Runs after the when, so every code, including unmatched ones, ends with a background and
        // a preview image set.
        binding.container.setBackgroundResource(background)
        binding.ivPreview.setImageResource(previewImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any returning result that carries RESULT_OK and a
        // "localFile" extra starts the editor.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("localFile")) {
            val localFile = data.getSerializableExtra("localFile") as LocalFile
            // Uses the same fallback as initView, so the editor receives the type the preview was
            // showing.
            val itemType = (intent.getSerializableExtra(KEY_TYPE_EXTRA) ?: DouDouTab3ItemType.JPCARTOON_HEAD) as DouDouTab3ItemType
            DdxjTab1EditActivity.start(this, localFile, itemType)
        }
    }

}
