/*
 * Computes the Qibla bearing once, from the latitude and longitude kept in AppSettings, shows it
 * as text and sets the needle to it. While the screen is resumed, accelerometer and magnetometer
 * readings are combined into the device's heading; the dial turns by minus the heading and the
 * needle by the bearing less the heading, both kept within 0-360. Sensors are registered in
 * onResume and dropped in onPause, so readings arrive only while the screen is in front.
 */
package org.obmeria.al_salat.activities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.utilities.AppSettings;

/**
 * Shows the Qibla bearing from the stored position and turns the dial by the device's heading so
 * that the needle points to the Kaaba.
 */
public class CompassActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Decimal degrees, with north and east positive.
     */
    private static final double KAABA_LAT = 21.4225, KAABA_LNG = 39.8262;

    private SensorManager sensorManager;
    private ImageView ivDial, ivNeedle;
    private float[] gravity, geomagnetic;
    private double qibla;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        setSupportActionBar(findViewById(R.id.compass_toolbar));
        ivDial = findViewById(R.id.iv_dial);
        ivNeedle = findViewById(R.id.iv_needle);

        AppSettings settings = AppSettings.getInstance(this);
        qibla = qiblaBearing(settings.getDouble("latitude"), settings.getDouble("longtitude"));
        ((TextView) findViewById(R.id.tv_qibla_degree)).setText(getString(R.string.qibla_degree, qibla));
        // Until the first heading arrives, the needle shows the plain bearing, as if the device
        // faced north.
        ivNeedle.setRotation((float) qibla);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Initial great-circle bearing from the given position to the Kaaba, in degrees 0-360
     * clockwise from true north.
     */
    public static double qiblaBearing(double lat, double lng) {
        // Example: at latitude 0 on the Kaaba's own longitude, dl is 0, so y is 0 and x is
        // sin(21.4225°) > 0; atan2 gives 0, a bearing due north.
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(KAABA_LAT);
        double dl = Math.toRadians(KAABA_LNG - lng);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        // atan2 yields -180..180; adding 360 and taking the remainder maps it to 0..360, so -90
        // becomes 270, due west.
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copied because the system may reuse an event's values array for later events.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        float[] r = new float[9], orientation = new float[3];
        // Nothing moves until both sensors have reported at least once; getRotationMatrix returns
        // false when it cannot form a matrix from the readings.
        if (gravity == null || geomagnetic == null
                || !SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
            return;
        }
        SensorManager.getOrientation(r, orientation);
        // orientation[0] is the azimuth in radians, -pi..pi; -pi/2 becomes -90 and then 270.
        float heading = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
        ivDial.setRotation(-heading);
        // Example: bearing 290 and heading 300 give (290 - 300 + 360) % 360 = 350, just left of
        // the device's top.
        ivNeedle.setRotation(((float) qibla - heading + 360) % 360);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
