/*
 * A verification-code button whose countdown runs on the view's own message queue. startCount
 * disables it and posts a one-second tick that reposts itself until the count reaches zero.
 */
package com.evvanor.gym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 发送验证码按钮: startCount() 后不可点, 文字每秒显示剩余秒数 ("60s", "59s" ...),
 * 倒数结束恢复原来的文字并可再次点击。
 */
public class CountDownButton extends Button {

    private static final int COUNT = 60;

    private CharSequence normalText;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            // Starting from 60, the ticks show 59s down to 1s; the sixtieth tick brings left to 0
            // and restores the text.
            if (left > 0) {
                setText(left + "s");
                postDelayed(this, 1000);
            } else {
                setText(normalText);
                setEnabled(true);
            }
        }
    };

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCount() {
        // 正在倒数时重新开始, 保留最初的文字
        if (left <= 0) normalText = getText();
        // Removes any pending tick, so a restart never runs two tick chains at double speed.
        removeCallbacks(tick);
        setEnabled(false);
        left = COUNT;
        setText(left + "s");
        postDelayed(tick, 1000);
    }
}
