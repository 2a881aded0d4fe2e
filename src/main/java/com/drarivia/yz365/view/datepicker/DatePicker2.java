package com.drarivia.yz365.view.datepicker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Date picker dialog between a start and an end time (milliseconds); the chosen day (and, with
 * precise time, hour and minute) goes to the listener as milliseconds.
 */
public class DatePicker2 {

    /** The selection has two names; a listener overrides the one it uses. */
    public interface OnDateSelectListener {
        default void onDateSelect(long timestamp) {
            onDateSelected(timestamp);
        }

        default void onDateSelected(long timestamp) {
        }
    }

    private final Context context;
    private final OnDateSelectListener listener;
    private final long startTimestamp;
    private final long endTimestamp;
    private boolean canShowPreciseTime;
    private boolean cancelable = true;
    private boolean showTitle = true;
    private boolean canShowAnim = true;

    public DatePicker2(Context context, OnDateSelectListener listener, long startTimestamp, long endTimestamp) {
        this.context = context;
        this.listener = listener;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
    }

    /** The platform picker's wheels have no loop switch; it is kept for the callers. */
    public void setScrollLoop(boolean scrollLoop) {
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    public void setCanShowAnimation(boolean canShowAnim) {
        setCanShowAnim(canShowAnim);
    }

    /** Opens the picker on the given time. */
    public void setSelectedDate(long timestamp) {
        show(timestamp);
    }

    public void show(long timestamp) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Math.max(startTimestamp, Math.min(endTimestamp, timestamp)));
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                if (!canShowPreciseTime) {
                    listener.onDateSelect(calendar.getTimeInMillis());
                    return;
                }
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        listener.onDateSelect(calendar.getTimeInMillis());
                    }
                }, 0, 0, true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(startTimestamp);
        dialog.getDatePicker().setMaxDate(endTimestamp);
        dialog.setCancelable(cancelable);
        dialog.setTitle(showTitle ? "选择日期" : null);
        if (!canShowAnim && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(0);
        }
        dialog.show();
    }
}
