package com.quaronia.finevideo.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Dates and times in the device's time zone. */
object DateTimeUtils {

    enum class FormatTimeType(val pattern: String) {
        yyyyMMdd_en("yyyy-MM-dd")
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
}
