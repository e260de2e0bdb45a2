/*
 * Draws a prize wheel as a custom View and spins it so it lands on a chosen reward. setConfig
 * stores the reward list and redraws. Each onDraw sorts the rewards by position and paints slices
 * in alternating colours, each with a label and a tilted icon. It also rebuilds segmentPositions,
 * which maps each reward type to the angle ranges of its slices. startSpin reads those ranges
 * through pickTargetAngle, so a draw must happen after setConfig before a spin can aim anywhere
 * but 0. The animator's listeners keep wheeling, stopRequested and spinCancelled in step and
 * report start and end to wheelListener.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelNextRewardConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.type.AdFocusedUserWheelRewardType
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random
import unnamed.DensityUtils
import unnamed.PairUtils
import unnamed.StringDecoder

class AdFocusedUserWheelInnerPanView : View {

    /**
     * Half of the diameter resource; bounds spans 0 to 2*radius, so the wheel sits in the view's
     * top-left corner.
     */
    private var radius = resources.getDimension(R.dimen.ad_focused_user_wheel_inner_pan_diameter) / 2
    private var config: AdFocusedUserActivityWheelConfig? = null
    var wheeling: Boolean = false
    /**
     * Set by startSpin; when true, the animator runs without calling wheelListener.
     */
    private var stopRequested: Boolean = false
    /**
     * Set on cancel and cleared on the next start, so a cancelled run never reports onSpinEnd.
     */
    private var spinCancelled: Boolean = false
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    /**
     * Maps a reward type to the (start, end) angle pairs of its slices, in degrees clockwise from
     * the top, with the first slice spanning -sliceAngle/2 to sliceAngle/2; it is cleared and
     * refilled on every draw.
     */
    private val segmentPositions = hashMapOf<Int, ArrayList<Pair<Float, Float>>>()
    private var sliceAngle = 0f
    private var textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DensityUtils.dp2px(12, context).toFloat()
        style = Paint.Style.FILL
        color = Color.parseColor(StringDecoder.decode("", ""))
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    private lateinit var textPath: Path
    private var pathMeasure = PathMeasure()
    private val iconBounds = RectF()
    private var iconMatrix = Matrix()
    private lateinit var bitmapPaint: Paint
    /**
     * Decoded reward images keyed by reward type, filled on demand by getRewardBitmap.
     */
    private val bitmapCache = hashMapOf<Int, Bitmap>()
    var wheelListener: WheelListener? = null

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawWheel(canvas)
    }

    private fun drawWheel(canvas: Canvas?) {
        canvas ?: return
        // Nothing is drawn while there is no config or the reward list is empty.
        val allResponses = config?.lotteryResponses?.takeIf { it.isNotEmpty() } ?: return
        val responses = allResponses.sortedBy { it.position }
        val wheelCount = responses.size
        sliceAngle = 360f / wheelCount
        // Canvas angles start at 3 o'clock and run clockwise, so this centres the first slice on
        // 12 o'clock; with 6 slices it spans -120 to -60.
        var currentAngle = -sliceAngle / 2 - 90
        // 设置一个圆形区域
        bounds.set(0f, 0f, radius * 2, radius * 2)
        val center = arrayOf(bounds.centerX(), bounds.centerY())
        segmentPositions.clear()
        repeat(responses.size) {
            val position = responses[it]
            // 计算该程序占用圆的范围
            // 记录档次位置
            addSegmentPosition(position.type, PairUtils.pairOf(currentAngle + 90, currentAngle + sliceAngle + 90))
            arcPaint.color = if (it % 2 == 0) Color.parseColor(StringDecoder.decode("", "")) else Color.WHITE
            canvas.drawArc(bounds, currentAngle, sliceAngle, true, arcPaint)
            // 文案
            val text = position.name
            textPath.reset()
            // 绘制圆弧路径
            textPath.arcTo(bounds, currentAngle, sliceAngle)
            pathMeasure.setPath(textPath, false)
            // 获取弧形中心点坐标
            val arcCentralPoint = FloatArray(2)
            // The arc's halfway point is the slice's outer midpoint, used both for the label gap
            // and as the icon's anchor.
            pathMeasure.getPosTan(pathMeasure.length / 2, arcCentralPoint, null)
            // 获取弧形线段(弦)的起点和终点坐标
            val chordStartPoint = FloatArray(2)
            val chordEndPoint = FloatArray(2)
            pathMeasure.getPosTan(0f, chordStartPoint, null)
            pathMeasure.getPosTan(pathMeasure.length, chordEndPoint, null)
            // 绘制弦路径
            textPath.reset()
            textPath.moveTo(chordStartPoint[0], chordStartPoint[1])
            textPath.lineTo(chordEndPoint[0], chordEndPoint[1])
            // 获取弦中心点坐标
            pathMeasure.setPath(textPath, false)
            val chordCentralPoint = FloatArray(2)
            pathMeasure.getPosTan(pathMeasure.length / 2, chordCentralPoint, null)
            // 计算弧中心点和弦中心点之间的距离
            val distance = sqrt(
                (arcCentralPoint[0] - chordCentralPoint[0]).toDouble().pow(2).toFloat() +
                        (arcCentralPoint[1] - chordCentralPoint[1]).toDouble().pow(2).toFloat()
            )
            // 根据距离调整文字路径偏移量
            var textOffset = DensityUtils.dp2px(11, context).toFloat()
            // Both branches give 2*11dp - distance, so the further the arc bulges past the chord,
            // the smaller the label's offset from the chord.
            textOffset = if (distance > textOffset) textOffset - (distance - textOffset) else textOffset + (textOffset - distance)
            // 计算文本起点X坐标
            val textStartX = pathMeasure.length / 2 - textPaint.measureText(text) / 2

            // 绘制文字
            canvas.drawTextOnPath(text, textPath, textStartX, textOffset, textPaint)
            // 绘制图片代表
            val icon = getRewardBitmap(position.type)
            val iconWidth = DensityUtils.dp2px(44, context)
            val iconHeight = iconWidth

            textPath.reset()
            textPath.moveTo(arcCentralPoint[0], arcCentralPoint[1])
            textPath.lineTo(center[0], center[1])

            // 计算箭头和中心的偏移
            val rate = (iconHeight / 2 + DensityUtils.dp2px(31, context)) / radius
            val len = arcCentralPoint[0] + (center[0] - arcCentralPoint[0]) * rate
            val height = arcCentralPoint[1] + (center[1] - arcCentralPoint[1]) * rate

            iconBounds.set(
                len - iconWidth / 2, height - iconHeight / 2, len + iconWidth / 2, height + iconHeight / 2
            )
            iconMatrix.reset()
            iconMatrix.postScale(1f, 1f)
            // Tilts each icon by its slice's angle from the top; for example, the third of 6
            // slices is tilted 120 degrees. mapRect then grows iconBounds to the rotated bounding
            // box, so the rotated bitmap keeps its proportions.
            iconMatrix.postRotate(sliceAngle * it, iconBounds.centerX(), iconBounds.centerY())
            iconMatrix.mapRect(iconBounds)
            val iconWrap = Bitmap.createBitmap(icon, 0, 0, icon.width, icon.height, iconMatrix, true)
            canvas.drawBitmap(iconWrap, null, iconBounds, bitmapPaint)

            // 更新当前角度
            currentAngle += sliceAngle
        }
    }

    /**
     * Current spin value, copied from the animator on each frame and used as the next start value;
     * it is declared before rotateAnimator, so it is 0 when the animator is built.
     */
    private var rotation = 0f
    /**
     * Animates the property whose name comes from StringDecoder over 3 seconds, easing in and out.
     */
    private val rotateAnimator: ObjectAnimator = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), rotation, rotation)
        .apply {
            duration = 3000L
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    wheeling = true
                    spinCancelled = false
                    // Start is reported only for spins not started with stop set.
                    if (!stopRequested) {
                        wheelListener?.onSpinStart()
                    }
                }

                // cancel() also ends the animator, so onAnimationCancel runs first and onSpinEnd
                // is skipped.
                override fun onAnimationEnd(animation: Animator) {
                    wheeling = false
                    if (!stopRequested && !spinCancelled) {
                        wheelListener?.onSpinEnd()
                    }
                    // Folds the final value back into one turn; for example, 2420 becomes 260, so
                    // the next spin starts from a small angle.
                    rotation = if (rotation > 360) {
                        rotation % 360
                    } else {
                        abs(rotation - 360)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    spinCancelled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            addUpdateListener {
                rotation = it.animatedValue as Float
            }
        }

    /**
     * 获取奖励的图片
     */
    private fun getRewardBitmap(type: Int): Bitmap {
        // The gift box is the fallback for any type not listed below.
        var drawableId = R.mipmap.img_activity_ad_focused_user_wheel_reward_gift_box
        when (type) {
            AdFocusedUserWheelRewardType.FULL_LIFE_VIP.type -> {
                drawableId = R.mipmap.img_activity_ad_focused_user_wheel_reward_full_life_vip
            }

            AdFocusedUserWheelRewardType.WEEK_VIP.type -> {
                drawableId = R.mipmap.img_activity_ad_focused_user_wheel_reward_week_vip
            }

            AdFocusedUserWheelRewardType.SINGLE_TIME_CARD.type -> {
                drawableId = R.mipmap.img_activity_ad_focused_user_wheel_reward_single_time_card
            }

            AdFocusedUserWheelRewardType.TWICE_TIMES_CARD.type -> {
                drawableId = R.mipmap.img_activity_ad_focused_user_wheel_reward_twice_times_card
            }

            AdFocusedUserWheelRewardType.THREE_TIMES_CARD.type -> {
                drawableId = R.mipmap.img_activity_ad_focused_user_wheel_reward_three_times_card
            }

            AdFocusedUserWheelRewardType.GIFT_BOX.type -> {
                drawableId = R.mipmap.img_activity_ad_focused_user_wheel_reward_gift_box
            }
        }
        // Each type's image is decoded once; an unlisted type is cached under its own key with the
        // gift box image.
        return bitmapCache[type]?.also {
            return it
        } ?: BitmapFactory.decodeResource(context.resources, drawableId).apply {
            bitmapCache[type] = this
        }
    }

    /**
     * 在目标奖励所在的扇区中随机选取一个角度
     */
    private fun pickTargetAngle(nextRewardConfig: AdFocusedUserWheelNextRewardConfig): Float {
        val rewardType = nextRewardConfig.type

        // Several slices can share a reward type; one of them is picked at random.
        val pairs = segmentPositions[rewardType]
        if (pairs.isNullOrEmpty()) {
            // With no matching slice, for example before the first draw, the spin aims at angle 0.
            return 0f
        }
        val pickIndex = Random.nextInt(pairs.size)
        val pair = pairs[pickIndex]
        // 随机到图片位置
        val randomPosition = Random.nextInt(1, (sliceAngle / 2).toInt() - 1)
        val firstAngle = pair.first + randomPosition
        // With 6 slices, the first slice starts at -30, an offset of 10 gives -20, and abs turns
        // it into 20, which still lies inside that slice's range of -30 to 30.
        return if (firstAngle > 360) {
            // 超过一圈的地方减掉圈数
            firstAngle % 360
        } else if (firstAngle < 0) {
            abs(firstAngle)
        } else {
            firstAngle
        }
    }

    private fun addSegmentPosition(type: Int, pair: Pair<Float, Float>) {
        // Only exact duplicate pairs are skipped; a type drawn at different angles gets one entry
        // per slice.
        if (!segmentPositions.containsKey(type)) {
            segmentPositions[type] = arrayListOf(pair)
            return
        }
        val pos = segmentPositions[type] ?: arrayListOf()
        pos.forEach {
            if (pair == it) {
                return
            }
        }
        pos.add(pair)
        segmentPositions[type] = pos
    }

    fun setConfig(config: AdFocusedUserActivityWheelConfig) {
        this.config = config
        // The redraw also refills the segmentPositions that startSpin relies on.
        invalidate()
    }

    /**
     * 开始转动
     */
    fun startSpin(stop: Boolean = false) {
        val realConfig = config ?: return
        // Stored before cancel, so the running spin's end handler already sees the new value.
        stopRequested = stop
        // Cancelling a running spin first runs the end handler, which normalises rotation before
        // it is read as the new start value.
        rotateAnimator.cancel()
        // The end value is absolute: 2160 degrees of full turns plus 360 minus the target, so a
        // target of 100 gives 2420. The landing angle therefore does not depend on where the
        // previous spin stopped.
        rotateAnimator.setFloatValues(
            rotation,
            SPIN_LAP_COUNT * 360f * SPIN_TURNS + (360 - pickTargetAngle(realConfig.winConfigResponse))
        )
        rotateAnimator.start()
    }

    /** Stops a spin and turns the pan back to its start. */
    fun resetSpin() {
        rotateAnimator.cancel()
        // The cancel's end handler normalises rotation first; this line then makes 0 the next
        // start value.
        rotation = 0f
    }

    /**
     * Both callbacks come from the animator's listener, and neither fires when startSpin is called
     * with stop set to true.
     */
    interface WheelListener {
        fun onSpinStart()
        fun onSpinEnd()
    }

    companion object {
        /**
         * Multiplied together in startSpin: 3 × 2 × 360 = 2160 degrees of full turns per spin.
         */
        const val SPIN_LAP_COUNT = 3
        const val SPIN_TURNS = 2
    }

    init {
        // Assigns the lateinit fields while the view is built, so they are set before the first
        // onDraw.
        textPath = Path()
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    // 构造方法
    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
}
