/*
 * Shows a dialog for choosing one of seven prayer-time calculation conventions and saves the
 * choice in AppSettings in two forms: an integer code under "calc_method_for_%d" and one boolean
 * flag per convention. onCreateView copies the stored code into its flag and restores the radio
 * buttons from the flags. From then on, every checked change rewrites all seven flags and the code
 * together. The close button only dismisses the dialog, because each choice is stored as soon as
 * it is checked.
 */
package org.obmeria.al_salat.fragment;

import android.os.Bundle;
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

public class PrayerConventionFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.prayer_convention)
    RadioGroup prayerTimeConvention;
    @BindView(R.id.radio_makkah)
    RadioButton radioMakkah;

    @BindView(R.id.radio_mwl)
    RadioButton radioMwl;

    @BindView(R.id.radio_karachi)
    RadioButton radioKarachi;

    @BindView(R.id.radio_tehran)
    RadioButton radioTehran;

    @BindView(R.id.radio_isna)
    RadioButton radioIsna;

    @BindView(R.id.radio_jafari)
    RadioButton radioJafari;

    @BindView(R.id.radio_bim)
    RadioButton radioBim;



    @BindView(R.id.prayer_convention_dialog_close)
    Button prayerDialog;

    /**
     * Obtained in onCreateView; getBooleanFromInt and onCheckedChanged both depend on it being set
     * first.
     */
    private AppSettings appSettings;

    public PrayerConventionFragment() {}

    /**
     * Create a new instance of this dialog, providing "title"
     * as an argument.
     */
    public static PrayerConventionFragment newInstance(String title) {
        PrayerConventionFragment dialog = new PrayerConventionFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_prayer_convention, container, false);

        ButterKnife.bind(this, v);
        getDialog().setTitle("Prayer Time Conventions");
        appSettings = AppSettings.getInstance(getActivity());
        // Runs before the buttons are restored, so a code written elsewhere still appears as a
        // checked button.
        getBooleanFromInt();
        // Registered before the setChecked calls, so each setChecked(true) fires onCheckedChanged
        // and writes the settings again. If several flags are true, the last true one in the order
        // bim, isna, jafari, karachi, makkah, mwl, tehran stays selected and its code is saved.
        prayerTimeConvention.setOnCheckedChangeListener(this);
        radioBim.setChecked(appSettings.getBoolean("bim"));
        radioIsna.setChecked(appSettings.getBoolean("isna"));
        radioJafari.setChecked(appSettings.getBoolean("jafari"));
        radioKarachi.setChecked(appSettings.getBoolean("karachi"));
        radioMakkah.setChecked(appSettings.getBoolean("makkah"));
        radioMwl.setChecked(appSettings.getBoolean("mwl"));
        radioTehran.setChecked(appSettings.getBoolean("tehran"));

        // Dismissing writes nothing more, since onCheckedChanged has already stored every choice.
        prayerDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        return v;
    }

    /**
     * Translates the stored code into a flag: 1 jafari, 2 karachi, 3 isna, 4 mwl, 5 makkah, 6 bim
     * and 7 tehran. It sets only that flag to true and clears no others; a code outside 1 to 7
     * changes nothing.
     */
    public void getBooleanFromInt() {
        switch (appSettings.getInt("calc_method_for_%d")) {
            case 1:
                appSettings.set("jafari", true);
                break;
            case 2:
                appSettings.set("karachi", true);
                break;
            case 3:
                appSettings.set("isna", true);
                break;
            case 4:
                appSettings.set("mwl", true);
                break;
            case 5:
                appSettings.set("makkah", true);
                break;
            case 6:
                appSettings.set("bim", true);
                break;
            case 7:
                appSettings.set("tehran", true);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int selectedId = group.getCheckedRadioButtonId();
        if (selectedId == R.id.radio_bim) {
            appSettings.set("bim", true);
            appSettings.set("mwl", false);
            appSettings.set("karachi", false);
            appSettings.set("isna", false);
            appSettings.set("tehran", false);
            appSettings.set("jafari", false);
            appSettings.set("makkah", false);
            appSettings.set("calc_method_for_%d", 6);
        } else if (selectedId == R.id.radio_isna) {
            appSettings.set("bim", false);
            appSettings.set("mwl", false);
            appSettings.set("karachi", false);
            appSettings.set("isna", true);
            appSettings.set("tehran", false);
            appSettings.set("jafari", false);
            appSettings.set("makkah", false);
            appSettings.set("calc_method_for_%d", 3);
        } else if (selectedId == R.id.radio_makkah) {
            appSettings.set("bim", false);
            appSettings.set("mwl", false);
            appSettings.set("karachi", false);
            appSettings.set("isna", false);
            appSettings.set("tehran", false);
            appSettings.set("jafari", false);
            appSettings.set("makkah", true);
            appSettings.set("calc_method_for_%d", 5);
        }else if (selectedId == R.id.radio_tehran) {
            appSettings.set("bim", false);
            appSettings.set("mwl", false);
            appSettings.set("karachi", false);
            appSettings.set("isna", false);
            appSettings.set("tehran", true);
            appSettings.set("jafari", false);
            appSettings.set("makkah", false);
            appSettings.set("calc_method_for_%d", 7);
        } else if (selectedId == R.id.radio_mwl) {
            appSettings.set("bim", false);
            appSettings.set("mwl", true);
            appSettings.set("karachi", false);
            appSettings.set("isna", false);
            appSettings.set("tehran", false);
            appSettings.set("jafari", false);
            appSettings.set("makkah", false);
            appSettings.set("calc_method_for_%d", 4);
        } else if (selectedId == R.id.radio_jafari) {
            appSettings.set("bim", false);
            appSettings.set("mwl", false);
            appSettings.set("karachi", false);
            appSettings.set("isna", false);
            appSettings.set("tehran", false);
            appSettings.set("jafari", true);
            appSettings.set("makkah", false);
            appSettings.set("calc_method_for_%d", 1);
        }else if (selectedId == R.id.radio_karachi) {
            appSettings.set("bim", false);
            appSettings.set("mwl", false);
            appSettings.set("karachi", true);
            appSettings.set("isna", false);
            appSettings.set("tehran", false);
            appSettings.set("jafari", false);
            appSettings.set("makkah", false);
            appSettings.set("calc_method_for_%d", 2);
        }
    }
}
