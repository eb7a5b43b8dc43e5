/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker.DatePicker): own code holding only the
 * members this app calls. Wheels for year, month and, unless the mode is YEAR_MONTH, day; the
 * day wheel follows the month's length. "确定" hands the year ("2024") and the two-digit month
 * ("03") and day ("05") to the listener for the mode.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Builds year, month and, unless the mode is YEAR_MONTH, day wheels from
 * android.widget.NumberPicker views, unlike AndroidPicker, which draws its own WheelView, and
 * refits the day wheel when the year or month changes.
 */
public class DatePicker extends DateTimePicker {

    private final int mode;

    private int startYear;

    private int endYear;

    private int selectedYear;

    private int selectedMonth;

    private int selectedDay;

    private NumberPicker yearWheel;

    private NumberPicker monthWheel;

    private NumberPicker dayWheel;

    private OnYearMonthPickListener onYearMonthPickListener;

    private OnYearMonthDayPickListener onYearMonthDayPickListener;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        startYear = today.get(Calendar.YEAR);
        endYear = startYear;
        selectedYear = startYear;
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The years the year wheel offers, both included.
     */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /**
     * The date the wheels open on (month 1..12), kept inside the range.
     */
    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedItem(year, month);
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        onYearMonthPickListener = listener;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onYearMonthDayPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout wheels) {
        yearWheel = newWheel();
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (startYear + i) + "年";
        }
        setValues(yearWheel, startYear, endYear, years);
        yearWheel.setValue(clamp(selectedYear, startYear, endYear));
        wheels.addView(yearWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        monthWheel = newWheel();
        setValues(monthWheel, 1, 12, labels(12, "月"));
        monthWheel.setValue(clamp(selectedMonth, 1, 12));
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        dayWheel = null;
        if (mode != YEAR_MONTH) {
            dayWheel = newWheel();
            int days = daysInMonth(yearWheel.getValue(), monthWheel.getValue());
            setValues(dayWheel, 1, days, labels(days, "日"));
            dayWheel.setValue(clamp(selectedDay, 1, days));
            wheels.addView(dayWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            NumberPicker.OnValueChangeListener fitDays = (picker, oldVal, newVal) -> {
                int count = daysInMonth(yearWheel.getValue(), monthWheel.getValue());
                int day = Math.min(dayWheel.getValue(), count);
                setValues(dayWheel, 1, count, labels(count, "日"));
                dayWheel.setValue(day);
            };
            yearWheel.setOnValueChangedListener(fitDays);
            monthWheel.setOnValueChangedListener(fitDays);
        }
    }

    @Override
    protected void onSubmit() {
        selectedYear = yearWheel.getValue();
        selectedMonth = monthWheel.getValue();
        String year = String.valueOf(selectedYear);
        String month = twoDigits(selectedMonth);
        if (dayWheel == null) {
            if (onYearMonthPickListener != null) {
                onYearMonthPickListener.onDatePicked(year, month);
            }
        } else {
            // A wheel set without scrolling does not refit the days, so the day is kept in the month.
            selectedDay = Math.min(dayWheel.getValue(), daysInMonth(selectedYear, selectedMonth));
            if (onYearMonthDayPickListener != null) {
                onYearMonthDayPickListener.onDatePicked(year, month, twoDigits(selectedDay));
            }
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * The texts "01" + label .. count + label.
     */
    private static String[] labels(int count, String label) {
        String[] shown = new String[count];
        for (int i = 0; i < count; i++) {
            shown[i] = twoDigits(i + 1) + label;
        }
        return shown;
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
