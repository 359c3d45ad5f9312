/*
 * Converts a Calendar's instant to an ICU IslamicCalendar set to Umm al-Qura and reads its day,
 * month and year; the month number indexes MONTH_NAMES to build the text.
 */
package org.obmeria.al_salat.util;

import android.icu.util.IslamicCalendar;

import java.util.Calendar;

/**
 * Hijri dates of the Umm al-Qura calendar, with English month names.
 */
public class HijriCalendar {

    /**
     * Index 0 is Muharram, matching the zero-based count of IslamicCalendar.MONTH.
     */
    private static final String[] MONTH_NAMES = {"Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Thani",
            "Jumada al-Awwal", "Jumada al-Thani", "Rajab", "Shaban", "Ramadan", "Shawwal", "Dhu al-Qadah",
            "Dhu al-Hijjah"};

    /**
     * "day month year", e.g. "3 Rajab 1448".
     */
    public static String getSimpleDate(Calendar date) {
        // Converts twice, once for each part.
        return getDayOfMonth(date) + " " + monthAndYear(date);
    }

    /**
     * "month year", e.g. "Rajab 1448".
     */
    public static String monthAndYear(Calendar date) {
        IslamicCalendar hijri = toHijri(date);
        return MONTH_NAMES[hijri.get(IslamicCalendar.MONTH)] + " " + hijri.get(IslamicCalendar.YEAR);
    }

    public static int getDayOfMonth(Calendar date) {
        return toHijri(date).get(IslamicCalendar.DAY_OF_MONTH);
    }

    private static IslamicCalendar toHijri(Calendar date) {
        IslamicCalendar hijri = new IslamicCalendar();
        hijri.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        // Only the instant is copied, so the Hijri fields are read in the default time zone, not
        // in date's own zone.
        hijri.setTimeInMillis(date.getTimeInMillis());
        return hijri;
    }
}
