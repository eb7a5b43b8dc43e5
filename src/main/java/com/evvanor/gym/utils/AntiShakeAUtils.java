package com.evvanor.gym.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 防止重复点击: 同一个 view 在间隔时间内的再次点击视为无效。
 * 时间取自 SystemClock.elapsedRealtime()。
 */
public class AntiShakeAUtils {

    private static final long INTERVAL = 1000;

    // 上一次有效点击的 view 和时间。弱引用, 不会让已关闭的界面留在内存里。
    private static WeakReference<View> lastView;
    private static long lastClickTime;

    public static boolean isInvalidClick(View view) {
        return isInvalidClick(view, INTERVAL);
    }

    /**
     * @return true 表示这次点击与上一次有效点击是同一个 view 且相隔不到 interval 毫秒, 应忽略;
     * 点击别的 view 总是有效。无效的点击不会刷新计时。
     */
    public static boolean isInvalidClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastView != null && lastView.get() == view && now - lastClickTime < interval) {
            return true;
        }
        lastView = new WeakReference<>(view);
        lastClickTime = now;
        return false;
    }
}
