/*
 * Builds a day cell from view_calendar_day and fills its two text views from the CalendarDate's
 * Calendar: the Gregorian day of the month and, through HijriCalendar, the Hijri day. The cell is
 * its own click listener and passes itself on, so the listener reads the day back through getDate.
 */
package org.obmeria.al_salat.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.delegates.OnDayViewClickListener;
import org.obmeria.al_salat.objects.CalendarDate;
import org.obmeria.al_salat.util.HijriCalendar;

/**
 * One day cell: the Gregorian day number over the Hijri day. A tap goes to the
 * OnDayViewClickListener.
 */
public class CalendarDayView extends LinearLayout implements View.OnClickListener {

    private CalendarDate mDate;
    private OnDayViewClickListener mListener;

    public CalendarDayView(Context context, CalendarDate date) {
        super(context);
        mDate = date;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating attaches the layout to this view, so the findViewById calls below find its
        // children.
        inflate(context, R.layout.view_calendar_day, this);

        TextView dayNumber = findViewById(R.id.calendar_day_number);
        TextView hijriDay = findViewById(R.id.calendar_day_hijri);
        dayNumber.setText(String.valueOf(date.getCalendar().get(Calendar.DAY_OF_MONTH)));
        hijriDay.setText(String.valueOf(HijriCalendar.getDayOfMonth(date.getCalendar())));
        setOnClickListener(this);
    }

    public CalendarDate getDate() {
        return mDate;
    }

    public void setOnDayViewClickListener(OnDayViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A tap made before any listener is set is dropped.
        if (mListener != null) {
            mListener.onDayViewClick(this);
        }
    }
}
