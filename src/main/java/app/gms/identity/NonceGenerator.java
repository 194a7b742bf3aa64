/*
 * Produces random session ids from one shared SecureRandom.
 */
package app.gms.identity;

import android.util.Base64;

import java.security.SecureRandom;

public abstract class NonceGenerator {
    private static final SecureRandom secureRandom = new SecureRandom();

    public static String generateNonce() {
        // With padding dropped, 16 random bytes encode to 22 characters.
        byte[] output = new byte[16];
        secureRandom.nextBytes(output);
        // URL_SAFE | NO_WRAP | NO_PADDING
        return Base64.encodeToString(output, 11);
    }
}
