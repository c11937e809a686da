/*
 * Part of the plain stand-in for the UnionPay payment plugin (a hosted payment service that is
 * not rebuilt here); written for this app, not the SDK's code. It shows nothing and finishes at
 * once with the plugin's result extras: pay_result "cancel", unless a test has set
 * UPPayAssistEx.testPayResult. For a test "success" it adds result_data with sign and data
 * fields, shaped like the plugin's answer.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String answer = UPPayAssistEx.testPayResult != null ? UPPayAssistEx.testPayResult : "cancel";
        Intent data = new Intent();
        data.putExtra("pay_result", answer);
        if ("success".equals(answer)) {
            String tn = getIntent().getStringExtra("tn");
            data.putExtra("result_data", "{\"sign\":\"test\",\"data\":\"pay_result=success&tn=" + tn + "\"}");
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
