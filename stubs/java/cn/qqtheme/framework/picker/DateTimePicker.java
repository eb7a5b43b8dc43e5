/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker.DateTimePicker): own code, only the mode
 * constant this app names. Mode 0 is year-month-day; DatePicker is the picker the app builds.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public abstract class DateTimePicker extends WheelPicker {

    /**
     * Year and month wheels only.
     */
    public static final int YEAR_MONTH = 1;

    DateTimePicker(Activity activity) {
        super(activity);
    }
}
