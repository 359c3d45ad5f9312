/*
 * Robolectric tests that run the alarm path end to end: setAlarm picks and schedules a flagged
 * prayer, the fired broadcast opens RingAlarmActivity, that screen plays and then stops a sound,
 * and MainActivity's bell flags the prayer it shows. setUp fixes the default zone and the position
 * so the local time is 14:xx, and stores the calculation settings, so each expected time is
 * recomputed through Utils.getPrayerTimes rather than hard-coded. Because the default zone is
 * JVM-wide, tearDown restores it after each test.
 */
package org.obmeria.al_salat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmeria.al_salat.activities.MainActivity;
import org.obmeria.al_salat.activities.RingAlarmActivity;
import org.obmeria.al_salat.scheduler.SalatAlarmReceiver;
import org.obmeria.al_salat.util.Utils;
import org.obmeria.al_salat.utilities.AlarmUtils;
import org.obmeria.al_salat.utilities.AppSettings;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * Captured before setUp changes the JVM-wide default zone, so tearDown can put it back for
     * later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private AppSettings settings;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // a zone and longitude where it is 14:xx: Dhuhr is past, Asr ahead
        int offset = (50 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) % 24 - 12;
        // offset ranges from -12 to 11 and makes the UTC hour plus offset equal 14 mod 24; for
        // example, at 09:xx UTC, (50 - 9) % 24 - 12 = 5, giving GMT+5 and 14:xx local time.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", offset)));
        settings = AppSettings.getInstance(app);
        settings.set("latitude", 10.0);
        // A longitude of 15 times offset cancels PrayTime's timezone - longitude / 15 term, so
        // after its correction Dhuhr lands before 13:00 and Asr after 15:00.
        settings.set("longtitude", 15.0 * offset);
        // MainActivity.isFirstTimeUsed's defaults
        String[] keys = {"calc_method_for_%d", "asr_method_for_%d", "adjust_high_latitudes_method_for_%d",
                "fajr_corr", "dhuhr_corr", "asr_corr", "maghrib_corr", "isha_corr"};
        int[] values = {4, 1, 3, 27, 30, 30, 33, 35};
        for (int i = 0; i < 8; i++) {
            settings.set(keys[i], values[i]);
        }
        // The shadow records setExact and cancel calls, so the tests can read scheduled alarms
        // without any of them firing.
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private void flag(String... prayers) {
        for (String prayer : prayers) {
            // Builds the same keys as SalatAlarmReceiver.FLAGS; for example, "asr" gives
            // is_asr_alarm_set_for_%d.
            settings.set("is_" + prayer + "_alarm_set_for_%d", true);
        }
    }

    // the time at index of the day days after today
    private long time(int days, int index) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // The split on ":" works because Utils asks PrayTime for 24-hour "HH:mm" text.
        String[] hm = Utils.getPrayerTimes(app, day).get(index).split(":");
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE),
                Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), 0);
        // Calendar.set with fields leaves the milliseconds as they were, so they are zeroed here
        // to match toMillis.
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private String scheduledName() {
        // The prayer name rides in the extra of the PendingIntent's saved intent.
        return shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("prayer_name");
    }

    private RingAlarmActivity ring(Intent intent) {
        // setup runs the activity through create, start and resume, so its startup work has run
        // before the test reads it.
        return Robolectric.buildActivity(RingAlarmActivity.class, intent).setup().get();
    }

    private RingAlarmActivity ring(String name) {
        return ring(new Intent(app, RingAlarmActivity.class).putExtra("prayer_name", name));
    }

    private static void playable(DataSource source) {
        // Without registered media info, ShadowMediaPlayer rejects the source; this entry lasts
        // 60000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private static MediaPlayer player(RingAlarmActivity activity) throws Exception {
        // Reads the private mMediaPlayer field by reflection, so renaming that field breaks these
        // tests.
        Field field = RingAlarmActivity.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }

    @Test
    public void setAlarmSchedulesNextFlaggedAndCancelRemoves() {
        SalatAlarmReceiver receiver = new SalatAlarmReceiver();
        receiver.setAlarm(app);
        // No flags are set yet, so setAlarm schedules nothing.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        flag("fajr", "asr", "isha");
        // At 14:xx Fajr is past and Asr is ahead, so Asr wins over Isha by loop order.
        receiver.setAlarm(app);
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.peekNextScheduledAlarm().type);
        assertEquals(time(0, 3), alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals("Asr", scheduledName());
        receiver.cancelAlarm(app);
        // The nameless intent of cancelAlarm still removed the Asr alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // today's flagged ones are past: tomorrow's first
        settings.set("is_asr_alarm_set_for_%d", false);
        settings.set("is_isha_alarm_set_for_%d", false);
        // Fajr and Dhuhr are both past today, so day 1 is tried and its Fajr, at index 0, comes
        // first.
        flag("dhuhr");
        receiver.setAlarm(app);
        assertEquals(time(1, 0), alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals("Fajr", scheduledName());
    }

    @Test
    public void firedAlarmRingsUntilStoppedAndReschedules() throws Exception {
        flag("asr");
        settings.set("is_alarm_set_for_%d", true);
        SalatAlarmReceiver receiver = new SalatAlarmReceiver();
        receiver.setAlarm(app);
        // Delivers the saved intent the way AlarmManager would when the alarm fires.
        receiver.onReceive(app, shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RingAlarmActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Asr", started.getStringExtra("prayer_name"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        playable(DataSource.toDataSource(app, AlarmUtils.getAlarmRingtoneUri()));
        RingAlarmActivity activity = ring(started);
        assertEquals(app.getString(R.string.prayer_name_time, "Asr"),
                ((TextView) activity.findViewById(R.id.prayer_name)).getText().toString());
        MediaPlayer player = player(activity);
        // The alarm ringtone loops until it is stopped.
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
        assertEquals("Asr", scheduledName());

        activity.findViewById(R.id.alarm_off).performClick();
        // END is the state that MediaPlayer.release leaves, so tapping alarm_off released the
        // player and finished the screen.
        assertEquals(State.END, shadowOf(player).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adhanPlaysTheFajrSoundOnce() throws Exception {
        settings.set("use_adhan", true);
        // Maps a file descriptor to "fd@" plus its offset, so the raw resource's data source can
        // be named and registered below.
        DataSource.setFileDescriptorTransform(new DataSource.FileDescriptorTransform() {
            @Override
            public String toString(FileDescriptor fd, long offset) {
                return "fd@" + offset;
            }
        });
        AssetFileDescriptor fajr = app.getResources().openRawResourceFd(R.raw.adhan_fajr_trimmed);
        playable(DataSource.toDataSource("fd@" + fajr.getStartOffset()));
        MediaPlayer player = player(ring("Fajr"));
        assertEquals(State.STARTED, shadowOf(player).getState());
        // The adhan plays once rather than looping.
        assertFalse(player.isLooping());
    }

    @Test
    public void ringingStopsAfterFiveMinutesWithNotification() throws Exception {
        playable(DataSource.toDataSource(app, AlarmUtils.getAlarmRingtoneUri()));
        RingAlarmActivity activity = ring("Isha");
        MediaPlayer player = player(activity);
        // Advances the main looper's fake clock by five minutes, running the screen's delayed
        // timeout.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));

        Bundle n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(2010).extras;
        assertEquals(app.getString(R.string.alarm_timed_out_only), n.getString(Notification.EXTRA_TITLE));
        String text = app.getString(R.string.alarm_timed_out, app.getString(R.string.prayer_name_time, "Isha"));
        // endsWith leaves room for text ahead of the timed-out message.
        assertTrue(n.getString(Notification.EXTRA_TEXT).endsWith(text));
        assertEquals(State.END, shadowOf(player).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bellFlagsShownPrayerAndResumeSchedules() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // At 14:xx the next prayer is Asr.
        assertEquals("Asr", ((TextView) main.findViewById(R.id.tv_choose_prayer_time)).getText().toString());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        main.findViewById(R.id.noti_img).performClick();
        // The bell sets the flag for the prayer shown.
        assertTrue(settings.getBoolean("is_asr_alarm_set_for_%d"));
        controller.pause().resume();
        // Resuming scheduled the alarm at today's Asr.
        assertEquals(time(0, 3), alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals("Asr", scheduledName());
    }
}
