/*
 * Turns a bitmap into JPEG bytes, as the WeChat share card wants for its thumbnail.
 */
package cn.bj.utillibrary.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * Bitmap 转为 JPEG 字节数组；bitmap 为 null 时返回 null（分享卡片没有缩略图）
     */
    public static byte[] bitmapToByte(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
