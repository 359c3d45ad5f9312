/*
 * A dialog for choosing the Asr calculation method with two radio buttons. The choice lives in
 * AppSettings in two forms: an int under "asr_method_for_%d" (1 for Shafii, 2 for Hanifi) and two
 * booleans. On open, getBooleanFromInt copies the int into its matching boolean before the buttons
 * are set from the booleans. Each selection then writes all three keys.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.obmeria.al_salat.R;
import org.obmeria.al_salat.utilities.AppSettings;

public class AsrCalculationFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radioAsrCalculation)
    RadioGroup radioGroup;

    @BindView(R.id.radioShafii)
    RadioButton rdShafii;

    @BindView(R.id.radioHanifi)
    RadioButton rdHanifi;


    @BindView(R.id.asr_calcu_dialog_close)
    Button asrDialog;

    /**
     * Assigned in onCreateView before getBooleanFromInt, which depends on it.
     */
    AppSettings appSettings;


    public static AsrCalculationFragment newInstance(String title) {
        AsrCalculationFragment frag = new AsrCalculationFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_asr_calculation, container, false);
        ButterKnife.bind(this, rootView);

        getDialog().setTitle("Asr calculation");

        appSettings = AppSettings.getInstance(getActivity());

        // Must run after appSettings is set and before the setChecked calls, so the booleans
        // reflect the stored int.
        getBooleanFromInt();

        rdShafii.setChecked(appSettings.getBoolean("asr_method_shafii"));
        rdHanifi.setChecked(appSettings.getBoolean("asr_method_hanifi"));

        // Attached after the buttons are restored, so the restore does not trigger writes.
        radioGroup.setOnCheckedChangeListener(this);

        asrDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        return rootView;

    }

    /**
     * A stored 1 sets shafii to true and a stored 2 sets hanifi to true. The other boolean keeps
     * its stored value, and any other int writes nothing.
     */
    public void getBooleanFromInt() {
        switch (appSettings.getInt("asr_method_for_%d")) {
            case 1:
                appSettings.set("asr_method_shafii", true);
                break;
            case 2:
                appSettings.set("asr_method_hanifi", true);
                break;
            default:

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        int selectedId = radioGroup.getCheckedRadioButtonId();
        Log.i("AsrCalcu", ""+selectedId);

        // Shafii stores 1 and Hanifi stores 2, each with opposite booleans. Any other id writes
        // nothing.
        if (selectedId == R.id.radioShafii) {
            appSettings.set("asr_method_shafii", true);
            appSettings.set("asr_method_hanifi", false);
            appSettings.set("asr_method_for_%d", 1);
        } else if (selectedId == R.id.radioHanifi){
            appSettings.set("asr_method_shafii", false);
            appSettings.set("asr_method_hanifi", true);
            appSettings.set("asr_method_for_%d", 2);
        }
    }

}
