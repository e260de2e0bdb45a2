package unnamed

import kotlin.jvm.JvmField

object MathConstants {
    @JvmField
    val LN_2 = Math.log(2.0)
    @JvmField
    val EPSILON = Math.ulp(1.0)
    @JvmField
    val SQRT_EPSILON = Math.sqrt(MathConstants.EPSILON)
    @JvmField
    val SQRT_SQRT_EPSILON
            = Math.sqrt(MathConstants.SQRT_EPSILON)
    @JvmField
    val INV_SQRT_EPSILON = 1.0 / SQRT_EPSILON
    @JvmField
    val INV_SQRT_SQRT_EPSILON = 1.0 / SQRT_SQRT_EPSILON
}
