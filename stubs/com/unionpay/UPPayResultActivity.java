/*
 * Part of the plain stand-in for the UnionPay payment plugin (a hosted payment service that is
 * not rebuilt here); written for this app, not the SDK's code. It shows nothing and finishes at
 * once with the plugin's result extras: pay_result is always "cancel" (unpaid).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        setResult(RESULT_OK, data);
        finish();
    }
}
