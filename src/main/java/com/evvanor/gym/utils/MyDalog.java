/*
 * A Dialog whose theme and content view are fixed when it is built, so the view is in place before
 * any show.
 */
package com.evvanor.gym.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 以给定主题显示一个自定义布局的对话框。调用方自己 show / dismiss, 并按需 setCancelable。
 */
public class MyDalog extends Dialog {

    public MyDalog(Context context, View view, int theme) {
        super(context, theme);
        setContentView(view);
    }
}
