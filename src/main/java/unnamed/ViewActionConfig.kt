/*
 * Gathers optional view callbacks through a builder block. configure makes a fresh Builder, runs
 * the block on it and only then stores it. Until the first configure call, reading builder throws
 * UninitializedPropertyAccessException. Each on method overwrites one nullable slot, and unset
 * slots stay null.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

class ViewActionConfig {
    lateinit var builder : Builder
    fun configure(block:Builder.()->Unit){
        val newBuilder = Builder()
        newBuilder.block()
        // The new builder is assigned after the block runs, so an exception inside the block
        // leaves the previous builder in place.
        builder = newBuilder
    }

    /**
     * The class is inner, so each Builder keeps a reference to the ViewActionConfig that created
     * it.
     */
    inner class Builder {
        var resultAction : ((Boolean,String,View)->Unit)?=null
        var touchAction : ((View,MotionEvent)->Unit)?=null
        var motionAction : ((View,MotionEvent)->Unit)?=null
        var clickAction : ((View)->Unit)?=null
        var longClickAction : ((View)->Unit)?=null
        var viewAction : ((View)->Unit)?=null

        var simpleAction : (()->Unit)?=null

        fun onResult(action: (Boolean, String, View) -> Unit) {
            resultAction = action
        }

        fun onTouch(action: (View, MotionEvent) -> Unit) {
            touchAction = action
        }

        fun onMotion(action: (View, MotionEvent) -> Unit) {
            motionAction = action
        }

        fun onClick(action: (View) -> Unit) {
            clickAction = action
        }

        fun onLongClick(action: (View) -> Unit) {
            longClickAction = action
        }

        fun onView(action: (View) -> Unit) {
            viewAction = action
        }

        fun onSimple(action: () -> Unit) {
            simpleAction = action
        }
    }

}
