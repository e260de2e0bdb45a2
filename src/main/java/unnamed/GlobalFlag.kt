/*
 * Holds one process-wide mutable boolean switch, off at start.
 */
package unnamed

internal object GlobalFlag {
    var enabled: Boolean = false
}
