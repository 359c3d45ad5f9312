package org.obmeria.al_salat.objects;

import java.util.Calendar;

/**
 * One Gregorian month of the calendar pager, kept as its first day.
 */
public class CalendarMonth {

    private Calendar firstDay;

    public CalendarMonth(Calendar calendar) {
        firstDay = (Calendar) calendar.clone();
        // Set to day 1 before any month step. From 31 January, one month on would clamp to 28 or
        // 29 February; from the 1st it always lands on the 1st.
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * The month that many months after the given one; a negative count goes back.
     */
    public CalendarMonth(CalendarMonth month, int months) {
        // The delegated constructor makes a copy, so the source month stays as it was.
        this(month.firstDay);
        firstDay.add(Calendar.MONTH, months);
    }

    /**
     * 0 to 11, as Calendar.MONTH.
     */
    public int getMonth() {
        return firstDay.get(Calendar.MONTH);
    }

    public int getYear() {
        return firstDay.get(Calendar.YEAR);
    }

    /**
     * A copy, so callers may move it without changing the month.
     */
    public Calendar getFirstDay() {
        return (Calendar) firstDay.clone();
    }
}
