/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker.OptionPicker): own code holding only the
 * members this app calls. One wheel of the given options; "确定" hands the option on the wheel to
 * the listener (with no options it only closes).
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class OptionPicker extends WheelPicker {

    private final String[] options;

    private int selectedIndex;

    private NumberPicker wheel;

    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = options;
    }

    /**
     * The option the wheel opens on; an index outside the options is ignored.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < options.length) {
            selectedIndex = index;
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout wheels) {
        wheel = newWheel();
        if (options.length > 0) {
            setValues(wheel, 0, options.length - 1, options);
            wheel.setValue(selectedIndex);
        } else {
            setValues(wheel, 0, 0, new String[]{""});
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    protected void onSubmit() {
        if (options.length == 0) {
            return;
        }
        selectedIndex = wheel.getValue();
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(options[selectedIndex]);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }
}
