/*
 * Mutable bean carrying one event's name with both of its dates: the Gregorian day, month and
 * year, and the Hijri day, month name and year. No setter checks or converts a value, so the two
 * dates agree only as far as the caller fills them in.
 */
package org.obmeria.al_salat.data.model;

/**
 * One dated Islamic event, as DatabaseAccess.getDate reads it: the Gregorian date (month 0 to 11)
 * and the Hijri date, its month as a name.
 */
public class IslamicEventDate {
    /**
     * Holds null until setEventName is called.
     */
    private String eventName;
    private int eventMonth;
    private int eventYear;
    private int eventDate;
    /**
     * Day within the Hijri month named by eventIslamMonth.
     */
    private int eventIslamDay;
    private String eventIslamMonth;
    private int eventIslamYear;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getEventMonth() {
        return eventMonth;
    }

    public void setEventMonth(int eventMonth) {
        this.eventMonth = eventMonth;
    }

    public void setEventYear(int eventYear) {
        this.eventYear = eventYear;
    }

    public int getEventDate() {
        return eventDate;
    }

    public void setEventDate(int eventDate) {
        this.eventDate = eventDate;
    }

    public int getEventIslamDay() {
        return eventIslamDay;
    }

    public void setEventIslamDay(int eventIslamDay) {
        this.eventIslamDay = eventIslamDay;
    }

    public String getEventIslamMonth() {
        return eventIslamMonth;
    }

    public void setEventIslamMonth(String eventIslamMonth) {
        this.eventIslamMonth = eventIslamMonth;
    }

    public int getEventIslamYear() {
        return eventIslamYear;
    }

    public void setEventIslamYear(int eventIslamYear) {
        this.eventIslamYear = eventIslamYear;
    }
}
