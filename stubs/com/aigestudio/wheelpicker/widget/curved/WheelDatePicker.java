// Stands in for the aigestudio WheelPicker library: year, month and day wheels side by side. The day
// wheel follows the length of the chosen month, and any change is reported to the listener as
// "year-month-day".
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelStraightPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class WheelDatePicker extends LinearLayout {
    public final DateWheel pickerYear;
    public final DateWheel pickerMonth;
    public final DateWheel pickerDay;
    private AbstractWheelPicker.OnWheelChangeListener listener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        pickerYear = new DateWheel(context, 1900, 2100);
        pickerMonth = new DateWheel(context, 1, 12);
        pickerDay = new DateWheel(context, 1, 31);
        AbstractWheelPicker.OnWheelChangeListener relay = new AbstractWheelPicker.OnWheelChangeListener() {
            public void onWheelSelected(int index, String data) {
                pickerDay.setCurrentYearAndMonth(pickerYear.current(), pickerMonth.current());
                if (listener != null) {
                    listener.onWheelSelected(-1, pickerYear.current() + "-" + pickerMonth.current() + "-" + pickerDay.current());
                }
            }

            public void onScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onScrollStateChanged(state);
                }
            }
        };
        for (DateWheel wheel : new DateWheel[]{pickerYear, pickerMonth, pickerDay}) {
            wheel.setOnWheelChangeListener(relay);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        pickerYear.setTextColor(color);
        pickerMonth.setTextColor(color);
        pickerDay.setTextColor(color);
    }

    public void setCurrentTextColor(int color) {
        pickerYear.setCurrentTextColor(color);
        pickerMonth.setCurrentTextColor(color);
        pickerDay.setCurrentTextColor(color);
    }

    public void setLabelColor(int color) {
        // the stand-in draws no unit labels
    }

    public void setTextSize(int size) {
        pickerYear.setTextSize(size);
        pickerMonth.setTextSize(size);
        pickerDay.setTextSize(size);
    }

    public void setItemSpace(int space) {
        pickerYear.setItemSpace(space);
        pickerMonth.setItemSpace(space);
        pickerDay.setItemSpace(space);
    }

    public static class DateWheel extends WheelStraightPicker {
        private int first;

        public DateWheel(Context context, int first, int last) {
            super(context);
            setRange(first, last);
        }

        private void setRange(int first, int last) {
            int value = data.isEmpty() ? first : current();
            this.first = first;
            List<String> values = new ArrayList<String>();
            for (int i = first; i <= last; i++) {
                values.add(String.valueOf(i));
            }
            setData(values);
            setItemIndex(value - first);
        }

        public int current() {
            return first + getItemIndex();
        }

        public void setCurrentYear(int year) {
            setItemIndex(year - first);
        }

        public void setCurrentMonth(int month) {
            setItemIndex(month - first);
        }

        public void setCurrentDay(int day) {
            setItemIndex(day - first);
        }

        public void setCurrentYearAndMonth(int year, int month) {
            setRange(1, new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }
}
