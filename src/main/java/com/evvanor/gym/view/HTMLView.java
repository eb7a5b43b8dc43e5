/*
 * A TextView that parses its string as HTML before showing it.
 */
package com.evvanor.gym.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 把 HTML 文本显示成带格式的文字。
 */
public class HTMLView extends TextView {

    public HTMLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示 html 的格式化结果; null 显示为空。
     */
    public void setText(String html) {
        // This is an overload, not an override: calls with a CharSequence go to TextView.setText
        // and are shown unparsed.
        if (html == null) {
            super.setText("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            super.setText(Html.fromHtml(html));
        }
    }
}
