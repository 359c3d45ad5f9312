/*
 * Lets the user view and change five per-prayer minute corrections kept in AppSettings. onCreate
 * builds the shared list of 121 picker labels and shows each stored correction, 0 when none is
 * stored, in its summary TextView. setManualCorr relies on that list and on appSettings, so it
 * only works after onCreate has run. It receives a row view and opens a number-picker dialog. On
 * OK it turns the chosen label back into an integer, stores it under that row's key and refreshes
 * that row's summary. Leaving by back or up plays the reverse slide animation.
 */
package org.obmeria.al_salat.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.utilities.AppSettings;

public class ManualOffsetActivity extends AppCompatActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.fajr_corr) LinearLayout fajrCorr;
    @BindView(R.id.dhuhr_corr) LinearLayout dhuhrCorr;
    @BindView(R.id.asr_corr) LinearLayout asrCorr;
    @BindView(R.id.maghrib_corr) LinearLayout maghribCorr;
    @BindView(R.id.isha_corr) LinearLayout ishaCorr;

    @BindView(R.id.fajr_corr_summ) TextView fajrCorrSumm;
    @BindView(R.id.dhuhr_corr_summ) TextView dhuhrCorrSumm;
    @BindView(R.id.asr_corr_summ) TextView asrCorrSumm;
    @BindView(R.id.maghrib_corr_summ) TextView maghribCorrSumm;
    @BindView(R.id.isha_corr_summ) TextView ishaCorrSumm;

    private AppSettings appSettings;

    /**
     * Picker labels, where index i stands for i - 60 minutes; setManualCorr reads this list both
     * to fill the picker and to parse the chosen entry.
     */
    List<String> adjustMinute = new ArrayList<>();
    /**
     * Array copy of adjustMinute, since NumberPicker.setDisplayedValues takes a String[].
     */
    private String[] adjustMinArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_offset);
        // Slide-in on entry; both exit paths below use the mirrored push_right pair.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so getSupportActionBar returns the toolbar; the up
        // arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appSettings = AppSettings.getInstance(this);

        // i runs from -60 to 60 inclusive, giving 121 labels: index 0 is "-60 Minute", 60 is "0
        // Minute" and 120 is "60 Minute".
        for (int i = -60; i < 61; i++) adjustMinute.add(i + " Minute");

        adjustMinArr = new String[adjustMinute.size()];
        adjustMinArr = adjustMinute.toArray(adjustMinArr);

        // Summaries show the bare stored number, not the picker label.
        fajrCorrSumm.setText(String.valueOf(appSettings.getInt("fajr_corr", 0)));
        dhuhrCorrSumm.setText(String.valueOf(appSettings.getInt("dhuhr_corr", 0)));
        asrCorrSumm.setText(String.valueOf(appSettings.getInt("asr_corr", 0)));
        maghribCorrSumm.setText(String.valueOf(appSettings.getInt("maghrib_corr", 0)));
        ishaCorrSumm.setText(String.valueOf(appSettings.getInt("isha_corr", 0)));
    }

    /**
     * Works only when the view's resource entry name matches its settings key; for any id other
     * than the five rows the dialog still opens, but OK saves nothing.
     */
    public void setManualCorr(final View view){

        final AlertDialog.Builder builder = new AlertDialog.Builder(ManualOffsetActivity.this);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        View dialogView = inflater.inflate(R.layout.number_picker_dialog, null);
        final NumberPicker numberPicker = dialogView.findViewById(R.id.dialog_number_picker);

        numberPicker.setDisplayedValues(adjustMinArr);

        // Indices 0..120 give one slot per label; the displayed array must have at least max - min
        // + 1 entries, and the 121 labels meet that.
        numberPicker.setMaxValue(adjustMinArr.length-1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(true);
        // Opens at the row's stored correction; each row's id is named after its setting, and
        // index 60 is "0 Minute".
        numberPicker.setValue(appSettings.getInt(getResources().getResourceEntryName(view.getId()), 0) + 60);

        builder.setTitle("Manual Correction");
        builder.setView(dialogView);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which){
                // Splitting "-15 Minute" on whitespace gives ["-15", "Minute"], and parseInt of
                // the first part gives -15, the same as picker value 45 minus 60.
                String[] spValue = adjustMinute.get(numberPicker.getValue()).trim().split("\\s+");

                // Each branch stores the value and then reads it back, so the summary shows what
                // was actually saved.
                if (view.getId() == R.id.fajr_corr) {

                    appSettings.set("fajr_corr", Integer.parseInt(spValue[0]));
                    fajrCorrSumm.setText(String.valueOf(appSettings.getInt("fajr_corr", 0)));

                } else if (view.getId() == R.id.dhuhr_corr) {

                    appSettings.set("dhuhr_corr", Integer.parseInt(spValue[0]));
                    dhuhrCorrSumm.setText(String.valueOf(appSettings.getInt("dhuhr_corr", 0)));

                } else if (view.getId() == R.id.asr_corr) {

                    appSettings.set("asr_corr", Integer.parseInt(spValue[0]));
                    asrCorrSumm.setText(String.valueOf(appSettings.getInt("asr_corr", 0)));

                } else if (view.getId() == R.id.maghrib_corr) {

                    appSettings.set("maghrib_corr", Integer.parseInt(spValue[0]));
                    maghribCorrSumm.setText(String.valueOf(appSettings.getInt("maghrib_corr", 0)));

                } else if (view.getId() == R.id.isha_corr) {

                    appSettings.set("isha_corr", Integer.parseInt(spValue[0]));
                    ishaCorrSumm.setText(String.valueOf(appSettings.getInt("isha_corr", 0)));

                }
            }
        });

        // The dialog has no negative button; dismissing it any other way leaves the setting
        // unchanged.
        builder.create().show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the toolbar's home arrow is acted on; returning true below consumes every menu
        // selection, including ones ignored here.
        if (id == android.R.id.home) {

            // The transition is set before finish so that closing uses the reverse slide.
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            finish();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has begun finishing, replacing the default exit animation
        // with the reverse slide.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
