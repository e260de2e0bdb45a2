/*
 * Holds the JVM line separator, read once from system properties.
 */
package unnamed

object Platform {
    @JvmField
    val lineSeparator: String = System.getProperty("line.separator")
}
