package org.obmeria.al_salat.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.utilities.AppSettings;
import org.obmeria.al_salat.utilities.PrayTime;

/**
 * Helpers the screens share: the day's prayer times as the app computes them, the next prayer, the
 * countdown text and the two alerts.
 */
public class Utils {

    /**
     * Indexes of the five prayers in PrayTime's order; Sunrise and Sunset are left out.
     */
    private static final int[] PRAYERS = {0, 2, 3, 5, 6};

    /**
     * context must be an Activity, because a dialog cannot show from the application context.
     */
    public static void checkInternetAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The positive button opens the device's location settings.
     */
    public static void requestLocationDialog(final Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.location_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The seven times of the given day, computed as MainActivity.showPrayerTimeData computes them:
     * the stored settings, corrections and position, and the device's whole-hour offset.
     */
    public static ArrayList<String> getPrayerTimes(Context context, Calendar date) {
        AppSettings appSettings = AppSettings.getInstance(context);
        // The offset of the current instant, in hours. The division is on whole numbers, so
        // 19,800,000 ms (+5:30) gives 5.
        double timezone = (Calendar.getInstance().getTimeZone().getOffset(Calendar.getInstance().getTimeInMillis()) / (1000 * 60 * 60));

        PrayTime prayTime = new PrayTime();
        // Uses 24-hour "HH:mm". The text compare in getNextPrayerName and the pattern in
        // SalatAlarmReceiver.toMillis both rely on this form.
        prayTime.setTimeFormat(0);
        prayTime.setCalcMethod(appSettings.getInt("calc_method_for_%d"));
        prayTime.setAsrJuristic(appSettings.getInt("asr_method_for_%d"));
        prayTime.setAdjustHighLats(appSettings.getInt("adjust_high_latitudes_method_for_%d"));
        // Minutes per time, in getTimeNames() order. Sunrise and Sunset are moved by 30 minutes;
        // neither is among the five prayers.
        prayTime.tune(new int[]{
                appSettings.getInt("fajr_corr"),
                30,
                appSettings.getInt("dhuhr_corr"),
                appSettings.getInt("asr_corr"),
                30,
                appSettings.getInt("maghrib_corr"),
                appSettings.getInt("isha_corr")
        });
        // The key is spelled "longtitude" and must stay as the position is stored.
        return prayTime.getPrayerTimes(date, appSettings.getDouble("latitude"), appSettings.getDouble("longtitude"), timezone);
    }

    /**
     * The first of today's five prayers still ahead, Fajr once Isha has passed.
     */
    public static String getNextPrayerName(Context context) {
        ArrayList<String> times = getPrayerTimes(context, Calendar.getInstance());
        ArrayList<String> names = new PrayTime().getTimeNames();
        String now = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date());

        for (int index : PRAYERS) {
            // The text compare works because times are zero-padded "HH:mm". "--:--" sorts before
            // any digit, so a missing time is skipped. At the exact minute of a prayer, that
            // prayer is no longer next.
            if (times.get(index).compareTo(now) > 0) {
                return names.get(index);
            }
        }
        return names.get(0);
    }

    /**
     * Hours and minutes of a span, e.g. "2h 30m" for 9,000,000 ms.
     */
    public static String hmTimeFormatter(long millis) {
        return (millis / (60 * 60 * 1000)) + "h " + (millis / (60 * 1000) % 60) + "m";
    }
}
