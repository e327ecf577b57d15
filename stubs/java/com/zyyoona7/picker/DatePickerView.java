// Stand-in for the zyyoona7 picker's DatePickerView (not served): year, month and day wheels over Android's NumberPickers.
package com.zyyoona7.picker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/** Months run 1-12; the day range follows the chosen year and month. */
public class DatePickerView extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(DatePickerView view, int year, int month, int day, Date date);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final TextView[] labels = new TextView[3];
    private OnDateSelectedListener listener;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        yearPicker = addWheel(0, 1900, now.get(Calendar.YEAR), "年");
        monthPicker = addWheel(1, 1, 12, "月");
        dayPicker = addWheel(2, 1, 31, "日");
        yearPicker.setValue(now.get(Calendar.YEAR));
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        updateDays();
        dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> {
            updateDays();
            if (listener != null) {
                listener.onDateSelected(this, getSelectedYear(), getSelectedMonth(), getSelectedDay(), getSelectedDate());
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
    }

    private NumberPicker addWheel(int index, int min, int max, String label) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker);
        labels[index] = new TextView(getContext());
        labels[index].setText(label);
        addView(labels[index]);
        return picker;
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setSelectedYear(int year) {
        if (year > yearPicker.getMaxValue()) {
            yearPicker.setMaxValue(year);
        }
        if (year < yearPicker.getMinValue()) {
            yearPicker.setMinValue(year);
        }
        yearPicker.setValue(year);
        updateDays();
    }

    public void setSelectedMonth(int month) {
        monthPicker.setValue(month);
        updateDays();
    }

    public void setSelectedDay(int day) {
        dayPicker.setValue(day);
    }

    public int getSelectedYear() {
        return yearPicker.getValue();
    }

    public int getSelectedMonth() {
        return monthPicker.getValue();
    }

    public int getSelectedDay() {
        return dayPicker.getValue();
    }

    public Date getSelectedDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(getSelectedYear(), getSelectedMonth() - 1, getSelectedDay());
        return date.getTime();
    }

    /** Text size of the wheels, in sp when isSp, else in px (wheels take it from Android 10 on). */
    public void setTextSize(float textSize, boolean isSp) {
        // Below Android 10 the size is dropped, while the library's own drawn wheels take it on
        // any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            float px = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()) : textSize;
            yearPicker.setTextSize(px);
            monthPicker.setTextSize(px);
            dayPicker.setTextSize(px);
        }
    }

    /** Text size of the year/month/day labels, in sp. */
    public void setLabelTextSize(float textSize) {
        for (TextView label : labels) {
            label.setTextSize(textSize);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
