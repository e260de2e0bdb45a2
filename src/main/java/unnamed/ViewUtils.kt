/*
 * Groups Android view helpers around one piece of shared state: the hide/show animator pair that
 * slideView drives and cancelAnimations releases. The capture helpers draw a measured view into a
 * bitmap from BitmapPool and then either return it or pass it to BitmapSaver. compressViewToFile
 * adds an RxJava chain that saves and compresses with Luban on the io scheduler, deletes the
 * pre-compression file and calls back on the main thread. The crop helpers rescale a view's
 * current Matrix to the output size before drawing the source image. The status-bar helpers grow a
 * header's height and top padding by a resource-derived pixel height, posting the work when that
 * height is only known after layout.
 */
package unnamed

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Region
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.syvivel.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.widget.PhotoImageView
import com.quaronia.finevideo.ui.widget.TemplateImageView
import com.quaronia.finevideo.ui.widget.dialog.AssessmentDialog
import com.quaronia.finevideo.utils.ArithHelper
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.litepal.LitePal
import top.zibin.luban.Luban

object ViewUtils {


    /**
     * Shared by every slideView call in the process, whatever view it targets. While this animator
     * is running, slideView ignores new scroll deltas. It holds a HideOnAnimationEndListener, and
     * through it the view, until cancelAnimations clears it.
     */
    @JvmField
    var hideAnimator: ObjectAnimator? = null
    /**
     * Counterpart of hideAnimator for the slide-in direction. A running show animation also blocks
     * slideView, and cancelAnimations sets this field back to null.
     */
    @JvmField
    var showAnimator: ObjectAnimator? = null


    /**
     * Callback for setInsetsListener. dispatchBottomInset passes whether the bottom inset equals
     * the status bar height as the first argument, and the bottom inset in pixels as the second.
     */
    interface InsetsListener {
        fun onInsetsChanged(isHidden: Boolean, depth: Int)
    }




    /**
     * Puts the drawable in the left compound slot at its intrinsic size. The nulls clear any top,
     * right or bottom drawable already set on the view. Resources.getDrawable(id) resolves without
     * a theme.
     */
    fun setLeftDrawable(con: Context, @DrawableRes id: Int, view: TextView) {
        val res = con.resources
        val drawable = res.getDrawable(id)
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * Same as setLeftDrawable but for the right slot, so it also clears any left, top and bottom
     * drawables.
     */
    fun setRightDrawable(con: Context, @DrawableRes id: Int, view: TextView) {
        val res = con.resources
        val drawable = res.getDrawable(id)
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * 保存view到本地目录
     *
     * @param view         控件
     * @param outputWidth  保存为文件的宽度，为0时原始尺寸
     * @param outputHeight 保存为文件的高度，为0时原始尺寸
     * @param isPng        保存为文件的格式，png或jpg
     */
    fun saveViewToFile(view: View, outputPath: String, outputWidth: Int = 0, outputHeight: Int = 0, isPng: Boolean = true): Boolean {
        // Uses the measured size, so the view must already have been measured. An unmeasured view
        // returns false before any bitmap is taken from the pool.
        val w = view.measuredWidth
        val h = view.measuredHeight
        if (w <= 0 || h <= 0) {
            return false
        }
        val bitmap = BitmapPool.obtain(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The draw filter turns on anti-aliasing and bitmap filtering for everything the view
        // draws into this canvas.
        val pfd = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val paint = Paint()
        paint.setFilterBitmap(true)
        canvas.drawFilter = pfd
        view.draw(canvas)
        if (bitmap != null && !TextUtils.isEmpty(outputPath)) {
            // Scaling happens only when both output dimensions are positive. For example,
            // outputWidth 720 with outputHeight 0 saves at the measured size.
            if (outputWidth > 0 && outputHeight > 0) {
                val scaledBitmap = BitmapSaver.scaleBitmap(bitmap, outputWidth, outputHeight)
                if (scaledBitmap != null) {
                    BitmapSaver.save(scaledBitmap, outputPath, isPng)
                }

                // The full-size source goes back to BitmapPool only after the scaled copy has been
                // written, since scaleBitmap reads from it.
                if (!bitmap.isRecycled) {
                    BitmapPool.recycle(bitmap)
                }
            } else {
                BitmapSaver.save(bitmap, outputPath, isPng)
            }
            // True means a non-empty path was given and a drawn bitmap was handed to BitmapSaver;
            // the save's own outcome is not part of the result.
            return true
        }
        return false
    }

    /**
     * 截图
     */
    fun captureViewBitmap(view: View): Bitmap? {
        // Returns null for an unmeasured view. Otherwise it returns a full-size ARGB_8888 bitmap
        // from BitmapPool, which the caller owns.
        val w = view.measuredWidth
        val h = view.measuredHeight
        if (w <= 0 || h <= 0) return null

        val bitmap = BitmapPool.obtain(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 截图带缩放
     */
    fun captureScaledViewBitmap(view: View): Bitmap? {
        val w = view.measuredWidth
        val h = view.measuredHeight
        if (w <= 0 || h <= 0) return null

        // RGB_565 has no alpha channel and uses 2 bytes per pixel instead of 4, so transparent
        // areas of the view come out opaque in this thumbnail.
        val bitmap = BitmapPool.obtain(w, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        val m = Matrix()
        // For example, a 1080x1920 view becomes a bitmap of about 324x576. Passing true as the
        // filter argument to createBitmap smooths the down-sampling.
        m.setScale(0.3f, 0.3f)  // 按比例缩小
        val scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
        // The full-size source returns to the pool as soon as the scaled copy exists, so only the
        // small bitmap reaches the caller.
        if (!bitmap.isRecycled) {
            BitmapPool.recycle(bitmap)
        }
        return scaleBitmap
    }

    /**
     * 截图视图的一部分
     * @param clipRect 要截取的区域
     */
    fun captureClippedBitmap(view: View, clipRect: Rect): Bitmap? {
        val w = view.measuredWidth
        val h = view.measuredHeight
        if (w <= 0 || h <= 0) return null

        val bitmap = BitmapPool.obtain(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Clipping is split by platform version. From O onward, only the intersecting clipRect is
        // applied. Older versions first reset the clip to the whole bitmap with Region.Op.REPLACE
        // and then intersect with clipRect. Platform versions from P reject REPLACE for apps
        // targeting them, so REPLACE stays in the pre-O branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipRect(clipRect)
            canvas.drawColor(Color.TRANSPARENT)
        } else {
            canvas.clipRect(Rect(0, 0, w, h), Region.Op.REPLACE)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.clipRect(clipRect)
        }

        // Only pixels inside clipRect are drawn, but the returned bitmap still has the view's full
        // measured size, not the size of clipRect.
        view.draw(canvas)
        return bitmap
    }

    /**
     * 截图并缩放保存，压缩后回调压缩文件的路径
     */
    fun compressViewToFile(view: View, outputWidth: Int, outputHeight: Int, context: Context, onNext: Consumer<String>): Disposable {
        // Unlike the capture helpers, this uses the laid-out width and height and has no zero-size
        // check, so it expects a view that has been laid out. Drawing and scaling run
        // synchronously on the calling thread; only saving and compression move to the io
        // scheduler.
        val bitmap = BitmapPool.obtain(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val scaledBitmap = BitmapScaler.scale(bitmap, outputWidth, outputHeight, false)
        // The temporary name is the millisecond clock value followed by a suffix, so two calls in
        // the same millisecond share one file name.
        val path = FileUtils.getTempDir() + File.separator + System.currentTimeMillis() + zl4.W7C("", "")
        // Emits the path once. map runs saveAndCompressBitmap on an io thread, and the result is
        // delivered on the main thread. An error anywhere is only printed, and onNext is then
        // never called. Disposing the returned Disposable drops a pending callback.
        return Observable.just(path).observeOn(Schedulers.io())
            .map { saveAndCompressBitmap(scaledBitmap, path, bitmap, context, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deleteTempFileAndNotify(path, onNext, it) }, { it.printStackTrace() })
    }

    /**
     * 保存缩放后的图片，回收两张Bitmap，并返回压缩后的文件路径
     */
    fun saveAndCompressBitmap(scaledBitmap: Bitmap, path: String, bitmap: Bitmap, context: Context, input: String): String {
        // Order matters here. The scaled bitmap is written to path before either bitmap is
        // recycled, and Luban then reads that file, not the bitmaps.
        FileUtils.saveBitmap(scaledBitmap, path)
        BitmapPool.recycle(scaledBitmap)
        BitmapPool.recycle(bitmap)
        // Luban writes its output into the temp directory and get() returns the produced files;
        // only the first is used. Files at or below the ignoreBy threshold of 1000 KB are not
        // recompressed, so the returned file can be the input itself.
        return Luban.with(context).setTargetDir(FileUtils.getTempDir()).ignoreBy(1000).setFocusAlpha(true).load(path)
            .get()[0].absolutePath
    }

    /**
     * 删除压缩前的源文件，回调压缩后的文件路径
     */
    fun deleteTempFileAndNotify(originalPath: String, onNext: Consumer<String>, path: String) {
        // The pre-compression file is removed only when compression produced a different file;
        // when both paths match, deleting would remove the very file passed to onNext. onNext runs
        // in every case that reaches this method.
        if (originalPath != path && File(originalPath).exists()) {
            File(originalPath).delete()
        }

        onNext.accept(path)
    }


    /**
     * 计算矩阵移动参数
     */
    fun computeMatrixMove(
        initValue: FloatArray,
        moveValue: FloatArray,
        scaleValue: Float,
        moveRatio: Float
    ): FloatArray {
        // 计算绝对移动量并判断方向
        var xAbsMove = Math.abs(initValue[0] - moveValue[0])
        // Indices follow Matrix.getValues order: 0 scale X, 1 skew X, 2 translate X, 3 skew Y, 4
        // scale Y, 5 translate Y. Taking the absolute value and negating it when init is larger
        // gives move minus init. For example, init 2.0 and move 1.5 give -0.5, while init 1.0 and
        // move 1.5 give 0.5.
        xAbsMove = if (initValue[0] > moveValue[0]) -xAbsMove else xAbsMove

        var yAbsMove = Math.abs(initValue[4] - moveValue[4])
        yAbsMove = if (initValue[4] > moveValue[4]) -yAbsMove else yAbsMove
        Logger.d(zl4.W7C("", "") + xAbsMove + zl4.W7C("", "") + yAbsMove)

        // 计算缩放比例
        val xyMoveScale = ArithHelper.quotient(scaleValue, initValue[0]).toFloat()
        // Scale and skew differences are weighted by the result of
        // ArithHelper.quotient(scaleValue, initValue[0]). Translations at 2 and 5 are weighted by
        // moveRatio instead. moveValue is overwritten in place and also returned, so the caller's
        // array changes.
        moveValue[0] = ArithHelper.multiply(xAbsMove, xyMoveScale)
        moveValue[4] = ArithHelper.multiply(yAbsMove, xyMoveScale)

        // 计算平移量
        var xAbsMove_out = Math.abs(initValue[2] - moveValue[2])
        var yAbsMove_out = Math.abs(initValue[5] - moveValue[5])
        xAbsMove_out = if (initValue[2] > moveValue[2]) -xAbsMove_out else xAbsMove_out
        yAbsMove_out = if (initValue[5] > moveValue[5]) -yAbsMove_out else yAbsMove_out

        // 应用缩放
        moveValue[2] = ArithHelper.multiply(xAbsMove_out, moveRatio)
        moveValue[5] = ArithHelper.multiply(yAbsMove_out, moveRatio)

        // 计算斜切量
        xAbsMove_out = Math.abs(initValue[1] - moveValue[1])
        // The skew slots 1 and 3 are read before they are overwritten below. The translation slots
        // written above are not read again, so old and new values never mix.
        yAbsMove_out = Math.abs(initValue[3] - moveValue[3])
        xAbsMove_out = if (initValue[1] > moveValue[1]) -xAbsMove_out else xAbsMove_out
        yAbsMove_out = if (initValue[3] > moveValue[3]) -yAbsMove_out else yAbsMove_out

        // 应用缩放
        moveValue[1] = ArithHelper.multiply(xAbsMove_out, xyMoveScale)
        moveValue[3] = ArithHelper.multiply(yAbsMove_out, xyMoveScale)

        return moveValue
    }

    /**
     * 计算适合尺寸
     */
    fun calculateFitSize(maxHeight: Int, mOutputWidth: Int, mOutputHeight: Int, space: Float): Array<Int> {
        var width = 0
        var height = 0
        // Landscape outputs start from the full screen width and shrink to maxHeight if too tall.
        // Portrait and square outputs start from maxHeight and shrink to the screen width minus
        // space (in dp) if too wide. All arithmetic is integer, so results truncate, and both
        // output dimensions must be non-zero.
        if (mOutputWidth > mOutputHeight) {
            width = DensityUtil.getScreenWidth()
            // Example: a 1920x1080 output on a 1080 px screen gives a height of 1080*1080/1920 =
            // 607. With maxHeight 500, it becomes 500 high and 1920*500/1080 = 888 wide.
            height = mOutputHeight * width / mOutputWidth
            if (height > maxHeight) {
                height = maxHeight
                width = mOutputWidth * height / mOutputHeight
            }
        } else {
            height = maxHeight
            // Example: a 1080x1920 output with maxHeight 1000 gives a width of 1080*1000/1920 =
            // 562, which is kept unless it exceeds maxWidth.
            width = mOutputWidth * height / mOutputHeight
            val maxWidth: Int = DensityUtil.getScreenWidth() - DensityUtil.dp2px(space)
            if (width > maxWidth) {
                width = maxWidth
                height = mOutputHeight * width / mOutputWidth
            }
        }

        // Returned as [width, height]; measureView uses the opposite order.
        return arrayOf(width, height)
    }


    /**
     * 自动滚动到指定位置，带动画
     */
    fun scrollToPosition(position: Int, recyclerView: RecyclerView) {
        // These are the layout positions of the first and last attached children, and each branch
        // below compares position against this visible window.
        val firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val lastVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))

        when {
            position < firstVisible -> // 在可视区域上方
                recyclerView.smoothScrollToPosition(position)
            // Inside the window, the child at offset position - firstVisible is scrolled by its
            // top so it lands at the top edge. For example, with first 10 and position 12, the
            // list scrolls by the top of child 2. Outside the window, smoothScrollToPosition
            // leaves the alignment to the layout manager.
            position <= lastVisible -> { // 在可视区域内
                val i = position - firstVisible
                if (i in 0..(recyclerView.childCount - 1)) {
                    val top = recyclerView.getChildAt(i).top
                    recyclerView.smoothScrollBy(0, top)
                }
            }
            else -> // 在可视区域下方
                recyclerView.smoothScrollToPosition(position)
        }
    }

    /**
     * 测量View，返回高度和宽度
     */
    fun measureView(view: View): Array<Int> {
        // UNSPECIFIED specs with size 0 let the view report its desired size with no parent limit,
        // ignoring its layoutParams. The result is [height, width], the reverse of
        // calculateFitSize.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val height = view.measuredHeight
        val width = view.measuredWidth
        return arrayOf(height, width)
    }

    /**
     * 保存模板图片
     */
    fun saveTemplateImage(view: TemplateImageView, desPath: String): String? {
        var bitmap: Bitmap? = null
        // An empty filePath falls back to the bundled default image. The return value is desPath
        // in every case, whether or not a file was written.
        if (TextUtils.isEmpty(view.filePath)) {
            bitmap = BitmapFactory.decodeResource(AppContext.context.resources, R.mipmap.bg_default_image_material)
        } else {
            bitmap = BitmapLoader.load(view.filePath, false)
        }
        if (null == bitmap) {
            return desPath
        }
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        // The output canvas has the template size truncated to whole pixels, so 543.8 becomes 543.
        val w = view.templateWidth.toInt()
        val h = view.templateHeight.toInt()
        val output = BitmapPool.obtain(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // 使用Matrix变换Bitmap
        val scaleTransMatrix = Matrix(view.baseMatrix)
        // postConcat applies transformMatrix after baseMatrix, so the view's transform acts on the
        // already base-positioned image. Reversing the order would change where translations land.
        scaleTransMatrix.postConcat(view.transformMatrix)
        canvas.drawBitmap(bitmap, scaleTransMatrix, paint)

        // 保存图片
        BitmapSaver.save(output, desPath)
        // Both the source and the output return to BitmapPool after saving, including a bitmap
        // decoded from resources.
        BitmapPool.recycle(bitmap)
        BitmapPool.recycle(output)
        return desPath
    }

    /**
     * 保存裁剪后的照片
     */
    fun saveCroppedPhoto(view: PhotoImageView, desPath: String, outputWidth: Int = 544, outputHeight: Int = 960): String? {
        var bitmap: Bitmap?
        if (TextUtils.isEmpty(view.filePath)) {
            bitmap = BitmapFactory.decodeResource(AppContext.context.resources, R.mipmap.bg_default_image_material)
        } else {
            bitmap = BitmapLoader.load(view.filePath, false)
        }
        Logger.d(zl4.W7C("", "") + outputWidth + zl4.W7C("", "") + outputHeight)
        // The output always measures outputWidth x outputHeight (544x960 by default) and is
        // allocated even when the source failed to load.
        val copy = BitmapPool.obtain(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        val pfd = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val canvas = Canvas(copy)
        canvas.drawFilter = pfd
        val matrix = Matrix()
        val compatOutputWidth = ArithHelper.divide(outputWidth.toDouble(), view.width.toDouble(), 2).toFloat()  //输出宽度和控件宽度的比率
        Logger.d(zl4.W7C("", "") + compatOutputWidth)
        // Starts from identity values, then copies the six affine entries of the view's
        // currentMatrix, each multiplied by the same width ratio; entries 6 to 8 stay 0, 0, 1. For
        // example, view width 1080 and output 544 give a ratio of about 0.5, so a 200 px
        // translation becomes about 100 px.
        val curMatrixRawData = FloatArray(9)
        matrix.getValues(curMatrixRawData)
        val rawMatrix = view.currentMatrix
        val rawMatrixRawData = FloatArray(9)
        rawMatrix.getValues(rawMatrixRawData)
        // Vertical entries use the width ratio too, so scaling is uniform. The image fills the
        // output frame in the same way only when outputHeight/outputWidth equals the view's
        // height/width.
        curMatrixRawData[0] = ArithHelper.multiply(rawMatrixRawData[0], compatOutputWidth)
        curMatrixRawData[4] = ArithHelper.multiply(rawMatrixRawData[4], compatOutputWidth)
        curMatrixRawData[2] = ArithHelper.multiply(rawMatrixRawData[2], compatOutputWidth)
        curMatrixRawData[5] = ArithHelper.multiply(rawMatrixRawData[5], compatOutputWidth)
        curMatrixRawData[1] = ArithHelper.multiply(rawMatrixRawData[1], compatOutputWidth)
        curMatrixRawData[3] = ArithHelper.multiply(rawMatrixRawData[3], compatOutputWidth)
        matrix.setValues(curMatrixRawData)
        if (bitmap != null) {
            // view.clipRect is in view pixels, so it is scaled by the same ratio to stay aligned
            // with the transformed image; for example, left 100 becomes about 50.
            val rawRect = view.clipRect
            val rect = Rect(
                ArithHelper.multiply(rawRect.left.toFloat(), compatOutputWidth).toInt(),
                ArithHelper.multiply(rawRect.top.toFloat(), compatOutputWidth).toInt(),
                ArithHelper.multiply(rawRect.right.toFloat(), compatOutputWidth).toInt(),
                ArithHelper.multiply(rawRect.bottom.toFloat(), compatOutputWidth).toInt()
            )

            // Same version split as captureClippedBitmap: the REPLACE reset is used only below O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipRect(rect)
                canvas.drawColor(Color.TRANSPARENT)
            } else {
                canvas.clipRect(Rect(0, 0, outputWidth, outputHeight), Region.Op.REPLACE)
                canvas.drawColor(Color.TRANSPARENT)
                canvas.clipRect(rect)
            }
            canvas.drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG))

            // The source returns to the pool once drawing into copy is done. copy is saved only
            // when a source existed; otherwise desPath comes back with no file written.
            if (!bitmap.isRecycled()) {
                BitmapPool.recycle(bitmap)
            }
            BitmapSaver.save(copy, desPath)
        }

        // copy is recycled in every case, so the only thing that outlives the call is the saved
        // file.
        if (!copy.isRecycled()) {
            BitmapPool.recycle(copy)
        }

        return desPath
    }

    /**
     * 获取裁剪后的Bitmap
     */
    fun getCroppedBitmap(view: PhotoImageView, desPath: String): Bitmap? {
        // Uses the same transform as saveCroppedPhoto, with the output fixed at 544x960 and no
        // clipping. The source is decoded straight from the file at full size instead of through
        // BitmapLoader.
        var bitmap: Bitmap?
        if (TextUtils.isEmpty(view.filePath)) {
            bitmap = BitmapFactory.decodeResource(AppContext.context.resources, R.mipmap.bg_default_image_material)
        } else {
            bitmap = BitmapFactory.decodeFile(view.filePath)
        }
        val copy = BitmapPool.obtain(544, 960, Bitmap.Config.ARGB_8888)
        val pfd = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val canvas = Canvas(copy)
        canvas.drawFilter = pfd
        val matrix = Matrix()
        val compatOutputWidth = ArithHelper.divide(544.0, view.width.toDouble(), 2).toFloat()  //输出宽度和控件宽度的比率

        val curMatrixRawData = FloatArray(9)
        matrix.getValues(curMatrixRawData)
        val rawMatrix = view.currentMatrix
        val rawMatrixRawData = FloatArray(9)
        rawMatrix.getValues(rawMatrixRawData)
        curMatrixRawData[0] = ArithHelper.multiply(rawMatrixRawData[0], compatOutputWidth)
        curMatrixRawData[4] = ArithHelper.multiply(rawMatrixRawData[4], compatOutputWidth)
        curMatrixRawData[2] = ArithHelper.multiply(rawMatrixRawData[2], compatOutputWidth)
        curMatrixRawData[5] = ArithHelper.multiply(rawMatrixRawData[5], compatOutputWidth)
        curMatrixRawData[1] = ArithHelper.multiply(rawMatrixRawData[1], compatOutputWidth)
        curMatrixRawData[3] = ArithHelper.multiply(rawMatrixRawData[3], compatOutputWidth)
        matrix.setValues(curMatrixRawData)
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG))

            if (!bitmap.isRecycled()) {
                BitmapPool.recycle(bitmap)
            }
        }

        // The caller owns the returned bitmap. If the source could not be decoded, the pooled
        // bitmap is returned with no source drawn into it rather than null.
        return copy
    }

    fun setVisibilityState(v: View, isTrue: Boolean, flag: Boolean = false) {
        // isTrue takes precedence; otherwise flag picks INVISIBLE, which keeps layout space, over
        // GONE. For example, (false, true) gives INVISIBLE.
        val state = if (isTrue) View.VISIBLE else if (flag) View.INVISIBLE else View.GONE
        v.visibility = state
    }

    /**
     * 应用状态栏高度调整
     */
    fun applyStatusBarHeightIfNeeded(
        activity: Activity?,
        vHeader: View?,
        needPadding: Boolean) {
        if (activity == null) return
        if (vHeader == null) return

        // A fixed height can be extended right away. WRAP_CONTENT and MATCH_PARENT are negative
        // constants, so the real height is only known after layout, and the work is posted.
        val params = vHeader.layoutParams
        val height = params.height
        if (height == WindowManager.LayoutParams.WRAP_CONTENT || height == WindowManager.LayoutParams.MATCH_PARENT) {
            vHeader.post {
                applyStatusBarHeight(params, vHeader, activity, needPadding)
            }
        } else {
            // Example: a 144 px header with a 72 px status bar becomes 216 px. With needPadding
            // true, 72 is added to the existing top padding; with false, the top padding is
            // replaced by 72. Each call adds the status bar height again.
            params.height = height + getStatusBarHeight(activity)
            if (needPadding) {
                vHeader.setPadding(vHeader.paddingLeft, vHeader.paddingTop + getStatusBarHeight(activity),
                    vHeader.paddingRight, vHeader.paddingBottom)
            } else {
                vHeader.setPadding(vHeader.paddingLeft, getStatusBarHeight(activity),
                    vHeader.paddingRight, vHeader.paddingBottom)
            }
        }
    }

    /**
     * 应用状态栏高度
     */
    fun applyStatusBarHeight(
        params: ViewGroup.LayoutParams,
        vHeader: View,
        activity: Activity,
        needPadding: Boolean) {
        // Uses the laid-out height, so it must run after layout; both callers post it. Only
        // layoutParams.height changes here. setupToolbar follows with requestLayout, and the
        // setPadding call below requests a layout when the padding changes.
        params.height = vHeader.height + getStatusBarHeight(activity)
        if (needPadding) {
            vHeader.setPadding(vHeader.paddingLeft, vHeader.paddingTop +
                ViewUtils.getStatusBarHeight(activity), vHeader.paddingRight, vHeader.paddingBottom)
        } else {
            vHeader.setPadding(vHeader.paddingLeft, getStatusBarHeight(activity),
                vHeader.paddingRight, vHeader.paddingBottom)
        }
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks the dimension up by name through getIdentifier, with the name, type and package
        // from zl4.W7C. An identifier of 0 means not found, and the result stays 0.
        // getDimensionPixelOffset truncates, whereas getStatusBarHeightPx uses
        // getDimensionPixelSize, which rounds, so the two results can differ by one pixel.
        val resourceId = context.resources.getIdentifier(
            zl4.W7C("", ""), zl4.W7C("", ""), zl4.W7C("", "")
        )
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelOffset(resourceId)
        }
        return result
    }

    /**
     * 应用状态栏高度（Post版本）
     */
    fun applyPaddingOnPost(activity: Activity?, vHeader: View?) {
        if (activity == null) return
        if (vHeader == null) return

        // Posted so it runs after the current layout pass. Each call adds the status bar height to
        // the top padding again, so a second call doubles the offset.
        vHeader.post { applyStatusBarPadding(vHeader, activity) }
    }

    /**
     * 应用状态栏内边距
     */
    fun applyStatusBarPadding(vHeader: View, activity: Activity) {
        vHeader.setPadding(vHeader.paddingLeft, vHeader.paddingTop + getStatusBarHeight(activity),
            vHeader.paddingRight, vHeader.paddingBottom)
    }

    /**
     * 设置底部Inset监听
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    fun setInsetsListener(activity: Activity?, listener: InsetsListener?) {
        if (activity == null) return
        // The status bar height is read once here and captured in the listener, so later changes
        // are not seen. Setting the listener replaces any earlier one on the decor view.
        val statusBarHeight = getStatusBarHeightPx(activity)
        activity.window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            dispatchBottomInset(statusBarHeight, listener, v, insets)
        }
    }

    fun dispatchBottomInset(
            statusBarHeight: Int,
            listener: InsetsListener?,
            v: View,
            insets: WindowInsets
    ): WindowInsets {
        val bottom = insets.systemWindowInsetBottom
        // The inset is reported only when it is at most the status bar height, and the first
        // argument is true exactly when the two are equal. With a 72 px status bar: bottom 72
        // gives (true, 72), bottom 0 gives (false, 0), and bottom 800 gives no call. The insets
        // are returned unchanged.
        val isShown = bottom == statusBarHeight

        if (listener != null && bottom <= statusBarHeight) {
            listener.onInsetsChanged(isShown, bottom)
        }
        return insets
    }


    /**
     * 获取状态栏高度（px）
     */
    fun getStatusBarHeightPx(activity: Context?): Int {
        var result = 0
        // A null context returns 0. Otherwise this is the same lookup as getStatusBarHeight, but
        // rounded with getDimensionPixelSize.
        if (activity == null) return result

        val resources = activity.resources
        val resourceId = resources.getIdentifier(
                zl4.W7C("", ""), zl4.W7C("", ""), zl4.W7C("", "")
        )
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * 获取导航栏高度
     */
    fun getNavigationBarHeight(): Int {
        var height = 0
        // The height is looked up in the system resources, not the app's, and only when
        // hasNavigationBar reports a difference between the real and usable display sizes;
        // otherwise it is 0.
        if (hasNavigationBar()) {
            val resources = Resources.getSystem()
            val resourceId = resources.getIdentifier(
                    zl4.W7C("", ""), zl4.W7C("", ""), zl4.W7C("", "")
            )
            if (resourceId != 0) {
                height = resources.getDimensionPixelSize(resourceId)
            }
        }
        return height
    }

    /**
     * 是否有底部导航虚拟按键
     */
    fun hasNavigationBar(): Boolean {
        val wm = AppContext.context.getSystemService(zl4.W7C("", "")) as WindowManager

        val d = wm.defaultDisplay

        val realDisplayMetrics = Point()
        val displayMetrics = Point()
        d.getSize(displayMetrics)
        d.getRealSize(realDisplayMetrics)
        // Any difference in either dimension counts as a navigation bar; for example, real
        // 1080x2340 against usable 1080x2214 gives true. getRealSize covers the whole display,
        // while getSize excludes system decor.
        return realDisplayMetrics.y != displayMetrics.y || realDisplayMetrics.x != displayMetrics.x
    }

    /**
     * 获取隐藏的底部导航虚拟按键高度
     */
    fun getHiddenNavBarHeight(context: Context): Int {
        var realHeight = 0
        val windowManager = context.getSystemService(zl4.W7C("", "")) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        // A method found by reflection, with class and method names from zl4.W7C, fills metrics on
        // the default display. The plain display height is then subtracted, e.g. 2340 - 2214 =
        // 126. Any reflection failure is printed, and the result stays 0.
        try {
            val c = Class.forName(zl4.W7C("", ""))
            val method = c.getMethod(zl4.W7C("", ""), DisplayMetrics::class.java)
            method.invoke(display, metrics)
            val realDisplayHeight = metrics.heightPixels
            val displayHeight = windowManager.defaultDisplay.height
            realHeight = realDisplayHeight - displayHeight
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return realHeight
    }


    /**
     * 用文件路径构造Uri并发送广播
     */
    fun sendFileBroadcast(filePath: String) {
        // The Uri is a fixed prefix followed by the raw path, with no encoding. The intent is sent
        // from the application context with that Uri as its data.
        val file = Uri.parse(zl4.W7C("", "") + filePath)
        val intent = Intent(zl4.W7C("", ""))
        intent.data = file
        AppContext.context.sendBroadcast(intent)
    }


    /**
     * 获取剪贴板上的文本
     */
    fun getClipboardText(context: Context): String? {
        // Gets a handle to the clipboard service.
        val cmb = context.getSystemService(zl4.W7C("", "")) as ClipboardManager

        // Examines the item on the clipboard. If getText() does not return null, the clip item contains the
        // text. Assumes that this application can only handle one item at a time.
        if (!cmb.hasPrimaryClip()) {
            return null
        }

        // A missing clip description returns null. Otherwise only the first item is read, and null
        // comes back unless the MIME check passes and that item has text.
        val hasMimeType = cmb.primaryClipDescription?.hasMimeType(zl4.W7C("", "")) ?: return null
        val item = cmb.primaryClip
        if (hasMimeType && item != null && item.getItemAt(0) != null && item.getItemAt(0).text != null) {
            // Gets the clipboard as text.
            return item.getItemAt(0).text.toString()
        }

        return null
    }

    /**
     * 复制到剪贴板
     */
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(zl4.W7C("", "")) as ClipboardManager
        // Replaces whatever clip was there; the label comes from zl4.W7C.
        val clip = ClipData.newPlainText(zl4.W7C("", ""), text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * 清空剪贴板
     */
    fun clearClipboard(context: Context) {
        val manager = context.getSystemService(zl4.W7C("", "")) as ClipboardManager
        // An existing clip is overwritten with a plain-text clip that has no label and no
        // characters. When nothing is on the clipboard, it is left alone.
        if (manager.hasPrimaryClip()) {
            val clip = ClipData.newPlainText(null, "")
            manager.setPrimaryClip(clip)
        }
    }

    /**
     * 根据滑动距离隐藏或显示View
     */
    fun slideView(dy: Float, viewHeight: Int, view: View) {
        // touchSlop comes from the application context's ViewConfiguration, and dy must exceed it
        // in either direction before anything happens.
        val touchSlop = ViewConfiguration.get(AppContext.context).scaledTouchSlop
        val translationY = view.translationY
        // While either shared animator runs, new deltas are dropped, so a hide and a show never
        // overlap.
        if (hideAnimator?.isRunning == true || showAnimator?.isRunning == true) {
            return
        }
        if (dy > touchSlop) {
            // A fresh hide animator replaces the field on every qualifying call, but it starts
            // only when translationY is at or below 0; otherwise it is stored unstarted. With a
            // slop of 24: dy 30 hides, dy 10 does nothing, and dy -30 shows.
            hideAnimator = ObjectAnimator.ofFloat(view, zl4.W7C("", ""), 0f, viewHeight.toFloat())
            hideAnimator?.addListener(HideOnAnimationEndListener(view))
            hideAnimator?.duration = 200L
            if (translationY <= 0) {
                hideAnimator?.start()
            }
        } else if (dy < -touchSlop) {
            showAnimator = ObjectAnimator.ofFloat(view, zl4.W7C("", ""), viewHeight.toFloat(), 0f)
            showAnimator?.duration = 200L
            // The show animation starts only when translationY is at least viewHeight. VISIBLE is
            // set first because the hide listener left the view GONE.
            if (translationY >= viewHeight) {
                view.visibility = View.VISIBLE
                showAnimator?.start()
            }
        }
    }

    /**
     * 取消动画并清除引用
     */
    fun cancelAnimations() {
        // cancel runs before removeAllListeners, so a hide animation that had started still
        // reaches HideOnAnimationEndListener and leaves the view GONE. Clearing both fields drops
        // the references to the view.
        hideAnimator?.let {
            it.cancel()
            it.removeAllListeners()
        }
        showAnimator?.let {
            it.cancel()
            it.removeAllListeners()
        }
        hideAnimator = null
        showAnimator = null
    }


    /**
     * 应用是否在前台
     */
    fun isAppInForeground(context: Context): Boolean {
        val am = context.getSystemService(zl4.W7C("", "")) as ActivityManager
        // A null process list counts as not in the foreground. Only a process named exactly after
        // the package and marked IMPORTANCE_FOREGROUND counts, so other processes of the app are
        // ignored.
        val list = am.runningAppProcesses ?: return false
        for (info in list) {
            if (info.processName == context.packageName && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

    /**
     * 判断activity是否在栈顶
     */
    fun isTopActivity(cls: Class<*>, context: Context): Boolean {
        try {
            val am = context.getSystemService(zl4.W7C("", "")) as ActivityManager
            // Reads only the top task. Any exception, including one from an empty task list, ends
            // in false.
            val cn = am.getRunningTasks(1)[0].topActivity
            return cn?.className == cls.name
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * 用包名构造的Uri打开页面
     */
    @SensorsDataInstrumented
    fun openPackageUri(activity: Activity, view: View) = run {
        // The Uri is a prefix from zl4.W7C plus the package name. The boolean preference is set
        // only when startActivity returns without ActivityNotFoundException; on failure, a short
        // toast appears and the preference stays as it was. The click is tracked in both cases.
        val packageURI = Uri.parse(zl4.W7C("", "") + AppContext.context.packageName)
        val intent = Intent(zl4.W7C("", ""), packageURI)
        try {
            activity.startActivity(intent)
            PreferenceStore.setBoolean(zl4.W7C("", ""), true)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(zl4.W7C("", ""))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun openPackageUriInNewTask(activity: AppCompatActivity, view: View) = run {
        try {
            // Differs from openPackageUri in four ways: it appends a suffix to the Uri, launches
            // in a new task, catches any exception and stores no preference.
            val packageURI = Uri.parse(zl4.W7C("", "") + AppContext.context.packageName + zl4.W7C("", ""))
            val intent = Intent(zl4.W7C("", ""), packageURI)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showShort(zl4.W7C("", ""))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    /**
     * 打开编辑或创作页面
     */
    @SensorsDataInstrumented
    fun openEditorOrCamera(activity: AppCompatActivity, view: View) = run {
        // Delegates to PageNavigator.navigateToCreate and then records the click through the
        // analytics helper.
        PageNavigator.navigateToCreate(activity)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    @SensorsDataInstrumented
    fun openCreateOrLogin(activity: Activity, view: View) {
        // Users for whom UserSessionManager.canAccessVipContent() is true go to the create page;
        // everyone else goes to the required-login screen.
        if (UserSessionManager.canAccessVipContent()) {
            PageNavigator.navigateToCreate(activity)
        } else {
            LoginActivity.startRequiredLogin(activity)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    /**
     * 复制文件到保存目录并发送广播
     */
    fun saveAndBroadcastFile(activity: Activity, filePath: String): String {
        // The copy is named by the millisecond clock plus a suffix in the save directory, so two
        // calls in the same millisecond target the same name. The broadcast carries a Uri made of
        // a prefix and the new path, and that new path is returned.
        val newPath = FileUtils.getSaveDir() + File.separator + System.currentTimeMillis() + zl4.W7C("", "")
        FileUtils.copyFile(File(filePath), newPath)
        val uri = Uri.parse(zl4.W7C("", "") + newPath)
        val intent = Intent(zl4.W7C("", ""))
        intent.data = uri
        activity.sendBroadcast(intent)
        return newPath
    }

    /**
     * 显示评估对话框
     */
    fun showAssessmentDialog(activity: AppCompatActivity) {
        val dialog = AssessmentDialog(
            activity
        )
        // Here rating opens the create page directly, and feedback uses the new-task Uri launch.
        // Unlike checkAndShowAssessment, no count, time or preference checks apply.
        dialog.onRateListener =
            { openEditorOrCamera(activity, it) }
        dialog.onFeedbackListener =
            { openPackageUriInNewTask(activity, it) }
        dialog.show()
    }

    /**
     * 检查并显示评估弹窗
     */
    fun checkAndShowAssessment(activity: Activity) {
        // This is the total number of UploadVideo and LocalCreation rows in LitePal; with fewer
        // than 4, the dialog is never shown.
        val count = LitePal.count(
            UploadVideo::class.java) + LitePal.count(
            LocalCreation::class.java)
        if (count >= 4 && !PreferenceStore.getBoolean(zl4.W7C("", ""))) {
            val lastTime = PreferenceStore.getLong(zl4.W7C("", ""))
            // A stored time of 0 means the dialog was never shown. Elapsed milliseconds are
            // divided by 86400000 (one day) using integer division, so 9.9 days counts as 9 and
            // keeps waiting, while 12 days gives 12 and shows the dialog.
            if (lastTime == 0.toLong() || (DateTimeUtils.getCurrentTime() - lastTime) / 86400000 >= 10) {
                val dialog = AssessmentDialog(
                    activity
                )
                dialog.onRateListener =
                    { it -> openCreateOrLogin(activity, it) }
                dialog.onFeedbackListener =
                    { it -> openPackageUri(activity, it) }
                dialog.show()
                // The time is saved when the dialog is shown, not when the user answers, so the
                // 10-day wait restarts on every display.
                PreferenceStore.setLong(zl4.W7C("", ""), DateTimeUtils.getCurrentTime())
            }
        }
    }

    fun preScrollAppBar(coor: CoordinatorLayout, abl: AppBarLayout, v: View, dx: Int, dy: Int) {
        val param = abl.layoutParams
        // layoutParams must be CoordinatorLayout.LayoutParams, or the cast throws; a missing
        // behavior skips the call. The scroll is fed as a touch-type pre-scroll (type 0) with a
        // throwaway consumed array, so the amount the app bar used is discarded.
        val behavior = (param as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        behavior?.onNestedPreScroll(coor, abl, v, dx, dy, IntArray(2), 0)
    }

    fun isActivityResolvable(pkg: String, cls: String) = run {
        val intent = Intent()
        intent.setClassName(pkg, cls)
        // All three lookups must succeed for true: resolveActivity on the package manager,
        // Intent.resolveActivity, and a non-empty queryIntentActivities list.
        AppContext.context.packageManager.resolveActivity(intent, 0) != null
                && intent.resolveActivity(AppContext.context.packageManager) != null
                && AppContext.context.packageManager.queryIntentActivities(intent, 0).size != 0
    }


    public fun VISIBLE(id: View?) {
        id?.let {
            // A null view is ignored, and an already visible view is not touched.
            if (it.visibility == android.view.View.GONE || it.visibility == android.view.View.INVISIBLE) {
                it.visibility = (android.view.View.VISIBLE)
            }
        }

    }

    public fun INVISIBLE(id: View?) {
        id?.let {
            // Only a visible view changes; a GONE view stays GONE instead of taking layout space
            // again.
            if (it.visibility == (android.view.View.VISIBLE)) {
                it.visibility = (android.view.View.INVISIBLE)
            }
        }

    }

    /** Makes room for the status bar above [toolbar] once it is laid out (see [applyStatusBarHeight]). */
    fun setupToolbar(activity: Activity, toolbar: View, needPadding: Boolean) {
        // Posted so that toolbar.height holds its laid-out value; requestLayout then applies the
        // new layoutParams.height. Each call adds the status bar height again.
        toolbar.post {
            applyStatusBarHeight(toolbar.layoutParams, toolbar, activity, needPadding)
            toolbar.requestLayout()
        }
    }

    /** The helper itself, for callers that reach it as a single instance. */
    @JvmStatic
    val instance: ViewUtils
        get() = this

    /** [setupToolbar] under the name the face-fusion detail calls. */
    fun adaptToolbar(activity: Activity, toolbar: View, needPadding: Boolean) = setupToolbar(activity, toolbar, needPadding)

    /** Tells the media store about the new file [path], so the gallery shows it. */
    fun notifyScan(path: String) = com.quaronia.finevideo.utils.FileUtils.scanFile(path)

    /** Makes [view] visible. */
    @JvmStatic
    fun showView(view: View?) {
        // Unlike VISIBLE above, this sets the state unconditionally, and it is exposed as a static
        // method for Java callers.
        view?.visibility = View.VISIBLE
    }

    /** Sets whether [layout] can be pulled to refresh (its header). */
    @JvmStatic
    fun bindRefresh(activity: Activity, layout: com.scwang.smartrefresh.layout.SmartRefreshLayout?, enableRefresh: Boolean) {
        layout?.setEnableRefresh(enableRefresh)
    }

    /** Tells the media store about the new file [path], so the gallery shows it. */
    @JvmStatic
    fun broadcastMediaScan(path: String) = com.quaronia.finevideo.utils.FileUtils.scanFile(path)

    /** Draws [view] into a picture file at [path] (scaled to the output size when given). */
    @JvmStatic
    fun saveViewToImage(view: View?, path: String, outputWidth: Int = 0, outputHeight: Int = 0): Boolean =
        view != null && saveViewToFile(view, path, outputWidth, outputHeight)
}
