/*
 * Lets the user pick a local image or take a photo, shows it in a crop frame shaped to a requested
 * output size, and returns a rendered file of that frame to the caller. init reads the size and
 * path extras, sets up the grid, and asks the presenter for folders; onLoadResult then sets a
 * starting image and builds the folder popup, which fills the grid. Grid taps go either to
 * takePhoto, whose result is compressed and then shown, or straight to loadImage, and both end in
 * CropImageTarget. Confirm renders the frame to a file and returnResult finishes with RESULT_OK.
 * photoFile and disposable are shared state that goBack and onDestroy clean up.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.rastermill.FrameSequenceDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.common.MediaGridInset
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import com.quaronia.finevideo.mvp.presenter.ImageLoadPresenter
import com.quaronia.finevideo.ui.widget.CoordinatorLinearLayout
import com.quaronia.finevideo.ui.widget.CoordinatorRecyclerView
import com.quaronia.finevideo.ui.widget.CopeImageView
import com.quaronia.finevideo.utils.EasyPhoto

import io.reactivex.disposables.Disposable

import java.io.File

import top.zibin.luban.OnCompressListener

import unnamed.ImageCompressor
import unnamed.FolderAdapter
import unnamed.GlideImageLoader
import unnamed.DensityUtil
import unnamed.ViewUtils
import unnamed.SensorsEventReporter
import unnamed.StringCipher
import unnamed.ImageLoader
import unnamed.LoadTransition
import unnamed.ImageLoadContract
import unnamed.CoverSizeUtils
import unnamed.LoadViewTarget

/**
 * The activity is itself the listener for its buttons, the folder popup rows and the clicks on
 * grid cell children, so onClick, onItemClick and onItemChildClick receive every user action here.
 */
class SelectPicActivity : BaseActivity(), ImageLoadContract.Callback, View.OnClickListener,
    AdapterView.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Attached in init before loadImages, and its results come back through onLoadResult.
     */
    private val presenter = ImageLoadPresenter()
    /**
     * Stays null until the first folder result arrives, so until then onClick does nothing for the
     * folder label.
     */
    private var folderPopup: ListPopupWindow? = null
    /**
     * Assigned only in onLoadResult. onItemClick reads it by popup row position, and the popup is
     * built only after it is set.
     */
    private lateinit var folders: ArrayList<LocalFolder>
    /**
     * The grid's data is swapped as a whole with setNewData whenever the folder changes.
     */
    private var adapter: BaseQuickAdapter<LocalFile, BaseViewHolder>? = null
    /**
     * Holds the latest compressed camera photo. It is deleted when a newer one replaces it, on
     * goBack and in onDestroy.
     */
    private var photoFile: File? = null
    /**
     * The pending render started by confirm, disposed in onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * The target size defaults to 544 by 960 when the intent lacks the extras. It sets both the
     * crop frame's aspect and the size of the rendered file.
     */
    private var targetWidth: Int = 0
    private var targetHeight: Int = 0

    /**
     * Only type 1 is handled, and its result is cast unchecked to a folder list. Any other type is
     * ignored.
     */
    override fun <T : Any?> onLoadResult(type: Int, result: T) {
        // Type 1 delivers the scanned local folders
        if (1 == type) {
            folders = result as ArrayList<LocalFolder>
            // The cover of the folder at index 1 becomes the first image in the crop view.
            ImageLoader.with(this).load(folders[1].cover).into(findViewById<CopeImageView>(R.id.iv_cv))
            showFolderPopup()
        }
    }

    override fun getLayoutId() = R.layout.activity_select_pic

    override fun getPageColorRes() = R.color.textColor_f5

    override fun getSensorEventId() = getString(R.string.sensor_event_id_emoji_select_pic)

    override fun getSensorTitle() = getString(R.string.sensor_title_emoji_select_pic)

    override fun getPageInfo() = null

    /**
     * initViews must run first so that the target size is read before the posted crop layout runs.
     * The presenter is attached before loadImages is called.
     */
    override fun init(bundle: Bundle?) {
        initViews()
        val itemSize = CoverSizeUtils.getCoverSize()
        presenter.attachView(this)
        val list = ArrayList<LocalFile>()
        adapter = object :
            BaseQuickAdapter<LocalFile, BaseViewHolder>(R.layout.layout_cover_list_item, list) {
            // Forces each cell to a square of the cover size from CoverSizeUtils.
            override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
                val view = mLayoutInflater.inflate(layoutResId, parent, false)
                view.layoutParams.height = itemSize
                view.layoutParams.width = itemSize
                return view
            }

            override fun convert(holder: BaseViewHolder, file: LocalFile) {
                // Type 2 marks the camera entry, which shows an icon instead of a picture.
                if (file.type == 2) {
                    holder.getView<ImageView>(R.id.iv_album_cover)
                        .setImageResource(R.drawable.ic_camera)
                } else {
                    val path = file.path
                    // Paths that start with the deciphered prefix load as a FrameSequenceDrawable,
                    // and every other path goes through GlideImageLoader with a color placeholder.
                    if (path.startsWith(StringCipher.decrypt("", ""))) {
                        ImageLoader.with(mContext).`as`(FrameSequenceDrawable::class.java).load(file.path)
                            .into(holder.getView<ImageView>(R.id.iv_album_cover))
                    } else {
                        GlideImageLoader.loadImage(
                            mContext,
                            file.path,
                            holder.getView<ImageView>(R.id.iv_album_cover),
                            R.color.color_d9d9
                        )
                    }
                }
                // Registers the cover for child clicks, so taps reach onItemChildClick.
                holder.addOnClickListener(R.id.iv_album_cover)
            }

        }
        // Four columns, with MediaGridInset spacing the cells by dist_2.
        findViewById<CoordinatorRecyclerView>(R.id.rv_list).layoutManager = GridLayoutManager(this, 4)
        findViewById<CoordinatorRecyclerView>(R.id.rv_list).addItemDecoration(
            MediaGridInset(
                4,
                resources.getDimensionPixelSize(R.dimen.dist_2), false
            )
        )
        adapter?.bindToRecyclerView(findViewById<CoordinatorRecyclerView>(R.id.rv_list))
        adapter?.onItemChildClickListener = this
        presenter.loadImages(true)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
    }

    /**
     * The size of fl_content comes from calculateFitSize, using fl_content's measured height and
     * the target dimensions. It needs a measured layout, which is why initViews posts it. The
     * fitted height also caps how far the list may scroll its parent.
     */
    private fun applyCropLayout(s: String?) {
        val fitSize =
            ViewUtils.calculateFitSize(findViewById<FrameLayout>(R.id.fl_content).measuredHeight,
                targetWidth,
                targetHeight,
                0f)
        findViewById<FrameLayout>(R.id.fl_content).layoutParams.width = fitSize[0]
        findViewById<FrameLayout>(R.id.fl_content).layoutParams.height = fitSize[1]
        findViewById<CoordinatorRecyclerView>(R.id.rv_list).setMaxParentScrollRange(fitSize[1])
        ImageLoader.with(this).load(s).into(findViewById<AppCompatImageView>(R.id.crop_view))
    }

    fun takePhoto() {
        // Once permission is granted, the camera starts with cropping off. On refusal the empty
        // callback does nothing.
        requestPermission(listOf(StringCipher.decrypt("", ""), StringCipher.decrypt("", "")),
            StringCipher.decrypt("", ""),
            {
                easyPhoto.setCropEnabled(false).takePhoto(this)
            },
            {
            },
            true)
    }

    /**
     * Puts back the down arrow. It serves as the popup's dismiss listener, so the arrow resets
     * however the popup closes.
     */
    private fun resetFolderArrow() {
        ViewUtils.setRightDrawable(activityContext(),
            R.drawable.ic_down_black,
            findViewById<TextView>(R.id.tv_pic_floder))
    }

    /**
     * Each call builds a new popup that spans the full screen width, is 150dp shorter than the
     * screen, and is anchored to the folder label. It then fills the grid with whatever
     * FolderAdapter reports as its current folder.
     */
    private fun showFolderPopup() {
        folderPopup = ListPopupWindow(activityContext())
        folderPopup?.isModal = true
        folderPopup?.setContentWidth(resources.displayMetrics.widthPixels)
        folderPopup?.height =
            resources.displayMetrics.heightPixels - DensityUtil.dp2px(150.0f)

        val folderAdapter = FolderAdapter(activityContext(), folders)

        folderPopup?.setAdapter(folderAdapter)

        folderPopup?.anchorView = findViewById(R.id.tv_pic_floder)
        folderPopup?.animationStyle = R.style.PopupAnimation
        folderPopup?.setBackgroundDrawable(ColorDrawable((ContextCompat.getColor(activityContext(),
            R.color.white))))
        folderPopup?.setOnItemClickListener(this)
        folderPopup?.setOnDismissListener { resetFolderArrow() }
        adapter?.setNewData(folderAdapter.getCurrentFolder()?.localFiles)
    }

    fun initViews() {
        targetWidth = intent.getIntExtra(StringCipher.decrypt("", ""), 544)
        targetHeight = intent.getIntExtra(StringCipher.decrypt("", ""), 960)
        val stringExtra = intent.getStringExtra(StringCipher.decrypt("", ""))
        // Links the crop image view to crop_view.
        findViewById<CopeImageView>(R.id.iv_cv).setAlpahView(findViewById<AppCompatImageView>(R.id.crop_view))
        findViewById<FrameLayout>(R.id.fl_content).post {
            applyCropLayout(stringExtra)
        }
        // The list forwards its scrolls and flings to the coordinator layout, and turns taps
        // reported with coordinates into child clicks through clickChildAt.
        findViewById<CoordinatorRecyclerView>(R.id.rv_list).setOnCoordinatorListener(object :
            CoordinatorRecyclerView.OnCoordinatorListener {
            override fun onScroll(scrollOffset: Int) {
                findViewById<CoordinatorLinearLayout>(R.id.coordinator_layout).scrollByOffset(scrollOffset)
            }

            override fun onFling(
                velocity: Float,
                compareVelocity: Float,
                totalDy: Int,
            ) {
                findViewById<CoordinatorLinearLayout>(R.id.coordinator_layout).fling(
                    velocity, compareVelocity, totalDy
                )
            }

            override fun onTouchClick(x: Int, y: Int) {
                clickChildAt(findViewById<CoordinatorRecyclerView>(R.id.rv_list), x, y)
            }

        })
        // In the other direction, the layout reports resets, its scroll position and its expanded
        // state back to the list, so each side tracks the other.
        findViewById<CoordinatorLinearLayout>(R.id.coordinator_layout).setOnScrollListener(object :
            CoordinatorLinearLayout.OnScrollListener {
            override fun onReset() {
                findViewById<CoordinatorRecyclerView>(R.id.rv_list).resetScroll()
            }

            override fun onScroll(parentScrollY: Int) {
                findViewById<CoordinatorRecyclerView>(R.id.rv_list).setCurrentParenScrollY(
                    parentScrollY
                )
            }

            override fun onExpandChanged(b: Boolean) {
                findViewById<CoordinatorRecyclerView>(R.id.rv_list).setExpand(b)
            }

        })
        findViewById<TextView>(R.id.tv_pic_floder).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    // Clicks the first child whose visible area contains the given screen coordinates
    fun clickChildAt(
        recyclerView: RecyclerView?,
        x: Int,
        y: Int,
    ) {
        // A null or empty list does nothing. Only the first child hit is clicked, because the loop
        // returns right after.
        if (recyclerView != null && recyclerView.childCount > 0) {
            val childCount = recyclerView.childCount
            for (i in 0 until childCount) {
                val childAt = recyclerView.getChildAt(i)
                if (childAt != null && isTouchInView(x, y, childAt)) {
                    childAt.performClick()
                    return
                }
            }
        }
    }

    /**
     * Compares the given screen coordinates with the view's visible area in window coordinates, as
     * filled in by getGlobalVisibleRect.
     */
    private fun isTouchInView(
        rawX: Int, rawY: Int, view: View,
    ): Boolean {
        val drawingRect = Rect()
        view.getGlobalVisibleRect(drawingRect)
        return drawingRect.contains(rawX, rawY)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Toggles the folder popup and shows the up arrow when it opens. The dismiss listener
            // restores the down arrow.
            R.id.tv_pic_floder -> {
                val listPopupWindow = folderPopup
                if (listPopupWindow != null) {
                    if (!listPopupWindow.isShowing) {
                        listPopupWindow.show()
                        val textView = findViewById<TextView>(R.id.tv_pic_floder)
                        ViewUtils.setRightDrawable(this@SelectPicActivity,
                            R.drawable.ic_up_black,
                            textView)
                    } else {
                        listPopupWindow.dismiss()
                    }
                }
            }
            R.id.tv_confirm -> {
                // The loading indicator stays up until returnResult hides it once the render
                // finishes. The render is kept in disposable so onDestroy can cancel it.
                showLoading()
                disposable = ViewUtils.compressViewToFile(findViewById<FrameLayout>(R.id.fl_content),
                    targetWidth,
                    targetHeight,
                    this) { outputPath ->
                    returnResult(outputPath)
                }
                SensorsEventReporter.trackTemplateUsed(StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    "")
            }
            R.id.tv_cancel -> {
                goBack()
            }
        }
    }

    /**
     * Deletes the temporary photo and cancels an unfinished render, so returnResult cannot run
     * after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        photoFile?.let {
            it.delete()
        }
        disposable?.let {
            it.dispose()
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int,
    ) {
        // Type 2 opens the camera, and any other file loads into the crop view. The list then
        // scrolls to the top and the layout expands, so the crop frame is in view.
        adapter?.getItem(position)?.let {
            val localFile = it as LocalFile
            if (localFile.type == 2) {
                takePhoto()
            } else {
                loadImage(localFile.path)
            }

            findViewById<CoordinatorRecyclerView>(R.id.rv_list).scrollToPosition(0)
            findViewById<CoordinatorLinearLayout>(R.id.coordinator_layout).setExpanded(true)
        }
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // The position indexes folders directly, which relies on FolderAdapter keeping the order
        // of the list it was given.
        val localFolder = folders[position]
        findViewById<TextView>(R.id.tv_pic_floder).text = localFolder.name
        adapter?.setNewData(localFolder.localFiles)
        folderPopup?.dismiss()
    }

    /**
     * goBack deletes the photo, and onDestroy tries again afterwards. Deleting a file that is
     * already gone just returns false.
     */
    override fun goBack() {
        super.goBack()
        photoFile?.let {
            it.delete()
        }
    }

    /**
     * compressListener is declared below this property, but the lambda reads it only when a photo
     * arrives, and by then construction has finished.
     */
    private val easyPhoto = EasyPhoto().setFileCallback {
        ImageCompressor.compress(this, it.absolutePath, compressListener)
    }

    private val compressListener = object : OnCompressListener {
        override fun onStart() {

        }

        // Before storing the new compressed file, it deletes the previous photo so that only one
        // temporary file is kept.
        override fun onSuccess(file: File?) {
            photoFile?.delete()
            file?.let {
                photoFile = it
                loadImage(photoFile?.absolutePath ?: return)
            }
        }

        override fun onError(e: Throwable?) {
        }

    }

    /**
     * Decodes the path as a Bitmap with Glide and hands it to CropImageTarget, which places it in
     * the crop view.
     */
    private fun loadImage(absolutePath: String) {
        Glide.with(this).asBitmap().load(absolutePath)
            .into(CropImageTarget(findViewById<CopeImageView>(R.id.iv_cv)))
    }

    /**
     * The view passed in is cast to CopeImageView. Only onResourceReady acts, giving the decoded
     * bitmap to the crop view.
     */
    inner class CropImageTarget(view: View?) : LoadViewTarget<ImageView, Bitmap>(view as CopeImageView?) {

        override fun onResourceCleared(placeholder: Drawable?) {

        }

        override fun onResourceReady(resource: Bitmap, transition: LoadTransition<in Bitmap>?) {
            findViewById<CopeImageView>(R.id.iv_cv).setImageFromFilePath(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {

        }
    }

    /**
     * Hides the loading indicator and returns the rendered file's path under the deciphered extra
     * key with RESULT_OK, then closes the activity.
     */
    private fun returnResult(outputPath: String?) {
        hideLoading()
        val intent = Intent()
        intent.putExtra(StringCipher.decrypt("", ""), outputPath)
        setResult(RESULT_OK, intent)
        finish()
    }
}
