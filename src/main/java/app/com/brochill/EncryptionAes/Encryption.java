package app.com.brochill.EncryptionAes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the ids the app sends to its server. Encrypt only.
 */
public class Encryption {
    private static Encryption instance;

    private Encryption() {
    }

    public static synchronized Encryption getInstance() {
        if (instance == null) instance = new Encryption();
        return instance;
    }

    /**
     * AES (128-bit key: the key text's UTF-8 bytes cut or zero-padded to 16) over the UTF-8 bytes
     * of text, as one line of Base64; "" for a null text or when encryption fails.
     */
    public String encryptAes(String text, String key) {
        if (text == null || key == null) return "";
        try {
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
