/*
 * Fills a PrayerChooserFragment's radio group, five prayer buttons and close button from its
 * inflated layout, and unbind sets those seven fields back to null.
 */
package org.obmeria.al_salat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class PrayerChooserFragment_ViewBinding implements Unbinder {
  private PrayerChooserFragment target;

  public PrayerChooserFragment_ViewBinding(PrayerChooserFragment target, View source) {
    this.target = target;

    // Each view must exist in source with the given id and type. Otherwise the lookup fails with
    // an exception naming the field, which surfaces from ButterKnife.bind in onCreateView.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_prayer_chooser, "field 'radioGroup'", RadioGroup.class);
    target.radioFajr = Utils.findRequiredViewAsType(source, R.id.radio_fajr, "field 'radioFajr'", RadioButton.class);
    target.radioDhuhr = Utils.findRequiredViewAsType(source, R.id.radio_dhuhr, "field 'radioDhuhr'", RadioButton.class);
    target.radioAsr = Utils.findRequiredViewAsType(source, R.id.radio_asr, "field 'radioAsr'", RadioButton.class);
    target.radioMaghrib = Utils.findRequiredViewAsType(source, R.id.radio_maghrib, "field 'radioMaghrib'", RadioButton.class);
    target.radioIsha = Utils.findRequiredViewAsType(source, R.id.radio_isha, "field 'radioIsha'", RadioButton.class);
    target.prayerClose = Utils.findRequiredViewAsType(source, R.id.prayer_dialog_close, "field 'prayerClose'", Button.class);
  }

  @Override
  public void unbind() {
    PrayerChooserFragment target = this.target;
    // Reads and clears target before touching the fields, so a repeated unbind throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.radioFajr = null;
    target.radioDhuhr = null;
    target.radioAsr = null;
    target.radioMaghrib = null;
    target.radioIsha = null;
    target.prayerClose = null;
  }
}
