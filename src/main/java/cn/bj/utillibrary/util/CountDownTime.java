/*
 * The 60-second resend countdown of the SMS code buttons. Each second it sends message 1 to the
 * given handler with the remaining milliseconds under "millisUntilFinished" in the message data;
 * at the end it sends message 2. Calling onFinish directly sends message 2 at once, which the
 * screens use to reset their button early.
 */
package cn.bj.utillibrary.util;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

public class CountDownTime extends CountDownTimer {

    /** 倒计时中 */
    public static final int COUNTING = 1;
    /** 倒计时结束 */
    public static final int FINISHED = 2;

    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    private final Handler mHandler;

    public CountDownTime(Handler handler) {
        super(TOTAL_MILLIS, INTERVAL_MILLIS);
        this.mHandler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Message message = mHandler.obtainMessage(COUNTING);
        Bundle data = new Bundle();
        data.putLong("millisUntilFinished", millisUntilFinished);
        message.setData(data);
        mHandler.sendMessage(message);
    }

    @Override
    public void onFinish() {
        mHandler.sendEmptyMessage(FINISHED);
    }
}
