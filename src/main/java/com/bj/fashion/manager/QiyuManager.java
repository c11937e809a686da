/*
 * Opens the customer-service chat (Qiyu). Creating a QiyuManager is the whole action: it opens
 * the chat screen for the given activity, with the product card of the goods, order or
 * after-sale the user asks about, or with no card when product is null.
 */
package com.bj.fashion.manager;

import android.app.Activity;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

public class QiyuManager {

    private static final String TITLE = "在线客服";

    public QiyuManager(Activity activity, ProductDetail product) {
        // The source names the screen the chat was opened from.
        ConsultSource source = new ConsultSource(activity.getClass().getSimpleName(),
                activity.getTitle() == null ? "" : activity.getTitle().toString(), null);
        source.productDetail = product;
        Unicorn.openServiceActivity(activity, TITLE, source);
    }
}
