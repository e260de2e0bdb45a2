/*
 * Answers network-state questions for Android callers through companion methods callable without
 * an instance. Most checks cast the system service named by StringDecoder.decode to
 * ConnectivityManager, read the active NetworkInfo, and return false when there is no active
 * network. The ipAddress getter walks local interfaces instead. hasInternetAccess opens a blocking
 * HTTP connection and can hold the calling thread for up to the connect timeout.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

import java.io.IOException
import java.net.HttpURLConnection
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL

import kotlin.jvm.JvmStatic

class NetworkUtils {
    companion object NetworkChecker {
        var lanType = 1
        var wanType = 2
        var pingType = 3
        var connType = 4
        /**
         * Connect timeout for hasInternetAccess: 3000 means a connect attempt gives up after three
         * seconds.
         */
        private val timeoutMillis = 3000

        /** The checker itself, under the name the log-in and binding pages call it by. */
        val checker: NetworkChecker
            get() = this

        /**
         * True only when an active network exists and its type is TYPE_WIFI.
         */
        @JvmStatic
        fun isWifi(context: Context): Boolean {
            // The cast requires the decoded name to resolve to the connectivity service, or it
            // throws ClassCastException.
            val connectivityManager =
                context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }

        /**
         * Same lookup as isWifi but matches TYPE_MOBILE, so an active Wi-Fi network returns false.
         */
        @JvmStatic
        fun isMobile(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE
        }

        /**
         * Compares only the subtype, against GPRS, EDGE and CDMA; an LTE subtype, for example,
         * returns false.
         */
        @kotlin.jvm.JvmStatic
        fun is2GNetwork(context: Context): Boolean {
            val connectivityManager: ConnectivityManager =
                context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && (networkInfo.subtype == TelephonyManager.NETWORK_TYPE_GPRS || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_EDGE || networkInfo.subtype == TelephonyManager.NETWORK_TYPE_CDMA)
        }

        /**
         * Looks the service up through the application context; true needs an active network that
         * reports isConnected, not merely one that exists.
         */
        fun isConnected(context: Context): Boolean {
            val connectivityManager: ConnectivityManager =
                context.applicationContext.getSystemService(StringDecoder.decode(
                    "",
                    ""
                )) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

        /**
         * Overwrites the result on each non-loopback address, so it returns the last one in
         * enumeration order, IPv4 or IPv6, or an empty string if there is none.
         */
        @JvmStatic
        val ipAddress: String
            get() {
                var ipAddress = ""
                try {
                    val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                    while (networkInterfaces.hasMoreElements()) {
                        val networkInterface = networkInterfaces.nextElement()
                        val addresses = networkInterface.inetAddresses
                        while (addresses.hasMoreElements()) {
                            val address = addresses.nextElement()
                            if (!address.isLoopbackAddress) {
                                ipAddress = address.hostAddress.toString()
                            }
                        }
                    }
                } catch (ex: SocketException) {
                    // The exception is printed and swallowed, and the getter returns whatever
                    // address it found before the failure.
                    ex.printStackTrace()
                }
                return ipAddress
            }

        /**
         * True when a connection to the decoded URL opens within timeoutMillis; the response is
         * never read, so its status does not matter.
         */
        @JvmStatic
        fun hasInternetAccess(): Boolean {
            var connection: HttpURLConnection? = null
            return try {
                connection = URL(StringDecoder.decode("", "")).openConnection() as HttpURLConnection?
                connection?.setConnectTimeout(timeoutMillis)
                connection!!.connect()
                true
            } catch (e: IOException) {
                // Timeouts, unknown hosts and refused connections are all IOExceptions and map to
                // false.
                false
            } finally {
                connection?.disconnect()
            }
        }

        /**
         * isAvailable can be true while isConnected is false, so this check is looser than
         * isConnected.
         */
        @JvmStatic
        fun isAvailable(context: Context): Boolean {
            val connectivityManager: ConnectivityManager =
                context.applicationContext.getSystemService(StringDecoder.decode(
                    "",
                    ""
                )) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isAvailable
        }

        /**
         * Returns false for a null context; otherwise true only for an active mobile network that
         * reports isAvailable.
         */
        fun isMobileAvailable(context: Context?): Boolean {
            var isAvailable = false
            if (null == context) {
                return false
            }
            val connectivityManager: ConnectivityManager =
                context.getSystemService(StringDecoder.decode(
                    "",
                    ""
                )) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (null != networkInfo && networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                isAvailable = networkInfo.isAvailable
            }
            return isAvailable
        }

        /**
         * A CONNECTED active network returns true; otherwise the result falls back to the
         * telephony network type, so a UMTS radio with no active network still returns true.
         */
        @JvmStatic
        fun isConnectedOrCellular(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val telephonyManager: TelephonyManager =
                context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
            return if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.state == NetworkInfo.State.CONNECTED) {
                true
            } else telephonyManager.networkType == TelephonyManager.NETWORK_TYPE_UMTS
        }
    }
}
