/*
 * Plain stand-in for the UnionPay payment plugin's UPPayAssistEx, a hosted payment service that
 * is not rebuilt here; written from this app's calls, not the SDK's code. startPay never pays:
 * it opens UPPayResultActivity, which finishes at once with an activity result whose pay_result
 * is "cancel" (as when the user backs out of the plugin), delivered to the calling activity's
 * onActivityResult with request code PAY_REQUEST_CODE. That activity must be registered in the
 * manifest.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class UPPayAssistEx {

    /** Request code of the result sent back to the calling activity. */
    static final int PAY_REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    /**
     * Asks for payment of the transaction tn; spId and sysProvider may be null, mode "00" is
     * production and "01" the test environment. The answer arrives in onActivityResult of the
     * calling activity (a non-Activity context gets no answer).
     */
    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(context, UPPayResultActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, PAY_REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
