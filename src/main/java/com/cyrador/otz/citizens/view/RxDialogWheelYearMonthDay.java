/*
 * Bottom-anchored, full-width dialog with year, month and day wheels. The year list spans
 * startYear to endYear, and the wheels first point at today's date, with the year clamped into
 * range. Changing the year or month rebuilds the day list for that month's length. The getters
 * turn wheel indexes back into calendar values, so the caller reads the choice only when handling
 * the sure view.
 */
package com.cyrador.otz.citizens.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.view.widget.OnWheelChangedListener;
import com.cyrador.otz.citizens.view.widget.WheelView;
import com.cyrador.otz.citizens.view.widget.adapters.ArrayWheelAdapter;

import java.util.Calendar;

/**
 * A dialog with year, month and day wheels for picking a date from startYear to endYear. The day
 * wheel holds as many days as the chosen month of the chosen year has. It starts on today, or on
 * the nearest year of the range when today's year is outside it. The caller sets the listeners of
 * the sure and cancel views.
 */
public class RxDialogWheelYearMonthDay extends Dialog {

    /**
     * The year at wheel index 0. Every year index is an offset from it.
     */
    private int startYear;
    private int endYear;

    private LinearLayout llType;
    private CheckBox checkBoxDay;
    private WheelView wheelYear;
    private WheelView wheelMonth;
    private WheelView wheelDay;
    private TextView tvSure;
    private TextView tvCancel;

    public RxDialogWheelYearMonthDay(Activity context, int startYear, int endYear) {
        super(context);
        this.startYear = startYear;
        // Clamped so the range holds at least one year. For example, (2000, 1990) gives the single
        // year 2000.
        this.endYear = Math.max(startYear, endYear);
        initView();
    }

    private void initView() {
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wheel_year_month_day);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        llType = findViewById(R.id.ll_type);
        checkBoxDay = findViewById(R.id.checkbox_day);
        wheelYear = findViewById(R.id.wheel_year);
        wheelMonth = findViewById(R.id.wheel_month);
        wheelDay = findViewById(R.id.wheel_day);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);

        // For example, 1990 to 2000 gives 11 entries, "1990年" through "2000年".
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (startYear + i) + "年";
        }
        String[] months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = (i + 1) + "月";
        }
        wheelYear.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), years));
        wheelMonth.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), months));

        Calendar calendar = Calendar.getInstance();
        // Clamps today's year into range. With a range of 1950 to 2000 and the current year later
        // than 2000, the wheel starts on 2000 at index 50.
        int year = Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR)));
        wheelYear.setCurrentItem(year - startYear);
        // Calendar.MONTH counts from 0, which matches the month wheel's index directly.
        wheelMonth.setCurrentItem(calendar.get(Calendar.MONTH));
        // The day list must exist before the day index is set, so this call comes first.
        updateDays();
        // DAY_OF_MONTH counts from 1, so subtracting 1 gives the wheel index.
        wheelDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

        // The days follow the year (February of a leap year) and the month.
        OnWheelChangedListener dateListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // Only the year and month wheels get the listener, because the day choice never changes
        // the month's length.
        wheelYear.addChangingListener(dateListener);
        wheelMonth.addChangingListener(dateListener);

        // The check box (checked at first) shows or hides the day wheel.
        checkBoxDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // GONE frees the day column's space when the day is not wanted.
                wheelDay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Refills the day wheel for the chosen year and month, keeping the chosen day where the month
     * has it and the month's last day otherwise.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so nothing from the current date and time leaks into the
        // calculation.
        calendar.clear();
        // Day 1 is set explicitly. Without it, the current day could roll the date into the next
        // month, for example February 31 becoming March.
        calendar.set(getSelectorYear(), getSelectorMonth() - 1, 1);
        // For example, February 2024 gives 29 entries and February 2023 gives 28.
        String[] days = new String[calendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++) {
            days[i] = (i + 1) + "日";
        }
        wheelDay.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), days));
    }

    public CheckBox getCheckBoxDay() {
        return checkBoxDay;
    }

    /**
     * Hides the row above the wheels (the day check box).
     */
    public void goneLlType() {
        llType.setVisibility(View.GONE);
    }

    public TextView getSureView() {
        return tvSure;
    }

    public TextView getCancleView() {
        return tvCancel;
    }

    /**
     * The chosen year, e.g. 1990.
     */
    public int getSelectorYear() {
        // For example, startYear 1950 at index 40 gives 1990.
        return startYear + wheelYear.getCurrentItem();
    }

    /**
     * The chosen month, 1 to 12.
     */
    public int getSelectorMonth() {
        return wheelMonth.getCurrentItem() + 1;
    }

    /**
     * The chosen day of the month, from 1.
     */
    public int getSelectorDay() {
        return wheelDay.getCurrentItem() + 1;
    }
}
