/*
 * RSA public-key encryption of the login and password fields. The server hands out its public key
 * as Base64 of the X.509 (SubjectPublicKeyInfo) encoding; generatePublicKey rebuilds the key from
 * the decoded bytes and encrypt applies RSA/ECB/PKCS1Padding. A malformed key or an input longer
 * than the key allows throws IllegalArgumentException.
 */
package cn.bj.utillibrary.util;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 由 X.509 编码的公钥字节生成公钥
     */
    public static PublicKey generatePublicKey(byte[] encodedKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("invalid RSA public key", e);
        }
    }

    /**
     * 用公钥加密数据
     */
    public static byte[] encrypt(PublicKey publicKey, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("RSA encryption failed", e);
        }
    }
}
