/*
 * Shows a dialog for picking one of three high-latitude adjustment choices and stores the pick in
 * AppSettings in two forms: an integer code under "adjust_high_latitudes_method_for_%d" and three
 * boolean flags. onCreateView first copies the code into the flags, then restores the radio
 * buttons from the flags. From then on, each checked change writes the flags and the code
 * together. The close button only dismisses, because every choice is saved the moment it is
 * checked.
 */
package org.obmeria.al_salat.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.utilities.AppSettings;

public class LatitudeAdjustmentFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radioLatitudeAdjustment)
    RadioGroup radioGroup;
    @BindView(R.id.radio_midnight)
    RadioButton radioMidNight;
    @BindView(R.id.radio_one_seventh)
    RadioButton radioOneSeventh;
    @BindView(R.id.radio_angle_based)
    RadioButton radioAngleBased;
    @BindView(R.id.latitude_dialog_close)
    Button latitudeDialog;

    /**
     * Set in onCreateView before getBooleanFromInt and the listener read it.
     */
    private AppSettings appSettings;

    public LatitudeAdjustmentFragment() {
    }

    /**
     * Create a new instance of this dialog, providing "title"
     * as an argument.
     */
    public static LatitudeAdjustmentFragment newInstance(String title) {
        LatitudeAdjustmentFragment dialog = new LatitudeAdjustmentFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_latitude_adjustment, container, false);
        ButterKnife.bind(this, v);
        appSettings = AppSettings.getInstance(getActivity());
        // Runs before the buttons are restored, so a code written elsewhere still shows up as a
        // checked button.
        getBooleanFromInt();
        // Attached before the setChecked calls, so each setChecked(true) below fires
        // onCheckedChanged and rewrites all three flags and the code. If several flags are true,
        // the last true one in this order (angle-based, midnight, one-seventh) ends up selected
        // and saved.
        radioGroup.setOnCheckedChangeListener(this);
        radioAngleBased.setChecked(appSettings.getBoolean("adjust_angle_based"));
        radioMidNight.setChecked(appSettings.getBoolean("adjust_midnight"));
        radioOneSeventh.setChecked(appSettings.getBoolean("adjust_mon_seven"));

        latitudeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        return v;
    }

    /**
     * Maps the stored code to its flag: 1 is midnight, 2 is one-seventh and 3 is angle-based. It
     * sets that one flag to true and clears none of the others; any other code changes nothing.
     */
    public void getBooleanFromInt() {
        switch (appSettings.getInt("adjust_high_latitudes_method_for_%d")) {
            case 1:
                appSettings.set("adjust_midnight", true);
                break;
            case 2:
                appSettings.set("adjust_mon_seven", true);
                break;
            case 3:
                appSettings.set("adjust_angle_based", true);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        int selectedId = group.getCheckedRadioButtonId();
        Log.i("AsrCalcu", "" + selectedId);
        if (selectedId == R.id.radio_one_seventh) {
            appSettings.set("adjust_mon_seven", true);
            appSettings.set("adjust_midnight", false);
            appSettings.set("adjust_angle_based", false);
            appSettings.set("adjust_high_latitudes_method_for_%d", 2);
        } else if (selectedId == R.id.radio_angle_based) {
            appSettings.set("adjust_midnight", false);
            appSettings.set("adjust_mon_seven", false);
            appSettings.set("adjust_angle_based", true);
            appSettings.set("adjust_high_latitudes_method_for_%d", 3);
        } else if (selectedId == R.id.radio_midnight) {
            appSettings.set("adjust_midnight", true);
            appSettings.set("adjust_mon_seven", false);
            appSettings.set("adjust_angle_based", false);
            appSettings.set("adjust_high_latitudes_method_for_%d", 1);
        }

    }
}
