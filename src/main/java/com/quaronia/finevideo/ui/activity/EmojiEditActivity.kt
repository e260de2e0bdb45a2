/*
 * Lets the user lay a single caption over a template image or animation and turn the result into a
 * saved creation. Start-up runs initView, then initTemplate, which asks the presenter for the
 * template detail. onResult validates the detail, and bindTemplateInfo either uses a cached local
 * file or downloads one. layoutMaterial then sizes the preview frame and adds the image and
 * caption views. Pressing make takes one of two paths: makeWithVideo composes the output locally
 * through generateTextImage, while makeWithImage hands an overlay to the presenter and gets the
 * answer back in onResult. Both paths save a LocalCreation and open the completion screen.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.ProductDetailResponse
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.presenter.ImageDetailPresenter
import com.quaronia.finevideo.ui.adapter.EmojiColorAdapter
import com.quaronia.finevideo.ui.widget.ExpressionTextView
import com.quaronia.finevideo.ui.widget.HomeSortItemDecoration
import com.quaronia.finevideo.utils.ArithHelper
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.ArrayList
import java.util.Date
import unnamed.BitmapLoader
import unnamed.BitmapPool
import unnamed.BitmapSaver
import unnamed.ClickUtils
import unnamed.CompoundButtonUtils
import unnamed.ConfigCache
import unnamed.DensityUtil
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.ImageRequestBuilder
import unnamed.KeyboardHeightObserver
import unnamed.KeyboardHeightProvider
import unnamed.KeyboardHelper
import unnamed.MakeStatReporter
import unnamed.MediaSizeHelper
import unnamed.SchedulerTransformer
import unnamed.SensorsEventReporter
import unnamed.StringCipher
import unnamed.TemplateDetailContract
import unnamed.ViewUtils

/**
 * Implements the presenter view contract, one click listener for the face-change and make buttons,
 * the keyboard observer, the item listener for both color lists and the font radio listener, so
 * each callback dispatches on its source.
 */
class EmojiEditActivity : BaseActivity(), TemplateDetailContract.View, View.OnClickListener,
    KeyboardHeightObserver, BaseQuickAdapter.OnItemClickListener,
    RadioGroup.OnCheckedChangeListener {
    /**
     * Palette shared by both color lists; initColorAdapters fills it from the textColor string
     * array only when it is empty, so a list set beforehand is kept.
     */
    var textColors: List<String>? = ArrayList()
    /**
     * Maximum caption length, applied as the edit field's LengthFilter and shown as the
     * denominator of the character counter.
     */
    private val textLimit = 50
    /**
     * Tag put on the template download task; taskEnd ignores any task carrying another tag.
     */
    private val downloadTag = 300
    /**
     * Usage counters: confirmTextCount, textColorChangeCount and fontChangeCount go into the make
     * click and make result reports, and backgroundChangeCount grows on each accepted background
     * pick.
     */
    var fontChangeCount = 0
    var textColorChangeCount = 0
    var backgroundChangeCount = 0
    var confirmTextCount = 0
    /**
     * Initial caption color and stroke strings set by addTextView; they are only passed to the
     * font change report.
     */
    private var textStrokeColor: String? = null
    private var textColor: String? = null
    /**
     * Created in setupLayoutListener, started at the end of layoutMaterial, detached in onPause,
     * reattached in onResume and closed in onDestroy.
     */
    var keyboardWatcher: KeyboardHeightProvider? = null
    var keyboardVisible = false // 软键盘未弹起
    /**
     * Written only when the keyboard hides, with the non-positive value reported then; show adds
     * its absolute value to the new height when sizing the mask.
     */
    var keyboardHeight = 0

    /**
     * Created on first use; initTemplate attaches this activity as its view before the first
     * request.
     */
    private val templateDetailPresenter: ImageDetailPresenter by lazy { ImageDetailPresenter() }

    /**
     * Caption color and background adapters; onItemClick tells them apart by identity.
     */
    var colorAdapter: EmojiColorAdapter? = null
    var backgroundAdapter: EmojiColorAdapter? = null

    /**
     * Last task built by startDownload; the single downloadListener instance serves every task.
     */
    private var downloadTask: DownloadTask? = null
    private val downloadListener = DownloadTaskListener()
    /**
     * Both views are created in layoutMaterial once the material file is on disk, and both make
     * methods return at once while either is null.
     */
    private var materialImageView: ImageView? = null
    private var textView: ExpressionTextView? = null

    /**
     * While true, onKeyboardHeightChanged skips opening the text panel; the hide branch resets it
     * to false.
     */
    private var textEditing = false
    /**
     * Start of the current make in milliseconds; the durations reported after making are measured
     * from it in whole seconds.
     */
    private var startTime = 0L
    /**
     * Local file the output is built from: set to the material file by addMaterialView and
     * replaced by the face-changed image returned on request 1020.
     */
    private var imagePath: String? = null
    /**
     * Read in initTemplate, defaulting to 15 when the intent lacks it, and forwarded to every
     * report and to the completion screen.
     */
    private var sourceType = 0
    /**
     * Set only after isTemplateValid accepts the response, which is why later code reads it with
     * !!.
     */
    private var videoDetail: VideoDetailResponse? = null
    /**
     * Kept only when the response has a VIP product with a positive price and point.
     */
    private var productDetail: ProductDetailResponse? = null

    /**
     * Template size from the detail response; layoutMaterial overwrites both with the measured
     * size of the local file, and each saved creation records them as its output size.
     */
    private var gifWidth = 0
    private var gifHeight = 0

    /**
     * Path of the last merged output, from generateTextImage's callback or from the presenter's
     * merge result.
     */
    private var mergedPath: String? = null
    /**
     * 是否是gif模板
     */
    private var isGif = false

    /**
     * Measured size of the local material file, set in layoutMaterial and zero until then;
     * makeWithVideo falls back to the gif size while it is zero, but makeWithImage uses it as is.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Binds the fixed listeners, then starts the template request; everything after that follows
     * from onResult.
     */
    override fun initView(savedInstanceState: Bundle?) {
        bindListeners()
        initTemplate()
    }

    /**
     * Only taskStart and taskEnd act; the other callbacks are required by the listener type and
     * left empty. Its startTime is its own field, separate from the activity's.
     */
    private inner class DownloadTaskListener : DownloadListener4WithSpeed() {
        var startTime = 0L

        override fun infoReady(
            task: DownloadTask,
            info: BreakpointInfo,
            fromBreakpoint: Boolean,
            model: Listener4SpeedAssistExtend.Listener4SpeedModel
        ) {
        }

        override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {
        }

        override fun connectEnd(
            task: DownloadTask,
            blockIndex: Int,
            responseCode: Int,
            responseHeaderFields: MutableMap<String, MutableList<String>>
        ) {

        }

        override fun taskStart(task: DownloadTask) {
            // Marks when the download began so taskEnd can report its duration.
            startTime = System.currentTimeMillis()
        }

        override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {

        }

        override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {

        }

        override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {

        }

        override fun taskEnd(
            task: DownloadTask, cause: EndCause, realCause: Exception?,
            taskSpeed: SpeedCalculator
        ) {
            // Tasks with any other tag are ignored.
            if (task.tag == downloadTag) {
                // The template entry extras are read again here only for the download report.
                val binged: String? = intent.getStringExtra(StringCipher.decrypt("", ""))
                val position = intent.getIntExtra(StringCipher.decrypt("", ""), 0)

                // Elapsed download time truncated to whole seconds, e.g. 2500 ms gives 2.
                val diff = (System.currentTimeMillis() - startTime) / 1000
                // Success needs both a COMPLETED cause and the file present on disk; only then is
                // the path cached, the make button enabled and the layout built.
                if (cause == EndCause.COMPLETED && task.file != null && task.file!!.exists()) {
                    // Cached so that isLocalVideoReady finds this file the next time the same
                    // template is opened.
                    ConfigCache.putDownloadPath(task.url, task.file!!.absolutePath)
                    findViewById<Button>(R.id.btn_make).isEnabled = true
                    setupLayoutListener()
                    SensorsEventReporter.trackMaterialDownload(
                        videoDetail!!.id,
                        5,
                        videoDetail!!.name,
                        videoDetail!!.templateLockType,
                        binged,
                        position,
                        sourceType,
                        true,
                        diff
                    )
                    return
                }
                // Any other ending drops the cached path, reports failure, shows a toast and
                // closes the screen, as there is no file to edit.
                ConfigCache.removeDownloadPath(task.url)
                SensorsEventReporter.trackMaterialDownload(
                    videoDetail!!.id,
                    5,
                    videoDetail!!.name,
                    videoDetail!!.templateLockType,
                    binged,
                    position,
                    sourceType,
                    false,
                    diff
                )
                showToastRes(R.string.toast_material_download_faild)
                finish()
            }
        }
    }

    /**
     * Only the face-change button, the make button and the font radio group are bound here; the
     * color lists are bound in initColorAdapters and the caption's click in addTextView.
     */
    private fun bindListeners() {
        findViewById<LinearLayout>(R.id.fl_change_face).setOnClickListener(this)
        findViewById<Button>(R.id.btn_make).setOnClickListener(this)
        findViewById<RadioGroup>(R.id.rg_text_font).setOnCheckedChangeListener(this)
    }

    /**
     * The layout step is posted so it runs after fl_container has been measured, because
     * layoutMaterial reads its measuredHeight. The keyboard provider is created here but started
     * only at the end of layoutMaterial.
     */
    private fun setupLayoutListener() {
        keyboardWatcher = KeyboardHeightProvider(this)
        findViewById<FrameLayout>(R.id.fl_container).post { layoutMaterial(this) }
    }

    /**
     * True only when the template has a non-empty video URL whose cached download path is
     * non-empty and still exists on disk; a missing detail gives false.
     */
    private fun isLocalVideoReady(): Boolean {
        return videoDetail?.run {
            if (isNotEmpty(videoUrl)) {
                val path = ConfigCache.getDownloadPath(videoUrl)
                return isNotEmpty(path) && File(path).exists()
            }
            return@run false
        } ?: false
    }

    /**
     * Local compose path for non-gif templates. It returns silently before layout, while a view is
     * missing, or on a fast repeated tap; otherwise it disables the make button, and only the
     * success branch's save listener enables it again.
     */
    private fun makeWithVideo() {
        if (textView == null || materialImageView == null) {
            return
        }
        if (ClickUtils.isFastClick()) {
            return
        }
        findViewById<Button>(R.id.btn_make).isEnabled = false
        startTime = System.currentTimeMillis()
        val type = intent.getStringExtra(StringCipher.decrypt("", ""))
        val position = intent.getIntExtra(StringCipher.decrypt("", ""), 0)
        // The selection box state is saved and turned off so the caption snapshot is drawn without
        // it; the save listener restores the saved state.
        val drawBox = textView!!.isDrawBox()

        textView?.setDrawBox(false)
        // falls back to the template size when the local file size is unknown
        val outputWidth = if (videoWidth == 0) gifWidth else videoWidth
        val outputHeight = if (videoHeight == 0) gifHeight else videoHeight

        // The lambda is the Consumer that receives the output path; it runs only after the bitmap
        // has been written.
        generateTextImage(outputWidth, outputHeight) { path ->
            this@EmojiEditActivity.mergedPath = path
            val success = isNotEmpty(mergedPath)
            if (success) {
                showToastRes(R.string.toast_merge_expression_success)
                // The output name is the text after the last match of the decrypted delimiter in
                // the path.
                val outputName = mergedPath!!.substring(mergedPath!!.lastIndexOf(StringCipher.decrypt("", "")) + 1)
                val name = videoDetail?.name
                val coverUrl = videoDetail?.coverUrl
                val outputPath = mergedPath
                val templateId = videoDetail?.videoTemplateId
                val templateType = videoDetail!!.templateType
                val templateLockType = videoDetail!!.templateLockType
                val templateFileSource = videoDetail?.videoUrl
                // Same arguments as the merge branch of onResult, including the fixed 1001,
                // stamped with the save time.
                val creation = LocalCreation(
                    1001,
                    name,
                    coverUrl,
                    outputName,
                    outputPath,
                    templateId,
                    templateType,
                    templateLockType,
                    type,
                    position,
                    templateFileSource,
                    Date()
                )
                // The output size is recorded from gifWidth and gifHeight, which layoutMaterial
                // set to the measured file size.
                creation.setOutputWidth(gifWidth)
                creation.setOutputHeight(gifHeight)
                // The event post, the completion screen and the button re-enable all wait for
                // saveAsync to report back.
                creation.saveAsync()?.listen {
                    EventBus2.getDefault().post(EventMessage<Any>(10010))

                    val intent = Intent(getActivityContext(), ImageMakeCompletedActivity::class.java)
                    intent.putExtra(StringCipher.decrypt("", ""), creation)
                    intent.putExtra(StringCipher.decrypt("", ""), sourceType)
                    intent.putExtra(StringCipher.decrypt("", ""), 2)
                    // Request 1016: a RESULT_OK from the completion screen finishes this activity
                    // in onActivityResult.
                    launchForResult(intent, 1016)
                    findViewById<Button>(R.id.btn_make).isEnabled = true
                    textView?.setDrawBox(drawBox)
                }
            } else {
                showToastRes(R.string.toast_merge_expression_faild)
            }
            // Reports run for both success and failure as soon as the callback starts, without
            // waiting for the save.
            val diff = (System.currentTimeMillis() - startTime) / 1000
            SensorsEventReporter.trackMakeResult(
                success,
                diff,
                videoDetail?.id,
                5,
                videoDetail?.name,
                0,
                confirmTextCount,
                0,
                0,
                textColorChangeCount,
                fontChangeCount,
                videoDetail?.templateLockType,
                type,
                position,
                sourceType
            )
            // The same fields go to a second reporter.
            MakeStatReporter.reportImageMake(
                success,
                diff,
                videoDetail?.id,
                5,
                videoDetail?.name,
                0,
                confirmTextCount,
                0,
                0,
                textColorChangeCount,
                fontChangeCount,
                videoDetail?.templateLockType,
                type,
                position,
                sourceType
            )
        }
    }

    /**
     * Builds a full-size output. The source image is scaled to outputWidth×outputHeight. A
     * snapshot of the caption view is then scaled from preview pixels to output pixels and placed
     * at its scaled translation. Saving runs inside an Observable composed with
     * SchedulerTransformer, and the consumer gets the path only after saveBitmap returns. The
     * method returns without calling the consumer when textView is null or the source bitmap can't
     * be loaded.
     */
    private fun generateTextImage(
        outputWidth: Int = 0, outputHeight: Int = 0, consumer: Consumer<String>
    ) {
        // The file extension is chosen by isGif.
        val extension = if (isGif) StringCipher.decrypt("", "") else StringCipher.decrypt("", "")
        val path =
            FileUtils.getOutputDir() + File.separator + System.currentTimeMillis() + extension
        val textView = textView ?: return
        val bitmap =
            BitmapLoader.loadBitmap(imagePath!!, outputWidth, outputHeight) ?: return

        // The caption is drawn at its on-screen size into a pooled ARGB_8888 bitmap; the draw
        // filter turns on anti-aliasing and bitmap filtering for that canvas.
        val textBitmap = BitmapPool.getBitmap(textView.width, textView.height, Bitmap.Config.ARGB_8888)
        val textCanvas = Canvas(textBitmap)
        val setfil = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val mPaint = Paint()
        mPaint.isFilterBitmap = true
        textCanvas.drawFilter = setfil
        this.textView?.draw(textCanvas)
        // The source is drawn at identity, so it has to be output-sized already, which is the size
        // the loadBitmap call above asked for.
        val resultBitmap = BitmapPool.getBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        val resultCanvas = Canvas(resultBitmap)
        resultCanvas.drawBitmap(bitmap, Matrix(), null)

        val matrix = Matrix()
        // Ratio of output width to preview frame width, e.g. 1080 / 450 = 2.4. The frame was sized
        // in layoutMaterial to the file's aspect ratio, so one ratio is applied to both axes.
        val scaleRatio =
            ArithHelper.div(outputWidth.toDouble(), findViewById<FrameLayout>(R.id.fl_material).width, 2)
                .toFloat()
        val values = FloatArray(9)
        // Mapping the view rect onto the same rect scaled by the ratio gives a pure scale with
        // zero translation, since both rects start at the origin and share an aspect ratio.
        matrix.setRectToRect(
            RectF(
                0f,
                0f,
                textView.width.toFloat(),
                textView.height.toFloat()
            ),
            RectF(
                0f,
                0f,
                ArithHelper.mul(textView.width, scaleRatio),
                ArithHelper.mul(textView.height, scaleRatio)
            ),

            Matrix.ScaleToFit.CENTER
        )
        matrix.getValues(values)
        // The translation is replaced by the caption's on-screen offset times the ratio, e.g.
        // translationX 125 × 2.4 = 300 output pixels.
        values[Matrix.MTRANS_X] = ArithHelper.mul(textView.translationX, scaleRatio)
        values[Matrix.MTRANS_Y] = ArithHelper.mul(textView.translationY, scaleRatio)
        matrix.setValues(values)
        resultCanvas.drawBitmap(textBitmap, matrix, null)

        // The save runs inside the Observable so it follows the schedulers set by
        // SchedulerTransformer.
        Observable.create<Boolean> { emitter ->
            BitmapSaver.saveBitmap(resultBitmap, path)
            emitter.onNext(true)
        }.compose(SchedulerTransformer<Boolean>()).subscribe {
            // The path is handed over first, then the caption snapshot and the source bitmap go
            // back to the pool.
            consumer.accept(path)
            if (!textBitmap.isRecycled) {
                BitmapPool.recycle(textBitmap)
            }
            if (!bitmap.isRecycled) {
                BitmapPool.recycle(bitmap)
            }
        }
    }

    /**
     * Gif path: only the caption is rendered, into a bitmap the size of the measured file, at the
     * same scaled position as in generateTextImage. The presenter then merges that bitmap with
     * imagePath. Its answer comes back in onResult under mergeImageType, which saves the creation
     * and reports timing from the startTime set here.
     */
    private fun makeWithImage() {
        if (textView == null || materialImageView == null) {
            return
        }
        if (ClickUtils.isFastClick()) {
            return
        }
        val textViewInternal = textView ?: return
        // The selection box is turned off before capture; the merge result branch turns it back
        // on.
        textViewInternal.setDrawBox(false)
        startTime = System.currentTimeMillis()
        // Returns without merging when the capture fails.
        val textBitmap = ViewUtils.captureViewBitmap(textViewInternal) ?: return
        // Despite the name, this holds the output width, which is divided by the preview frame
        // width into displayRatio, e.g. 1080 / 450 = 2.4.
        val outputRatio = videoWidth.toDouble()
        val displayRatio =
            ArithHelper.div(outputRatio, findViewById<FrameLayout>(R.id.fl_material).width, 2)
                .toFloat()
        val matrix = Matrix()
        val values = FloatArray(9)
        matrix.setRectToRect(
            RectF(0f, 0f, textBitmap.width.toFloat(), textBitmap.height.toFloat()),
            RectF(
                0f,
                0f,
                ArithHelper.mul(textBitmap.width, displayRatio),
                ArithHelper.mul(textBitmap.height, displayRatio)
            ),
            Matrix.ScaleToFit.CENTER
        )
        matrix.getValues(values)
        values[Matrix.MTRANS_X] = ArithHelper.mul(textViewInternal.translationX, displayRatio)
        values[Matrix.MTRANS_Y] = ArithHelper.mul(textViewInternal.translationY, displayRatio)
        matrix.setValues(values)
        // The output canvas is videoWidth×videoHeight and holds only the caption; everything else
        // stays transparent.
        val resultBitmap = BitmapPool.getBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(textBitmap, matrix, null)
        // The capture goes back to the pool once drawn; only resultBitmap travels on in
        // EditParams.
        if (!textBitmap.isRecycled) {
            BitmapPool.recycle(textBitmap)
        }

        // Besides the overlay already placed at output scale, EditParams carries the preview frame
        // size, the gif size as output size and the raw on-screen translation.
        val editParams = EditParams(
            resultBitmap,
            findViewById<FrameLayout>(R.id.fl_material).width,
            findViewById<FrameLayout>(R.id.fl_material).height,
            gifWidth,
            gifHeight,
            textViewInternal.translationX,
            textViewInternal.translationY
        )

        templateDetailPresenter.mergeImage(imagePath!!, editParams)
    }

    /**
     * Single entry point for presenter answers, split by event code: template detail, product
     * detail, and the merge result started by makeWithImage.
     */
    override fun onResult(eventCode: Int, data: HttpResult<*>) {
        if (eventCode == TemplateDetailContract.templateDetailType) {
            val videoDetail = data.data as VideoDetailResponse
            // An empty cover falls back to the video URL before validation, so the cover check in
            // isTemplateValid then depends on the URL.
            if (TextUtils.isEmpty(videoDetail.coverUrl)) {
                videoDetail.coverUrl = videoDetail.videoUrl
            }
            // An invalid detail closes the screen; a valid one is stored before bindTemplateInfo,
            // which reads it with !!.
            if (isTemplateValid(videoDetail)) {
                this.videoDetail = videoDetail
                bindTemplateInfo()
            } else {
                hideLoading()
                val errorMsg = getString(R.string.toast_get_template_detail_faild)
                showToast(errorMsg)
                finish()
            }
        } else if (eventCode == TemplateDetailContract.productDetailType) {
            val productDetail = data.data as ProductDetailResponse
            // A missing or non-positive offer is ignored and the previous productDetail is kept.
            if (productDetail.vipProduct == null || productDetail.vipProduct.price <= 0
                || productDetail.vipProduct.point <= 0
            ) {
                return
            }
            this.productDetail = productDetail
        } else if (eventCode == TemplateDetailContract.mergeImageType) {
            val path = data.data as String
            val type = intent.getStringExtra(StringCipher.decrypt("", ""))
            val position = intent.getIntExtra(StringCipher.decrypt("", ""), 0)
            // Success is judged only by whether the returned file exists.
            if (File(path).exists()) {
                mergedPath = path
                showToastRes(R.string.toast_merge_expression_success)
                val outputName = mergedPath!!.substring(mergedPath!!.lastIndexOf(StringCipher.decrypt("", "")) + 1)
                val name = videoDetail?.name
                val coverUrl = videoDetail?.coverUrl
                val outputPath = mergedPath
                val templateId = videoDetail?.videoTemplateId
                val templateType = videoDetail!!.templateType
                val templateLockType = videoDetail!!.templateLockType
                val templateFileSource = videoDetail?.videoUrl
                val creation = LocalCreation(
                    1001,
                    name,
                    coverUrl,
                    outputName,
                    outputPath,
                    templateId,
                    templateType,
                    templateLockType,
                    type,
                    position,
                    templateFileSource,
                    Date()
                )
                creation.setOutputWidth(gifWidth)
                creation.setOutputHeight(gifHeight)
                // The reports, the completion screen and the button re-enable all wait for the
                // save; setDrawBox(true) turns the box on regardless of its state before making.
                creation.saveAsync()?.listen {
                    val endTime = System.currentTimeMillis()
                    val diff = (endTime - startTime) / 1000
                    SensorsEventReporter.trackMakeResult(
                        true,
                        diff,
                        videoDetail?.id,
                        5,
                        videoDetail?.name,
                        0,
                        confirmTextCount,
                        0,
                        0,
                        textColorChangeCount,
                        fontChangeCount,
                        videoDetail?.templateLockType,
                        type,
                        position,
                        sourceType
                    )
                    MakeStatReporter.reportImageMake(
                        true,
                        diff,
                        videoDetail?.id,
                        5,
                        videoDetail?.name,
                        0,
                        confirmTextCount,
                        0,
                        0,
                        textColorChangeCount,
                        fontChangeCount,
                        videoDetail?.templateLockType,
                        type,
                        position,
                        sourceType
                    )
                    val intent = Intent(getActivityContext(), ImageMakeCompletedActivity::class.java)
                    intent.putExtra(StringCipher.decrypt("", ""), creation)
                    intent.putExtra(StringCipher.decrypt("", ""), sourceType)
                    intent.putExtra(StringCipher.decrypt("", ""), 2)
                    launchForResult(intent, 1016)
                    findViewById<Button>(R.id.btn_make).isEnabled = true
                    textView?.setDrawBox(true)
                }
            } else {
                // Failure reports carry the same fields with false.
                showToastRes(R.string.toast_merge_expression_faild)
                val endTime = System.currentTimeMillis()
                val diff = (endTime - startTime) / 1000
                SensorsEventReporter.trackMakeResult(
                    false,
                    diff,
                    videoDetail?.id,
                    5,
                    videoDetail?.name,
                    0,
                    confirmTextCount,
                    0,
                    0,
                    textColorChangeCount,
                    fontChangeCount,
                    videoDetail?.templateLockType,
                    type,
                    position,
                    sourceType
                )
                MakeStatReporter.reportImageMake(
                    false,
                    diff,
                    videoDetail?.id,
                    5,
                    videoDetail?.name,
                    0,
                    confirmTextCount,
                    0,
                    0,
                    textColorChangeCount,
                    fontChangeCount,
                    videoDetail?.templateLockType,
                    type,
                    position,
                    sourceType
                )
            }
        }
    }

    /**
     * Only template type 4 with a non-empty id is requested; anything else closes the screen with
     * an error toast. The loading indicator stays up until layoutMaterial or a failure hides it.
     */
    private fun initTemplate() {
        showLoading()
        templateDetailPresenter.attachView(this)
        sourceType = intent.getIntExtra(StringCipher.decrypt("", ""), 15)
        val templateId = intent.getStringExtra(StringCipher.decrypt("", ""))
        val templateType = intent.getIntExtra(StringCipher.decrypt("", ""), 0)
        if (isNotEmpty(templateId) && templateType == 4) {
            templateDetailPresenter.getTemplateDetail(templateId ?: "", templateType)
        } else {
            hideLoading()
            val errorMsg = getString(R.string.toast_template_error)
            showToast(errorMsg)
            finish()
        }
    }
    /**
     * Fits the preview frame to the local file's aspect ratio inside an area of screen width minus
     * 24dp by the container height. It then adds the image and caption views and starts keyboard
     * watching. The math is integer: for a 1000×800 area and a 1920×1080 file, newHeight =
     * 1000×1080/1920 = 562, which fits, so the frame is 1000×562. For a 1080×1920 file, newWidth =
     * 800×1080/1920 = 450, giving 450×800.
     */
    private object layoutMaterial{operator fun invoke(emojiEditActivity: EmojiEditActivity){
        emojiEditActivity.hideLoading()
        var materialWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(24f)
        var materialHeight = emojiEditActivity.findViewById<FrameLayout>(R.id.fl_container).measuredHeight
        // The file name is the URL's last path segment, looked up under the material path.
        val filePath = FileUtils.getMaterialPath(
            emojiEditActivity.videoDetail!!.videoUrl!!.substring(
                emojiEditActivity.videoDetail!!.videoUrl!!.lastIndexOf('/') + 1
            )
        )
        val size = MediaSizeHelper.getSize(filePath)
        // The measured size replaces the template's gif size, so later output sizes follow the
        // real file.
        emojiEditActivity.videoWidth = size[0]
        emojiEditActivity.videoHeight = size[1]
        emojiEditActivity.gifWidth = emojiEditActivity.videoWidth
        emojiEditActivity.gifHeight = emojiEditActivity.videoHeight
        //校正尺寸
        if (emojiEditActivity.videoWidth > emojiEditActivity.videoHeight) {
            val newHeight = materialWidth * emojiEditActivity.videoHeight / emojiEditActivity.videoWidth
            // Landscape case: if full width would make the frame too tall, the container height is
            // kept and the width shrinks to match.
            if (newHeight > materialHeight) {
                materialWidth = materialHeight * emojiEditActivity.videoWidth / emojiEditActivity.videoHeight
            } else {
                materialHeight = newHeight
            }
        } else {
            val newWidth = materialHeight * emojiEditActivity.videoWidth / emojiEditActivity.videoHeight
            // Portrait or square case: if full height would make the frame too wide, the width is
            // kept and the height shrinks to match.
            if (newWidth > materialWidth) {
                materialHeight = materialWidth * emojiEditActivity.videoHeight / emojiEditActivity.videoWidth
            } else {
                materialWidth = newWidth
            }
        }

        // The layoutParams fields are set directly; addMaterialView and addTextView then add their
        // children to this frame.
        emojiEditActivity.findViewById<FrameLayout>(R.id.fl_material).layoutParams.width = materialWidth
        emojiEditActivity.findViewById<FrameLayout>(R.id.fl_material).layoutParams.height = materialHeight
        // The caption is added after the image so it draws on top.
        emojiEditActivity.addMaterialView(filePath, materialWidth, materialHeight)
        emojiEditActivity.addTextView()

        // Keyboard watching starts only once the caption exists, because show reads textView.
        emojiEditActivity.keyboardWatcher?.start()
        emojiEditActivity.keyboardWatcher?.setKeyboardHeightObserver(emojiEditActivity)
    }}

    /**
     * Applies a validated detail: author label, local file or download, color lists, gif mode, the
     * face-change entry, and the make button state.
     */
    private fun bindTemplateInfo() {
        // Provisional output size from the detail, replaced in layoutMaterial.
        gifWidth = videoDetail!!.gifWidth
        gifHeight = videoDetail!!.gifHeight
        if (isNotEmpty(videoDetail?.userNickname)) {
            findViewById<TextView>(R.id.tv_author).text =
                String.format(
                    getString(R.string.text_image_author),
                    videoDetail?.userNickname!!
                )
            findViewById<TextView>(R.id.tv_author).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_author).visibility = View.GONE
        }

        // A cached file leads straight to layout; otherwise the file is downloaded into the
        // download dir, and layout waits for taskEnd.
        val localReady = isLocalVideoReady()
        if (localReady) {
            logInfo(StringCipher.decrypt("", ""))
            setupLayoutListener()
        } else {
            logInfo(StringCipher.decrypt("", ""))
            val url = videoDetail?.videoUrl!!
            val filePath = FileUtils.getDownloadDir() +
                    File.separator + url.substring(url.lastIndexOf('/') + 1)
            // Index 0 only appears in the log line.
            startDownload(0, url, filePath, downloadTag)
        }

        // The color lists are built now, possibly before textView exists.
        initColorAdapters()
        // Decided by a decrypted URL prefix; it picks both the make path and how addMaterialView
        // loads the file. It is set before any posted layoutMaterial runs, since that is queued on
        // this same main thread.
        isGif = videoDetail?.videoUrl!!.startsWith(StringCipher.decrypt("", ""))
        if (isGif) {
            findViewById<ImageView>(R.id.iv_change_face_new).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.fl_change_face).visibility = View.GONE
        } else {
            // The new-feature badge shows until the face-change button has been used once, which
            // onClick records.
            val hasUsedChangeFace = ConfigCache.getBoolean(StringCipher.decrypt("", ""))
            findViewById<ImageView>(R.id.iv_change_face_new).visibility =
                if (!hasUsedChangeFace) View.VISIBLE else View.INVISIBLE
            findViewById<LinearLayout>(R.id.fl_change_face).visibility = View.VISIBLE
            // A non-zero bigHead opens the face-change screen right away.
            if (videoDetail == null || videoDetail!!.bigHead != 0) {
                findViewById<LinearLayout>(R.id.fl_change_face).performClick()
            }
        }
        // Make stays disabled until a local file exists; after a download, taskEnd enables it.
        findViewById<Button>(R.id.btn_make).isEnabled = localReady
        SensorsEventReporter.trackEditPageShow(
            videoDetail?.id,
            5,
            videoDetail?.name,
            sourceType,
            videoDetail!!.templateLockType
        )
    }

    /**
     * Resets the font radios to system bold, then builds the two horizontal color lists from
     * textColors. The caption list leaves out the color stored in textView's tag, or the decrypted
     * fallback when there is no tag. The background list puts one decrypted entry ahead of the
     * full palette, so its positions are shifted by one. After 100 ms the first entry of each list
     * is clicked to apply a default.
     */
    private fun initColorAdapters() {
        CompoundButtonUtils.setChecked(findViewById<RadioButton>(R.id.rb_font_system), false)
        CompoundButtonUtils.setChecked(findViewById<RadioButton>(R.id.rb_font_system_bold), true)
        val tagColor: Any = textView?.getTag(R.id.tag_text_material_color) ?: StringCipher.decrypt("", "")
        val colorEntities = ArrayList<String>()
        if (isListEmpty(textColors)) {
            textColors = resources?.getStringArray(R.array.textColor)?.toList()
        }
        textColors?.let { list ->
            colorEntities.addAll(list.filterNot { it == tagColor })
        }

        colorAdapter = EmojiColorAdapter(colorEntities)
        colorAdapter?.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.rv_text_color).run {
            layoutManager = LinearLayoutManager(getActivityContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = colorAdapter
            // The decoration is added only once, so a second call doesn't stack spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    HomeSortItemDecoration(
                        DensityUtil.dp2px(6f),
                        0,
                        DensityUtil.dp2px(12f)
                    )
                )
            }
        }
        val strings = ArrayList<String>()
        strings.add(StringCipher.decrypt("", ""))

        textColors?.let { strings.addAll(it) }
        backgroundAdapter = EmojiColorAdapter(strings, true)
        backgroundAdapter?.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.rv_background).run {
            layoutManager = LinearLayoutManager(getActivityContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = backgroundAdapter
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    HomeSortItemDecoration(
                        DensityUtil.dp2px(6f),
                        0,
                        DensityUtil.dp2px(12f)
                    )
                )
            }
        }
        // The delay gives RecyclerView time to bind position 0 before scrollColorsToFirst looks it
        // up.
        findViewById<RecyclerView>(R.id.rv_background).postDelayed(
            {
                scrollColorsToFirst(findViewById(R.id.rv_background))
                scrollColorsToFirst(findViewById(R.id.rv_text_color))
            },
            100
        )
    }

    /**
     * System and system bold clear the stroke and pick the normal or bold default font; white and
     * black only set the stroke color. Report ids are 1 system, 2 bold, 3 black, 4 white; any
     * other id reports an empty type and 0.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        var type = ""
        var typeId = 0
        when (checkedId) {
            R.id.rb_font_system -> {
                type = StringCipher.decrypt("", "")
                typeId = 1
                textView?.run {
                    setDrawStroke(false)
                    setDefaultTextFont(false)
                }
            }
            R.id.rb_font_system_bold -> {
                type = StringCipher.decrypt("", "")
                typeId = 2
                textView?.run {
                    setDrawStroke(false)
                    setDefaultTextFont(true)
                }
            }
            R.id.rb_font_while -> {
                type = StringCipher.decrypt("", "")
                typeId = 4
                textView?.setStrokeColor(Color.WHITE)
            }
            R.id.rb_font_black -> {
                type = StringCipher.decrypt("", "")
                typeId = 3
                textView?.setStrokeColor(Color.BLACK)
            }
        }
        // The colors reported are the initial strings from addTextView, not later picks.
        SensorsEventReporter.trackFontChange(5, type, typeId, textColor, textStrokeColor)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.fl_change_face -> {
                // The face-change screen gets the video URL and gif size; its result comes back in
                // onActivityResult under 1020.
                val changeFaceIntent = Intent(this, ChangeFaceActivity::class.java)
                changeFaceIntent.putExtra(StringCipher.decrypt("", ""), videoDetail?.videoUrl)
                changeFaceIntent.putExtra(StringCipher.decrypt("", ""), gifWidth)
                changeFaceIntent.putExtra(StringCipher.decrypt("", ""), gifHeight)
                launchForResult(changeFaceIntent, 1020)
                // Marks the feature as used, so the badge stays hidden from now on.
                ConfigCache.putBoolean(StringCipher.decrypt("", ""), true)
                SensorsEventReporter.trackEvent(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), "")
            }

            R.id.btn_make -> {
                // isGif picks the presenter merge; other templates are composed locally.
                if (isGif) {
                    makeWithImage()
                } else {
                    makeWithVideo()
                }
                val type = intent.getStringExtra(StringCipher.decrypt("", ""))
                val position = intent.getIntExtra(StringCipher.decrypt("", ""), 0)
                // The make click is reported whatever the make method did, even when it returned
                // early.
                SensorsEventReporter.trackMakeClick(
                    videoDetail?.id,
                    5,
                    videoDetail?.name,
                    0,
                    confirmTextCount,
                    0,
                    0,
                    textColorChangeCount,
                    fontChangeCount,
                    videoDetail?.templateLockType,
                    type,
                    position,
                    sourceType
                )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_emoji_edit

    override fun getSensorEventId(): String? = getString(R.string.sensor_event_id_expression_edit)

    override fun getSensorTitle(): String? = getString(R.string.sensor_title_expression_edit)

    override fun getTitleText(): String? = getString(R.string.title_expression_edit)

    /**
     * A positive first argument means the keyboard is up and serves as its height; the panel opens
     * 200 ms later unless textEditing is set. Any other value hides the panel, clears the counter
     * and stores that value in keyboardHeight, which show later adds as an absolute value.
     */
    override fun onKeyboardHeightChanged(visible: Int, keyboardHeight: Int) {
        if (visible > 0) {
            if (textEditing) {
                return
            }
            findViewById<FrameLayout>(R.id.fl_container).postDelayed(
                { show(visible) },
                200
            )
        } else {
            textEditing = false
            findViewById<TextView>(R.id.tv_text_count).text = ""
            findViewById<LinearLayout>(R.id.ll_text_material).visibility = View.GONE
            this@EmojiEditActivity.keyboardHeight = visible
        }
        // keyboardVisible follows the sign of the last report.
        keyboardVisible = visible > 0
    }

    /**
     * FIT_XY stretches the content to the frame, whose ratio layoutMaterial already matched. Gifs
     * load through the image request builder as a FrameSequenceDrawable; other files use
     * setImageURI. This also makes the path the make source until a face change replaces it.
     */
    private fun addMaterialView(path: String, width: Int, height: Int) {
        val layoutParams = FrameLayout.LayoutParams(width, height)
        layoutParams.gravity = Gravity.CENTER
        materialImageView = ImageView(getActivityContext())
        materialImageView!!.scaleType = ImageView.ScaleType.FIT_XY
        if (isGif) {
            ImageRequestBuilder.with(this).asType(android.support.rastermill.FrameSequenceDrawable::class.java).load(path)
                .into(materialImageView!!)
        } else {
            materialImageView?.setImageURI(Uri.parse(path))
        }

        this.imagePath = path
        findViewById<FrameLayout>(R.id.fl_material).addView(materialImageView, layoutParams)
    }

    /**
     * Applies the first entry by clicking its item view, which reaches onItemClick through the
     * adapter's listener; nothing happens when position 0 has no view holder yet.
     */
    private fun scrollColorsToFirst(recyclerView: RecyclerView) {
        if (recyclerView.findViewHolderForAdapterPosition(0) != null) {
            (recyclerView.findViewHolderForAdapterPosition(0) as BaseViewHolder)
                .itemView.performClick()
        }
    }

    //隐藏键盘或编辑
    private fun hideKeyboardOrEdit(view: View?) {
        // A tap on the caption closes the keyboard when it is open and otherwise opens it for the
        // edit field; any other view only ever closes it.
        if (KeyboardHelper.isKeyboardShown(this)) {
            KeyboardHelper.hideKeyboard(this, findViewById<EditText>(R.id.et_text_material))
            return
        }
        if (view != null && view is ExpressionTextView) {
            KeyboardHelper.showKeyboard(this, findViewById<EditText>(R.id.et_text_material))
        }
    }

    /**
     * Opens the text panel above the keyboard. The mask below it is sized to the keyboard height
     * plus the absolute stored keyboardHeight, e.g. 700 + |−48| = 748. The edit field is loaded
     * with the caption, except for the placeholder text, which is cleared so the counter starts at
     * 0/50.
     */
    private fun show( keyboardHeight: Int) {
        if (textView != null) {
            findViewById<LinearLayout>(R.id.ll_text_material).visibility = View.VISIBLE
            val textContent: CharSequence? = textView?.text
            findViewById<View>(R.id.mask_keyboard).run {
                visibility = View.VISIBLE
                (layoutParams as LinearLayout.LayoutParams).height = keyboardHeight + Math.abs(this@EmojiEditActivity.keyboardHeight)
            }
            findViewById<EditText>(R.id.et_text_material).run {
                // The length filter caps typed input at textLimit and also trims text passed to
                // setText.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(textLimit))
                setText(textContent)
                if (getString(R.string.text_input_words) == textContent) {
                    setText("")
                    this@EmojiEditActivity.findViewById<TextView>(R.id.tv_text_count).text =
                        String.format(getString(R.string.text_material_limit), 0, textLimit)
                } else {
                    setText(textContent)
                    this@EmojiEditActivity.findViewById<TextView>(R.id.tv_text_count).text =
                        String.format(
                            getString(R.string.text_material_limit),
                            text.length,
                            textLimit
                        )
                }
                // The cursor goes to the end of the loaded text.
                setSelection(if (isEmpty(text.toString())) 0 else text.length)
                requestFocus()
                // The watcher keeps the counter current and enables confirm only for non-empty
                // text.
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        val count = s.length
                        this@EmojiEditActivity.findViewById<TextView>(R.id.tv_text_count).text =
                            String.format(getString(R.string.text_material_limit), count, textLimit)
                        this@EmojiEditActivity.findViewById<ImageView>(R.id.iv_confirm).isEnabled = count > 0
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })
            }
            // Confirm copies the edit text into the caption, counts the confirm and closes the
            // keyboard; the panel hides once the provider reports the keyboard gone.
            findViewById<ImageView>(R.id.iv_confirm).setOnClickListener {
                confirmTextCount++
                val text = findViewById<EditText>(R.id.et_text_material).text.toString()
                textView?.text = text
                KeyboardHelper.hideKeyboard(
                    getActivityContext(),
                    findViewById<EditText>(R.id.et_text_material)
                )
                SensorsEventReporter.trackTextConfirm(
                    videoDetail?.id,
                    5,
                    videoDetail?.name,
                    intent.getStringExtra(StringCipher.decrypt("", "")),
                    sourceType,
                    StringCipher.decrypt("", ""),
                    videoDetail!!.templateLockType
                )
            }
        }
    }

    /**
     * A pick is applied, and counted, only when the entry contains the decrypted marker.
     * Background position 0, the entry put ahead of the palette, is flagged to setTextBackground
     * as the first option.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == colorAdapter) {
            colorAdapter?.setSelectedPosition(position)
            val color = colorAdapter?.data?.get(position)
            if (isNotEmpty(color) && color!!.contains(StringCipher.decrypt("", ""))) {
                textColorChangeCount++
                textView?.setTextColor(Color.parseColor(color))
            }
        } else if (adapter == backgroundAdapter) {
            backgroundAdapter?.setSelectedPosition(position)
            val color = backgroundAdapter?.data?.get(position)
            if (isNotEmpty(color) && color!!.contains(StringCipher.decrypt("", ""))) {
                backgroundChangeCount++
                textView?.setTextBackground(color, position == 0)
            }
        }
    }

    /**
     * All three strings must be non-empty and both gif sizes positive.
     */
    private fun isTemplateValid(data: VideoDetailResponse): Boolean {
        return isNotEmpty(data.coverUrl) && isNotEmpty(data.videoTemplateId) && isNotEmpty(data.videoUrl)
                && data.gifWidth > 0 && data.gifHeight > 0
    }

    /**
     * The keyboard provider is closed after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardWatcher?.close()
    }

    /**
     * The observer is detached while paused and reattached on resume, so keyboard reports never
     * reach a paused screen.
     */
    override fun onPause() {
        super.onPause()
        keyboardWatcher?.setKeyboardHeightObserver(null)
    }

    override fun onResume() {
        super.onResume()
        keyboardWatcher?.setKeyboardHeightObserver(this)
    }

    /**
     * Request 1016 with OK from the completion screen closes this screen too. Request 1020 with OK
     * and a path replaces imagePath even if the file is missing, but the preview only shows the
     * new image when the file exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1016 && resultCode == Activity.RESULT_OK) {
            // 从完成页面返回首页
            finish()
        } else if (requestCode == 1020 && resultCode == Activity.RESULT_OK
            && data != null && data.hasExtra(StringCipher.decrypt("", ""))
        ) {
            val path = data.getStringExtra(StringCipher.decrypt("", ""))
            this@EmojiEditActivity.imagePath = path
            if (isNotEmpty(path) && File(path!!).exists()) {
                materialImageView?.setImageURI(Uri.parse(path))
            }
        }
    }

    /**
     * Creates the caption with the decrypted default color, stroke and text (or the template
     * content), uniform auto-size from 12 to 58 sp in steps of 2, and a click handler that toggles
     * the keyboard. After its first layout it is centered horizontally and set against the bottom
     * of the frame by translation. For example, frame width 450 and caption width 200 give
     * translationX 225 − 100 = 125.
     */
    private fun addTextView() {
        textView = ExpressionTextView(getActivityContext())
        textView!!.gravity = Gravity.CENTER
        textColor = StringCipher.decrypt("", "")
        textStrokeColor = StringCipher.decrypt("", "")
        textView?.text = if (TextUtils.isEmpty(videoDetail?.content)) StringCipher.decrypt("", "")
        else videoDetail?.content
        textView?.setTextColor(Color.parseColor(textColor))
        textView?.textSize = 30F
        textView?.setDefaultTextFont(false)
        // Size 30 is set first; auto-size then scales the text within the configured range.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView!!, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView!!, 12, 58, 2, 2)
        textView?.setTextClickListener {
            hideKeyboardOrEdit(it)
        }
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        findViewById<FrameLayout>(R.id.fl_material).addView(textView, layoutParams)
        textView?.post {
            // Uses the frame's layoutParams size set in layoutMaterial rather than its measured
            // size.
            val x = findViewById<FrameLayout>(R.id.fl_material).layoutParams.width / 2 -
                textView!!.width / 2
            val y = findViewById<FrameLayout>(R.id.fl_material).layoutParams.height -
                textView!!.height
            textView?.translationX = x.toFloat()
            textView?.translationY = y.toFloat()
        }
    }

    /**
     * Does nothing when the url or destination is empty. setPassIfAlreadyCompleted(false) makes
     * the task download again even when a finished file exists. Progress callbacks are throttled
     * to 20 ms, though only taskStart and taskEnd act. enqueue is asynchronous, so the result
     * arrives later in downloadListener.taskEnd.
     */
    private fun startDownload(index: Int, url: String?, destFilePath: String, tag: Int) {
        if (!isEmpty(url) && !isEmpty(destFilePath)) {
            logInfo(StringCipher.decrypt("", "") + index + StringCipher.decrypt("", "") + url)
            val file = File(destFilePath)
            downloadTask = DownloadTask.Builder(url!!, file)
                .setMinIntervalMillisCallbackProcess(20)
                .setPassIfAlreadyCompleted(false).build()
            downloadTask?.tag = tag // 下载任务的唯一表示
            downloadTask?.enqueue(downloadListener)
        }
    }

    /**
     * Carries a make request to the presenter: the overlay bitmap already at output scale, the
     * preview frame size, the output size, and the caption's on-screen translation in preview
     * pixels.
     */
    class EditParams(
        var bitmap: Bitmap?, val layoutWidth: Int,val layoutHeight: Int,
        val outputWidth: Int, val outputHeight: Int, val translationX: Float,
        val translationY: Float
    )
}
