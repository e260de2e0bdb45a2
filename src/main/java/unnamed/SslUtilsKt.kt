/*
 * Builds TLS key and trust managers from input streams. findX509TrustManager returns the first
 * X509TrustManager in an array, or null. createKeyManagers loads a password-protected BKS key
 * store and returns its key managers, or null when an input is null or loading throws.
 * createTrustManagers puts each certificate into a fresh key store and returns trust managers
 * built from it. It returns null when given no streams or when any step throws, closing the
 * streams on failure too.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory

import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

fun findX509TrustManager(trustManagers: Array<TrustManager>): X509TrustManager? {
    for (tm in trustManagers)
        if (tm is X509TrustManager) return tm
    return null
}

/**
 * Create [KeyManager] array from BKS certificate file
 */
fun createKeyManagers(bksFile: InputStream?, password: String?): Array<KeyManager?>? {
    if (bksFile == null || password == null) return null
    return try {
        val clientKeyStore = KeyStore.getInstance("BKS")
        // The same password unlocks the store here and its keys in kmf.init below.
        clientKeyStore.load(bksFile, password.toCharArray())
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(clientKeyStore, password.toCharArray())
        kmf.keyManagers
    } catch (e: Exception) {
        logError(e)
        null
    }
}

/**
 * Create [TrustManager]s that trust the given X.509 certificates; the streams are closed after reading
 */
fun createTrustManagers(vararg certificates: InputStream): Array<TrustManager>? {
    if (certificates.count() == 0) return null
    return try {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with null makes an empty in-memory store, which must happen before entries can
        // be set.
        keyStore.load(null)
        for ((index, cert) in certificates.withIndex()) {
            val certificate = certificateFactory.generateCertificate(cert)
            // Aliases are the argument positions "0", "1" and so on, so each certificate gets its
            // own entry.
            keyStore.setCertificateEntry(index.toString(), certificate)
            if (cert != null)
                try {
                    cert.close()
                } catch (e: IOException) {
                    logError(e)
                }
        }
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(keyStore)
        trustManagerFactory.trustManagers
    } catch (e: Exception) {
        logError(e)
        // Streams not yet closed by the loop are closed here as well.
        for (cert in certificates)
            try {
                cert.close()
            } catch (ce: IOException) {
                logError(ce)
            }
        null
    }
}
