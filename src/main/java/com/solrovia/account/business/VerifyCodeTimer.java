/*
 * Count-down timer for a verification-code button. While it ticks, it keeps the TextView
 * unclickable and forwards each tick to the optional CountDownCallback. On finish it makes the
 * view clickable again and notifies the callback. The timer itself never writes the remaining time
 * into the view; text changes only through setText, showText or the callback.
 */
package com.solrovia.account.business;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 获取验证码按钮的计时器
 *
 */
public class VerifyCodeTimer extends CountDownTimer {

    private TextView textView;
    private String placeholder = "";
    private String text = "";
    private String initialText = "";

    private CountDownCallback callback;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval,
                           TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public VerifyCodeTimer(String placeholder, long millisInFuture,
                           long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.initialText = placeholder;
    }

    public VerifyCodeTimer(long millisInFuture, long countDownInterval,
                           TextView textView, CountDownCallback callback) {
        // Delegates to the first constructor, then adds the callback.
        this(millisInFuture, countDownInterval, textView);
        this.textView = textView;
        this.callback = callback;
    }

    public void setCallback(CountDownCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Clickable is set to false on every tick, so the view stays disabled even if something
        // re-enables it during the count.
        this.textView.setClickable(false);
        if (callback != null)
            callback.onTick(textView, millisUntilFinished);

    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        if (callback != null)
            callback.onFinish(textView);
    }

    public void setText(String ph) {
        this.text = ph;
        showText(this.text);
    }

    public void showText(String text) {
        // Null or empty strings are ignored, leaving the current text in place.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Both methods receive the TextView given to the timer's constructor.
     */
    public interface CountDownCallback {
        public void onFinish(TextView view);

        public void onTick(TextView view, long millisUntilFinished);
    }

}
