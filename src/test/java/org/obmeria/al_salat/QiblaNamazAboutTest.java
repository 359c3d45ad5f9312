/*
 * Robolectric tests for three screens opened from the home screen: the Qibla compass, the salat
 * steps and the about page. setUp resets the singletons and builds the home activity; open taps a
 * view, checks which activity the recorded intent targets and returns it. The compass is tested
 * both through its static bearing function and by feeding the activity fake accelerometer and
 * magnetic readings, then reading the rotation of its dial and needle.
 */
package org.obmeria.al_salat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmeria.al_salat.activities.AboutActivity;
import org.obmeria.al_salat.activities.CompassActivity;
import org.obmeria.al_salat.activities.MainActivity;
import org.obmeria.al_salat.activities.NamazActivity;
import org.obmeria.al_salat.utilities.AppSettings;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class QiblaNamazAboutTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a view of the home screen and returns the intent it started. */
    private Intent open(int viewId, Class<? extends Activity> expected) {
        // performClick returns true only when a click listener handled the tap.
        assertTrue(main.findViewById(viewId).performClick());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void qiblaBearingFromKnownPlaces() {
        // Bearings are degrees clockwise from north, checked within half a degree.
        assertEquals(284.5, CompassActivity.qiblaBearing(16.8661, 96.1951), 0.5);
        assertEquals(119.0, CompassActivity.qiblaBearing(51.5074, -0.1278), 0.5);
    }

    @Test
    public void qiblaScreenShowsBearingAndTurnsWithSensors() {
        AppSettings settings = AppSettings.getInstance(main);
        settings.set("latitude", 16.8661);
        settings.set("longtitude", 96.1951);
        // Both sensors are added before the activity is built, so its registration finds them.
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSm = shadowOf(sm);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowSm.addSensor(acc);
        shadowSm.addSensor(mag);

        ActivityController<CompassActivity> c = Robolectric.buildActivity(CompassActivity.class, open(R.id.rv_qibla, CompassActivity.class)).setup();
        CompassActivity a = c.get();
        assertEquals("Qibla 284.5°", ((TextView) a.findViewById(R.id.tv_qibla_degree)).getText().toString());
        ImageView dial = a.findViewById(R.id.iv_dial), needle = a.findViewById(R.id.iv_needle);
        // The activity must listen to both sensors once resumed.
        assertTrue(shadowSm.hasListener(a, acc));
        assertTrue(shadowSm.hasListener(a, mag));

        // Lying flat, top towards magnetic north: heading 0.
        shadowSm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[]{0, 0, 9.81f}).build(), acc);
        shadowSm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(mag, new float[]{0, 30, -30}).build(), mag);
        assertEquals(0, dial.getRotation(), 0.5);
        // Needle rotation is the Qibla bearing minus the heading: 284.5 - 0 = 284.5.
        assertEquals(284.5, needle.getRotation(), 0.5);

        // North along the device's x axis: the top points west, heading 270.
        shadowSm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(mag, new float[]{30, 0, -30}).build(), mag);
        // The dial turns by minus the heading, and the needle by 284.5 - 270 = 14.5.
        assertEquals(-270, dial.getRotation(), 0.5);
        assertEquals(14.5, needle.getRotation(), 0.5);

        c.pause();
        // After pause no listener of the activity remains on any sensor.
        assertFalse(shadowSm.hasListener(a));
    }

    @Test
    public void salatStepsShowNineImages() throws Exception {
        NamazActivity a = Robolectric.buildActivity(NamazActivity.class, open(R.id.rv_salat, NamazActivity.class)).setup().get();
        int[] ids = {R.id.iv_long_image_a, R.id.iv_long_image_b, R.id.iv_long_image_c, R.id.iv_long_image_d,
                R.id.iv_long_image_e, R.id.iv_long_image_f, R.id.iv_long_image_g, R.id.iv_long_image_h, R.id.iv_long_image_i};
        // The sleeps let real time pass between idles, which idling the paused main looper alone
        // does not, giving the nine images about a second to be set.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int id : ids) {
            assertNotNull(((ImageView) a.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, open(R.id.tv_about, AboutActivity.class)).setup().get();
        // Both strings must match exactly as shown, not just contain the name.
        assertEquals("Al-Salat", ((TextView) a.findViewById(R.id.tv_about_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.tv_about_version)).getText().toString());
    }
}
