package unnamed

/** The running Kotlin version as a [SemanticVersion]. */
object CurrentVersionValue {
    fun get(): SemanticVersion =
        SemanticVersion(KotlinVersion.CURRENT.major, KotlinVersion.CURRENT.minor, KotlinVersion.CURRENT.patch)
}
