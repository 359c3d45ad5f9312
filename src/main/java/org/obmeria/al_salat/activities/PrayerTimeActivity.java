/*
 * Fills a table with two-column rows, each a time name from PrayTime paired by index with a time
 * string from Utils.getPrayerTimes for the current moment. Buttons whose click handler is
 * openSetting bring up four settings dialogs or the manual-offset screen. A fragment lifecycle
 * callback redraws the table whenever a fragment's view is torn down, which for the dialogs
 * happens when they close, so a changed setting shows without leaving the screen. Returning from
 * the offset screen is covered by onResume instead.
 */
package org.obmeria.al_salat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.fragment.AlarmFragment;
import org.obmeria.al_salat.fragment.AsrCalculationFragment;
import org.obmeria.al_salat.fragment.LatitudeAdjustmentFragment;
import org.obmeria.al_salat.fragment.PrayerConventionFragment;
import org.obmeria.al_salat.util.Utils;
import org.obmeria.al_salat.utilities.PrayTime;

/**
 * Today's seven prayer times and the buttons that open their settings; the table is rebuilt on
 * resume and whenever a settings dialog goes away.
 */
public class PrayerTimeActivity extends AppCompatActivity {

    @BindView(R.id.prayer_time_toolbar)
    Toolbar toolbar;

    @BindView(R.id.prayer_time_table)
    TableLayout prayerTimeTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayer_time);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // false restricts the callback to fragments of this manager, not their children; it fires
        // for any such fragment, not only the settings dialogs.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                showPrayerTimes();
            }
        }, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPrayerTimes();
    }

    private void showPrayerTimes() {
        // Times and names are matched by index and the loop length comes from times, so names
        // needs at least as many entries as times.
        ArrayList<String> times = Utils.getPrayerTimes(this, Calendar.getInstance());
        ArrayList<String> names = new PrayTime().getTimeNames();
        // Without clearing, every rebuild would append a second set of rows below the first.
        prayerTimeTable.removeAllViews();
        for (int i = 0; i < times.size(); i++) {
            TableRow row = new TableRow(this);
            row.addView(cell(names.get(i)));
            row.addView(cell(times.get(i)));
            prayerTimeTable.addView(row);
        }
    }

    private TextView cell(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // setTextSize takes sp by default, while setPadding takes raw pixels, so the padding looks
        // smaller on denser screens.
        textView.setTextSize(18);
        textView.setPadding(32, 16, 32, 16);
        return textView;
    }

    /**
     * Click handler of the settings buttons; each dialog gets its title and a tag of its own.
     */
    public void openSetting(View view) {
        FragmentManager fm = getSupportFragmentManager();
        int id = view.getId();
        if (id == R.id.btn_convention) {
            PrayerConventionFragment.newInstance(getString(R.string.pt_convention)).show(fm, "convention");
        } else if (id == R.id.btn_asr_method) {
            AsrCalculationFragment.newInstance(getString(R.string.pt_asr_method)).show(fm, "asr");
        } else if (id == R.id.btn_high_latitudes) {
            LatitudeAdjustmentFragment.newInstance(getString(R.string.pt_high_latitudes)).show(fm, "latitude");
        } else if (id == R.id.btn_alarms) {
            AlarmFragment.newInstance(getString(R.string.pt_alarms)).show(fm, "alarm");
        } else if (id == R.id.btn_corrections) {
            // An activity, not a dialog, so the table refresh after corrections comes from
            // onResume rather than the fragment callback.
            startActivity(new Intent(this, ManualOffsetActivity.class));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Every menu item is consumed, home or not, so none reaches the superclass handler.
            finish();
        }
        return true;
    }
}
