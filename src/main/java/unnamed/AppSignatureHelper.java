/*
 * Gets the signing certificates of the app's own package and hashes the first one with SHA-256.
 * The digest goes into the object as lowercase hex. A missing package, algorithm or JSON error is
 * printed, and an empty object is returned.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;

/** The app's signing certificate, as digests in a JSON object (signatureD: its SHA-256 in hex). */
public final class AppSignatureHelper {

    private AppSignatureHelper() {
    }

    public static JSONObject getSignatureJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // This array can be null or empty, and then no key is added.
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
                StringBuilder hex = new StringBuilder();
                // "%02x" keeps leading zeros, so each byte gives two characters: 0x0a gives "0a".
                // The 32-byte digest becomes 64 characters.
                for (byte b : digest) {
                    hex.append(String.format("%02x", b));
                }
                json.put("signatureD", hex.toString());
            }
        } catch (PackageManager.NameNotFoundException | java.security.NoSuchAlgorithmException | JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
