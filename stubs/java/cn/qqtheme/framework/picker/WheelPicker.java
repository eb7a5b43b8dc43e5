/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker): own code, the part OptionPicker and
 * DatePicker share. show() opens a dialog at the bottom of the screen: a bar with the buttons
 * "取消" and "确定", and under it one android.widget.NumberPicker per field, left to right.
 * "确定" closes the dialog and hands the wheels' values to the listener; "取消" only closes it.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {

    protected final Activity activity;

    private int textSize = 16;

    private int textColor = Color.BLACK;

    private int lineColor = 0xFFDDDDDD;

    private boolean lineVisible = true;

    private int animationStyle;

    private int submitTextColor = Color.BLACK;

    private int cancelTextColor = Color.BLACK;

    WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Text size of the wheels, in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Colour of the two lines around the selected row.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    /**
     * Window animation style resource for the dialog.
     */
    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(cancelTextColor);
        cancel.setTextSize(15);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = new TextView(activity);
        submit.setText("确定");
        submit.setTextColor(submitTextColor);
        submit.setTextSize(15);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, 0, 0, padding);
        makeWheels(wheels);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        dialog.show();
    }

    /**
     * Adds this picker's wheels (made with newWheel) to the row.
     */
    protected abstract void makeWheels(LinearLayout wheels);

    /**
     * Reads the wheels and calls the listener; the dialog is already closed.
     */
    protected abstract void onSubmit();

    /**
     * A wheel in this picker's text size and colour, with the selected row between two lines of
     * the line colour when lines are visible.
     */
    protected NumberPicker newWheel() {
        float density = activity.getResources().getDisplayMetrics().density;
        Paint linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(Math.max(1, density));
        boolean drawLines = lineVisible;
        NumberPicker wheel = new NumberPicker(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                if (drawLines) {
                    // The wheel shows three rows; the selected one is the middle third.
                    float top = getHeight() / 3f;
                    float bottom = getHeight() * 2 / 3f;
                    canvas.drawLine(0, top, getWidth(), top, linePaint);
                    canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
                }
            }
        };
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setSelectionDividerHeight(0);
            wheel.setTextColor(textColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    /**
     * Gives a wheel the values min..max, each shown as its text in shown.
     */
    protected static void setValues(NumberPicker wheel, int min, int max, String[] shown) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(shown);
        wheel.setWrapSelectorWheel(false);
    }
}
