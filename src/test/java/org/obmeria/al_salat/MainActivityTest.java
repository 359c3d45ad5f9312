/*
 * Starts the home screen under the test runner and checks what it shows and where its controls
 * lead: today's dates, the next prayer with its time and time left, the prayer chooser, the alarm
 * bell, the tiles and the location handling. Each test begins from TestSupport.reset with Yangon
 * coordinates stored, and expected times are read back through Utils.getPrayerTimes from the same
 * stored settings, so the screen and the check use one calculation. Tests that need a connected
 * location client swap HostClient into the activity's googleApiClient field by reflection, and
 * some drive the lifecycle through an ActivityController to check what pause and resume recompute.
 */
package org.obmeria.al_salat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmeria.al_salat.activities.AboutActivity;
import org.obmeria.al_salat.activities.CalendarActivity;
import org.obmeria.al_salat.activities.CompassActivity;
import org.obmeria.al_salat.activities.MainActivity;
import org.obmeria.al_salat.activities.NamazActivity;
import org.obmeria.al_salat.activities.PrayerTimeActivity;
import org.obmeria.al_salat.activities.RabbanaActivity;
import org.obmeria.al_salat.activities.TasbihActivity;
import org.obmeria.al_salat.fragment.PrayerChooserFragment;
import org.obmeria.al_salat.util.HijriCalendar;
import org.obmeria.al_salat.util.Utils;
import org.obmeria.al_salat.utilities.AppSettings;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * PRAYERS and INDEXES are parallel: PRAYERS[i] sits at position INDEXES[i] in the seven-entry
     * list, so Asr is slot 3, and slots 1 and 4 are never shown as a prayer.
     */
    private static final String[] PRAYERS = {"Fajr", "Dhuhr", "Asr", "Maghrib", "Isha"};
    private static final int[] INDEXES = {0, 2, 3, 5, 6};

    private Context context;
    private AppSettings settings;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        context = RuntimeEnvironment.getApplication();
        settings = AppSettings.getInstance(context);
        // Fixed coordinates make the computed times independent of any location the device
        // reports.
        settings.set("latitude", 16.8661);
        settings.set("longtitude", 96.1951);
    }

    private MainActivity start() {
        // setup takes the activity through create, start and resume; idling the main looper then
        // runs the work it posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String timeOf(String prayer) {
        // Reads the times for the current moment from the same stored settings the screen used.
        ArrayList<String> times = Utils.getPrayerTimes(context, Calendar.getInstance());
        for (int i = 0; i < PRAYERS.length; i++) {
            if (PRAYERS[i].equals(prayer)) {
                return times.get(INDEXES[i]);
            }
        }
        // A name outside the five, such as an unexpected label on screen, fails the test here.
        throw new AssertionError(prayer);
    }

    @Test
    public void homeScreenShowsTodayAndTheNextPrayer() {
        MainActivity activity = start();

        // Only the coordinates were stored before start, so these values are the ones the first
        // start writes.
        assertEquals(3, settings.getInt("adjust_high_latitudes_method_for_%d"));
        assertEquals(4, settings.getInt("calc_method_for_%d"));
        assertEquals(1, settings.getInt("asr_method_for_%d"));
        assertEquals(27, settings.getInt("fajr_corr"));

        Calendar today = Calendar.getInstance();
        String date = text(activity, R.id.tv_gg_time);
        // Matches, for example, "Fri 20 March, 2026": a capitalised three-letter day name, today's
        // day number, a month word, a comma and the year.
        assertTrue(date, date.matches("[A-Z][a-z]{2} " + today.get(Calendar.DAY_OF_MONTH) + " \\S+, " + today.get(Calendar.YEAR)));
        assertEquals(HijriCalendar.getSimpleDate(today), text(activity, R.id.tv_hijri_time));

        String name = text(activity, R.id.tv_main_prayer_time_name);
        System.out.println("Home screen: " + date + " | " + text(activity, R.id.tv_hijri_time) + " | " + name + " "
                + text(activity, R.id.tv_main_prayer_time) + " | " + text(activity, R.id.tv_left_time));
        // The shown prayer is the one getNextPrayerName picks, and its time is that prayer's slot
        // in the list.
        assertEquals(Utils.getNextPrayerName(context), name);
        assertEquals(timeOf(name), text(activity, R.id.tv_main_prayer_time));
        // For example "2h 15m Left".
        assertTrue(text(activity, R.id.tv_left_time).matches("\\d+h \\d+m Left"));
        // With a network present, no dialog is left showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutNetworkTheAlertShows() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the connection check fail on start.
        shadowOf(manager).setActiveNetworkInfo(null);
        start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Check your internet connection and try again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void chooserPreselectsAndReturnsThePrayer() {
        MainActivity activity = start();
        String shown = text(activity, R.id.tv_choose_prayer_time);
        // Any prayer other than the shown one works; Asr is picked only when Isha is already
        // shown.
        String other = shown.equals("Isha") ? "Asr" : "Isha";

        activity.findViewById(R.id.tv_choose_prayer_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity shows its chooser under the tag "test".
        DialogFragment chooser = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("test");
        // The checked radio button's label must match the prayer shown when the chooser opened.
        TextView checked = chooser.getView().findViewById(
                ((android.widget.RadioGroup) chooser.getView().findViewById(R.id.radio_prayer_chooser)).getCheckedRadioButtonId());
        assertEquals(shown, checked.getText().toString());

        chooser.getView().findViewById(other.equals("Isha") ? R.id.radio_isha : R.id.radio_asr).performClick();
        // Closing the dialog hands the pick back; idling lets the activity update its labels.
        chooser.getView().findViewById(R.id.prayer_dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(other, text(activity, R.id.tv_choose_prayer_time));
        assertEquals(other, text(activity, R.id.tv_main_prayer_time_name));
        assertEquals(timeOf(other), text(activity, R.id.tv_main_prayer_time));
        assertTrue(text(activity, R.id.tv_left_time).endsWith(" Left"));

        // newInstance preselects the named prayer, checked here by radio id rather than by label.
        PrayerChooserFragment.newInstance("Maghrib").show(activity.getSupportFragmentManager(), "named");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment named = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("named");
        assertEquals(R.id.radio_maghrib,
                ((android.widget.RadioGroup) named.getView().findViewById(R.id.radio_prayer_chooser)).getCheckedRadioButtonId());
    }

    @Test
    public void storedAsrMethodSurvivesARestart() {
        // Stored before the first start, so that start must keep the existing value instead of
        // writing its default of 1.
        settings.set("adjust_high_latitudes_method_for_%d", 0);
        settings.set("asr_method_for_%d", 2);
        start();
        assertEquals(2, settings.getInt("asr_method_for_%d"));
    }

    @Test
    public void bellFlipsTheShownPrayersAlarm() {
        MainActivity activity = start();
        // Built from the shown prayer in lower case: "Asr" gives "is_asr_alarm_set_for_%d".
        String key = "is_" + text(activity, R.id.tv_choose_prayer_time).toLowerCase() + "_alarm_set_for_%d";
        ImageView bell = activity.findViewById(R.id.noti_img);
        assertFalse(settings.getBoolean(key));

        // The first tap sets both the prayer's flag and the general alarm flag and shows the
        // notification icon; the second tap clears the prayer's flag and shows the off icon.
        bell.performClick();
        assertTrue(settings.getBoolean(key));
        assertTrue(settings.getBoolean("is_alarm_set_for_%d"));
        assertEquals(R.drawable.notification, shadowOf(bell.getDrawable()).getCreatedFromResId());

        bell.performClick();
        assertFalse(settings.getBoolean(key));
        assertEquals(R.drawable.noti_off, shadowOf(bell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingsChangedElsewhereShowAfterResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Fixing the shown prayer to Asr keeps the check independent of the hour of the run.
        activity.onFinishChoose("Asr");
        String before = text(activity, R.id.tv_main_prayer_time);

        // Settings change while the activity is paused, as another screen would change them, and
        // resume must recompute the shown time.
        controller.pause();
        settings.set("asr_method_for_%d", 0);
        settings.set("asr_corr", 40);
        controller.resume();
        assertEquals(timeOf("Asr"), text(activity, R.id.tv_main_prayer_time));
        // A 40-minute correction together with a different Asr method makes sure the time really
        // moved.
        assertFalse(before.equals(timeOf("Asr")));
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity activity = start();
        int[] tiles = {R.id.rv_prayer_time, R.id.rv_qibla, R.id.rv_calendar, R.id.rv_tasbih, R.id.rv_dua, R.id.rv_salat, R.id.tv_about};
        Class<?>[] screens = {PrayerTimeActivity.class, CompassActivity.class, CalendarActivity.class, TasbihActivity.class,
                RabbanaActivity.class, NamazActivity.class, AboutActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each click starts one activity; getNextStartedActivity removes it from the queue, so
            // the next pass reads the next tile's intent.
            activity.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void locationFromTheClientIsStoredAndUsed() {
        MainActivity activity = start();
        // Without granted permissions, connecting first asks for fine location.
        activity.onConnected(null);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        Location london = new Location("fused");
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
        // The fix is stored as the new coordinates; calculateCirculate then recomputes from them,
        // so the shown time matches timeOf for London.
        activity.onLocationChanged(london);
        assertEquals(51.5074, settings.getDouble("latitude"), 1e-9);
        assertEquals(-0.1278, settings.getDouble("longtitude"), 1e-9);

        activity.calculateCirculate();
        assertEquals(timeOf(text(activity, R.id.tv_choose_prayer_time)), text(activity, R.id.tv_main_prayer_time));
    }

    @Test
    public void connectedClientAsksForUpdatesOrForTheLocationSetting() throws Exception {
        // Both location permissions are granted, so connecting goes straight to asking for
        // updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        HostClient client = new HostClient();
        // The activity's own client is replaced by reflection, so onConnected sends its request to
        // HostClient.
        Field field = MainActivity.class.getDeclaredField("googleApiClient");
        field.setAccessible(true);
        field.set(activity, client);
        String next = Utils.getNextPrayerName(context);
        // Showing a prayer other than the next one, with its bell on, makes the effect of
        // onConnected visible.
        activity.onFinishChoose(next.equals("Isha") ? "Asr" : "Isha");
        ImageView bell = activity.findViewById(R.id.noti_img);
        bell.performClick();
        assertEquals(R.drawable.notification, shadowOf(bell.getDrawable()).getCreatedFromResId());

        // Connecting both sends a request through execute and resets the screen to the next prayer
        // with its bell off.
        activity.onConnected(null);
        assertNotNull(client.request);
        assertEquals(next, text(activity, R.id.tv_choose_prayer_time));
        assertEquals(timeOf(next), text(activity, R.id.tv_main_prayer_time));
        assertFalse(settings.getBoolean("is_" + next.toLowerCase() + "_alarm_set_for_%d"));
        assertEquals(R.drawable.noti_off, shadowOf(bell.getDrawable()).getCreatedFromResId());

        // With fine location denied but coarse still granted, resume asks for updates again;
        // clearing request first proves the request is a new one.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        client.request = null;
        controller.pause().resume();
        assertNotNull(client.request);
        // With both denied, resume shows a dialog instead, and its positive button opens the
        // system location settings.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        controller.pause().resume();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settingsIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settingsIntent.getAction());
    }

    /** Plays the absent Google Play services host: a connected client that takes the location request. */
    static class HostClient extends GoogleApiClient {
        /**
         * The last call passed to execute; null until the activity sends one.
         */
        Object request;

        /**
         * Records the call and hands it back unchanged, without running it.
         */
        @Override
        public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call) {
            request = call;
            return call;
        }

        @Override public Looper getLooper() { return Looper.getMainLooper(); }
        /**
         * Reporting connected lets the activity treat the client as ready; the remaining overrides
         * do nothing or return fixed values.
         */
        @Override public boolean isConnected() { return true; }
        @Override public boolean hasConnectedApi(Api<?> api) { return true; }
        @Override public ConnectionResult getConnectionResult(Api<?> api) { return null; }
        @Override public void connect() { }
        @Override public ConnectionResult blockingConnect() { return null; }
        @Override public ConnectionResult blockingConnect(long time, TimeUnit unit) { return null; }
        @Override public void disconnect() { }
        @Override public void reconnect() { }
        @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { return null; }
        @Override public void stopAutoManage(FragmentActivity activity) { }
        @Override public boolean isConnecting() { return false; }
        @Override public void registerConnectionCallbacks(ConnectionCallbacks callbacks) { }
        @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callbacks) { return true; }
        @Override public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) { }
        @Override public void registerConnectionFailedListener(OnConnectionFailedListener listener) { }
        @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) { return true; }
        @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) { }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
    }
}
