/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker.DateTimePicker): own code, only the mode
 * constants this app names. DatePicker is the picker the app builds.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public abstract class DateTimePicker extends WheelPicker {

    /**
     * Year, month and day wheels.
     */
    public static final int YEAR_MONTH_DAY = 0;

    /**
     * Year and month wheels only.
     */
    public static final int YEAR_MONTH = 1;

    DateTimePicker(Activity activity) {
        super(activity);
    }
}
