package com.quaronia.finevideo.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Exact decimal arithmetic for sizes and scales, and number formatting for counts. */
object ArithHelper {
    private const val DEFAULT_SCALE = 10

    enum class NumericFormatTypeEnum {
        /** 12345 -> "1.2万", 123456789 -> "1.2亿". */
        CHINESE,
        /** 12345 -> "12.3k", 1234567 -> "1.2m". */
        ENGLISH
    }

    private fun decimal(value: Number): BigDecimal = BigDecimal(value.toString())

    /** a × b. */
    @JvmStatic
    fun multiply(a: Number, b: Number): Float = decimal(a).multiply(decimal(b)).toFloat()

    /** a × b. */
    @JvmStatic
    fun mul(a: Number, b: Number): Float = multiply(a, b)

    /** a ÷ b rounded half up to [scale] decimals; 0 when b is 0. */
    @JvmStatic
    @JvmOverloads
    fun divide(a: Number, b: Number, scale: Int = DEFAULT_SCALE): Float = div(a, b, scale).toFloat()

    /** a ÷ b rounded half up to [scale] decimals; 0 when b is 0. */
    @JvmStatic
    @JvmOverloads
    fun div(a: Number, b: Number, scale: Int = DEFAULT_SCALE): Double {
        val divisor = decimal(b)
        if (divisor.signum() == 0) return 0.0
        return decimal(a).divide(divisor, scale, RoundingMode.HALF_UP).toDouble()
    }

    /** a ÷ b. */
    @JvmStatic
    fun quotient(a: Number, b: Number): Double = div(a, b)

    /** a ÷ b as a scale factor. */
    @JvmStatic
    fun ratio(a: Number, b: Number): Float = divide(a, b)

    /** The value 0..255 as two hex digits, e.g. 128 -> "80". */
    @JvmStatic
    fun toHex(value: Int): String = String.format("%02X", value.coerceIn(0, 255))

    /** A count for display: below 10 000 as it is, above in ten-thousands (CHINESE) or thousands (ENGLISH). */
    @JvmStatic
    fun formatNumber(value: Int, type: NumericFormatTypeEnum): String {
        val number = value.toLong()
        return when (type) {
            NumericFormatTypeEnum.CHINESE -> when {
                number >= 100_000_000L -> oneDecimal(number, 100_000_000L) + "亿"
                number >= 10_000L -> oneDecimal(number, 10_000L) + "万"
                else -> number.toString()
            }
            NumericFormatTypeEnum.ENGLISH -> when {
                number >= 1_000_000L -> oneDecimal(number, 1_000_000L) + "m"
                number >= 1_000L -> oneDecimal(number, 1_000L) + "k"
                else -> number.toString()
            }
        }
    }

    private fun oneDecimal(number: Long, unit: Long): String =
        BigDecimal(number).divide(BigDecimal(unit), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
}
