package com.tortelio.ojofleet.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and time) pickers that write "yyyy-MM-dd HH:mm:ss" with ASCII digits into a TextView.
 */
public class DialogUtils {

    /**
     * The start date last picked (a pick with afterStart false); the minimum for end pickers.
     */
    private static Calendar start;

    /**
     * @param b1         not read; every caller passes false
     * @param afterStart the minimum date is the start date last picked through this method
     * @param b3         not read; the callers pass true for the end of a from/to range
     * @param withTime   pick the time after the date
     */
    public static void datePicker(Context context, TextView target, boolean b1, boolean afterStart, boolean b3, boolean withTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            calendar.set(year, month, day, 0, 0, 0);
            if (withTime)
                new TimePickerDialog(context, (timeView, hour, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    write(target, calendar, afterStart);
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            else
                write(target, calendar, afterStart);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (afterStart && start != null)
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.show();
    }

    private static void write(TextView target, Calendar calendar, boolean afterStart) {
        if (!afterStart)
            start = (Calendar) calendar.clone();
        else if (start != null && calendar.before(start))
            calendar.setTimeInMillis(start.getTimeInMillis());
        target.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime()));
    }
}
