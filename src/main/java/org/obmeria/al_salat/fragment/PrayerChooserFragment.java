/*
 * Shows a dialog for picking one of five prayers and hands the chosen button's label to the host.
 * newInstance stores a prayer name as an argument, and onCreateView checks the radio button whose
 * label matches it. The close button then reports the current choice through
 * PrayerNameDialogListener and dismisses. Nothing is saved while the selection changes; only the
 * close button reads it.
 */
package org.obmeria.al_salat.fragment;

import android.content.Context;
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

public class PrayerChooserFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.radio_prayer_chooser)
    RadioGroup radioGroup;
    @BindView(R.id.radio_fajr)
    RadioButton radioFajr;
    @BindView(R.id.radio_dhuhr)
    RadioButton radioDhuhr;
    @BindView(R.id.radio_asr)
    RadioButton radioAsr;
    @BindView(R.id.radio_maghrib)
    RadioButton radioMaghrib;
    @BindView(R.id.radio_isha)
    RadioButton radioIsha;
    @BindView(R.id.prayer_dialog_close)
    Button prayerClose;

    private AppSettings appSettings;

    /**
     * Host callback, taken in onAttach from the context the dialog attaches to and called by the
     * close button's handler.
     */
    private PrayerNameDialogListener mListener;
    /**
     * Must be implemented by the attaching context; it receives the label text of the chosen radio
     * button.
     */
    public interface PrayerNameDialogListener {
        void onFinishChoose(String prayerName);
    }

    public PrayerChooserFragment() {}

    /**
     * Create a new instance of this dialog, providing the prayer name
     * as the "PRAYER_NAME" argument.
     */
    public static PrayerChooserFragment newInstance(String title) {
        PrayerChooserFragment dialog = new PrayerChooserFragment();
        Bundle args = new Bundle();
        args.putString("PRAYER_NAME", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here, at attach time, with a
            // message naming the host, rather than later when close is pressed.
            mListener = (PrayerNameDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString () +
                    " must implement PrayerNameDialogListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_prayer_chooser, container, false);
        ButterKnife.bind(this, v);
        // Without a "PRAYER_NAME" argument, the empty default matches no label, so no radio is
        // preselected.
        setRadioValue(getArguments().getString("PRAYER_NAME", ""));
        appSettings = AppSettings.getInstance(getActivity());
        radioGroup.setOnCheckedChangeListener(this);

        // The dialog reports and dismisses only when a button is checked. With none checked, the
        // id is -1, no branch matches and the dialog stays open.
        prayerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRadioButtonText(radioGroup.getCheckedRadioButtonId());
            }
        });
        return v;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Compares the name case-insensitively with each button's displayed label, so the label text,
     * not the id, decides the match, and a name differing from a label only in letter case still
     * matches. If no label matches, nothing is checked.
     */
    private void setRadioValue(String prayerName) {

        if (radioFajr.getText().toString().equalsIgnoreCase(prayerName)) {
            radioFajr.setChecked(true);
        }
        if (radioDhuhr.getText().toString().equalsIgnoreCase(prayerName)) {
            radioDhuhr.setChecked(true);
        }
        if (radioAsr.getText().toString().equalsIgnoreCase(prayerName)) {
            radioAsr.setChecked(true);
        }
        if (radioMaghrib.getText().toString().equalsIgnoreCase(prayerName)) {
            radioMaghrib.setChecked(true);
        }
        if (radioIsha.getText().toString().equalsIgnoreCase(prayerName)) {
            radioIsha.setChecked(true);
        }
    }

    /**
     * Maps the checked id to its button, passes that button's label to mListener and then
     * dismisses, so the host receives the name before the dialog closes.
     */
    private void getRadioButtonText(int checkedId) {

        if (checkedId == R.id.radio_fajr) {
            String text = (String) radioFajr.getText();

            mListener.onFinishChoose(text);
            dismiss();
        } else if (checkedId == R.id.radio_dhuhr) {
            String text = (String) radioDhuhr.getText();
            mListener.onFinishChoose(text);
            dismiss();
        } else if (checkedId == R.id.radio_asr) {
            String text = (String) radioAsr.getText();
            mListener.onFinishChoose(text);
            dismiss();
        } else if (checkedId == R.id.radio_maghrib) {
            String text = (String) radioMaghrib.getText();
            mListener.onFinishChoose(text);
            dismiss();
        } else if (checkedId == R.id.radio_isha) {
            String text = (String) radioIsha.getText();
            mListener.onFinishChoose(text);
            dismiss();
        }
    }
}
