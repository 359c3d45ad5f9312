/*
 * Chooses the next prayer alarm from stored per-prayer flags and from today's and tomorrow's
 * computed times, then arms one exact wake-up broadcast to this same receiver. When that broadcast
 * arrives, onReceive passes its prayer name on to RingAlarmActivity. setAlarm and cancelAlarm
 * share one PendingIntent identity (this class, request code 0), so each setAlarm replaces the
 * pending alarm and cancelAlarm removes it whatever name it carries.
 */
package org.obmeria.al_salat.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.activities.RingAlarmActivity;
import org.obmeria.al_salat.util.Utils;
import org.obmeria.al_salat.utilities.AppSettings;

/**
 * Schedules the next prayer alarm and, when it fires, opens the ringing screen.
 */
public class SalatAlarmReceiver extends BroadcastReceiver {

    /**
     * Keys are read exactly as written, with the %d never filled in; entry i pairs with INDEXES[i]
     * and NAMES[i].
     */
    private static final String[] FLAGS = {"is_fajr_alarm_set_for_%d", "is_dhuhr_alarm_set_for_%d",
            "is_asr_alarm_set_for_%d", "is_maghrib_alarm_set_for_%d", "is_isha_alarm_set_for_%d"};
    // Positions of fajr, dhuhr, asr, maghrib and isha in the day's seven times.
    private static final int[] INDEXES = {0, 2, 3, 5, 6};
    private static final int[] NAMES = {R.string.fajr, R.string.dhuhr, R.string.asr, R.string.maghrib,
            R.string.isha};

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent ring = new Intent(context, RingAlarmActivity.class);
        ring.putExtra("prayer_name", intent.getStringExtra("prayer_name"));
        // Needed because the activity is started from a receiver's context, not from an activity.
        ring.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(ring);
    }

    /**
     * Schedules the first flagged prayer still ahead today, or else tomorrow's first flagged one.
     */
    public void setAlarm(Context context) {
        AppSettings settings = AppSettings.getInstance(context);
        long now = System.currentTimeMillis();
        for (int d = 0; d < 2; d++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, d);
            ArrayList<String> times = Utils.getPrayerTimes(context, day);
            for (int i = 0; i < FLAGS.length; i++) {
                // A time that does not parse, such as "--:--", becomes -1, which never passes the
                // time > now test, so that prayer is skipped.
                long time = toMillis(day, times.get(INDEXES[i]));
                // The loop order decides the result: the first flagged prayer in Fajr-to-Isha
                // order that is after now wins, and tomorrow is tried only when none of today's
                // qualifies; with no flags set, nothing is scheduled.
                if (settings.getBoolean(FLAGS[i]) && time > now) {
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, time,
                            getAlarmIntent(context, context.getString(NAMES[i])));
                    return;
                }
            }
        }
    }

    public void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A null name still matches the armed alarm, since PendingIntent matching ignores extras.
        alarmManager.cancel(getAlarmIntent(context, null));
    }

    private PendingIntent getAlarmIntent(Context context, String prayerName) {
        Intent intent = new Intent(context, SalatAlarmReceiver.class);
        intent.putExtra("prayer_name", prayerName);
        // FLAG_UPDATE_CURRENT puts the new prayer_name into the existing PendingIntent.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // "HH:mm" on the given day; -1 for a time that day lacks ("--:--").
    private static long toMillis(Calendar day, String hhmm) {
        if (!hhmm.matches("\\d\\d:\\d\\d")) {
            return -1;
        }
        String[] hm = hhmm.split(":");
        Calendar time = (Calendar) day.clone();
        time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        time.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        // Seconds and milliseconds are zeroed so "14:05" fires at 14:05:00.000 of that day;
        // working on the clone leaves day untouched.
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTimeInMillis();
    }
}
