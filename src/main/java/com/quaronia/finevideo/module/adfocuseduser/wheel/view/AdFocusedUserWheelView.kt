/*
 * Builds a layered prize-wheel widget in code inside a ConstraintLayout: a full-size background
 * image, the inner pan view, then a pointer, centre circle and draw-count label, added in that
 * order so later children draw over earlier ones. Each add step clones the layout's current
 * constraints, adds its own connections and applies them back, so the steps depend on the init
 * order. The inner pan is kept in a field, and the public methods pass listener, spin and reset
 * calls on to it. Config data reaches both the pan and the label through bindConfig, which
 * postBindConfig defers with post.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import unnamed.StringCipher
import unnamed.dp2px

class AdFocusedUserWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    /**
     * Format used with two arguments, remaining draws first and total draws second, both for the
     * init placeholder and in bindConfig.
     */
    private val drawCountFormat = StringCipher.decrypt("", "")
    /**
     * Assigned once in addInnerPan during init, so the null-safe calls below reach the pan from
     * then on.
     */
    private var innerPan: AdFocusedUserWheelInnerPanView? = null
    /**
     * Assigned in addCenterViews; only bindConfig rewrites its text afterwards.
     */
    private var drawCountText: TextView? = null
    companion object {
        /**
         * Takes the view as an explicit parameter so Java can call it as a static; passes the
         * whole config to the pan and reformats the label, e.g. remainDraw 2 and totalDrawNum 5
         * fill the format in that order.
         */
        @JvmStatic
        fun bindConfig(self: AdFocusedUserWheelView, config: AdFocusedUserActivityWheelConfig) {
            self.innerPan?.setConfig(config)
            self.drawCountText?.run {
                text = String.format(self.drawCountFormat, config.remainDraw, config.totalDrawNum)
            }
        }
    }

    /**
     * Background first, then pan, then centre views: children added later are drawn on top, and
     * each step clones the constraints left by the steps before it.
     */
    init {
        ViewGroup.generateViewId()
        addBackground()
        addInnerPan()
        addCenterViews()
    }

    @SuppressLint("SetTextI18n")
    private fun addCenterViews() {
        // 指针
        val pointerImageView = ImageView(context).apply {
            id = generateViewId()
            // Square pointer pinned to the top with a 67.dp2px top margin and centred horizontally
            // by the left and right constraints below.
            layoutParams = LayoutParams(84.dp2px(context), 84.dp2px(context)).apply {
                setMargins(0, 67.dp2px(context), 0, 0)
            }
            setImageResource(R.mipmap.img_activity_ad_focused_user_wheel_pointer)
            adjustViewBounds = true
        }
        // 圆圈
        val centerCircle = ImageView(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(146.dp2px(context), 146.dp2px(context))
            setImageResource(R.mipmap.img_activity_ad_focused_user_wheel_center)
            adjustViewBounds = true
        }
        // 抽奖次数
        drawCountText = TextView(context).apply {
            id = generateViewId()
            // Placeholder counts of -1 until bindConfig supplies real values.
            text = String.format(drawCountFormat, -1, -1)
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Because the label is aligned bottom-to-bottom with the circle, this bottom
                // margin lifts it up inside the circle.
                setMargins(0, 0, 0, 51.dp2px(context))
            }
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(Color.WHITE)
            includeFontPadding = false
        }
        // 添加子视图
        addView(pointerImageView)
        addView(centerCircle)
        addView(drawCountText)

        // 约束到父布局与圆圈
        ConstraintSet().apply {
            // Cloning first carries over the constraints that addBackground and addInnerPan gave
            // the other children, so applyTo keeps them.
            clone(this@AdFocusedUserWheelView)
            // Constraining all four sides to the parent centres the circle in both directions.
            connect(
                centerCircle.id,
                ConstraintSet.BOTTOM,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.BOTTOM,
            )
            connect(
                centerCircle.id,
                ConstraintSet.TOP,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.TOP,
            )
            connect(
                centerCircle.id,
                ConstraintSet.LEFT,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.LEFT,
            )
            connect(
                centerCircle.id,
                ConstraintSet.RIGHT,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.RIGHT,
            )
            connect(
                pointerImageView.id,
                ConstraintSet.TOP,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.TOP,
            )
            connect(
                pointerImageView.id,
                ConstraintSet.LEFT,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.LEFT,
            )
            connect(
                pointerImageView.id,
                ConstraintSet.RIGHT,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.RIGHT,
            )
            // drawCountText was assigned earlier in this method, so the non-null assertions hold
            // here.
            connect(
                drawCountText!!.id,
                ConstraintSet.BOTTOM,
                centerCircle.id,
                ConstraintSet.BOTTOM,
            )
            connect(
                drawCountText!!.id,
                ConstraintSet.LEFT,
                centerCircle.id,
                ConstraintSet.LEFT,
            )
            connect(
                drawCountText!!.id,
                ConstraintSet.RIGHT,
                centerCircle.id,
                ConstraintSet.RIGHT,
            )
        }.applyTo(this@AdFocusedUserWheelView)
    }

    private fun addInnerPan() {
        val pan = AdFocusedUserWheelInnerPanView(context).apply {
            id = generateViewId()
            val diameter =
                resources.getDimension(R.dimen.ad_focused_user_wheel_inner_pan_diameter).toInt()
            layoutParams = LayoutParams(diameter, diameter)
        }
        innerPan = pan
        addView(pan)

        ConstraintSet().apply {
            clone(this@AdFocusedUserWheelView)
            connect(
                innerPan!!.id,
                ConstraintSet.BOTTOM,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.BOTTOM,
            )
            connect(
                innerPan!!.id,
                ConstraintSet.TOP,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.TOP,
            )
            connect(
                innerPan!!.id,
                ConstraintSet.LEFT,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.LEFT,
            )
            connect(
                innerPan!!.id,
                ConstraintSet.RIGHT,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.RIGHT,
            )
            // With top and bottom both constrained, 0.5 would centre the pan; 0.57 puts 57% of the
            // free vertical space above it, so it sits slightly low.
            setVerticalBias(innerPan!!.id, 0.57f)
        }.applyTo(this)
    }

    /**
     * 添加背景
     */
    private fun addBackground() {
        val bgImageView = ImageView(context).apply {
            id = generateViewId()
            // MATCH_PARENT together with the four edge constraints below makes the background fill
            // the whole layout.
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setImageResource(R.mipmap.bg_activity_ad_focused_user_wheel_pan)
            adjustViewBounds = true
        }
        addView(bgImageView)

        ConstraintSet().apply {
            clone(this@AdFocusedUserWheelView)
            connect(
                bgImageView.id,
                ConstraintSet.TOP,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.TOP,
            )
            connect(
                bgImageView.id,
                ConstraintSet.BOTTOM,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.BOTTOM,
            )
            connect(
                bgImageView.id,
                ConstraintSet.LEFT,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.LEFT,
            )
            connect(
                bgImageView.id,
                ConstraintSet.RIGHT,
                this@AdFocusedUserWheelView.id,
                ConstraintSet.RIGHT,
            )
        }.applyTo(this@AdFocusedUserWheelView)
    }

    /**
     * The listener is stored on the inner pan; this view keeps no copy.
     */
    fun setWheelListener(listener: AdFocusedUserWheelInnerPanView.WheelListener) {
        this.innerPan?.wheelListener = listener
    }

    /**
     * Only starts the pan's spin; draw counts and rewards are handled elsewhere.
     */
    fun startWheel() {
        innerPan?.startSpin()
    }

    /**
     * Returns the pan to its reset state through resetSpin.
     */
    fun resetPan() {
        innerPan?.resetSpin()
    }

    /**
     * 绑定配置数据
     */
    fun postBindConfig(config: AdFocusedUserActivityWheelConfig) {
        // post queues bindConfig on the view's message queue, so it runs later on the UI thread
        // instead of inside the caller.
        post { bindConfig(this, config) }
    }

}
