package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One day of the 7-day sign-in board: the day (1-7), the days signed so far (currentDay), the day's
 * reward text (money) and whether today is signed (status 1). A day up to currentDay is received; the
 * seventh day has its own look.
 */
open class SignInfo(
    val day: Int,
    val currentDay: Int,
    val money: String,
    val status: Int,
) : MultiItemEntity {

    val isReceived: Boolean
        get() = day <= currentDay

    override fun getItemType(): Int = when {
        day == 7 && isReceived -> 21
        day == 7 -> 2
        isReceived -> 11
        else -> 1
    }
}
