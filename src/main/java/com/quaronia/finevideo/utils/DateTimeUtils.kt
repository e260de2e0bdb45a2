package com.quaronia.finevideo.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Dates and times in the device's time zone. */
object DateTimeUtils {
    /** Now, in milliseconds. */
    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()


    enum class FormatTimeType(val pattern: String) {
        yyyyMMdd_en("yyyy-MM-dd"),
        yyyyMMdd_zh("yyyy年MM月dd日")
    }

    @JvmStatic
    fun format(millis: Long, type: FormatTimeType): String = SimpleDateFormat(type.pattern, Locale.getDefault()).format(millis)

    @JvmStatic
    fun getNowSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    /** The number of the local day that [millis] falls on, counted from 1970-01-01. */
    @JvmStatic
    fun getDayNumber(millis: Long): Int = TimeUnit.MILLISECONDS.toDays(millis + TimeZone.getDefault().getOffset(millis)).toInt()

    /** Today's local day number. */
    @JvmStatic
    fun getToday(): Int = getDayNumber(System.currentTimeMillis())

    /** The seconds left of a countdown, as text. */
    @JvmStatic
    fun formatCountdown(millisUntilFinished: Long): String = (millisUntilFinished / 1000).toString()

    /** How long a user's details count as fresh after they were fetched. */
    private val USER_REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(5)

    /** Whether the details fetched at [lastTime] are stale, so that the page fetches them again. */
    @JvmStatic
    fun isExpired(lastTime: Long): Boolean = System.currentTimeMillis() - lastTime >= USER_REFRESH_INTERVAL

    /** The whole seconds left in [millis], as the code count-down shows them. */
    @JvmStatic
    fun formatSeconds(millis: Long): String = TimeUnit.MILLISECONDS.toSeconds(millis).toString()

    @JvmStatic
    fun formatMillis(millis: Long): String = formatSeconds(millis)

    /** Today's date as the rank page heads its lists (month and day). */
    @JvmStatic
    fun getCurrentDateText(): String = SimpleDateFormat("MM-dd", Locale.getDefault()).format(System.currentTimeMillis())

    /** The current time in milliseconds. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /** The time [millis] formatted as [type] gives. */
    @JvmStatic
    fun formatTime(millis: Long, type: FormatTimeType): String = format(millis, type)
}
