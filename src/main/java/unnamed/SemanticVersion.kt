/*
 * Holds a major.minor.patch version and packs it into one integer code, and that code alone
 * decides ordering, equality and hashing. Each component must be in 0..255, and this is checked
 * when the code is computed during construction.
 */
package unnamed

import kotlin.jvm.JvmField

@SinceKotlin("1.1")
class SemanticVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<SemanticVersion> {

    companion object {

        @JvmField
        val DEFAULT: SemanticVersion = CurrentVersionValue.get()

        const val MAX_COMPONENT = 255
    }

    private val code: Int = encode(major, minor, patch)

    constructor(major: Int, minor: Int) : this(major, minor, 0)

    fun encode(major: Int, minor: Int, patch: Int): Int {
        require(major in 0..MAX_COMPONENT &&
                minor in 0..MAX_COMPONENT &&
                patch in 0..MAX_COMPONENT
        ) { "Version components are out of range: $major.$minor.$patch" }

        // Each part takes 8 bits, so 1.4.2 becomes 65536 + 1024 + 2 = 66562.
        return (major shl 16) +
            (minor shl 8) +
            patch
    }

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean = when {
        this.major > major -> true
        this.major < major -> false
        this.minor > minor -> true
        this.minor < minor -> false
        else -> this.patch >= patch
    }

    /**
     * Patch plays no part here, so 1.4.5 counts as at least 1.4.
     */
    fun isAtLeast(major: Int, minor: Int): Boolean = when {
        this.major > major -> true
        this.major < major -> false
        this.minor >= minor -> true
        else -> false
    }

    /**
     * Codes stay below 2^24, so the difference cannot overflow and its sign gives the order.
     */
    override fun compareTo(other: SemanticVersion): Int =
        code - other.code

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val bd = other as? SemanticVersion ?: return false
        return code == bd.code
    }

    override fun hashCode(): Int = code

    override fun toString(): String =
        "$major.$minor.$patch"
}
