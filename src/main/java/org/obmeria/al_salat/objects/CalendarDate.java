package org.obmeria.al_salat.objects;

import java.util.Calendar;

/**
 * The day a calendar cell stands for.
 */
public class CalendarDate {

    private Calendar calendar;

    public CalendarDate(Calendar calendar) {
        // The day is copied both in and out, so no caller can move it.
        this.calendar = (Calendar) calendar.clone();
    }

    public Calendar getCalendar() {
        return (Calendar) calendar.clone();
    }
}
