package unnamed

import java.util.ServiceLoader

/** Finds the app's implementation of a service interface (META-INF/services), or null when it has none. */
object ServiceLoaderUtils {

    @JvmStatic
    fun <T> load(service: Class<T>): T? = ServiceLoader.load(service, service.classLoader).firstOrNull()

    @JvmStatic
    fun <T> getService(service: Class<T>): T? = load(service)
}
