/*
 * Android media helpers. They read a video's duration, frames, size and key-frame spacing through
 * MediaMetadataRetriever and MediaExtractor, save and decode bitmaps, turn a picked video's
 * MediaStore row into a VideoInfo, and animate a view's margins. The instance methods keep no
 * fields. The retriever-based methods release their retriever in finally and turn exceptions into
 * 0 or null rather than throwing.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.abs

class MediaUtils {

    /**
     * Scales the margins by the animation fraction; at 0.5 with 120 and 430, left, top and right
     * become 60 and bottom becomes 215. Reassigning layoutParams makes the view lay out again.
     */
    private fun updateMargins(
        maxMargin: Int,
        animator: ValueAnimator,
        lp: RelativeLayout.LayoutParams,
        maxBottomMargin: Int,
        thisScale: View,
        it: ValueAnimator
    ) {
        val newMargin = (maxMargin * animator.animatedFraction).toInt()
        lp.leftMargin = newMargin
        lp.topMargin = newMargin
        lp.rightMargin = newMargin
        lp.bottomMargin = (maxBottomMargin * animator.animatedFraction).toInt()

        thisScale.layoutParams = lp

        thisScale.invalidate()
    }

    /**
     * Returns the duration metadata in milliseconds, or 0 on any exception, including missing
     * metadata, where the null assertion throws inside the try.
     */
    fun getMediaDuration(context: Context, mediaPath: String?): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, Uri.parse(mediaPath))
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            time!!.toLong()
        } catch (ex: Exception) {
            0
        } finally {
            retriever.release()
        }
    }

    /**
     * Writes a JPEG with quality from 0 to 100 (default 50); returns compress's result, or false
     * if the file cannot be opened.
     */
    fun saveBitmap(bitmap: Bitmap, outBitmap: String, quality: Int = 50): Boolean {
        var fos: FileOutputStream? = null
        var result = false

        try {
            fos = FileOutputStream(outBitmap)
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            fos.close()
        } catch (e: IOException) {
            // the stream is closed in finally
        } finally {
            fos?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return result
    }

    /**
     * Throws if the Intent has no data Uri; returns null if the query gives no cursor or an empty
     * one. The use block closes the cursor, and getColumnIndexOrThrow throws if a column is
     * absent.
     */
    fun queryVideoInfo(contentResolver: ContentResolver, data: Intent): VideoInfo? {
        return contentResolver.query(data.data!!, null, null, null, null)?.use {
            val videoInfo: VideoInfo?

            if (it.moveToFirst()) {
                val videoId = it.getInt(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                val videoName = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE))
                val videoPath = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                val videoDuration = it.getInt(it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                val videoSize = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                val videoResolution = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))

                val bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                    contentResolver,
                    it.getInt(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)).toLong(),
                    MediaStore.Video.Thumbnails.MICRO_KIND,
                    null
                )

                videoInfo = VideoInfo(videoName, videoPath, videoDuration, videoSize)
            } else {
                videoInfo = null
            }
            videoInfo
        }
    }

    /**
     * A missing file raises FileNotFoundException to the caller; a stream that was opened is
     * closed in finally.
     */
    fun decodeFile(file: String): Bitmap? {
        var bitmap: Bitmap? = null
        var fs: InputStream? = null
        try {
            fs = FileInputStream(file)
            if (fs != null) {
                bitmap = decodeStream(fs)
            }
        } finally {
            fs?.close()
        }
        return bitmap
    }

    /**
     * Returns null when decoding fails; any Throwable from decodeStream, out-of-memory errors
     * included, is swallowed.
     */
    fun decodeStream(inputStream: InputStream): Bitmap? {
        var bitmap: Bitmap? = null
        val options = BitmapFactory.Options().apply {
            inPurgeable = true
            inInputShareable = true
        }
        try {
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        } catch (e: Throwable) {
        }
        return bitmap
    }

    /**
     * Splits milliseconds into seconds and remainder, so 1500 gives "1.500 s"; as a member
     * extension it is only callable with a MediaUtils receiver in scope.
     */
    fun Long.formatSeconds(): String {
        return "${this / 1000}.${this % 1000} s"
    }

    /**
     * Over 500 ms at linear speed, grows left, top and right margins to 120 and the bottom margin
     * to 430, mutating the same params object each frame. The view's layoutParams must be
     * RelativeLayout.LayoutParams or the cast throws.
     */
    fun animateView(view: View) {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = 500
        animator.interpolator = LinearInterpolator()

        val lp = (view.layoutParams as RelativeLayout.LayoutParams)
        animator.addUpdateListener {
            updateMargins(120, animator, lp, 430, view, it)
        }
        animator.start()
    }


    companion object {
        /**
         * 获取指定时间的帧
         *
         * @param filePath 文件路径
         * @param second 时间（秒）
         * @return 时间位置的帧的Bitmap
         */
        fun getFrameAtSecond(filePath: String, second: Int): Bitmap? {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(filePath)
                // getFrameAtTime takes microseconds, so 3 seconds becomes 3,000,000.
                return retriever.getFrameAtTime((second * 1000f * 1000f).toLong())
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }

            return null
        }

        /**
         * 获取视频大小（宽高）
         *
         * @param filePath 文件路径
         * @return 宽高数组，获取失败时为 null
         */
        fun getVideoSize(filePath: String): Array<Int>? {
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(filePath)
                val bitmap = retriever.frameAtTime
                bitmap?.run {
                    arrayOf(bitmap.width, bitmap.height)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                retriever.release()
            }
        }

        /**
         * 返回第一个视频轨道对应的格式
         *
         * @return 格式
         */
        fun findVideoTrack(extractor: MediaExtractor): MediaFormat? {
            for (i in 0 until extractor.trackCount) {
                val fmt = extractor.getTrackFormat(i)
                if ((fmt.getString(MediaFormat.KEY_MIME) ?: "").startsWith("video/")) {
                    extractor.selectTrack(i)
                    return fmt
                }
            }
            return null
        }
        /**
         * 返回当前视频 I 帧的时间间隔
         *
         * @param path 文件路径
         * @param rangeTime 不对超过此时间的媒体进行操作
         * @return I 帧时间间隔（毫秒）
         */
        fun getKeyFrameInterval(path: String, rangeTime: Long = 30000): Int {
            val extractor = MediaExtractor()
            extractor.setDataSource(File(path).absolutePath)
            findVideoTrack(extractor)?.run {
                if (getLong(MediaFormat.KEY_DURATION) / 1000 <= rangeTime) {
                    var previousKeyFrameTimeStamp = -1L
                    while (true) {
                        // Samples are walked in order until two sync samples are seen; only their
                        // gap is measured.
                        if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) {
                            Logger.log("time " + extractor.sampleTime)
                            if (previousKeyFrameTimeStamp != -1L) {
                                // Microseconds to milliseconds; sync samples at 0 and 2,000,000
                                // give 2000.
                                val interval = abs(previousKeyFrameTimeStamp - extractor.sampleTime).toInt() / 1000
                                extractor.release()
                                return interval
                            } else {
                                previousKeyFrameTimeStamp = extractor.sampleTime
                            }
                        }
                        extractor.advance()
                    }
                }
            }
            return -1
        }
    }
}
