/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * The RSA key pair of the server, made once per JVM: the X.509 public key goes out base64-encoded
 * (CAPTCHAID_URL); the app encrypts passwords, phones and codes with it (RSA/ECB/PKCS1Padding,
 * cn.bj.utillibrary.util.RsaUtil) and base64-encodes the result (Base64Utils, no line breaks).
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

public final class Crypto {

    private static KeyPair keys;

    private Crypto() {
    }

    private static synchronized KeyPair keys() {
        if (keys == null) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                keys = g.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return keys;
    }

    /** The private key (signing). */
    static java.security.PrivateKey privateKey() {
        return keys().getPrivate();
    }

    /** The public key, X.509 encoded, base64 without line breaks. */
    public static String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keys().getPublic().getEncoded());
    }

    /**
     * Decrypts a base64 RSA/PKCS1 value to its UTF-8 text; null when it is not one (missing, bad
     * base64, wrong key).
     */
    public static String decrypt(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            // a '+' sent unescaped in a URL arrives as a space; line breaks are ignored
            String clean = base64.trim().replace(' ', '+').replace("\n", "").replace("\r", "");
            byte[] data = Base64.getDecoder().decode(clean);
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys().getPrivate());
            return new String(c.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decrypts, or throws a business error with the given code/message when the value is not an
     * encryption with this server's key.
     */
    public static String decryptOrFail(String base64, String field) {
        String s = decrypt(base64);
        if (s == null) {
            throw new Reply.Fail("DECRYPT_ERROR", field + "解密失败，请重新获取公钥");
        }
        return s;
    }

    /** Encrypts as the app does (for tests). */
    public static String encrypt(String text) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, keys().getPublic());
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
