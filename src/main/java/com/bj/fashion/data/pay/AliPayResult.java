/*
 * Reads the text PayTask.pay returns, which has the form
 * resultStatus={9000};memo={...};result={...}. PayUtil only needs resultStatus: "9000" means
 * paid, "8000" means the result is still being confirmed, anything else means not paid.
 */
package com.bj.fashion.data.pay;

import android.text.TextUtils;

public class AliPayResult {

    private String resultStatus;

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            String item = part.trim();
            if (item.startsWith("resultStatus")) {
                resultStatus = valueOf(item, "resultStatus");
            }
        }
    }

    /**
     * Takes the text between the braces of key={value}; for example resultStatus={9000} gives
     * 9000.
     */
    private static String valueOf(String item, String key) {
        String prefix = key + "={";
        if (!item.startsWith(prefix)) {
            return null;
        }
        int end = item.lastIndexOf('}');
        return end >= prefix.length() ? item.substring(prefix.length(), end) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
