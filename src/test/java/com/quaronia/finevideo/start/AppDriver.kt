package com.quaronia.finevideo.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Drives the app the way a phone does: launches activities and follows the ones they start. */
object AppDriver {

    fun app(): Application = RuntimeEnvironment.getApplication()

    /** Launches the manifest's launcher activity and follows what it starts. */
    fun launch(): Activity {
        val app = app()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        return follow(start(intent))
    }

    /** Creates, starts and resumes the activity an intent names. */
    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    /** Starts each activity the one in front starts, until none is started; returns the one in front. */
    fun follow(from: Activity, steps: Int = 10): Activity {
        var front = from
        repeat(steps) {
            idle()
            val next = shadowOf(app()).nextStartedActivity ?: return front
            if (next.component == null) return front
            front = start(next)
        }
        return front
    }

    /** Runs the main looper until [done] holds (background work such as HTTP calls posts back to it). */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    /** Two fingers on [view], at ([x], [y]) and 200 px to its right; the first lifts and the other moves [dx] on. */
    fun dragAfterPinch(view: View, x: Float, y: Float, dx: Float) {
        fun send(action: Int, vararg xs: Float) {
            val fingers = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val points = Array(xs.size) { MotionEvent.PointerCoords().apply { this.x = xs[it]; this.y = y; pressure = 1f; size = 1f } }
            val event = MotionEvent.obtain(0L, 0L, action, xs.size, fingers, points, 0, 0, 1f, 1f, 0, 0, 0, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, x)
        send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, x + 200f)
        send(MotionEvent.ACTION_MOVE, x, x + 200f)
        send(MotionEvent.ACTION_POINTER_UP, x, x + 200f)
        send(MotionEvent.ACTION_MOVE, x + 200f + dx)
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Draws the activity's window and, on top, the dialog it shows, and saves the PNG. */
    fun screenshot(activity: Activity, file: File): File {
        val view = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            val decor = dialog.window!!.decorView
            canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate((width - decor.width) / 2f, (height - decor.height) / 2f)
            decor.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
