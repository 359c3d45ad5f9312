/*
 * A dialog with five checkboxes, each tied to one boolean alarm key in AppSettings. onCreateView
 * binds the views, fetches AppSettings, sets each box from its stored key, and only afterwards
 * registers this fragment as the change listener. onCheckedChanged finds the changed box by
 * comparing view ids and stores its new state. Checking any box also sets the general
 * "is_alarm_set_for_%d" key to true, but unchecking never clears that key.
 */
package org.obmeria.al_salat.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.utilities.AppSettings;
import org.obmeria.al_salat.utilities.Constant;

public class AlarmFragment extends DialogFragment implements Constant, CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned in onCreateView. Both onCheckedChanged and getPrayerAlarmStatus depend on it being
     * set.
     */
    private AppSettings appSettings;

    @BindView(R.id.fajr_chk)
    CheckBox mFajr;

    @BindView(R.id.zuhr_chk)
    CheckBox mZuhr;

    @BindView(R.id.asr_chk)
    CheckBox mAsr;

    @BindView(R.id.maghrib_chk)
    CheckBox mMaghrib;

    @BindView(R.id.isha_chk)
    CheckBox mIsha;

    @BindView(R.id.alarm_dialog_close)
    Button alarmClose;



    /**
     * Stores the title under "title" in the arguments; onCreateView never reads it back.
     */
    public static AlarmFragment newInstance(String title) {
        AlarmFragment frag = new AlarmFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_alarm, container, false);
        // Must run before the checkbox and button fields are used, because they stay null until
        // bound.
        ButterKnife.bind(this,rootView);

        appSettings = AppSettings.getInstance(getActivity());

        // Logs the general alarm key's value as it stands when the dialog opens.
        Log.i("AlarmFragment", ""+appSettings.getBoolean("is_alarm_set_for_%d"));


        alarmClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        // Boxes are restored before the listeners are attached, so these setChecked calls write
        // nothing back to settings.
        mFajr.setChecked(appSettings.getBoolean("is_fajr_alarm_set_for_%d"));
        mZuhr.setChecked(appSettings.getBoolean("is_dhuhr_alarm_set_for_%d"));
        mAsr.setChecked(appSettings.getBoolean("is_asr_alarm_set_for_%d"));
        mMaghrib.setChecked(appSettings.getBoolean("is_maghrib_alarm_set_for_%d"));
        mIsha.setChecked(appSettings.getBoolean("is_isha_alarm_set_for_%d"));

        mFajr.setOnCheckedChangeListener(this);
        mZuhr.setOnCheckedChangeListener(this);
        mAsr.setOnCheckedChangeListener(this);
        mMaghrib.setOnCheckedChangeListener(this);
        mIsha.setOnCheckedChangeListener(this);

        return rootView;
    }



    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();

        // Dispatches on view id. An id that matches none of the five boxes writes no per-prayer
        // key.
        if (id == mFajr.getId()){
            appSettings.set("is_fajr_alarm_set_for_%d", isChecked);
        } else if (id == mZuhr.getId()){
            appSettings.set("is_dhuhr_alarm_set_for_%d", isChecked);
        } else if (id == mAsr.getId()){
            appSettings.set("is_asr_alarm_set_for_%d", isChecked);
        } else if (id == mMaghrib.getId()) {
            appSettings.set("is_maghrib_alarm_set_for_%d", isChecked);
        } else if (id == mIsha.getId()) {
            appSettings.set("is_isha_alarm_set_for_%d", isChecked);
        }

        // Only true is ever written here. If every box is unchecked later, the general key stays
        // true.
        if (isChecked){
            appSettings.set("is_alarm_set_for_%d", isChecked);
        }
    }

    /**
     * Maps index 0 to 4 to the fajr, dhuhr, asr, maghrib and isha keys; any other index returns
     * false. For example, 2 returns the stored asr key.
     */
    private boolean getPrayerAlarmStatus(int i) {
        Log.i("AlarmFragment1", ""+i);

        switch (i) {
            case 0:
                return appSettings.getBoolean("is_fajr_alarm_set_for_%d");
            case 1:
                return appSettings.getBoolean("is_dhuhr_alarm_set_for_%d");
            case 2:
                return appSettings.getBoolean("is_asr_alarm_set_for_%d");
            case 3:
                return appSettings.getBoolean("is_maghrib_alarm_set_for_%d");
            case 4:
                return appSettings.getBoolean("is_isha_alarm_set_for_%d");
            default:
                return false;
        }

    }


}
