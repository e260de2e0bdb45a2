/*
 * Lists gallery images for picking and returns one to the caller. start launches the screen for a
 * result under REQUEST_CODE. onCreate scans the camera and pictures folders on the calling thread,
 * fills a three-column grid, and finishes with the tapped file as a Serializable extra.
 */
package com.quaronia.substitute.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.substitute.R
import java.io.File

/**
 * Picks one image of the device's gallery (the camera and pictures folders), newest first. The pick goes back
 * to the caller as a [LocalFile] under the extra "localFile" with RESULT_OK; Back cancels.
 */
class SubstituteSelectMaterialActivity : AppCompatActivity() {
    companion object {
        /**
         * The caller matches this code in its onActivityResult to recognise the pick.
         */
        const val REQUEST_CODE = 0x5e1
        const val EXTRA_LOCAL_FILE = "localFile"
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp")

        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, SubstituteSelectMaterialActivity::class.java), REQUEST_CODE)
        }

        /** The images of the gallery folders, newest first. */
        fun findImages(): List<LocalFile> {
            val folders = listOf(Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES)
                .map { Environment.getExternalStoragePublicDirectory(it) }
            // walk with maxDepth 2 covers the folder, its children and their children:
            // DCIM/Camera/a.jpg is found, DCIM/x/y/a.jpg is not. A missing folder adds no images,
            // since the isFile check filters everything out.
            return folders.flatMap { folder -> folder.walk().maxDepth(2).filter { it.isImage() }.toList() }
                .sortedByDescending { it.lastModified() }
                .map { LocalFile(it.absolutePath) }
        }

        /**
         * The extension check ignores case, so "IMG.JPG" counts, while "gif" never does.
         */
        private fun File.isImage() = isFile && extension.lowercase() in IMAGE_EXTENSIONS
    }

    private val adapter = object : BaseQuickAdapter<LocalFile, BaseViewHolder>(R.layout.substitute_item_material) {
        override fun convert(helper: BaseViewHolder, item: LocalFile) {
            Glide.with(helper.itemView).load(File(item.path)).centerCrop().into(helper.getView<ImageView>(R.id.iv_material))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.substitute_activity_select_material)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rv_material)
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter
        // An out-of-range position yields no item and the tap is ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val file = adapter.getItem(position) ?: return@setOnItemClickListener
            // LocalFile is Serializable, which lets it travel as this extra.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_LOCAL_FILE, file))
            finish()
        }
        // The list is built once here and stays fixed until the activity is created again.
        adapter.setNewData(findImages().toMutableList())
    }
}
