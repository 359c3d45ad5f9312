/*
 * Checks prayer-time and Hijri-date calculations against fixed reference figures for set dates and
 * places, and checks that the next-prayer lookup honours stored corrections. The times helper
 * builds a configured PrayTime and returns its seven time strings, which assertTimes compares slot
 * by slot using minutes. setUp calls TestSupport.reset before every test.
 */
package org.obmeria.al_salat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmeria.al_salat.util.HijriCalendar;
import org.obmeria.al_salat.util.Utils;
import org.obmeria.al_salat.utilities.AppSettings;
import org.obmeria.al_salat.utilities.PrayTime;
import org.robolectric.RobolectricTestRunner;

/** PrayTime, HijriCalendar and the next prayer against reference figures. */
@RunWith(RobolectricTestRunner.class)
public class CalculationTest {

    /**
     * Latitude then longitude in degrees, north and east positive, as times reads them through
     * place[0] and place[1].
     */
    private static final double[] YANGON = {16.8661, 96.1951};
    private static final double[] LONDON = {51.5074, -0.1278};

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Month is the zero-based Calendar month, so month 2 with day 20 is 20 March 2026; zone is
     * hours from UTC, such as 6.5 for Yangon. Format 0 yields strings that minutes parses as
     * HH:MM.
     */
    private static ArrayList<String> times(double[] place, int month, int day, double zone, int method, int juristic, int highLats) {
        PrayTime prayTime = new PrayTime();
        prayTime.setTimeFormat(0);
        prayTime.setCalcMethod(method);
        prayTime.setAsrJuristic(juristic);
        prayTime.setAdjustHighLats(highLats);
        return prayTime.getPrayerTimes(new GregorianCalendar(2026, month, day), place[0], place[1], zone);
    }

    private static int minutes(String time) {
        // Needs a two-digit hour with the colon at index 2: "04:58" gives 4 * 60 + 58 = 298. A
        // "--:--" would throw NumberFormatException, which is why assertTimes compares dashed
        // slots as strings instead.
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }

    /** Each expected time within two minutes; "--:--" where the sun never reaches the angle. */
    private static void assertTimes(String expected, ArrayList<String> actual) {
        String[] want = expected.split(" ");
        // Only as many slots as expected lists are checked, each against the same index of actual.
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("-")) {
                assertEquals(want[i], actual.get(i));
            } else {
                int diff = Math.abs(minutes(want[i]) - minutes(actual.get(i)));
                // The shorter way round the clock counts, so 23:59 against 00:01 gives diff 1438,
                // and 1440 - 1438 = 2 passes.
                assertTrue(actual + " vs " + expected, Math.min(diff, 1440 - diff) <= 2);
            }
        }
    }

    @Test
    public void prayerTimesFollowMethodAndJuristic() {
        // Seven slots in order; by the correction keys used below, slots 0, 2, 3, 5 and 6 are
        // Fajr, Dhuhr, Asr, Maghrib and Isha.
        assertTimes("04:58 06:10 12:13 15:35 18:16 18:16 19:24", times(YANGON, 2, 20, 6.5, 4, 1, 0));
        assertTimes("04:11 05:33 12:07 16:44 18:41 18:41 20:03", times(YANGON, 5, 21, 6.5, 2, 2, 0));
        assertTimes("05:32 06:54 12:19 15:23 17:44 17:44 19:14",
                times(new double[]{21.4225, 39.8262}, 11, 21, 3, 5, 1, 0));
        assertTimes("04:29 05:53 11:57 15:23 18:00 18:18 19:05",
                times(new double[]{35.6892, 51.3890}, 8, 23, 3.5, 7, 1, 0));
    }

    @Test
    public void highLatitudesAreAdjustedOnlyWhenAsked() {
        // London on 21 June: with adjustment 0 the first and last slots come back as "--:--",
        // while 1, 2 and 3 each fill them with a different time and leave the five middle slots
        // unchanged.
        assertTimes("--:-- 04:43 13:02 17:25 21:22 21:22 --:--", times(LONDON, 5, 21, 1, 4, 1, 0));
        assertTimes("01:02 04:43 13:02 17:25 21:22 21:22 01:02", times(LONDON, 5, 21, 1, 4, 1, 1));
        assertTimes("03:40 04:43 13:02 17:25 21:22 21:22 22:25", times(LONDON, 5, 21, 1, 4, 1, 2));
        assertTimes("02:31 04:43 13:02 17:25 21:22 21:22 23:27", times(LONDON, 5, 21, 1, 4, 1, 3));
    }

    @Test
    public void tuneAddsMinutesInOrder() {
        ArrayList<String> plain = times(YANGON, 2, 20, 6.5, 4, 1, 0);
        PrayTime prayTime = new PrayTime();
        prayTime.setCalcMethod(4);
        prayTime.setAsrJuristic(1);
        // Seven offsets in minutes, one per slot in list order; the negative last one moves that
        // slot earlier.
        prayTime.tune(new int[]{1, 2, 3, 4, 5, 6, -7});
        ArrayList<String> tuned = prayTime.getPrayerTimes(new GregorianCalendar(2026, 2, 20), YANGON[0], YANGON[1], 6.5);
        int[] expected = {1, 2, 3, 4, 5, 6, -7};
        for (int i = 0; i < 7; i++) {
            // A plain difference with no midnight wrap, which holds because none of these tuned
            // times crosses 00:00.
            assertEquals(expected[i], minutes(tuned.get(i)) - minutes(plain.get(i)));
        }
    }

    @Test
    public void hijriDatesAreUmmAlQura() {
        // GregorianCalendar months are zero-based: (2026, 1, 18) is 18 February 2026.
        assertEquals("1 Ramadan 1447", HijriCalendar.getSimpleDate(new GregorianCalendar(2026, 1, 18)));
        assertEquals("1 Shawwal 1447", HijriCalendar.getSimpleDate(new GregorianCalendar(2026, 2, 20)));
        assertEquals("10 Dhu al-Hijjah 1447", HijriCalendar.getSimpleDate(new GregorianCalendar(2026, 4, 27)));
        assertEquals("1 Muharram 1448", HijriCalendar.getSimpleDate(new GregorianCalendar(2026, 5, 16)));
        assertEquals("Rajab 1448", HijriCalendar.monthAndYear(new GregorianCalendar(2026, 11, 12)));
    }

    /** Corrections move all five prayers to fixed clock times, so "now" needs no fake clock. */
    @Test
    public void nextPrayerIsFajrOnceIshaHasPassed() {
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.set("latitude", YANGON[0]);
        settings.set("longtitude", YANGON[1]);
        settings.set("calc_method_for_%d", 4);
        settings.set("asr_method_for_%d", 1);
        // Aligned with the seven slots; null marks slots 1 and 4, which have no correction key.
        String[] keys = {"fajr_corr", null, "dhuhr_corr", "asr_corr", null, "maghrib_corr", "isha_corr"};
        ArrayList<String> plain = Utils.getPrayerTimes(RuntimeEnvironment.getApplication(), Calendar.getInstance());
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null) {
                // A correction equal to minus the slot's minutes lands it on 00:00: a Fajr at
                // 04:58 gets -298.
                settings.set(keys[i], -minutes(plain.get(i)));
            }
        }
        // every prayer at 00:00: all have passed
        assertEquals("Fajr", Utils.getNextPrayerName(RuntimeEnvironment.getApplication()));

        // Isha alone moves to 1439 minutes, that is 23:59, while the other four stay at 00:00.
        settings.set("isha_corr", -minutes(plain.get(6)) + 1439);
        // Isha alone at 23:59 is still ahead
        assertEquals("Isha", Utils.getNextPrayerName(RuntimeEnvironment.getApplication()));
    }
}
