/*
 * Runs the home screen: today's Gregorian and Hijri dates, one chosen prayer's time with a
 * countdown and progress ring, and tiles that open the other screens. A fused location client
 * writes each new fix into AppSettings, and showPrayerTimeData and calculateCirculate both feed
 * those stored coordinates into the shared PrayTime object; showPrayerTimeData has to run before
 * calculateCirculate because it is what applies the calculation method, juristic rule and minute
 * offsets to prayTime. The text of the chooser TextView is the state the screen turns on:
 * checkNotiStatus, the chooser dialog callback and the bell toggle set it or read it, and
 * calculateCirculate turns it into a clock time and a countdown. onCreate and onResume each
 * refresh the bell icon, the alarm, the times and the countdown, and the first connection with
 * location permission reselects the next prayer.
 */
package org.obmeria.al_salat.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.appbar.AppBarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.obmeria.al_salat.AlSalat;
import org.obmeria.al_salat.R;
import org.obmeria.al_salat.fragment.PrayerChooserFragment;
import org.obmeria.al_salat.scheduler.SalatAlarmReceiver;
import org.obmeria.al_salat.util.HijriCalendar;
import org.obmeria.al_salat.util.Utils;
import org.obmeria.al_salat.utilities.AppSettings;
import org.obmeria.al_salat.utilities.PrayTime;

/**
 * The activity serves as its own listener for the Google API client connection, fused location
 * updates, tile clicks and the prayer chooser dialog's result.
 */
public class MainActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, LocationListener, View.OnClickListener, PrayerChooserFragment.PrayerNameDialogListener {

    /**
     * A single calculator reused by showPrayerTimeData and calculateCirculate; the method,
     * juristic rule and tune offsets set in showPrayerTimeData stay on it for later calls.
     */
    private PrayTime prayTime;
    private ArrayList prayerTime;
    private ArrayList prayerNames;
    private AppSettings appSettings;
    /**
     * Written by calculateMilliseconds or calculateMillisecondsForNextDay just before they call
     * setUpProgress, which reads it, so setUpProgress only sees a fresh value when called through
     * them.
     */
    private long timeCountInMilliSeconds = 1000 * 60;
    private AdView mAdView;

    private static String TAG = MainActivity.class.getSimpleName();
    private LocationRequest mLocationRequest;
    /**
     * Request code that onRequestPermissionsResult matches against the location permission request
     * made in onConnected.
     */
    private static int PERMISSION_REQUEST = 1;

    private GoogleApiClient googleApiClient;
    /**
     * Hold the latest fix; the prayer calculations do not read these fields but the copies stored
     * in AppSettings under "latitude" and "longtitude".
     */
    private Double latitude = 0.0, longtitude = 0.0;
    private AppSettings mSettings;
    private String mPrayerNameString = null;

    @BindView(R.id.rv_prayer_time)
    RelativeLayout rlPrayerTime;

    @BindView(R.id.rv_qibla)
    RelativeLayout rlQibla;

    @BindView(R.id.rv_calendar)
    RelativeLayout rlCalendar;

    @BindView(R.id.rv_tasbih)
    RelativeLayout rlTasbih;

    @BindView(R.id.rv_dua)
    RelativeLayout rlRabbana;

    @BindView(R.id.rv_salat)
    RelativeLayout rlSalat;

    @BindView(R.id.tv_prayer_time_title)
    TextView tvPrayerTimeTitle;

    @BindView(R.id.tv_qibla_title)
    TextView tvQiblaTitle;

    @BindView(R.id.tv_calendar_title)
    TextView tvCalendarTitle;

    @BindView(R.id.tv_tasbih_title)
    TextView tvTasBihTitle;

    @BindView(R.id.tv_dua_title)
    TextView tvDuaTitle;

    @BindView(R.id.tv_salat_title)
    TextView tvSalatTitle;

    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;

    @BindView(R.id.tv_main_prayer_time)
    TextView tvMainPrayerTime;

    @BindView(R.id.tv_choose_prayer_time)
    TextView prayerChooser;

    @BindView(R.id.noti_img)
    ImageView notification;

    @BindView(R.id.tv_main_prayer_time_name)
    TextView tvMainPrayerTimeName;

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;

    @BindView(R.id.tv_gg_time)
    TextView todayDate;

    @BindView(R.id.tv_hijri_time)
    TextView tvHijriTime;

    @BindView(R.id.circularProgressbar)
    ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come right after setContentView and before any @BindView field is used, because
        // until then every bound view field is null.
        ButterKnife.bind(this);
        mAdView = findViewById(R.id.advertisement);
        // The request names two test devices, the second being this device's own ANDROID_ID read
        // from secure settings.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // An example device ID
                .addTestDevice(Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID))
                .build();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        mAdView.loadAd(request);


        // Only warns; setup continues offline and the times are still calculated from the stored
        // coordinates.
        if (!AlSalat.isNetworkConnected(this)) {
            Utils.checkInternetAlertDialog(this, "Check your internet connection and try again.");
        }

        setTypeface();
        // The cast relies on the layout giving the nested scroll view an
        // AppBarLayout.ScrollingViewBehavior; any other behavior throws ClassCastException here,
        // and none gives a null behavior on the next line.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) nestedScrollView.getLayoutParams();
        AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) layoutParams.getBehavior();

        // Lets the scrolling content overlap the bottom of the app bar by 128 pixels.
        behavior.setOverlayTop(128);


        appSettings = AppSettings.getInstance(this);
        Calendar cal = Calendar.getInstance();

        // Builds "weekday day month, year": the weekday is always English, while getMonthShortName
        // formats the month in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE", Locale.ENGLISH);
        todayDate.setText(formatter.format(new Date()));

        todayDate.append(" " + cal.get(Calendar.DAY_OF_MONTH));
        todayDate.append(" " + getMonthShortName(cal.get(Calendar.MONTH)));
        todayDate.append(", " + cal.get(Calendar.YEAR));

        // Built here but connected only in onStart, so onConnected, and with it location updates
        // and the first next-prayer selection, arrives after onCreate returns.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();


        prayTime = new PrayTime();

        // Writes the default settings before updateAlarm and showPrayerTimeData read them, so the
        // calculator never gets a zero method or a zero offset on first launch.
        isFirstTimeUsed();
        updateAlarm();
        mSettings = AppSettings.getInstance(this);
        tvHijriTime.setText(HijriCalendar.getSimpleDate(Calendar.getInstance()));

        // The chooser text set here is what calculateCirculate reads two lines later to pick the
        // time shown.
        checkNotiStatus(Utils.getNextPrayerName(this));
        showPrayerTimeData(Calendar.getInstance().getTimeInMillis());
        calculateCirculate();

        rlPrayerTime.setOnClickListener(this);
        rlQibla.setOnClickListener(this);
        rlCalendar.setOnClickListener(this);
        rlTasbih.setOnClickListener(this);
        rlRabbana.setOnClickListener(this);
        rlSalat.setOnClickListener(this);
    }

    /**
     * Cancels first and sets again only when the "is_alarm_set_for_%d" flag is true, so each call
     * leaves alarms matching the current flag; with the flag false they stay cancelled.
     */
    public void updateAlarm() {
        SalatAlarmReceiver alarmReceiver = new SalatAlarmReceiver();
        alarmReceiver.cancelAlarm(this);
        if(appSettings.getBoolean("is_alarm_set_for_%d")) {
            alarmReceiver.setAlarm(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Matches by view id, so each tile opens its own screen and a view with any other id
        // starts nothing.
        if (v.getId() == rlPrayerTime.getId()) {
            startActivity(new Intent(MainActivity.this, PrayerTimeActivity.class));
        } else if (v.getId() == rlQibla.getId()) {
            startActivity(new Intent(MainActivity.this, CompassActivity.class));
        } else if (v.getId() == rlCalendar.getId()) {
            startActivity(new Intent(MainActivity.this, CalendarActivity.class));
        } else if (v.getId() == rlTasbih.getId()) {
            startActivity(new Intent(MainActivity.this, TasbihActivity.class));
        } else if (v.getId() == rlRabbana.getId()) {
            startActivity(new Intent(MainActivity.this, RabbanaActivity.class));
        } else if (v.getId() == rlSalat.getId()) {
            startActivity(new Intent(MainActivity.this, NamazActivity.class));
        }

        // Logs the SDK level on every click, whichever view was tapped.
        Log.i("MainActivity", "" + android.os.Build.VERSION.SDK_INT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with disconnect in onStop, so location updates stop while the screen is not
        // visible and onConnected runs again on each return.
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }

    private void setTypeface() {
        tvPrayerTimeTitle.setTypeface(AlSalat.zawgyiText);
        tvQiblaTitle.setTypeface(AlSalat.zawgyiText);
        tvCalendarTitle.setTypeface(AlSalat.zawgyiText);
        tvCalendarTitle.setTypeface(AlSalat.zawgyiText);
        tvTasBihTitle.setTypeface(AlSalat.zawgyiText);
        tvDuaTitle.setTypeface(AlSalat.zawgyiText);
        tvSalatTitle.setTypeface(AlSalat.zawgyiText);
    }

    /**
     * Maps sunset to Maghrib and sunrise to Dhuhr before showing the name, so the chooser always
     * holds a name that has an alarm flag, then sets the bell icon from that prayer's flag.
     */
    public void checkNotiStatus(String prayerTimeName) {

        if (prayerTimeName.equalsIgnoreCase(getString(R.string.sunset))) {
            prayerTimeName = getString(R.string.maghrib);
        }
        if (prayerTimeName.equalsIgnoreCase(getString(R.string.sunrise))) {
            prayerTimeName = getString(R.string.dhuhr);
        }
        prayerChooser.setText(prayerTimeName);
        // For a name whose first letter is not f, d, a, m or i the index is -1, the flag reads as
        // false and the bell shows off.
        if (getPrayerValueFromIndex(getPrayerIndexFromName(prayerTimeName))) {
            notification.setImageDrawable(getResources().getDrawable(R.drawable.notification));
        } else {
            notification.setImageDrawable(getResources().getDrawable(R.drawable.noti_off));
        }
    }

    /**
     * Stores every fix in AppSettings so later calculations, and later launches before a fix
     * arrives, use the newest known coordinates.
     */
    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longtitude = location.getLongitude();
        Log.i(TAG, "" + latitude + "........" + longtitude);

        double storedLatitude = appSettings.getDouble("latitude");
        double storedLongtitude = appSettings.getDouble("longtitude");

        // Clears the old pair only when one was stored and it differs from the new fix; in every
        // case the next two lines write the new values.
        if (storedLatitude != 0.0 && storedLongtitude != 0.0 && (storedLatitude != latitude || storedLongtitude != longtitude)) {
            appSettings.remove("latitude");
            appSettings.remove("longtitude");
        }

        appSettings.set("latitude", latitude.doubleValue());
        appSettings.set("longtitude", longtitude.doubleValue());

        Log.i(TAG, "" + appSettings.getDouble("latitude"));
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.i(TAG, "onConnected");

        // High-accuracy updates every 1000 ms, and the same request is reused by onResume when it
        // re-registers.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1000);

        // The request proceeds when either fine or coarse permission is granted; when neither is,
        // only fine is asked for and the method returns with no updates and no next-prayer
        // selection until a later onResume or reconnect finds permission.
        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST);
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
        // Runs only on a connection with permission, so the chooser jumps to the next prayer each
        // time the client connects, that is, on each onStart.
        getNextPrayerForFirstTime();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST && permissions.length > 0) {
            String permission = permissions[0];

            if (permission == Manifest.permission.ACCESS_FINE_LOCATION) {
                int grantResult = grantResults[0];
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i(TAG, "onResume");
        // Skipped until the client has connected; the first registration then comes from
        // onConnected instead.
        if (googleApiClient.isConnected()) {
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);

            } else {
                // Shown on every resume while the client is connected and neither location
                // permission is granted.
                Utils.requestLocationDialog(this, "Allow Al-Salat to access your location? \n Turn on location service to find Salat time around you.  Location service can be turn on in setting too.");

            }
        }
        if (mAdView != null) {
            mAdView.resume();
        }


        // Runs on every return to the screen so the bell icon, the alarm, the times and the
        // countdown reflect changes made in other screens.
        checkNotiStatus(prayerChooser.getText().toString());
        updateAlarm();
        showPrayerTimeData(System.currentTimeMillis());
        calculateCirculate();
    }

    /**
     * A stored 0 counts as unset: each of the eight settings reading 0 gets its default (methods
     * 3, 4 and 1; corrections 27, 30, 30, 33, 35), so a user value of 0 is replaced on the next
     * launch.
     */
    public void isFirstTimeUsed() {

        int highLatitudeMethod = appSettings.getInt("adjust_high_latitudes_method_for_%d", 0);
        int calcMethod = appSettings.getInt("calc_method_for_%d", 0);
        int asrMethod = appSettings.getInt("asr_method_for_%d", 0);
        int fajr = appSettings.getInt("fajr_corr", 0);
        int dhuhr = appSettings.getInt("dhuhr_corr", 0);
        int asr = appSettings.getInt("asr_corr", 0);
        int maghrib = appSettings.getInt("maghrib_corr", 0);
        int isha = appSettings.getInt("isha_corr", 0);

        if (highLatitudeMethod == 0) {
            appSettings.set("adjust_high_latitudes_method_for_%d", 3);
        }
        if (calcMethod == 0) {
            appSettings.set("calc_method_for_%d", 4);
        }
        if (asrMethod == 0) {
            appSettings.set("asr_method_for_%d", 1);
        }
        if (fajr == 0)
            appSettings.set("fajr_corr", 27);
        if (dhuhr == 0)
            appSettings.set("dhuhr_corr", 30);
        if (asr == 0)
            appSettings.set("asr_corr", 30);
        if (maghrib == 0)
            appSettings.set("maghrib_corr", 33);
        if (isha == 0)
            appSettings.set("isha_corr", 35);
    }

    /**
     * The ad view is destroyed before super.onDestroy, then the client is disconnected if onStop
     * did not already do so.
     */
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
        if (mLocationRequest != null) {
            mLocationRequest = null;
        }

        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Returns an empty string for any value outside 0 to 11; otherwise it sets the month on
     * today's calendar and formats it as a short name in the default locale, for example 0 gives
     * "Jan" in an English locale.
     */
    public static String getMonthShortName(int monthNumber) {
        String monthName = "";
        if (monthNumber >= 0 && monthNumber < 12) {
            try {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, monthNumber);
                SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                month_date.setCalendar(cal);
                monthName = month_date.format(cal.getTime());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return monthName;
    }

    /**
     * Configures the shared calculator from settings and computes the times for the given
     * instant's date, with the stored coordinates and the current zone offset.
     */
    public void showPrayerTimeData(long timeInMillis) {

        // The offset in milliseconds is divided as an integer before it becomes a double, so whole
        // hours only: a +05:30 zone gives 19,800,000 / 3,600,000 = 5.0.
        double timezone = (Calendar.getInstance().getTimeZone().getOffset(Calendar.getInstance().getTimeInMillis()) / (1000 * 60 * 60));
        // Format 0 is the one whose "hour:minute" strings calculateMilliseconds splits on the
        // colon.
        prayTime.setTimeFormat(0);
        prayTime.setCalcMethod(appSettings.getInt("calc_method_for_%d"));
        prayTime.setAsrJuristic(appSettings.getInt("asr_method_for_%d"));
        prayTime.setAdjustHighLats(appSettings.getInt("adjust_high_latitudes_method_for_%d"));

        // Seven slots in the same order as the times list that calculateCirculate indexes: stored
        // corrections for slots 0, 2, 3, 5 and 6, and a fixed 30 for slots 1 and 4.
        int[] offsets = {
                appSettings.getInt("fajr_corr"),
                30,
                appSettings.getInt("dhuhr_corr"),
                appSettings.getInt("asr_corr"),
                30,
                appSettings.getInt("maghrib_corr"),
                appSettings.getInt("isha_corr")
        };

        prayTime.tune(offsets);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        prayerTime = prayTime.getPrayerTimes(cal, appSettings.getDouble("latitude"), appSettings.getDouble("longtitude"), timezone);
        prayerNames = prayTime.getTimeNames();
    }

    /**
     * Called by the chooser dialog with the picked name; unlike checkNotiStatus it keeps sunrise
     * and sunset as given, so the bell shows off for them and calculateCirculate can show the
     * sunrise time.
     */
    @Override
    public void onFinishChoose(String prayerName) {
        prayerChooser.setText(prayerName);

        if (!getPrayerValueFromIndex(getPrayerIndexFromName(prayerName))) {
            notification.setImageDrawable(getResources().getDrawable(R.drawable.noti_off));
        } else {
            notification.setImageDrawable(getResources().getDrawable(R.drawable.notification));
        }
        calculateCirculate();
    }

    /**
     * setArguments replaces any arguments bundle newInstance attached, so the dialog receives only
     * the current chooser text under "PRAYER_NAME".
     */
    public void openPrayerChooser(View view) {

        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("PRAYER_NAME", prayerChooser.getText().toString());
        PrayerChooserFragment prayerChooserFragment = PrayerChooserFragment.newInstance("prayerName");
        prayerChooserFragment.setArguments(bundle);
        prayerChooserFragment.show(fm, "test");
    }

    /**
     * Keys on the first letter only, case-insensitively: "Fajr" gives 0 and "Isha" gives 4, while
     * any name starting with another letter, sunrise and sunset included, gives -1. An empty name
     * throws StringIndexOutOfBoundsException.
     */
    private int getPrayerIndexFromName(String prayerName) {
        int index = 0;
        char prayerNameFirstCharacter = prayerName.toLowerCase().charAt(0);

        switch (prayerNameFirstCharacter) {
            case 'f':
                index = 0;
                break;
            case 'd':
                index = 1;
                break;
            case 'a':
                index = 2;
                break;
            case 'm':
                index = 3;
                break;
            case 'i':
                index = 4;
                break;
            default:
                index = -1;
        }
        return index;

    }

    /**
     * Reads the alarm flag for indexes 0 to 4; -1 or any other index matches no case and returns
     * false.
     */
    private boolean getPrayerValueFromIndex(int index) {
        boolean isFound = false;

        switch (index) {
            case 0:
                isFound = appSettings.getBoolean("is_fajr_alarm_set_for_%d");
                break;
            case 1:
                isFound = appSettings.getBoolean("is_dhuhr_alarm_set_for_%d");
                break;
            case 2:
                isFound = appSettings.getBoolean("is_asr_alarm_set_for_%d");
                break;
            case 3:
                isFound = appSettings.getBoolean("is_maghrib_alarm_set_for_%d");
                break;
            case 4:
                isFound = appSettings.getBoolean("is_isha_alarm_set_for_%d");
                break;
        }
        return isFound;
    }

    /**
     * Flips the chosen prayer's alarm flag and the bell icon to match. It does not reschedule
     * alarms itself; updateAlarm picks up the change on the next onResume.
     */
    public void prayerNotificationHandler(View view) {
        String prayerTimeName = prayerChooser.getText().toString();

        boolean isFound = getPrayerValueFromIndex(getPrayerIndexFromName(prayerTimeName));

        // Name matching here is by full string, not first letter, so a name matching none of the
        // five prayer strings only changes the icon and stores nothing.
        if (isFound) {
            notification.setImageDrawable(getResources().getDrawable(R.drawable.noti_off));
            if (prayerTimeName.equalsIgnoreCase(getString(R.string.fajr))) {
                appSettings.set("is_fajr_alarm_set_for_%d", false);
            }
            if (prayerTimeName.equalsIgnoreCase(getString(R.string.dhuhr))) {
                appSettings.set("is_dhuhr_alarm_set_for_%d", false);
            }
            if (prayerTimeName.equalsIgnoreCase(getString(R.string.asr))) {
                appSettings.set("is_asr_alarm_set_for_%d", false);
            }
            if (prayerTimeName.equalsIgnoreCase(getString(R.string.maghrib))) {
                appSettings.set("is_maghrib_alarm_set_for_%d", false);
            }
            if (prayerTimeName.equalsIgnoreCase(getString(R.string.isha))) {
                appSettings.set("is_isha_alarm_set_for_%d", false);
            }
        } else if (!isFound) {
            notification.setImageDrawable(getResources().getDrawable(R.drawable.notification));

            if (prayerTimeName.equalsIgnoreCase(getString(R.string.fajr))) {
                appSettings.set("is_fajr_alarm_set_for_%d", true);
            }
            if (prayerTimeName.equalsIgnoreCase(getString(R.string.dhuhr))) {
                appSettings.set("is_dhuhr_alarm_set_for_%d", true);
            }
            if (prayerTimeName.equalsIgnoreCase(getString(R.string.asr))) {
                appSettings.set("is_asr_alarm_set_for_%d", true);
            }
            if (prayerTimeName.equalsIgnoreCase(getString(R.string.maghrib))) {
                appSettings.set("is_maghrib_alarm_set_for_%d", true);
            }
            if (prayerTimeName.equalsIgnoreCase(getString(R.string.isha))) {
                appSettings.set("is_isha_alarm_set_for_%d", true);
            }
            // Turning one prayer on also sets the master flag that updateAlarm checks; turning one
            // off leaves the master flag as it was.
            appSettings.set("is_alarm_set_for_%d", true);
        }
    }

    /**
     * Recomputes today's times with whatever configuration showPrayerTimeData last put on
     * prayTime, shows the chosen prayer's time and starts its countdown.
     */
    public void calculateCirculate() {

        tvMainPrayerTimeName.setText(prayerChooser.getText().toString());

        double timezone = (Calendar.getInstance().getTimeZone().getOffset(Calendar.getInstance().getTimeInMillis()) / (1000 * 60 * 60));
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        // Uses the current date rather than the instant passed to showPrayerTimeData, so the
        // countdown always refers to today or tomorrow.
        ArrayList todayPrayerTimes = prayTime.getPrayerTimes(today, appSettings.getDouble("latitude"), appSettings.getDouble("longtitude"), timezone);

        // Picks the list slot by full name: Fajr 0, sunrise 1, Dhuhr 2, Asr 3, Maghrib 5, Isha 6;
        // slot 4 is never shown. If no name matches, only the name label changes and the time and
        // countdown keep their last values.
        if (prayerChooser.getText().toString().equalsIgnoreCase(getString(R.string.fajr))) {

            tvMainPrayerTime.setText(String.valueOf(todayPrayerTimes.get(0)));
            calculateMilliseconds(String.valueOf(todayPrayerTimes.get(0)));
        } else if (prayerChooser.getText().toString().equalsIgnoreCase(getString(R.string.sunrise))) {

            tvMainPrayerTime.setText(String.valueOf(todayPrayerTimes.get(1)));
            calculateMilliseconds(String.valueOf(todayPrayerTimes.get(1)));
        } else if (prayerChooser.getText().toString().equalsIgnoreCase(getString(R.string.dhuhr))) {

            tvMainPrayerTime.setText(String.valueOf(todayPrayerTimes.get(2)));
            calculateMilliseconds(String.valueOf(todayPrayerTimes.get(2)));
        } else if (prayerChooser.getText().toString().equalsIgnoreCase(getString(R.string.asr))) {

            tvMainPrayerTime.setText(String.valueOf(todayPrayerTimes.get(3)));
            calculateMilliseconds(String.valueOf(todayPrayerTimes.get(3)));
        } else if (prayerChooser.getText().toString().equalsIgnoreCase(getString(R.string.maghrib))) {

            tvMainPrayerTime.setText(String.valueOf(todayPrayerTimes.get(5)));
            calculateMilliseconds(String.valueOf(todayPrayerTimes.get(5)));
        } else if (prayerChooser.getText().toString().equalsIgnoreCase(getString(R.string.isha))) {

            tvMainPrayerTime.setText(String.valueOf(todayPrayerTimes.get(6)));
            calculateMilliseconds(String.valueOf(todayPrayerTimes.get(6)));
        }
    }


    /**
     * Turns an "hour:minute" string into today's instant in the default zone and shows the time
     * left; it needs at least one colon in startTime or the second index throws.
     */
    private void calculateMilliseconds(String startTime) {

        String[] timeArray = startTime.split(":");
        Calendar c = Calendar.getInstance();
        // Month is 0-based in Calendar, hence the +1, giving a string such as "yyyy 3 7 05:12" for
        // the "yyyy MM dd HH:mm" pattern.
        String dateInString = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + " " + String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1) + " " + String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) + " " + timeArray[0] + ":" + timeArray[1];
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm");
        // If parsing fails millis stays 0, the difference is negative, and control goes to the
        // next-day path.
        long millis = 0;
        try {
            Date date = sdf.parse(dateInString);
            millis = date.getTime();
            System.out.println("Date in milli :: " + millis);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        timeCountInMilliSeconds = millis - cal.getTimeInMillis();
        // prayer time already passed today, count down to tomorrow's
        if (timeCountInMilliSeconds < 0) {
            calculateMillisecondsForNextDay(startTime);
        } else {
            tvLeftTime.setText(Utils.hmTimeFormatter(timeCountInMilliSeconds) + " Left");
            setUpProgress(millis, cal.getTimeInMillis());
            Log.d(TAG, "calculateMillisecondsNow Time: " + System.currentTimeMillis());
        }
    }

    /**
     * Scales the remaining time into a progress value by dividing by 800000, forcing at least 1
     * when the end differs from now, then animates from 0 up to it.
     */
    private void setUpProgress(long timeEndInMillis, long currentTimeInMillis) {
        int progress = 0;
        Log.i("Progress", "" + (timeCountInMilliSeconds / 800000L));
        if (timeEndInMillis != currentTimeInMillis) {
            // The long is cast to int before the division: 2 hours left is 7,200,000 / 800,000 =
            // 9, and anything under 800,000 ms gives 0, which the next lines raise to 1.
            mProgress.setProgress((int) timeCountInMilliSeconds / 800000);
            progress = (int) timeCountInMilliSeconds / 800000;
            if (progress == 0) {

                mProgress.setProgress(1);
                progress = 1;
            }
        } else {
            mProgress.setProgress(0);
        }
        Log.i("Progress", "" + progress);

        // The animation starts at 0 on each call, so every refresh replays the fill over 1000 ms
        // with a decelerating curve.
        ObjectAnimator animation = ObjectAnimator.ofInt(mProgress, "progress", 0, progress);
        animation.setDuration(1000);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Same steps as calculateMilliseconds, but one day later, so the countdown is always positive
     * for a time that passed today.
     */
    private void calculateMillisecondsForNextDay(String startTime) {
        String[] timeArray = startTime.split(":");
        // Adding 1 to the day can give a day past the month's end, for example day 32 of month 1,
        // which the default lenient parser rolls into the first day of the next month.
        String dateInString = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + " " + String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1) + " " + String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 1) + " " + timeArray[0] + ":" + timeArray[1];

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm");
        long millis = 0;
        try {
            Date date = sdf.parse(dateInString);
            millis = date.getTime();
            System.out.println("Date in milli :: " + millis);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        // If this parse also fails, millis is 0 and the countdown shown is negative.
        timeCountInMilliSeconds = millis - cal.getTimeInMillis();
        tvLeftTime.setText(Utils.hmTimeFormatter(timeCountInMilliSeconds) + " Left");
        setUpProgress(millis, cal.getTimeInMillis());
        Log.d(TAG, "calculateMilliseconds: " + timeCountInMilliSeconds);
        Log.d(TAG, "calculateMillisecondsNow Time: " + System.currentTimeMillis());
    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs.
     */
    public void OpenAbout(View view) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    /**
     * Runs once the location client is connected with permission: selects the next prayer in the
     * chooser, with its bell icon, and refreshes the countdown.
     */
    private void getNextPrayerForFirstTime() {
        Log.i("Permission", Utils.getNextPrayerName(this));

        // Utils.getNextPrayerName runs twice, once for the log line and once for the chooser.
        checkNotiStatus(Utils.getNextPrayerName(this));
        calculateCirculate();
    }
}
