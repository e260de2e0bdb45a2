package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Decodes the payment signs an order answer carries (Base64 text). */
public final class SignDecoder {

    private SignDecoder() {
    }

    public static String decode(String signs) {
        return new String(Base64.decode(signs, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
