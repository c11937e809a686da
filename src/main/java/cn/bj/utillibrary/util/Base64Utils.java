/*
 * Base64 text to bytes and back, for the RSA public key the server hands out and for the
 * encrypted fields sent back to it. Encoding gives one line with no line breaks.
 */
package cn.bj.utillibrary.util;

import android.util.Base64;

public class Base64Utils {

    /**
     * Base64 字符串解码为字节；换行与空白被忽略
     */
    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /**
     * 字节编码为不换行的 Base64 字符串
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
