package unnamed

/**
 * Whether this build's channel belongs to one of the partners that have their own agreement pages.
 * This build is published on no partner channel.
 */
object AdChannelConfig {

    fun isPrimaryPartnerChannel(): Boolean = false

    fun isSecondaryPartnerChannel(): Boolean = false
}
