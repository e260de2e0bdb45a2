/*
 * Lets the user pick up to a capped number of images from local folders, reorder them and hand
 * their paths back to the calling screen. Once the requested permission is granted, the presenter
 * loads the folders and calls back onDataResult. That callback builds a folder popup and fills a
 * four-column grid with the initially selected folder's files. Tapping a grid cell appends that
 * file to a horizontal, drag-reorderable strip while it holds fewer than maxSelectCount items, and
 * deleting from the strip frees a slot; both paths refresh the tip text. Commit writes the strip's
 * paths, in their current order, into the result Intent and finishes.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.common.MediaGridInset
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import com.quaronia.finevideo.mvp.presenter.ImageLoadPresenter
import com.quaronia.finevideo.ui.widget.SpacesItemDecoration
import unnamed.DensityUtil
import unnamed.FolderAdapter
import unnamed.GlideImageLoader
import unnamed.ImageLoadContract
import unnamed.ListUtils
import unnamed.Logger
import unnamed.PermissionHelper
import unnamed.SensorsEventReporter
import unnamed.StringDecoder
import unnamed.ViewUtils

class BatchImportActivity : BaseActivity(), ImageLoadContract.DataView, AdapterView.OnItemClickListener {
    private val imageLoadPresenter = ImageLoadPresenter()

    /**
     * Assigned only in onDataResult; onItemClick indexes it by popup position, which lines up
     * because the popup's FolderAdapter is built from this same list.
     */
    private lateinit var folders: ArrayList<LocalFolder>
    private lateinit var fileAdapter: BaseQuickAdapter<LocalFile, BaseViewHolder>
    private lateinit var selectedAdapter: BaseItemDraggableAdapter<LocalFile, BaseViewHolder>
    /**
     * A quarter of the screen width, so four square cells fill a grid row; e.g. a 1080 px wide
     * screen gives 270 px cells. It must be set before the grid inflates any item, because
     * getItemView reads it.
     */
    var itemSize = 0
    private var popupWindow: ListPopupWindow? = null
    /**
     * Default cap, replaced in initView by the Intent extra, which itself falls back to 4.
     */
    private var maxSelectCount = 4

    override fun getLayoutId() = R.layout.activity_batch_import

    /**
     * Only result type 1 is handled, and the cast is unchecked, so the presenter must deliver an
     * ArrayList of LocalFolder for that type; each such call builds a fresh popup.
     */
    override fun <T> onDataResult(type: Int, result: T) {
        if (1 == type) {
            folders = result as ArrayList<LocalFolder>

            showFolderPopup()
        }
    }

    private fun showFolderPopup() {
        popupWindow = ListPopupWindow(getContext())
        popupWindow?.apply {
            isModal = true
            val metrics = resources.displayMetrics
            setContentWidth(metrics.widthPixels)
            val ll_bottom_layout = findViewById<LinearLayout>(R.id.ll_bottom_layout)
            // Ends the popup 50 dp above the top of the bottom bar so the selection strip stays
            // visible; e.g. a bar top of 1800 px at density 3 gives 1800 - 150 = 1650 px.
            height = ll_bottom_layout.top - DensityUtil.dp2px(50f)
            val folderAdapter = FolderAdapter(getContext(), folders)
            setAdapter(folderAdapter)
            anchorView = findViewById(R.id.tv_filepath)
            animationStyle = R.style.PopupAnimation
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(getContext(), R.color.white)))
            setOnItemClickListener(this@BatchImportActivity)
            // Restores the down arrow however the popup closes; the up arrow is set when the path
            // label opens it.
            setOnDismissListener {
                ViewUtils.setRightDrawable(getContext(), R.mipmap.ic_down, findViewById(R.id.tv_filepath))
            }
            // The grid starts on whichever folder the adapter reports as selected, before the user
            // opens the popup.
            val localFolder = folderAdapter.getSelectedFolder()
            fileAdapter.setNewData(localFolder?.localFiles)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        imageLoadPresenter.attachView(this)
        val maxCount =
            intent.getIntExtra(StringDecoder.decode("", ""), 4)
        maxCount?.let {
            maxSelectCount = it
        }
        itemSize = ScreenUtils.getScreenWidth() / 4
        findViewById<TextView>(R.id.tv_tips).text =
            String.format(
                getString(R.string.text_image_select_tip),
                0,
                maxSelectCount
            )
        fileAdapter = object : BaseQuickAdapter<LocalFile, BaseViewHolder>(
            R.layout.layout_cover_list_item,
            ArrayList()
        ) {
            override fun convert(helper: BaseViewHolder, item: LocalFile) {
                GlideImageLoader.loadImage(
                    mContext,
                    item.path,
                    helper.getView(R.id.iv_album_cover),
                    R.color.color_d9d9
                )
                // Registers the cover as a child-click target, so taps reach
                // setOnItemChildClickListener rather than a whole-item listener.
                helper.addOnClickListener(R.id.iv_album_cover)
            }

            override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
                val view =
                    mLayoutInflater.inflate(layoutResId, parent, false)
                view.layoutParams.height = itemSize
                view.layoutParams.width = itemSize
                return view
            }
        }
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(
            MediaGridInset(
                4,
                resources.getDimensionPixelSize(R.dimen.dist_2),
                false
            )
        )
        fileAdapter.bindToRecyclerView(findViewById(R.id.rv_list))
        // No duplicate check is made, so the same file can be picked more than once, each copy
        // taking a slot; at the cap the tap only shows a toast with the limit.
        fileAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (selectedAdapter.itemCount < maxSelectCount) {

                selectedAdapter.addData(adapter.getItem(position) as LocalFile)
                ViewUtils.scrollToPosition(adapter.itemCount - 1, findViewById(R.id.rv_bottom_list))
                findViewById<TextView>(R.id.tv_tips).text =
                    String.format(
                        getString(R.string.text_image_select_tip),
                        selectedAdapter.itemCount,
                        maxSelectCount
                    )
            } else {
                showToast(StringDecoder.decode("", "") + maxSelectCount + "")
            }
        }
        // The grid's click listener reads this field only when a tap happens, and by then it has
        // been assigned further down in initView.
        selectedAdapter = object : BaseItemDraggableAdapter<LocalFile, BaseViewHolder>(
            R.layout.item_feedback_img,
            ArrayList()
        ) {
            override fun convert(helper: BaseViewHolder, item: LocalFile?) {
                helper.addOnClickListener(R.id.iv_delete)
                GlideImageLoader.loadImage(
                    mContext, item!!.path, helper.getView(R.id.iv_img), R.color.color_d9d9
                )
            }

            override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
                val view = mLayoutInflater.inflate(layoutResId, parent, false)
                // The cast relies on the item being inflated into a RecyclerView; each thumbnail
                // is fixed at 65 dp square.
                val p: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
                val with = DensityUtil.dp2px(65f)
                p.width = with
                p.height = with
                return view
            }
        }
        // The only child view registered is the delete icon, so any child click here removes that
        // position and frees a slot.
        selectedAdapter.setOnItemChildClickListener { adapter, view, position ->
            selectedAdapter.remove(position)
            findViewById<TextView>(R.id.tv_tips).text =
                String.format(
                    getString(R.string.text_image_select_tip),
                    selectedAdapter.itemCount,
                    maxSelectCount
                )
        }

        findViewById<RecyclerView>(R.id.rv_bottom_list).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_bottom_list).addItemDecoration(
            SpacesItemDecoration(12)
        )
        selectedAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_bottom_list))

        // The swipe/drag callback operates on the adapter's data list, so dragging reorders the
        // very list that commit later reads.
        val callback = ItemDragAndSwipeCallback(selectedAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_bottom_list))
        // Drag starts from the fl_feedback_img view, and the true flag makes it start on a long
        // press.
        selectedAdapter.enableDragItem(touchHelper, R.id.fl_feedback_img, true)
        selectedAdapter.setOnItemDragListener(null)
        findViewById<TextView>(R.id.tv_filepath).setOnClickListener {
            // The popup exists only after folders arrive, so taps on the label before loading
            // finishes do nothing.
            if (null != popupWindow) {
                if (!popupWindow!!.isShowing) {
                    popupWindow!!.show()
                    ViewUtils.setRightDrawable(
                        this,
                        R.mipmap.ic_up,
                        findViewById(R.id.tv_filepath)
                    )
                } else {
                    popupWindow!!.dismiss()
                }
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener({
            // An empty selection is ignored: no result is set and the screen stays open.
            if (selectedAdapter.itemCount == 0) return@setOnClickListener
            val intent = Intent()

            // Paths follow the strip's current order, so drag reordering determines the order the
            // caller receives.
            val selectPaths = ArrayList<String?>().apply {
                selectedAdapter.data.forEach {
                    add(it.path)
                }
            }

            intent.putStringArrayListExtra(
                StringDecoder.decode("", ""),
                selectPaths
            )

            // Set before finish so that the caller receives RESULT_OK with the path list; back
            // navigation finishes without setting a result.
            setResult(Activity.RESULT_OK, intent)

            SensorsEventReporter.trackTemplateUsed(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            finish()
        })
        // Images load only when permission is granted; the denial callback is empty, leaving the
        // grid and folder popup unpopulated.
        PermissionHelper.request(
            this,
            ListUtils.listOf(StringDecoder.decode("", "")),
            StringDecoder.decode("", ""),
            {
                //有权限
                imageLoadPresenter.loadImages(false)

            }, {
            }, true)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColor(
                StringDecoder.decode("", "")
            ).fitsSystemWindows(true).init()
    }


    /**
     * The position comes from the popup's adapter, which wraps the same folders list, so it
     * indexes it directly.
     */
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Logger.d(StringDecoder.decode("", "") + folders[position])
        val currentClickFolder = folders[position]
        findViewById<TextView>(R.id.tv_filepath).text = currentClickFolder.name
        // Switching folders replaces the grid data but leaves the selection strip untouched, so
        // picks from several folders can be combined.
        fileAdapter.setNewData(currentClickFolder.localFiles)
        popupWindow?.dismiss()
        SensorsEventReporter.trackTemplateUsed(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    override fun release() {
        // Dismisses a visible popup before the base release, so its window is not left attached to
        // a finishing activity.
        if (null != popupWindow && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        super.release()
    }

    override fun getSensorEventId() = getString(R.string.sensor_event_id_batch_import)

    override fun getSensorTitle() = getString(R.string.sensor_title_batch_import)

    /**
     * No page name is reported for this screen, unlike the event id and title above.
     */
    override fun getSensorPageName() = null

}
