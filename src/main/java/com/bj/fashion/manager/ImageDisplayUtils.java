/*
 * Opens ImageDisplayActivity full screen for one image, passing its URL under the "IMAGE_URL"
 * extra; the activity must read it with that same key.
 */
package com.bj.fashion.manager;

import android.content.Context;
import android.content.Intent;

import com.bj.fashion.view.ImageDisplayActivity;

public class ImageDisplayUtils {
    
    /**
     * 显示图片全屏查看
     * 
     * @param context 上下文
     * @param imageUrl 图片URL
     */
    public static void showFullScreenImage(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageDisplayActivity.class);
        intent.putExtra("IMAGE_URL", imageUrl);
        context.startActivity(intent);
    }
}
