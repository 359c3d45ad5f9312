package org.obmeria.al_salat.utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Prayer times from the sun's position: Dhuhr at solar noon, Sunrise and Sunset at 0.833 degrees
 * below the horizon, Fajr and Isha at the method's twilight angles, Asr where a shadow equals the
 * juristic factor plus the noon shadow. Times are in the order of getTimeNames().
 */
public class PrayTime {

    private static final String[] TIME_NAMES = {"Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"};
    private static final double RISE_SET_ANGLE = 0.833;
    /**
     * The row of METHODS whose third value is minutes after Maghrib, not an angle.
     */
    private static final int MAKKAH = 5;

    /**
     * Indexed by the codes PrayerConventionFragment stores (0, unset, as MWL): the Fajr angle, the
     * Maghrib angle (0 for Sunset) and the Isha angle, or for Makkah the minutes after Maghrib.
     */
    private static final double[][] METHODS = {
            {18, 0, 17},     // unset
            {16, 4, 14},     // 1 Jafari
            {18, 0, 18},     // 2 Karachi
            {15, 0, 15},     // 3 ISNA
            {18, 0, 17},     // 4 MWL
            {18.5, 0, 90},   // 5 Makkah
            {19.5, 0, 17.5}, // 6 bim
            {17.7, 4.5, 14}, // 7 Tehran
    };

    private int timeFormat;
    private int calcMethod = 4;
    private int asrJuristic = 1;
    private int adjustHighLats;
    private int[] offsets = new int[TIME_NAMES.length];

    private double latitude;
    private double longitude;
    private double julianDate;

    /**
     * 0 gives 24-hour "HH:mm"; any other value 12-hour "h:mm am".
     */
    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setCalcMethod(int calcMethod) {
        this.calcMethod = calcMethod;
    }

    /**
     * 1 Shafii (shadow factor 1), 2 Hanafi (factor 2).
     */
    public void setAsrJuristic(int asrJuristic) {
        this.asrJuristic = asrJuristic;
    }

    /**
     * 0 none, 1 middle of the night, 2 one-seventh of the night, 3 angle/60 of the night.
     */
    public void setAdjustHighLats(int adjustHighLats) {
        this.adjustHighLats = adjustHighLats;
    }

    /**
     * Minutes added to each time, in the order of getTimeNames().
     */
    public void tune(int[] offsets) {
        // offsets needs at least seven entries or getPrayerTimes throws. The copy keeps later
        // changes to the caller's array out.
        this.offsets = offsets.clone();
    }

    public ArrayList<String> getTimeNames() {
        return new ArrayList<>(Arrays.asList(TIME_NAMES));
    }

    public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude, double timezone) {
        this.latitude = latitude;
        this.longitude = longitude;
        // Calendar.MONTH is 0-based, while julianDay takes 1 to 12.
        julianDate = julianDay(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));

        double[] times = computeTimes();
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            // Converts local mean solar time to clock time: add the zone, subtract the longitude
            // in hours, add the offset. For example, 12.1 at longitude 30 in zone 2 stays 12.1.
            result.add(format(times[i] + timezone - longitude / 15 + offsets[i] / 60.0));
        }
        return result;
    }

    /**
     * Local mean solar times in hours, each found twice: the second pass takes the sun's position
     * at the time the first pass found.
     */
    private double[] computeTimes() {
        // calcMethod must be 0 to 7, the rows of METHODS; any other value throws here.
        double[] method = METHODS[calcMethod];
        // Rough hour guesses, in TIME_NAMES order; they are used only for the sun's position on
        // the first pass.
        double[] times = {5, 6, 12, 13, 18, 18, 18};
        for (int pass = 0; pass < 2; pass++) {
            // A Maghrib angle of 0 means Sunset's 0.833. Makkah's Isha is a placeholder here and
            // is replaced below.
            times = new double[]{
                    sunAngleTime(method[0], times[0], true),
                    sunAngleTime(RISE_SET_ANGLE, times[1], true),
                    noon(times[2]),
                    asrTime(times[3]),
                    sunAngleTime(RISE_SET_ANGLE, times[4], false),
                    sunAngleTime(method[1] == 0 ? RISE_SET_ANGLE : method[1], times[5], false),
                    calcMethod == MAKKAH ? 0 : sunAngleTime(method[2], times[6], false)};
        }
        if (calcMethod == MAKKAH) {
            // For example, a Maghrib of 18.2 hours gives Isha at 19.7.
            times[6] = times[5] + method[2] / 60;
        }
        if (adjustHighLats != 0) {
            adjustHighLatitudes(times, method);
        }
        return times;
    }

    /**
     * Where Fajr or Isha is missing, or farther from Sunrise or Sunset than the method's portion of
     * the night (Sunset to the next Sunrise), it is set that portion away.
     */
    private void adjustHighLatitudes(double[] times, double[] method) {
        // Hours from Sunset to the next Sunrise; for example, sunrise at 6 and sunset at 18 give
        // 12.
        double night = 24 - (times[4] - times[1]);

        double fajrPortion = portion(method[0]) * night;
        // A NaN fails every comparison, so only the isNaN check fills in a missing Fajr.
        if (Double.isNaN(times[0]) || times[1] - times[0] > fajrPortion) {
            times[0] = times[1] - fajrPortion;
        }
        // Makkah's Isha is a fixed number of minutes after Maghrib, so it is never adjusted.
        if (calcMethod != MAKKAH) {
            double ishaPortion = portion(method[2]) * night;
            if (Double.isNaN(times[6]) || times[6] - times[4] > ishaPortion) {
                times[6] = times[4] + ishaPortion;
            }
        }
    }

    private double portion(double angle) {
        if (adjustHighLats == 1) {
            return 0.5;
        }
        // Any other nonzero code, 3 included, uses angle/60: 18 degrees gives 0.3, which is 3.6
        // hours of a 12-hour night.
        return adjustHighLats == 2 ? 1 / 7.0 : angle / 60;
    }

    /**
     * The time the sun is the given angle below the horizon, before or after noon; NaN where it
     * never gets there.
     */
    private double sunAngleTime(double angle, double time, boolean beforeNoon) {
        double declination = rad(sun(time)[0]);
        // Falls outside -1 to 1 when the sun never reaches the angle that day. acos then gives
        // NaN, which format prints as "--:--".
        double cosHourAngle = (-Math.sin(rad(angle)) - Math.sin(declination) * Math.sin(rad(latitude)))
                / (Math.cos(declination) * Math.cos(rad(latitude)));
        double hourAngle = deg(Math.acos(cosHourAngle)) / 15;
        return noon(time) + (beforeNoon ? -hourAngle : hourAngle);
    }

    private double asrTime(double time) {
        double factor = asrJuristic == 2 ? 2 : 1;
        // The altitude at which the shadow is factor plus the noon shadow. It is negated because
        // sunAngleTime takes a depth below the horizon.
        double altitude = deg(Math.atan(1 / (factor + Math.tan(rad(Math.abs(latitude - sun(time)[0]))))));
        return sunAngleTime(-altitude, time, false);
    }

    private double noon(double time) {
        return 12 - sun(time)[1];
    }

    /**
     * The sun's declination in degrees and the equation of time in hours at a local mean time of the
     * date, from the low-precision solar coordinates of the Astronomical Almanac.
     */
    private double[] sun(double time) {
        // Days from 2451545.0 in universal time; time is local mean time, so longitude/15 hours
        // are taken off.
        double days = julianDate + (time - longitude / 15) / 24 - 2451545.0;
        double meanAnomaly = rad(357.529 + 0.98560028 * days);
        double meanLongitude = 280.459 + 0.98564736 * days;
        double eclipticLongitude = rad(meanLongitude + 1.915 * Math.sin(meanAnomaly) + 0.020 * Math.sin(2 * meanAnomaly));
        double obliquity = rad(23.439 - 0.00000036 * days);

        double rightAscension = deg(Math.atan2(Math.cos(obliquity) * Math.sin(eclipticLongitude), Math.cos(eclipticLongitude))) / 15;
        double equationOfTime = meanLongitude / 15 - rightAscension;
        // Wraps into -12 to 12 hours, since mean longitude grows without bound.
        equationOfTime -= 24 * Math.round(equationOfTime / 24);
        return new double[]{deg(Math.asin(Math.sin(obliquity) * Math.sin(eclipticLongitude))), equationOfTime};
    }

    private static double julianDay(int year, int month, int day) {
        // January and February count as months 13 and 14 of the year before. For example, 1
        // January 2000 gives 2451544.5.
        if (month <= 2) {
            year--;
            month += 12;
        }
        int century = year / 100;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + 2 - century + century / 4 - 1524.5;
    }

    private String format(double time) {
        if (Double.isNaN(time)) {
            return "--:--";
        }
        int minutes = (int) Math.round(time * 60);
        // Wraps into one day, so a time before midnight or past it still prints: -0.5 hours gives
        // 23:30.
        minutes = (minutes % 1440 + 1440) % 1440;
        if (timeFormat == 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
        }
        // (h + 11) % 12 + 1 maps hour 0 to 12 and hour 13 to 1.
        return String.format(Locale.ENGLISH, "%d:%02d %s", (minutes / 60 + 11) % 12 + 1, minutes % 60, minutes < 720 ? "am" : "pm");
    }

    private static double rad(double degrees) {
        return Math.toRadians(degrees);
    }

    private static double deg(double radians) {
        return Math.toDegrees(radians);
    }
}
