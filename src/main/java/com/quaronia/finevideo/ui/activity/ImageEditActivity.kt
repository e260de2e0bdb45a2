/*
 * Implements an image-template editor screen. It requests a template's detail, then downloads and
 * MD5-checks a zipped material package with okdownload, unzips it, and builds layered text and
 * image views inside fl_material, scaled to fit the screen. Pictures are replaced through
 * ImageEditView taps, a picker and a compressor; text content, colour, font and alignment are
 * edited in a panel driven by keyboard-height callbacks and the rg_selector and rg_align radio
 * groups. The sparse arrays viewsByIndex, readyMap and fontReadyMap, keyed by layer zIndex or font
 * id, tie layers, list rows and fonts together. Making renders fl_material at the template's
 * native size, saves a LocalCreation and opens the completion screen. The required order is
 * initTemplateArgs, onRequestSuccess, bindTemplateDetail, an optional download and unzip, then
 * loadTemplateLayers.
 */
package com.quaronia.finevideo.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.LongSparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.hubert.guide.core.Controller
import com.chad.library.adapter.base.BaseQuickAdapter
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.TextFontResponse
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.ExpressionMaterial
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.ImageConfigJson
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.ProductDetailResponse
import com.quaronia.finevideo.mvp.model.bean.TextFont
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.model.db.Record
import com.quaronia.finevideo.mvp.presenter.ImageDetailPresenter
import com.quaronia.finevideo.ui.adapter.MaterialMultipleAdapter
import com.quaronia.finevideo.ui.adapter.TextColorAdapter
import com.quaronia.finevideo.ui.adapter.TextFontAdapter
import com.quaronia.finevideo.ui.fragment.AddTemplateFragment
import com.quaronia.finevideo.ui.widget.ImageEditView
import com.quaronia.finevideo.ui.widget.SpacesItemDecoration
import com.quaronia.finevideo.utils.ArithHelper
import com.quaronia.finevideo.utils.EasyPhoto
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.android.synthetic.main.activity_image_edit.*
import top.zibin.luban.OnCompressListener
import unnamed.ClickUtils
import unnamed.DensityUtil
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.FontHelper
import unnamed.ImageCompressor
import unnamed.ImageConfigParser
import unnamed.ImageDetailContract
import unnamed.ImageSelectCallback
import unnamed.ImageSelectorListener
import unnamed.KeyboardHeightObserver
import unnamed.KeyboardHeightProvider
import unnamed.KeyboardHelper
import unnamed.MakeStatReporter
import unnamed.Md5Utils
import unnamed.PermissionManager
import unnamed.PreferenceStore
import unnamed.SensorsEventReporter
import unnamed.StringDecoder
import unnamed.UrlHelper
import unnamed.ViewUtils
import unnamed.ZipUtils
import java.io.File
import java.io.IOException
import java.util.Date

class ImageEditActivity : BaseActivity(), ImageDetailContract.View, View.OnClickListener, KeyboardHeightObserver,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
    RadioGroup.OnCheckedChangeListener {

    /**
     * List under the canvas with one ExpressionMaterial row per layer; it is created in
     * loadTemplateLayers and refreshed whenever a layer's picture or text changes.
     */
    private var materialAdapter: MaterialMultipleAdapter? = null
    /**
     * Template's native size from the config json, truncated to Int; it is used as the pixel size
     * of the merged output image, not the on-screen size.
     */
    private var canvasWidth: Int = 0
    private var canvasHeight: Int = 0
    /**
     * Path of the last merged image; null when ViewUtils failed to save it.
     */
    private var mergedImagePath: String? = null
    /**
     * Created in loadTemplateLayers. Its observer is attached in onResume and after first layout,
     * detached in onPause, and the provider is closed in onDestroy.
     */
    var lifecycleHelper: KeyboardHeightProvider? = null
    /**
     * Mirrors the last height callback (height > 0); the rb_content tab uses it to avoid
     * requesting the keyboard again when it is already up.
     */
    var keyboardShown: Boolean = false
    /**
     * Set to the height reported when the keyboard hides on the content tab; its absolute value is
     * added to the next keyboard height when sizing mask_keyboard.
     */
    var keyboardOffset: Int = 0
    /**
     * Reset to 0 by each openTextEdit. Position 0 of the colour list is always the text view's
     * current colour, so 0 selects it when the colour tab opens.
     */
    var colorIndex: Int = 0
    var textColorAdapter: TextColorAdapter? = null
    /**
     * Position in textFontAdapter of the edited text's font. It is read from the view's font tag
     * when the panel opens and updated on every font click; taskEnd uses it to decide which font a
     * finished download belongs to.
     */
    var fontIndex: Int = 0
    var textFontAdapter: TextFontAdapter? = null
    /**
     * Edit counters reported by SensorsEventReporter and MakeStatReporter when the user presses
     * make.
     */
    var alignCount: Int = 0
    var colorCount: Int = 0
    var fontCount: Int = 0
    /**
     * zIndex of the image layer most recently sent to the picker.
     */
    var pendingTagIndex: Int = 0
    /**
     * zIndex of the text layer most recently opened for editing.
     */
    var currentTagIndex: Int = 0
    var materialUpdateCount: Int = 0
    var textEditCount: Int = 0
    /**
     * Target of setImageForMaterial. It must be set before a picker or compressor result arrives,
     * because the result is written into whatever view this holds at that moment.
     */
    var editingView: ImageEditView? = null
    /**
     * Target of every content, colour, font and alignment change made in the text panel.
     */
    var editingTextView: TextView? = null
    /**
     * True while the text panel is open. A later keyboard-up callback then only re-shows the panel
     * instead of rebuilding its contents.
     */
    private var textEditing: Boolean = false
    var pendingFlag: Boolean = false
    /**
     * Only the latest task is kept; each startDownload overwrites it, while earlier tasks still
     * report to downloadListener.
     */
    private var downloadTask: DownloadTask? = null
    private var configJson: ImageConfigJson? = null
    /**
     * Background image view. addTextLayer refuses to add text until it exists, and after layout it
     * is handed to every ImageEditView through setAlpahView.
     */
    private var shadowView: ImageView? = null
    private var templatePosition: Int = 0
    private var templateIndex: Int = 0
    private var guideController: Controller? = null
    /**
     * Alignment code 0 used as the centred value; it is never reassigned.
     */
    private var alignCenter: Int = 0
    /**
     * Defaults to 1 when the intent extra is missing. It is passed to analytics, to the saved
     * record and to the completion screen.
     */
    private var sourceMode: Int = 0
    private var videoDetail: VideoDetailResponse? = null
    private var productDetail: ProductDetailResponse? = null
    /**
     * Built from the detail's materialUrl; its last path segment names the local zip under
     * FileUtils.getMaterialDir().
     */
    var materialUrl: String? = null
    /**
     * Set only by verifyMaterialFile after an MD5 match. The config json path and layer image
     * paths are appended to it directly.
     */
    var unzipDir: String? = null
    var materialFilePath: String? = null
    private var templateReady: Boolean = false
    private var materialLoaded: Boolean = false
    /**
     * Default text limit, used when a layer's max is 0 or negative.
     */
    private val maxTextLength = 50
    /**
     * Tags stored on DownloadTask so the shared downloadListener can tell material downloads from
     * font downloads.
     */
    private val materialDownloadTag = 300
    private val fontDownloadTag = 301
    /**
     * These match the layer.align values in the config json, with alignCenter (0) as the third
     * value.
     */
    private val alignLeft = 1
    private val alignRight = 2
    /**
     * One entry per built layer, in the order the layers were added; each entry's zIndex links it
     * to viewsByIndex and readyMap.
     */
    private var materials: ArrayList<ExpressionMaterial> = ArrayList()
    /**
     * Preset text colours, loaded lazily from R.array.textColor the first time the panel opens.
     */
    var materialsList: List<String>? = ArrayList()
    /**
     * Layer zIndex mapped to its on-canvas view. List clicks and setAllViewsBackground look views
     * up here.
     */
    var viewsByIndex: LongSparseArray<View> = LongSparseArray()
    /**
     * Layer zIndex mapped to whether the user has replaced that layer's content. Entries start as
     * false when a layer is built; hasPendingMaterials scans for any false value.
     */
    var readyMap: LongSparseArray<Boolean> = LongSparseArray()
    /**
     * Font id mapped to whether its downloaded file is known to exist locally; it is shared with
     * TextFontAdapter to show readiness.
     */
    private var fontReadyMap: LongSparseArray<Boolean> = LongSparseArray()

    /**
     * Created on first use; initTemplateArgs attaches this activity as its view before the first
     * request.
     */
    val templateDetailPresenter: ImageDetailPresenter by lazy { ImageDetailPresenter() }

    /**
     * Passes each file delivered by EasyPhoto to the compressor. The lambda reads compressListener
     * only when it runs, so by then the later-declared property is initialised.
     */
    private val photoUtils = EasyPhoto().setFileCallback { file: File ->
        ImageCompressor.compress(this, file.absolutePath, compressListener)
    }

    /**
     * Receives compressed pictures from both the camera path and onActivityResult. On success it
     * installs the file into editingView, shows the one-time image guide and reports the edit;
     * errors are ignored.
     */
    private val compressListener = object : OnCompressListener {
        override fun onStart() {}

        override fun onSuccess(file: File) {
            // Counted even when the compressed file turns out to be missing.
            materialUpdateCount++
            if (file.exists() && file.isFile) {
                setImageForMaterial(file.absolutePath)
            }
            PermissionManager.getInstance().dismissGuide()
            // The preference flag makes the guide appear only once per install; the delay lets the
            // new image lay out before its rect is read.
            if (!PreferenceStore.getBoolean(StringDecoder.decode("", ""))
                && editingView != null
            ) {
                // show the image guide once, after the view has been laid out
                editingView?.postDelayed({
                    // imageRect is relative to the view, so fl_material's top is added to both
                    // vertical edges; for example, image top 40 with fl_material top 120 gives a
                    // guide top of 160.
                    val imageRect = editingView!!.imageRect
                    val top = fl_material.top
                    val guideRect = Rect(imageRect.left, imageRect.top + top, imageRect.right, imageRect.bottom + top)
                    PermissionManager.getInstance().showImageGuide(this@ImageEditActivity, editingView, guideRect)
                    PreferenceStore.putBoolean(StringDecoder.decode("", ""), true)
                }, 200L)
            }
            val creationId = intent.getStringExtra(StringDecoder.decode("", ""))
            SensorsEventReporter.reportMaterialEdit(
                videoDetail?.id, 4, videoDetail?.name, creationId, sourceMode,
                StringDecoder.decode("", ""), videoDetail?.templateLockType ?: 0)
        }

        override fun onError(e: Throwable) {}
    }

    /**
     * One listener shared by material and font downloads. The task tag picks the branch, and
     * startTime is set in taskStart to measure duration in seconds.
     */
    private val downloadListener = object : DownloadListener4WithSpeed() {
        private var startTime: Long = 0

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
            val tag = task.tag
            // A finished font is applied only if it is still the selected one. The task's url must
            // equal the url of the font at fontIndex, so a download that ends after the user
            // picked another font only records its path.
            if (tag == fontDownloadTag) {
                val adapter = textFontAdapter
                if (adapter != null) {
                    var fontId = -1L
                    var fontUrl: String? = null
                    // Guards fontIndex against positions outside the adapter data; when it is out
                    // of range, fontId stays -1 and the download is treated as failed.
                    if (fontIndex >= 0 && fontIndex < adapter.data.size) {
                        val font: TextFont? = adapter.data[fontIndex]
                        if (font != null) {
                            fontId = font.id
                            fontUrl = font.fontUrl
                        }
                    }
                    if (cause == EndCause.COMPLETED && isNotEmptyStr(task.url) && task.file != null && task.file!!.exists()
                        && isNotEmptyStr(fontUrl) && fontUrl.equals(task.url) && fontId >= 0L
                    ) {
                        val absolutePath = task.file!!.absolutePath
                        // Maps the font url to its local path; applyFont and the readiness scan in
                        // onKeyboardHeightChanged look the path up by this url.
                        PreferenceStore.putString(task.url, absolutePath)
                        applyFont(fontIndex, fontId, task.url)
                    } else {
                        printLog(StringDecoder.decode("", "") + task.url)
                        // A failed or mismatched download marks the font not ready and forgets any
                        // stored path, so the next click downloads it again.
                        fontReadyMap.put(fontId, false)
                        PreferenceStore.remove(task.url)
                    }
                    // Refreshes the adapter's ready markers for both outcomes.
                    adapter.updateReadyStates(fontReadyMap)
                }
            } else if (tag == materialDownloadTag) {
                val creationId = intent.getStringExtra(StringDecoder.decode("", ""))
                val sequence = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                // Whole seconds by integer division; for example, 2500 ms gives 2.
                val duration = (System.currentTimeMillis() - startTime) / 1000
                // Records the template id with its material url, so verifyMaterialFile can later
                // reject a cached zip after the url changes.
                PreferenceStore.putString(videoDetail?.videoTemplateId!!, videoDetail?.materialUrl!!)
                // Re-checks the downloaded file's MD5. On a match this also sets unzipDir, which
                // the next line requires.
                templateReady = verifyMaterialFile()
                if (templateReady && isNotEmptyStr(materialFilePath) && isNotEmptyStr(unzipDir)) {
                    // Unzips and builds the layers; the success report is sent and the return
                    // skips the failure path.
                    unzipMaterial(materialFilePath!!)
                    SensorsEventReporter.reportMaterialDownload(
                        videoDetail?.id, 4, videoDetail?.name, videoDetail?.templateLockType ?: 0,
                        creationId, sequence, sourceMode, true, duration)
                    return
                }
                SensorsEventReporter.reportMaterialDownload(
                    videoDetail?.id, 4, videoDetail?.name, videoDetail?.templateLockType ?: 0,
                    creationId, sequence, sourceMode, false, duration)
                // Any end cause other than a verified file closes the screen after reporting
                // failure.
                toastRes(R.string.toast_material_download_faild)
                finish()
            }
        }

        override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {}

        override fun connectEnd(
            task: DownloadTask,
            blockIndex: Int,
            responseCode: Int,
            responseHeaderFields: MutableMap<String, MutableList<String>>
        ) {}

        override fun connectStart(
            task: DownloadTask,
            blockIndex: Int,
            requestHeaderFields: MutableMap<String, MutableList<String>>
        ) {}

        override fun infoReady(
            task: DownloadTask,
            info: BreakpointInfo,
            fromBreakpoint: Boolean,
            model: Listener4SpeedAssistExtend.Listener4SpeedModel
        ) {}

        override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {}

        override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {}

        override fun taskStart(task: DownloadTask) {
            startTime = System.currentTimeMillis()
        }
    }

    /**
     * Routes a tap on any ImageEditView to onMaterialClick; the selected flag and the touch
     * timings are ignored.
     */
    private val imageSelectorListener = object : ImageSelectorListener {
        override fun onImageSelected(view: View?, selected: Boolean) {
            onMaterialClick(view)
            SensorsEventReporter.reportClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
        }

        override fun onTouchStart(time: Long) {}

        override fun onTouchEnd(time: Long, moved: Boolean) {}
    }

    /**
     * Registers the click and radio listeners, then starts the detail request chain through
     * initTemplateArgs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        btn_make.setOnClickListener(this)
        mask_text_material.setOnClickListener(this)
        rg_selector.setOnCheckedChangeListener(this)
        rg_align.setOnCheckedChangeListener(this)
        initTemplateArgs()
    }

    /**
     * The intent extra, when present, replaces the app name; a present but null extra yields an
     * empty title.
     */
    override fun getTitleText(): String? {
        var title = getString(R.string.app_name)
        if (intent != null && intent.hasExtra(StringDecoder.decode("", ""))) {
            title = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        }
        return title
    }

    override fun getLayoutId(): Int = R.layout.activity_image_edit

    override fun getSensorEventId(): String? = getString(R.string.sensor_event_id_image_edit)

    override fun getSensorTitle(): String? = getString(R.string.sensor_title_image_edit)

    /**
     * Reads the template arguments from the intent. Only a non-empty template id with template
     * type 3 sends the detail request, whose answer arrives in onRequestSuccess; anything else
     * closes the screen with an error toast.
     */
    fun initTemplateArgs() {
        showLoading()
        templateIndex = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        templatePosition = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        templateDetailPresenter.attachView(this)
        sourceMode = intent.getIntExtra(StringDecoder.decode("", ""), 1)
        val templateId = intent.getStringExtra(StringDecoder.decode("", ""))
        val templateType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        if (isNotEmptyStr(templateId) && templateType == 3) {
            templateDetailPresenter.requestTemplateDetail(templateId ?: "", templateType)
        } else {
            dismissLoading()
            toastText(getString(R.string.toast_template_error))
            finish()
        }
    }

    /**
     * Dispatches on the presenter's request code. The template detail drives the whole screen,
     * while a product detail is only stored.
     */
    @Throws(IOException::class)
    override fun onRequestSuccess(requestCode: Int, result: HttpResult<*>) {
        if (requestCode == ImageDetailContract.templateDetailCode()) {
            val detail = result.data as VideoDetailResponse
            // A detail missing its cover, template id or material url closes the screen.
            // verifyMaterialFile relies on this check for its non-null template id.
            if (isValidDetail(detail)) {
                videoDetail = detail
                bindTemplateDetail()
            } else {
                dismissLoading()
                toastText(getString(R.string.toast_get_template_detail_faild))
                finish()
            }
        } else if (requestCode == ImageDetailContract.productDetailCode()) {
            val product = result.data as ProductDetailResponse
            // Kept only when the VIP product has both a positive price and a positive point value;
            // otherwise any earlier value stays.
            if (product.vipProduct != null && product.vipProduct.price > 0 && product.vipProduct.point > 0) {
                productDetail = product
            }
        }
    }

    /**
     * Fills the tips and author labels and resolves the local zip path. It then builds layers from
     * an already verified unzip or starts the material download. Afterwards it enables make,
     * reports the show event and saves a browsing record with the intent's ids and positions.
     */
    @Throws(IOException::class)
    fun bindTemplateDetail() {
        if (isNotEmptyStr(videoDetail?.content)) {
            tv_replace_tips.text = videoDetail?.content
            tv_replace_tips.visibility = View.VISIBLE
        } else {
            tv_replace_tips.visibility = View.INVISIBLE
        }
        if (isNotEmptyStr(videoDetail?.userNickname)) {
            tv_author.text = String.format(
                getString(R.string.text_image_author), videoDetail?.userNickname!!)
            tv_author.visibility = View.VISIBLE
        } else {
            tv_author.visibility = View.GONE
        }
        materialUrl = UrlHelper.buildUrl(videoDetail?.materialUrl, StringDecoder.decode("", ""))
        printLog(StringDecoder.decode("", "") + materialUrl)
        // Takes the text after the last '/'; for example, "a/b/c.bin" gives "c.bin".
        val fileName = materialUrl!!.substring(materialUrl!!.lastIndexOf('/') + 1)
        materialFilePath = FileUtils.getMaterialDir() + File.separator + fileName
        templateReady = verifyMaterialFile()
        // A verified zip with a known unzipDir is used directly. Otherwise the download is
        // started, and its taskEnd re-verifies, unzips and calls loadTemplateLayers.
        if (templateReady && isNotEmptyStr(unzipDir)) {
            printLog(StringDecoder.decode("", ""))
            loadTemplateLayers()
        } else {
            printLog(StringDecoder.decode("", ""))
            startDownload(0, materialUrl, materialFilePath, materialDownloadTag)
        }
        // Set even while the download is still pending.
        materialLoaded = true
        // Make is enabled as soon as a material url exists, before the layers are built.
        btn_make.isEnabled = isNotEmptyStr(materialUrl)
        SensorsEventReporter.reportTemplateShow(
            videoDetail?.id, 4, videoDetail?.name, sourceMode, videoDetail?.templateLockType ?: 0)
        val detail = videoDetail
        if (detail != null) {
            val templateId = intent.getStringExtra(StringDecoder.decode("", ""))
            val creationId = intent.getStringExtra(StringDecoder.decode("", ""))
            val sequence = intent.getIntExtra(StringDecoder.decode("", ""), 0)
            templateDetailPresenter.saveRecord(
                templateId ?: "", detail.name, detail.coverUrl, Record.IMAGE_TYPE, "",
                detail.templateType, sourceMode, creationId ?: "", sequence, templateIndex, templatePosition)
        }
    }

    /**
     * Returns true only when three checks pass: any url recorded for this template equals the
     * detail's current materialUrl after trimming; the local zip exists; and its MD5 is non-empty
     * and equal to the detail's verification value. On a match it also sets unzipDir from the zip
     * name cut at the last occurrence of a delimiter. Any other outcome returns false, which makes
     * bindTemplateDetail download again.
     */
    fun verifyMaterialFile(): Boolean {
        val cachedUrl = PreferenceStore.getString(videoDetail?.videoTemplateId!!)
        if (isNotEmptyStr(cachedUrl)) {
            // A changed url rejects the local file even if it exists, forcing a fresh download.
            if (cachedUrl?.trim() != videoDetail?.materialUrl) {
                return false
            }
        }
        // Without a url or a verification hash the result is always false.
        if (isNotEmptyStr(materialUrl) && isNotEmptyStr(videoDetail?.verification)) {
            val fileName = materialUrl!!.substring(materialUrl!!.lastIndexOf('/') + 1)
            val file = File(FileUtils.getMaterialDir(), fileName)
            if (file.exists() && file.isFile) {
                val md5 = Md5Utils.getFileMd5(file)
                printLog(StringDecoder.decode("", "") + md5)
                var matches = true
                if (isNotEmptyStr(md5)) {
                    if (!md5.equals(videoDetail?.verification)) {
                        matches = false
                    }
                } else {
                    matches = false
                }
                val folderName = if (matches) {
                    // Folder name is the file name before the last occurrence of the delimiter; it
                    // is left empty when the hash fails.
                    fileName.substring(0, fileName.lastIndexOf(StringDecoder.decode("", "")))
                } else {
                    ""
                }
                // An empty folder name leaves unzipDir unchanged.
                if (isNotEmptyStr(folderName)) {
                    unzipDir = FileUtils.getMaterialUnzipDir(folderName)
                }
                return matches
            }
        }
        return false
    }

    // shows the replace menu for an image material that already has a picture
    fun pickImageForView(view: View?) {
        if (view == null) {
            return
        }
        // Each menu callback gives haptic feedback and then opens the picker for the same view.
        var selectCount = 0
        PermissionManager.getInstance().showMaterialMenu(getActivityContext(), rv_materials, false) {
            selectCount++
            vibrate()
            chooseLocalImage(view)
        }
    }

    /**
     * Records the target view and its zIndex, then opens AddTemplateFragment. Each file returned
     * is written into editingView in turn, so with several files the last one wins. Views that are
     * not ImageEditView are ignored.
     */
    private fun chooseLocalImage(view: View?) {
        if (view != null && view is ImageEditView) {
            // Every ImageEditView built in addImageLayer carries this Int tag, so the cast holds
            // for canvas views.
            pendingTagIndex = view.getTag(R.id.tag_material_ui_index) as Int
            editingView = view
            AddTemplateFragment.newInstance(false, 1, 1).setOnSelectedCallback(object : ImageSelectCallback {
                override fun onSelected(list: List<LocalFile>, list2: List<LocalFile>?) {
                    for (file in list) {
                        materialUpdateCount++
                        setImageForMaterial(file.path)
                        if (!PreferenceStore.getBoolean(StringDecoder.decode("", ""))
                            && editingView != null
                        ) {
                            // show the image guide once, after the view has been laid out
                            editingView?.postDelayed({
                                val imageRect = editingView!!.imageRect
                                val top = fl_material.top
                                val guideRect = Rect(imageRect.left, imageRect.top + top, imageRect.right, imageRect.bottom + top)
                                PermissionManager.getInstance().showImageGuide(this@ImageEditActivity, editingView, guideRect)
                                PreferenceStore.putBoolean(StringDecoder.decode("", ""), true)
                            }, 200L)
                        }
                        val creationId = intent.getStringExtra(StringDecoder.decode("", ""))
                        SensorsEventReporter.reportMaterialEdit(
                            videoDetail?.id, 4, videoDetail?.name, creationId, sourceMode,
                            StringDecoder.decode("", ""), videoDetail?.templateLockType ?: 0)
                    }
                }
            }).show(supportFragmentManager, null)
            PermissionManager.getInstance().dismissGuide()
        }
    }

    /**
     * Writes the path into editingView, then updates every material whose zIndex matches the
     * view's tag, marks that zIndex ready and refreshes the list. It does nothing when editingView
     * is null or untagged.
     */
    private fun setImageForMaterial(path: String) {
        if (editingView != null) {
            if (editingView?.getTag(R.id.tag_material_ui_index) != null) {
                editingView?.setChooseImage(false)
                editingView?.setImageFromFilePath(path)
                val tagIndex = editingView?.getTag(R.id.tag_material_ui_index) as Int
                for (material in materials) {
                    if (material.zIndex == tagIndex) {
                        material.materialPath = path
                        readyMap.put(tagIndex.toLong(), true)
                    }
                }
                materialAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Gives a 50 ms pulse only on devices that report a vibrator.
     */
    private fun vibrate() {
        val vibrator = getSystemService(StringDecoder.decode("", "")) as Vibrator
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(50L)
        }
    }

    /**
     * Looks up the layer's current picture by zIndex. A layer with no picture yet goes straight to
     * the picker, and a layer with one gets the replace menu first.
     */
    private fun onMaterialClick(view: View?) {
        if (view != null && view is ImageEditView) {
            var path: String? = null
            val index = view.getTag(R.id.tag_material_ui_index) as Int
            for (material in materials) {
                // If several materials share the zIndex, the last match decides.
                if (material.zIndex == index) {
                    path = material.materialPath
                }
            }
            if (isEmptyStr(path)) {
                chooseLocalImage(view)
            } else {
                pickImageForView(view)
            }
        }
    }

    /**
     * When any layer is still untouched, it asks for confirmation; only the positive button
     * merges, and the negative one just reports. With every layer edited, it merges directly.
     */
    fun onMakeClick() {
        if (hasPendingMaterials()) {
            showAlertDialog(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                DialogInterface.OnClickListener { _, _ ->
                    mergeAndSaveImage()
                    SensorsEventReporter.reportClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                },
                StringDecoder.decode("", ""),
                DialogInterface.OnClickListener { _, _ ->
                    SensorsEventReporter.reportClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                })
        } else {
            mergeAndSaveImage()
        }
    }

    /**
     * Acts as a toggle. If the keyboard is up, a tap only hides it. Otherwise it makes the tapped
     * text the edit target, resets colorIndex and freezes image transforms. It then raises the
     * keyboard or checks rb_content, whose handler raises it. The panel contents are filled later,
     * in onKeyboardHeightChanged.
     */
    fun openTextEdit(view: View?) {
        if (KeyboardHelper.isKeyboardShown(this)) {
            KeyboardHelper.hideKeyboard(getActivityContext(), et_text_material)
            return
        }
        if (view != null && view is TextView) {
            editingTextView = view
            colorIndex = 0
            currentTagIndex = view.getTag(R.id.tag_material_ui_index) as Int
            editingView?.setCanTransform(false)
            if (rg_selector.checkedRadioButtonId == R.id.rb_content) {
                KeyboardHelper.showKeyboard(getActivityContext(), et_text_material)
            } else {
                rg_selector.check(R.id.rb_content)
            }
        }
    }

    /**
     * True when any layer still maps to false; an empty map gives false.
     */
    fun hasPendingMaterials(): Boolean {
        for (i in 0 until readyMap.size()) {
            if (!readyMap.valueAt(i)) return true
        }
        return false
    }

    /**
     * Guards against repeated taps and disables make while working. It strips the text outlines so
     * they are not rendered, draws fl_material at the template's native size and saves a
     * LocalCreation asynchronously. When the save finishes, it posts event 10010 and opens the
     * completion screen. The outlines are then restored and the counters and duration reported,
     * whether or not the merge succeeded.
     */
    fun mergeAndSaveImage() {
        if (ClickUtils.isFastClick()) return
        btn_make.isEnabled = false
        val startTime = System.currentTimeMillis()
        val creationId = intent.getStringExtra(StringDecoder.decode("", ""))
        val sequence = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        // Zero clears the TextView backgrounds; the same views get the outline drawable back after
        // merging.
        setAllViewsBackground(0)
        mergedImagePath = mergeLayoutToFile(fl_material, canvasWidth, canvasHeight)
        val mergeSuccess = isNotEmptyStr(mergedImagePath)
        if (mergeSuccess) {
            toastRes(R.string.toast_merge_image_success)
            // The file name is the text after the last occurrence of the decoded separator.
            val fileName = mergedImagePath!!.substring(mergedImagePath!!.lastIndexOf(StringDecoder.decode("", "")) + 1)
            val creation = LocalCreation(
                1000, videoDetail?.name, videoDetail?.coverUrl,
                fileName, mergedImagePath, videoDetail?.videoTemplateId,
                videoDetail?.templateType ?: 4, videoDetail?.templateLockType ?: 0, creationId,
                sequence, materialUrl, Date())
            creation.setOutputWidth(canvasWidth)
            creation.setOutputHeight(canvasHeight)
            val saved = creation.saveAsync()
            saved?.listen { _ ->
                EventBus2.getDefault().post(EventMessage<Any>(10010))
                val completedIntent = Intent(getActivityContext(), ImageMakeCompletedActivity::class.java)
                completedIntent.putExtra(StringDecoder.decode("", ""), creation)
                completedIntent.putExtra(StringDecoder.decode("", ""), sourceMode)
                // Request code 1016 is matched in onActivityResult, which closes this screen when
                // the completion screen returns OK.
                launchForResult(completedIntent, 1016)
            }
        } else {
            toastRes(R.string.toast_merge_image_faild)
        }
        // Re-enabled right after the synchronous merge, before the asynchronous save completes.
        btn_make.isEnabled = true
        setAllViewsBackground(R.drawable.bg_white_text_material_shape)
        val duration = (System.currentTimeMillis() - startTime) / 1000
        SensorsEventReporter.reportImageMake(
            mergeSuccess, duration, videoDetail?.id, 4, videoDetail?.name,
            materialUpdateCount, textEditCount, 0, alignCount, colorCount, fontCount,
            videoDetail?.templateLockType, creationId, sequence, sourceMode)
        MakeStatReporter.reportImageMake(
            mergeSuccess, duration, videoDetail?.id, 4, videoDetail?.name,
            materialUpdateCount, textEditCount, 0, alignCount, colorCount, fontCount,
            videoDetail?.templateLockType, creationId, sequence, sourceMode)
    }

    /**
     * Changes only TextView entries of viewsByIndex; a positive resId sets that drawable and
     * anything else removes the background. Image views are left unchanged.
     */
    fun setAllViewsBackground(resId: Int) {
        for (i in 0 until viewsByIndex.size()) {
            val view = viewsByIndex.valueAt(i)
            if (view != null && view is TextView) {
                if (resId > 0) {
                    view.setBackgroundResource(resId)
                } else {
                    view.background = null
                }
            }
        }
    }

    /**
     * Names the output after the current time in milliseconds inside the merge directory. It
     * returns null when ViewUtils reports failure. Zero sizes are passed through unchanged.
     */
    fun mergeLayoutToFile(layout: View?, outputWidth: Int = 0, outputHeight: Int = 0): String? {
        val path = FileUtils.getMergeDir() + File.separator + System.currentTimeMillis() +
            StringDecoder.decode("", "")
        if (ViewUtils.saveViewToImage(layout, path, outputWidth, outputHeight)) {
            return path
        }
        return null
    }

    /**
     * Request 1005 needs both extras; only a non-empty path with position 0 is compressed, and the
     * result flows through compressListener into editingView. Request 1016 with OK closes the
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1005 && resultCode == RESULT_OK && data != null
            && data.hasExtra(StringDecoder.decode("", ""))
            && data.hasExtra(StringDecoder.decode("", ""))
        ) {
            val imagePath = data.getStringExtra(StringDecoder.decode("", ""))
            val position = data.getIntExtra(StringDecoder.decode("", ""), -1)
            if (isNotEmptyStr(imagePath) && position == 0) {
                ImageCompressor.compress(this, imagePath ?: "", compressListener)
            }
        } else if (requestCode == 1016 && resultCode == RESULT_OK) {
            finish()
        }
    }

    /**
     * Parses the config from unzipDir, rejects invalid configs by closing the screen and fits the
     * canvas to the screen. It adds the background and the layers in z order, then wires the
     * material list. After layout it starts the keyboard provider and links the background to each
     * image layer. A null parse result returns silently with loading already dismissed.
     */
    @Throws(IOException::class)
    fun loadTemplateLayers() {
        dismissLoading()
        val jsonPath = unzipDir + StringDecoder.decode("", "")
        val json = ImageConfigParser.parse(jsonPath)
        configJson = json
        if (json == null) return
        // A config needs a positive size, a background file name and at least one layer.
        if (json.width <= 0.0f || json.height <= 0.0f
            || isEmptyStr(json.fileName)
            || isEmptyList(json.layers)
        ) {
            toastRes(R.string.toast_material_json_error)
            finish()
            return
        }
        // maxHeight is 54% of the screen height. A landscape config fits the screen width and
        // shrinks if too tall; otherwise it fits maxHeight and falls back to the width fit if too
        // wide. Example: screen 1080x2000 gives maxHeight 1080, so config 1000x500 becomes
        // 1080x540 and config 500x1000 becomes 540x1080.
        var finalWidth = DensityUtil.getScreenWidth()
        val maxHeight = (DensityUtil.getScreenHeight() * 0.54).toInt()
        canvasWidth = json.width.toInt()
        canvasHeight = json.height.toInt()
        val finalHeight: Int
        if (json.width > json.height) {
            finalWidth = DensityUtil.getScreenWidth()
            var scaledHeight = (json.height * finalWidth / json.width).toInt()
            if (scaledHeight > maxHeight) {
                finalWidth = (json.width * maxHeight / json.height).toInt()
                scaledHeight = maxHeight
            }
            finalHeight = scaledHeight
        } else {
            val scaledWidth = (json.width * maxHeight / json.height).toInt()
            if (scaledWidth > finalWidth) {
                finalHeight = (json.height * finalWidth / json.width).toInt()
            } else {
                finalHeight = maxHeight
                finalWidth = scaledWidth
            }
        }
        // The container always gets the full 54% height; fl_material is centred inside it at the
        // fitted size.
        fl_container.layoutParams.height = maxHeight
        fl_material.layoutParams.width = finalWidth
        fl_material.layoutParams.height = finalHeight
        val zIndex = json.zIndex
        // A zIndex of 0 puts the background first, beneath every layer.
        if (zIndex == 0 && isNotEmptyStr(json.fileName)) {
            addBackgroundImage("$unzipDir${File.separator}${json.fileName}", finalWidth, finalHeight)
        }
        // Scale factors from config pixels to on-screen pixels, computed from the fitted size and
        // the truncated config size; the layer builders multiply bounds by them.
        val scaleX = ArithHelper.divide(finalWidth, json.width.toInt())
        val scaleY = ArithHelper.divide(finalHeight, json.height.toInt())
        val backgroundPath = "$unzipDir${File.separator}${json.fileName}"
        // Layers are ordered before the loop so that views are added, and therefore drawn, in z
        // order.
        ImageConfigParser.sortLayers(json.layers!!)
        // at most 11 layers; the background image is inserted at its own z-index
        for (i in 0 until 11) {
            if (i < json.layers!!.size) {
                val layer = json.layers!![i]
                if (layer.form == 1) {
                    addTextLayer(layer, scaleX, scaleY)
                } else if (layer.form == 2) {
                    addImageLayer(layer, layer.nomalImg, json.width, finalWidth,
                        finalHeight, scaleX, scaleY)
                }
            }
            // A non-zero zIndex inserts the background after layer i in the same iteration; for
            // example, zIndex 3 places layers 0 to 3 below it and the rest above.
            if (zIndex != 0 && zIndex == i) {
                addBackgroundImage(backgroundPath, finalWidth, finalHeight)
            }
        }
        val adapter = MaterialMultipleAdapter(materials)
        materialAdapter = adapter
        adapter.setOnItemChildClickListener(this)
        materialAdapter?.bindToRecyclerView(rv_materials)
        rv_materials.layoutManager = LinearLayoutManager(getActivityContext(), RecyclerView.VERTICAL, false)
        // Guards against stacking a second spacing decoration if layers are built again.
        if (rv_materials.itemDecorationCount == 0) {
            rv_materials.addItemDecoration(SpacesItemDecoration(15))
        }
        lifecycleHelper = KeyboardHeightProvider(this)
        // Runs after layout, so the keyboard provider can measure the window and the list's first
        // row exists.
        fl_container.post {
            lifecycleHelper?.start()
            lifecycleHelper?.setKeyboardHeightObserver(this)
            val background = shadowView
            if (background != null) {
                for (i in 0 until viewsByIndex.size()) {
                    val view = viewsByIndex.valueAt(i)
                    if (view != null && view is ImageEditView) {
                        view.setAlpahView(background)
                    }
                }
            }
            // Marks the list guide as shown once the first row is laid out.
            val guideShown = PreferenceStore.getBoolean(StringDecoder.decode("", ""))
            val firstView = rv_materials.layoutManager?.findViewByPosition(0)
            if (firstView != null && !guideShown) {
                val top = firstView.top + firstView.measuredHeight + rv_materials.top
                val bottom = firstView.bottom + firstView.measuredHeight + rv_materials.top
                RectF(firstView.left.toFloat(), top.toFloat(), firstView.right.toFloat(), bottom.toFloat())
                PreferenceStore.putBoolean(StringDecoder.decode("", ""), true)
            }
        }
    }

    /**
     * Adds a centred view at the fitted canvas size and keeps it in shadowView, replacing any
     * earlier reference.
     */
    fun addBackgroundImage(materialPath: String, width: Int, height: Int) {
        val params = FrameLayout.LayoutParams(width, height)
        params.gravity = Gravity.CENTER
        val imageView = ImageView(getActivityContext())
        shadowView = imageView
        imageView.setImageURI(Uri.parse(materialPath))
        fl_material.addView(shadowView, params)
    }

    /**
     * Builds one text layer. bound[0] and bound[1] are used as the offset and bound[2] and
     * bound[3] as the view's size, all multiplied by the scales. Example: bound [100, 50, 300, 80]
     * at scale 1.08 gives a 324x86 view translated by 108 and 54. It returns early without a
     * background, with an invalid layer or with non-positive scales.
     */
    fun addTextLayer(layer: ImageConfigJson.LayersBean, scaleX: Float, scaleY: Float) {
        if (shadowView == null || !isValidTextLayer(layer)
            || scaleX <= 0.0f || scaleY <= 0.0f
        ) return

        val left: Float = layer.bound!![0]
        val top: Float = layer.bound!![1]
        val right: Float = layer.bound!![2]
        val bottom: Float = layer.bound!![3]
        // Uses the layer's max when positive; otherwise the limit is 50.
        val maxLength = if (layer.max > 0) layer.max else maxTextLength
        var textAlign = alignCenter
        val textView = AppCompatTextView(getActivityContext())
        textView.text = layer.text
        // Falls back to a decoded default colour string when the layer has none.
        val textColor = if (isNotEmptyStr(layer.color)) layer.color else StringDecoder.decode("", "")
        textView.setTextColor(Color.parseColor(textColor))
        if (isNotEmptyStr(layer.bgcolor)) {
            // bgalpha is a fraction scaled to 0..255 and turned into hex; for example, 0.5 gives
            // 127. Spaces are removed before parsing the combined string.
            val alpha = ArithHelper.toHex((layer.bgalpha * 255).toInt())
            val rgb = layer.bgcolor!!.replace(StringDecoder.decode("", ""), "")
            val hexColor = String.format(StringDecoder.decode("", ""), alpha, rgb)
            textView.setBackgroundColor(Color.parseColor(hexColor.replace(" ", "")))
        }
        // A positive font size is applied in sp; the auto-size settings below then size the text
        // uniformly between 6 and 40 sp in 1 sp steps.
        if (layer.fontSize > 0.0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, layer.fontSize)
        }
        // An align value other than 1 or 2 keeps centred gravity and the centre code.
        var gravity = Gravity.CENTER
        if (layer.align == alignLeft) {
            textAlign = alignLeft
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        } else if (layer.align == alignCenter) {
            textAlign = alignCenter
        } else if (layer.align == alignRight) {
            textAlign = alignRight
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        }
        FontHelper.setBoldTypeface(textView, false)
        textView.gravity = gravity
        textView.setBackgroundResource(R.drawable.bg_white_text_material_shape)
        textView.includeFontPadding = false
        textView.setPadding(3, 3, 3, 3)
        // The same length filter is later copied to et_text_material, so both enforce one limit.
        textView.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        textView.setOnClickListener { openTextEdit(textView) }
        // Per-layer state lives in view tags: zIndex, alignment code, colour string, font position
        // (0 at start) and max length. The panel reads these back each time the text is reopened.
        textView.setTag(R.id.tag_material_ui_index, layer.zIndex)
        textView.setTag(R.id.tag_text_material_align, textAlign)
        textView.setTag(R.id.tag_text_material_color, textColor)
        textView.setTag(R.id.tag_text_material_font, 0)
        textView.setTag(R.id.tag_text_material_max_lenght, maxLength)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 6, 40, 1, TypedValue.COMPLEX_UNIT_SP)
        val params = FrameLayout.LayoutParams(
            ArithHelper.multiply(right, scaleX).toInt(),
            ArithHelper.multiply(bottom, scaleY).toInt())
        fl_material.addView(textView, params)
        // Translation and rotation are set after a layout pass so they apply to the measured view.
        fl_material.post {
            textView.translationX = ArithHelper.multiply(left, scaleX)
            textView.translationY = ArithHelper.multiply(top, scaleY)
            textView.rotation = layer.rotate
        }
        // Registered as not yet edited; material type 1 marks a text row for onItemChildClick.
        viewsByIndex.put(layer.zIndex.toLong(), textView)
        readyMap.put(layer.zIndex.toLong(), false)
        val material = ExpressionMaterial(1, layer.zIndex, layer.placeholder)
        material.maxTextLenght = maxLength
        materials.add(material)
    }

    /**
     * Builds one image layer. Width and height are enlarged by 15 config pixels, and the layer's
     * own image is loaded from unzipDir when present, else a default placeholder. The view spans
     * the whole canvas and places the picture at the scaled start position and size.
     */
    fun addImageLayer(
        layer: ImageConfigJson.LayersBean,
        imagePath: String?,
        configWidth: Float,
        layoutWidth: Int,
        layoutHeight: Int,
        scaleX: Float,
        scaleY: Float
    ) {
        if (!isValidImageLayer(layer)) return
        val left: Float = layer.bound!![0]
        val top: Float = layer.bound!![1]
        val padding = 15f
        val right: Float = layer.bound!![2] + padding
        val bottom: Float = layer.bound!![3] + padding
        // Scale is derived from the enlarged width relative to the config width, not from the
        // screen scale.
        val scale = ArithHelper.ratio(right, configWidth)
        val imageView = ImageEditView(getActivityContext())
        // The layer image path is appended to unzipDir with no separator added.
        if (isNotEmptyStr(imagePath) && File(unzipDir + imagePath).exists()) {
            imageView.setImageURI(Uri.parse(unzipDir + imagePath))
        } else {
            imageView.setImageResource(R.mipmap.bg_default_image_material)
        }
        imageView.setImageRotation(layer.rotate)
        imageView.setStartX(ArithHelper.multiply(left, scaleX))
        imageView.setStartY(ArithHelper.multiply(top, scaleY))
        imageView.setScale(scale)
        imageView.setTag(R.id.tag_material_ui_index, layer.zIndex)
        imageView.setImageSelectorListener(imageSelectorListener)
        imageView.setViewWidth(ArithHelper.multiply(right, scaleX))
        imageView.setViewHeight(ArithHelper.multiply(bottom, scaleY))
        imageView.setScrollView(scrollview)
        val params = FrameLayout.LayoutParams(layoutWidth, layoutHeight)
        fl_material.addView(imageView, params)
        // After layout, clears the choose and selected states, resets the image and applies its
        // clip bounds.
        imageView.post {
            imageView.setChooseImage(false)
            imageView.setSelectedState(false)
            imageView.resetImage()
            imageView.setAllImageClipBounds(imageView.imageClipBounds)
        }
        // Registered as not yet edited; material type 2 marks an image row.
        viewsByIndex.put(layer.zIndex.toLong(), imageView)
        readyMap.put(layer.zIndex.toLong(), false)
        val material = ExpressionMaterial(2, layer.zIndex, layer.placeholder)
        materials.add(material)
    }

    /**
     * Ignores an empty url or save path. The task re-downloads even a completed file, reports
     * progress at most every 20 ms, carries the tag for taskEnd and runs asynchronously. For
     * fonts, the adapter shows which position is downloading.
     */
    fun startDownload(position: Int, url: String?, savePath: String?, downloadTag: Int) {
        if (isEmptyStr(url) || isEmptyStr(savePath)) return
        printLog(StringDecoder.decode("", "") + position + StringDecoder.decode("", "") + url)
        val file = File(savePath)
        downloadTask = DownloadTask.Builder(url!!, file)
            .setMinIntervalMillisCallbackProcess(20)
            .setPassIfAlreadyCompleted(false)
            .build()
        downloadTask?.setTag(downloadTag)
        downloadTask?.enqueue(downloadListener)
        if (downloadTag == fontDownloadTag) {
            textFontAdapter?.setDownloadingPosition(position)
        }
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // There are three cases. The keyboard rises with the panel already open, so the views are
        // only re-shown. It rises for the first time, so the panel is filled after 200 ms. It
        // hides on the content tab, so the panel closes. keyboardShown is updated in every case.
        if (height > 0) {
            if (textEditing) {
                ll_text_material.visibility = View.VISIBLE
                rv_text_material.visibility = View.GONE
                rg_align.visibility = View.GONE
                mask_keyboard.visibility = View.VISIBLE
                rg_selector.check(R.id.rb_content)
                btn_make.visibility = View.INVISIBLE
                return
            }
            // The delay lets the keyboard finish opening before the panel is sized and filled.
            rl_video_edit.postDelayed({
                editingView?.setCanTransform(false)
                textEditing = true
                if (editingTextView != null) {
                    ll_text_material.visibility = View.VISIBLE
                    btn_make.visibility = View.INVISIBLE
                    rv_text_material.visibility = View.GONE
                    rg_align.visibility = View.GONE
                    rg_selector.check(R.id.rb_content)
                    // A view without an align tag is treated as centred.
                    val align = editingTextView?.getTag(R.id.tag_text_material_align) ?: alignCenter
                    val text = editingTextView?.text.toString()
                    mask_keyboard.visibility = View.VISIBLE
                    val layoutParams = mask_keyboard.layoutParams as LinearLayout.LayoutParams
                    // The spacer equals the keyboard height plus the absolute stored offset; for
                    // example, 800 with an offset of 0 gives 800.
                    layoutParams.height = height + Math.abs(keyboardOffset)
                    if (align == alignLeft) {
                        rg_align.check(R.id.rb_align_left)
                    } else if (align == alignCenter) {
                        rg_align.check(R.id.rb_align_center)
                    } else if (align == alignRight) {
                        rg_align.check(R.id.rb_align_right)
                    }
                    // A missing or non-positive length tag falls back to 50.
                    var maxLength: Any? = editingTextView?.getTag(R.id.tag_text_material_max_lenght)
                    maxLength = if (maxLength != null && maxLength is Int && maxLength > 0) maxLength else maxTextLength
                    tv_text_count.text = String.format(getString(R.string.text_material_limit), text.length, maxLength)
                    // Copies the layer's length filter so the edit box enforces the same limit.
                    et_text_material.filters = editingTextView?.filters
                    et_text_material.setText(text)
                    et_text_material.setSelection(text.length)
                    et_text_material.requestFocus()
                    // Keeps the counter current and allows confirming only non-empty text.
                    et_text_material.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable) {
                            val length = s.length
                            tv_text_count.text = String.format(getString(R.string.text_material_limit), length, maxLength)
                            tv_confirm.isEnabled = length > 0
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                    // Copies the text to the view and to every material with the same zIndex and
                    // marks it ready. On the content tab the panel is closed by the keyboard-hide
                    // callback; on any other tab it is closed here.
                    tv_confirm.setOnClickListener {
                        textEditCount++
                        editingTextView?.text = et_text_material.text
                        if (editingTextView?.getTag(R.id.tag_material_ui_index) != null) {
                            val tagIndex = editingTextView?.getTag(R.id.tag_material_ui_index) as Int
                            for (material in materials) {
                                if (material.zIndex == tagIndex) {
                                    material.text = et_text_material.text.toString()
                                    readyMap.put(tagIndex.toLong(), true)
                                }
                            }
                            materialAdapter?.notifyDataSetChanged()
                        }
                        KeyboardHelper.hideKeyboard(getActivityContext(), et_text_material)
                        if (rg_selector.checkedRadioButtonId != R.id.rb_content) {
                            editingView?.setCanTransform(true)
                            textEditing = false
                            tv_text_count.text = ""
                            ll_text_material.visibility = View.GONE
                            btn_make.visibility = View.VISIBLE
                        }
                        val creationId = intent.getStringExtra(StringDecoder.decode("", ""))
                        SensorsEventReporter.reportMaterialEdit(
                            videoDetail?.id, 4, videoDetail?.name, creationId, sourceMode,
                            StringDecoder.decode("", ""), videoDetail?.templateLockType ?: 0)
                    }
                    // Font position comes from the view's tag and defaults to 0.
                    fontIndex = (editingTextView?.getTag(R.id.tag_text_material_font) ?: 0) as Int
                    // Built once. It lists two built-in fonts with ids 0 and 1, plus any font list
                    // cached in preferences. A cache read that fails leaves only the built-ins.
                    if (textFontAdapter == null) {
                        val fonts = ArrayList<TextFont>()
                        fonts.add(TextFont(0L, StringDecoder.decode("", ""), 104))
                        fonts.add(TextFont(1L, StringDecoder.decode("", ""), 213))
                        try {
                            val response = PreferenceStore.getObject(StringDecoder.decode("", "")) as TextFontResponse
                            if (isNotEmptyList(response.fontInfoList)) {
                                fonts.addAll(response.fontInfoList)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // A font with a url is ready only if its stored local path still exists; a
                        // stale path is removed.
                        for (font in fonts) {
                            if (isNotEmptyStr(font.fontUrl)) {
                                val localPath = PreferenceStore.getString(font.fontUrl!!)
                                val ready = if (isNotEmptyStr(localPath)) {
                                    FileUtils.isFileExists(localPath!!)
                                } else {
                                    false
                                }
                                fontReadyMap.put(font.id, ready)
                                if (isNotEmptyStr(localPath) && !ready) {
                                    PreferenceStore.remove(font.fontUrl!!)
                                }
                            }
                        }
                        // Not attached to the recycler here; the rb_font tab assigns it.
                        val fontAdapter = TextFontAdapter(fonts, fontReadyMap)
                        textFontAdapter = fontAdapter
                        fontAdapter.setOnItemClickListener(this)
                        rv_text_material.layoutManager = LinearLayoutManager(getActivityContext(), RecyclerView.HORIZONTAL, false)
                        if (rv_text_material.itemDecorationCount == 0) {
                            rv_text_material.addItemDecoration(SpacesItemDecoration(24))
                        }
                    }
                    // The current colour goes first and the presets follow without it; for
                    // example, current #FF0000 with presets [#FFFFFF, #FF0000, #000000] gives
                    // [#FF0000, #FFFFFF, #000000].
                    val color = editingTextView?.getTag(R.id.tag_text_material_color) ?: StringDecoder.decode("", "")
                    val colors = ArrayList<String>()
                    // the current color goes first, followed by the other preset colors
                    colors.add(color as String)
                    if (isEmptyList(materialsList)) {
                        materialsList = resources?.getStringArray(R.array.textColor)?.toList()
                    }
                    materialsList?.filter { it != color }?.forEach { colors.add(it) }
                    val colorAdapter = textColorAdapter
                    // Created on first use and refilled on later openings.
                    if (colorAdapter == null) {
                        val newAdapter = TextColorAdapter(R.layout.item_text_material_color, colors)
                        textColorAdapter = newAdapter
                        newAdapter.setOnItemClickListener(this)
                        rv_text_material.layoutManager = LinearLayoutManager(getActivityContext(), RecyclerView.HORIZONTAL, false)
                        if (rv_text_material.itemDecorationCount == 0) {
                            rv_text_material.addItemDecoration(SpacesItemDecoration(24))
                        }
                    } else {
                        colorAdapter.setNewData(colors)
                    }
                }
            }, 200L)
        } else if (rg_selector.checkedRadioButtonId == R.id.rb_content) {
            // Closing happens only on the content tab; on the colour, font or align tabs the panel
            // stays up while the keyboard is hidden.
            editingView?.setCanTransform(true)
            textEditing = false
            tv_text_count.text = ""
            ll_text_material.visibility = View.GONE
            // Stores the reported hide height; mask sizing later adds its absolute value.
            keyboardOffset = height
            btn_make.visibility = View.VISIBLE
        }
        keyboardShown = height > 0
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val groupId = group?.id
        // rg_align changes the edited text's gravity and align tag and counts the change.
        // rg_selector switches tabs: colour and font swap the recycler's adapter, content shows
        // the edit box, and rb_align shows the alignment group.
        if (groupId == null || groupId != com.syvivel.camera.R.id.rg_selector) {
            if (groupId != null && groupId == com.syvivel.camera.R.id.rg_align) {
                when (checkedId) {
                    R.id.rb_align_center -> {
                        editingTextView?.gravity = Gravity.CENTER
                        editingTextView?.setTag(R.id.tag_text_material_align, alignCenter)
                        SensorsEventReporter.reportClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                    }
                    R.id.rb_align_left -> {
                        editingTextView?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        editingTextView?.setTag(R.id.tag_text_material_align, alignLeft)
                        SensorsEventReporter.reportClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                    }
                    R.id.rb_align_right -> {
                        editingTextView?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        editingTextView?.setTag(R.id.tag_text_material_align, alignRight)
                        SensorsEventReporter.reportClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                    }
                }
                // Counted for any alignment check, including checks made when the panel is filled.
                alignCount++
            }
        } else if (checkedId != R.id.rb_align) {
            when (checkedId) {
                R.id.rb_color -> {
                    // colorIndex is 0 after openTextEdit, which selects the current colour placed
                    // first in the list.
                    textColorAdapter?.setSelectedPosition(colorIndex)
                    rv_text_material.adapter = textColorAdapter
                    rv_text_material.scrollToPosition(0)
                    mask_keyboard.visibility = View.GONE
                    rv_text_material.visibility = View.VISIBLE
                    rg_align.visibility = View.GONE
                    KeyboardHelper.hideKeyboard(getActivityContext(), et_text_material)
                    SensorsEventReporter.reportClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
                }
                R.id.rb_content -> {
                    mask_keyboard.visibility = View.VISIBLE
                    rv_text_material.visibility = View.GONE
                    rg_align.visibility = View.GONE
                    et_text_material.requestFocus()
                    // Requests the keyboard only when it is not already up.
                    if (!keyboardShown) {
                        KeyboardHelper.showKeyboard(getActivityContext(), et_text_material)
                    }
                }
                R.id.rb_font -> {
                    textFontAdapter?.setSelectedPosition(fontIndex)
                    rv_text_material.adapter = textFontAdapter
                    // Scrolls so the font in use is visible.
                    rv_text_material.scrollToPosition(fontIndex)
                    mask_keyboard.visibility = View.GONE
                    rv_text_material.visibility = View.VISIBLE
                    rg_align.visibility = View.GONE
                    KeyboardHelper.hideKeyboard(getActivityContext(), et_text_material)
                }
            }
        } else {
            // The align tab hides the keyboard and lists and shows only the alignment group.
            mask_keyboard.visibility = View.GONE
            rv_text_material.visibility = View.GONE
            rg_align.visibility = View.VISIBLE
            KeyboardHelper.hideKeyboard(getActivityContext(), et_text_material)
            SensorsEventReporter.reportClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.syvivel.camera.R.id.btn_make -> {
                onMakeClick()
                // The make click is reported even when a confirmation dialog is shown instead of
                // merging.
                val creationId = intent.getStringExtra(StringDecoder.decode("", ""))
                val sequence = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                SensorsEventReporter.reportMakeClick(
                    videoDetail?.id, 4, videoDetail?.name, materialUpdateCount, textEditCount, 0,
                    alignCount, colorCount, fontCount, videoDetail?.templateLockType, creationId,
                    sequence, sourceMode)
            }
            com.syvivel.camera.R.id.mask_text_material -> {
                // Tapping the mask hides the keyboard, closes the panel and re-enables image
                // transforms.
                KeyboardHelper.hideKeyboard(getActivityContext(), et_text_material)
                editingView?.setCanTransform(true)
                textEditing = false
                tv_text_count.text = ""
                ll_text_material.visibility = View.GONE
                btn_make.visibility = View.VISIBLE
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (ClickUtils.isFastClick()) return
        val item = adapter?.getItem(position)
        if (item != null && item is ExpressionMaterial) {
            // A row acts only when its zIndex has a canvas view. Type 1 opens text editing and
            // type 2 goes through the picture flow.
            if (viewsByIndex.indexOfKey(item.zIndex.toLong()) >= 0) {
                if (item.materialType == 1) {
                    openTextEdit(viewsByIndex.get(item.zIndex.toLong()))
                } else if (item.materialType == 2) {
                    onMaterialClick(viewsByIndex.get(item.zIndex.toLong()))
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Colour rows apply the colour and store it in the view's tag, so reopening the panel
        // lists it first.
        if (adapter == textColorAdapter) {
            textColorAdapter?.setSelectedPosition(position)
            val colorValue = textColorAdapter?.data?.get(position)
            if (isNotEmptyStr(colorValue)) {
                colorCount++
                editingTextView?.setTextColor(Color.parseColor(colorValue))
                editingTextView?.setTag(R.id.tag_text_material_color, colorValue)
            }
        } else if (adapter == textFontAdapter) {
            // fontIndex is updated before any download starts, so taskEnd can match the finished
            // file to this position.
            fontIndex = position
            textFontAdapter?.setSelectedPosition(position)
            // A null row stops here without counting.
            val font = textFontAdapter?.data?.get(position) ?: return
            fontCount++
            // positions 0 and 1 are the built-in fonts, the rest are downloaded
            if (position >= 0 && position < 2) {
                // Downloaded fonts already marked ready are applied directly.
                applyFont(position, font.id, font.fontUrl)
            } else if (fontReadyMap.indexOfKey(font.id) >= 0 && fontReadyMap.get(font.id)) {
                applyFont(position, font.id, font.fontUrl)
            } else {
                // Otherwise the file is downloaded to FileUtils.getFontPath under its url's last
                // segment and applied in taskEnd.
                val fontUrl = font.fontUrl!!
                val fileName = fontUrl.substring(fontUrl.lastIndexOf('/') + 1)
                startDownload(position, font.fontUrl, FileUtils.getFontPath(fileName), fontDownloadTag)
            }
            val colorTag = editingTextView?.getTag(R.id.tag_text_material_color)
            if (colorTag != null && colorTag is String) {
                // Positions are reported 1-based.
                SensorsEventReporter.reportFontSelect(4, font.name, position + 1, colorTag)
            } else {
                SensorsEventReporter.reportFontSelect(4, font.name, position + 1, null)
            }
        }
    }

    private fun applyFont(position: Int, fontId: Long, fontUrl: String?) {
        // Position 0 is the regular and 1 the bold built-in. Higher positions load the typeface
        // from the path stored under the url; a missing file clears the stored path, marks the
        // font not ready and resets the font tag to 0 without changing the typeface. An empty url
        // changes nothing.
        when (position) {
            0 -> {
                FontHelper.setBoldTypeface(editingTextView, false)
                editingTextView?.setTag(R.id.tag_text_material_font, position)
            }
            1 -> {
                FontHelper.setBoldTypeface(editingTextView, true)
                editingTextView?.setTag(R.id.tag_text_material_font, position)
            }
            else -> {
                if (isNotEmptyStr(fontUrl)) {
                    val path = PreferenceStore.getString(fontUrl!!)
                    if (isNotEmptyStr(path) && File(path).exists()) {
                        FontHelper.setFontFromFile(editingTextView, false, path)
                        fontReadyMap.put(fontId, true)
                        editingTextView?.setTag(R.id.tag_text_material_font, position)
                    } else {
                        PreferenceStore.remove(fontUrl)
                        fontReadyMap.put(fontId, false)
                        editingTextView?.setTag(R.id.tag_text_material_font, 0)
                    }
                }
            }
        }
    }

    private fun unzipMaterial(path: String) {
        try {
            // On success it builds the layers and re-enables make.
            ZipUtils.unzip(path, FileUtils.getUnzipRootDir())
            templateReady = true
            loadTemplateLayers()
            btn_make.isEnabled = true
        } catch (e: Exception) {
            dismissLoading()
            e.printStackTrace()
            // On any failure the zip is deleted, so the next verification fails and triggers a
            // fresh download; the screen stays open without layers.
            FileUtils.deleteFile(path)
            templateReady = false
        }
    }

    fun isValidImageLayer(imageMaterial: ImageConfigJson.LayersBean): Boolean {
        if (isNotEmptyList(imageMaterial.bound)) {
            val bound = imageMaterial.bound
            // An image layer needs exactly four bound values.
            if (bound != null && bound.size == 4) {
                return true
            }
        }
        return false
    }

    fun isValidDetail(data: VideoDetailResponse): Boolean {
        // These three fields are required; later code dereferences videoTemplateId and materialUrl
        // with non-null assertions.
        return isNotEmptyStr(data.coverUrl) && isNotEmptyStr(data.videoTemplateId) && isNotEmptyStr(data.materialUrl)
    }

    /**
     * A text layer also needs text, a positive font size and a colour.
     */
    fun isValidTextLayer(textMaterial: ImageConfigJson.LayersBean): Boolean {
        if (isNotEmptyStr(textMaterial.text) && textMaterial.fontSize > 0.0f
            && isNotEmptyStr(textMaterial.color) && isNotEmptyList(textMaterial.bound)
        ) {
            val bound = textMaterial.bound
            if (bound != null && bound.size == 4) {
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the keyboard height provider if loadTemplateLayers created it.
        lifecycleHelper?.close()
    }

    override fun onPause() {
        super.onPause()
        // Detached while paused so keyboard callbacks do not change the panel off-screen.
        lifecycleHelper?.setKeyboardHeightObserver(null)
    }

    override fun onResume() {
        super.onResume()
        // Re-attached on resume; before loadTemplateLayers runs, the provider is null and nothing
        // happens.
        lifecycleHelper?.setKeyboardHeightObserver(this)
    }

    // What ImageEditActivityEditListener reads and calls of the page
    companion object {
        /**
         * Static accessors that expose private members and methods of the given instance to
         * callers outside the class.
         */
        @JvmStatic
        fun getVideoDetail(activity: ImageEditActivity): VideoDetailResponse? = activity.videoDetail

        @JvmStatic
        fun getSourceMode(activity: ImageEditActivity): Int = activity.sourceMode

        @JvmStatic
        fun vibrateAt(activity: ImageEditActivity) = activity.vibrate()

        @JvmStatic
        fun chooseLocalImageFor(activity: ImageEditActivity, view: View?) = activity.chooseLocalImage(view)
    }
}
