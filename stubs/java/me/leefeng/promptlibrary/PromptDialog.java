/*
 * Stand-in for PromptLibrary (me.leefeng.promptlibrary.PromptDialog): own code holding only the
 * members this app calls. A message is shown as a dark rounded box with white text in the middle
 * of the activity's content (added to android.R.id.content) and hides itself after 1.5 s; a new
 * message replaces the one still showing. Nothing is shown once the activity is finishing.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PromptDialog {

    private static final long SHOW_MILLIS = 1500;

    private final Activity mActivity;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mHide = this::dismiss;

    private TextView mView;

    public PromptDialog(Activity activity) {
        mActivity = activity;
    }

    public void showError(String msg) {
        show(msg);
    }

    public void showSuccess(String msg) {
        show(msg);
    }

    public void showWarn(String msg) {
        show(msg);
    }

    /**
     * Hides the message now, if one is showing.
     */
    public void dismiss() {
        mHandler.removeCallbacks(mHide);
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    private void show(String msg) {
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (mView == null) {
            float density = mActivity.getResources().getDisplayMetrics().density;
            mView = new TextView(mActivity);
            mView.setTextColor(Color.WHITE);
            mView.setTextSize(15);
            mView.setGravity(Gravity.CENTER);
            int padding = (int) (16 * density);
            mView.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            mView.setBackground(background);
        }
        mView.setText(msg);
        if (mView.getParent() == null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            content.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mView.bringToFront();
        mHandler.removeCallbacks(mHide);
        mHandler.postDelayed(mHide, SHOW_MILLIS);
    }
}
