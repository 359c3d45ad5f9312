/*
 * Robolectric tests for the prayer-time screen, reached as a user would: a stored position, the
 * home screen's tile, then a new activity built from the intent that tap recorded. Each settings
 * test opens one dialog by its button and fragment tag, taps choices while checking the code
 * stored in AppSettings, closes it, and compares the seven-row table with Utils.getPrayerTimes for
 * today. The fields settings, controller and activity are set only by open, so every test calls it
 * before anything else.
 */
package org.obmeria.al_salat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmeria.al_salat.activities.MainActivity;
import org.obmeria.al_salat.activities.ManualOffsetActivity;
import org.obmeria.al_salat.activities.PrayerTimeActivity;
import org.obmeria.al_salat.util.Utils;
import org.obmeria.al_salat.utilities.AppSettings;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimeActivityTest {
    /**
     * Default position for all tests but the high-latitude one, which needs 55 degrees north or
     * south instead.
     */
    private static final double YANGON_LAT = 16.8661, YANGON_LNG = 96.1951;
    /**
     * Assigned in open; tests read each stored code from it right after the tap that should store
     * it.
     */
    private AppSettings settings;
    /**
     * Kept so the correction test can pause, stop, restart and resume this same activity instead
     * of building a new one.
     */
    private ActivityController<PrayerTimeActivity> controller;
    private PrayerTimeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Drops the AppSettings and DatabaseAccess singletons, so stored choices from an earlier
        // test cannot leak into this one.
        TestSupport.reset();
    }

    /** Stores a position, starts the home screen and taps its Prayer Time tile. */
    private void open(double lat, double lng) {
        // The position is stored before any activity is built, so the screen built from the intent
        // computes times for it.
        settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.set("latitude", lat);
        settings.set("longtitude", lng);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rv_prayer_time).performClick();
        // Robolectric only records the intent, it launches nothing, so the test builds the target
        // activity itself from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PrayerTimeActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives create, start and resume, so the table is filled before the test reads it.
        controller = Robolectric.buildActivity(PrayerTimeActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Walks every child of the table as a TableRow and returns the text of cell col; 0 holds the
     * prayer names, 1 the times. Any non-TableRow child or shorter row would throw.
     */
    private List<String> column(int col) {
        TableLayout table = activity.findViewById(R.id.prayer_time_table);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            texts.add(((TextView) ((TableRow) table.getChildAt(i)).getChildAt(col)).getText().toString());
        }
        return texts;
    }

    /**
     * Computed from the settings as they stand when called, so it must run after a dialog's choice
     * is stored to match the refreshed table.
     */
    private List<String> expected() {
        return Utils.getPrayerTimes(activity, Calendar.getInstance());
    }

    private DialogFragment openDialog(int button, String tag) {
        activity.findViewById(button).performClick();
        // Idling runs the pending fragment transaction; without it the tag lookup below finds
        // nothing yet.
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private void close(DialogFragment dialog, int closeButton, String tag) {
        dialog.getView().findViewById(closeButton).performClick();
        shadowOf(getMainLooper()).idle();
        // A null lookup proves the fragment was removed, not just hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /**
     * Converts "H:MM" clock text to minutes since midnight, e.g. "15:30" gives 15*60+30 = 930. Any
     * text not split by a colon into two integers throws.
     */
    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    @Test
    public void showsTodaysSevenTimes() {
        // Checks the row labels in order and that every time equals the utility's result for
        // today.
        open(YANGON_LAT, YANGON_LNG);
        assertEquals(Arrays.asList("Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"), column(0));
        assertEquals(7, column(1).size());
        assertEquals(expected(), column(1));
    }

    /**
     * Native graphics and a phone-sized screen give real text measurement, so the visibility check
     * on the last radio button means something.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void conventionStoresItsCodeAndMovesTimes() {
        open(YANGON_LAT, YANGON_LNG);
        List<String> before = column(1);
        DialogFragment dialog = openDialog(R.id.btn_convention, "convention");
        // on a phone, with text measured, the last choice still shows and can be tapped
        Rect shown = new Rect();
        assertTrue(dialog.getView().findViewById(R.id.radio_bim).getGlobalVisibleRect(shown));
        assertTrue(shown.height() > 0);
        assertTrue(((CompoundButton) dialog.getView().findViewById(R.id.radio_mwl)).isChecked());
        // The two arrays pair by index: radio_bim stores 6, radio_makkah stores 5. The loop ends
        // on makkah, so 5 is the code in force when the dialog closes.
        int[] radios = {R.id.radio_jafari, R.id.radio_karachi, R.id.radio_isna, R.id.radio_mwl,
                R.id.radio_bim, R.id.radio_tehran, R.id.radio_makkah};
        int[] codes = {1, 2, 3, 4, 6, 7, 5};
        for (int i = 0; i < radios.length; i++) {
            dialog.getView().findViewById(radios[i]).performClick();
            // Each tap is stored at once, before the dialog is closed.
            assertEquals(codes[i], settings.getInt("calc_method_for_%d"));
        }
        close(dialog, R.id.prayer_convention_dialog_close, "convention");
        // Makkah: Isha 90 minutes after Maghrib instead of MWL's 17 degrees
        assertEquals(expected(), column(1));
        // Isha at index 6 must differ after the change, while Dhuhr at index 2 is expected to stay
        // the same.
        assertNotEquals(before.get(6), column(1).get(6));
        assertEquals(before.get(2), column(1).get(2));
    }

    @Test
    public void asrMethodStoresItsCodeAndMovesAsr() {
        open(YANGON_LAT, YANGON_LNG);
        List<String> before = column(1);
        DialogFragment dialog = openDialog(R.id.btn_asr_method, "asr");
        // The taps go Hanifi, Shafii, Hanifi, so code 2 is stored last and is the one the table
        // uses after closing.
        dialog.getView().findViewById(R.id.radioHanifi).performClick();
        assertEquals(2, settings.getInt("asr_method_for_%d"));
        dialog.getView().findViewById(R.id.radioShafii).performClick();
        assertEquals(1, settings.getInt("asr_method_for_%d"));
        dialog.getView().findViewById(R.id.radioHanifi).performClick();
        close(dialog, R.id.asr_calcu_dialog_close, "asr");
        assertEquals(expected(), column(1));
        // Asr at index 3 is expected to be later than with the starting choice; Dhuhr at index 2
        // stays put.
        assertTrue(minutes(column(1).get(3)) > minutes(before.get(3)));
        assertEquals(before.get(2), column(1).get(2));
    }

    @Test
    public void highLatitudeMethodStoresItsCodeAndMovesFajrAndIsha() {
        // a latitude in today's summer hemisphere, where Fajr and Isha need the adjustment
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // E.g. in July the month falls inside April to September, so latitude 55 north is used; in
        // January it is 55 south, at longitude 0.
        open(month >= Calendar.APRIL && month <= Calendar.SEPTEMBER ? 55 : -55, 0);
        List<String> before = column(1);
        DialogFragment dialog = openDialog(R.id.btn_high_latitudes, "latitude");
        // radio_midnight stores 1 and radio_one_seventh stores 2; the second tap leaves 2 in
        // force.
        dialog.getView().findViewById(R.id.radio_midnight).performClick();
        assertEquals(1, settings.getInt("adjust_high_latitudes_method_for_%d"));
        dialog.getView().findViewById(R.id.radio_one_seventh).performClick();
        assertEquals(2, settings.getInt("adjust_high_latitudes_method_for_%d"));
        close(dialog, R.id.latitude_dialog_close, "latitude");
        assertEquals(expected(), column(1));
        // Both Fajr at index 0 and Isha at index 6 must change under the new method.
        assertNotEquals(before.get(0), column(1).get(0));
        assertNotEquals(before.get(6), column(1).get(6));
        dialog = openDialog(R.id.btn_high_latitudes, "latitude");
        // Reopening shows the stored choice checked, so the dialog reads the setting when it
        // opens.
        assertTrue(((CompoundButton) dialog.getView().findViewById(R.id.radio_one_seventh)).isChecked());
    }

    @Test
    public void alarmBoxesStoreTheirFlags() {
        open(YANGON_LAT, YANGON_LNG);
        DialogFragment dialog = openDialog(R.id.btn_alarms, "alarm");
        // Boxes and keys pair by index, e.g. zuhr_chk writes is_dhuhr_alarm_set_for_%d. Each click
        // toggles, so the first click on each must store true.
        int[] boxes = {R.id.fajr_chk, R.id.zuhr_chk, R.id.asr_chk, R.id.maghrib_chk, R.id.isha_chk};
        String[] keys = {"is_fajr_alarm_set_for_%d", "is_dhuhr_alarm_set_for_%d", "is_asr_alarm_set_for_%d",
                "is_maghrib_alarm_set_for_%d", "is_isha_alarm_set_for_%d"};
        for (int i = 0; i < boxes.length; i++) {
            dialog.getView().findViewById(boxes[i]).performClick();
            assertTrue(keys[i], settings.getBoolean(keys[i]));
        }
        // A second click on the Fajr box must store false again.
        dialog.getView().findViewById(R.id.fajr_chk).performClick();
        assertFalse(settings.getBoolean("is_fajr_alarm_set_for_%d"));
        close(dialog, R.id.alarm_dialog_close, "alarm");
        // The reopened dialog has to show the stored false, not a state kept from before closing.
        assertFalse(((CompoundButton) openDialog(R.id.btn_alarms, "alarm").getView().findViewById(R.id.fajr_chk)).isChecked());
    }

    @Test
    public void correctionIsStoredShownAndMovesItsPrayer() {
        open(YANGON_LAT, YANGON_LNG);
        List<String> before = column(1);
        // Starting value, needed because the shift below is measured relative to it.
        int old = settings.getInt("asr_corr");
        activity.findViewById(R.id.btn_corrections).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManualOffsetActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the prayer screen makes the later restart and resume the path by
        // which it meets the new correction.
        controller.pause().stop();
        ManualOffsetActivity manual = Robolectric.buildActivity(ManualOffsetActivity.class, intent).setup().get();
        TextView summary = manual.findViewById(R.id.asr_corr_summ);
        assertEquals(String.valueOf(old), summary.getText().toString());

        manual.findViewById(R.id.asr_corr).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.dialog_number_picker)).setValue(50); // -10 minutes
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(-10, settings.getInt("asr_corr"));
        assertEquals("-10", summary.getText().toString());
        // Reopening and confirming without touching the picker must keep -10, so the picker starts
        // at the stored value.
        manual.findViewById(R.id.asr_corr).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(-10, settings.getInt("asr_corr"));

        // Backing out of the corrections screen, then restarting the prayer screen, mirrors
        // returning to it.
        manual.onBackPressed();
        controller.restart().resume();
        List<String> after = column(1);
        // Both sides are taken modulo 1440 so a shift across midnight still compares. E.g. old 0
        // and Asr 15:30 moving to 15:20: floorMod(-10, 1440) = 1430 and floorMod(920 - 930, 1440)
        // = 1430.
        assertEquals(Math.floorMod(-10 - old, 1440), Math.floorMod(minutes(after.get(3)) - minutes(before.get(3)), 1440));
        // Only Asr's correction changed, so Fajr at index 0 and Maghrib at index 5 must be
        // untouched.
        assertEquals(before.get(0), after.get(0));
        assertEquals(before.get(5), after.get(5));
    }
}
