/*
 * Fills a PrayerConventionFragment's radio group, seven convention buttons and close button from
 * its inflated layout, and unbind sets all nine fields back to null.
 */
package org.obmeria.al_salat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class PrayerConventionFragment_ViewBinding implements Unbinder {
  private PrayerConventionFragment target;

  /**
   * Runs inside ButterKnife.bind in onCreateView, before the fragment restores the saved settings
   * into these buttons.
   */
  public PrayerConventionFragment_ViewBinding(PrayerConventionFragment target, View source) {
    this.target = target;

    // Each call needs a view with that id and type in source and otherwise fails with an exception
    // naming the quoted field, so a layout lacking any of these ids fails when bound.
    target.prayerTimeConvention = Utils.findRequiredViewAsType(source, R.id.prayer_convention, "field 'prayerTimeConvention'", RadioGroup.class);
    target.radioMakkah = Utils.findRequiredViewAsType(source, R.id.radio_makkah, "field 'radioMakkah'", RadioButton.class);
    target.radioMwl = Utils.findRequiredViewAsType(source, R.id.radio_mwl, "field 'radioMwl'", RadioButton.class);
    target.radioKarachi = Utils.findRequiredViewAsType(source, R.id.radio_karachi, "field 'radioKarachi'", RadioButton.class);
    target.radioTehran = Utils.findRequiredViewAsType(source, R.id.radio_tehran, "field 'radioTehran'", RadioButton.class);
    target.radioIsna = Utils.findRequiredViewAsType(source, R.id.radio_isna, "field 'radioIsna'", RadioButton.class);
    target.radioJafari = Utils.findRequiredViewAsType(source, R.id.radio_jafari, "field 'radioJafari'", RadioButton.class);
    target.radioBim = Utils.findRequiredViewAsType(source, R.id.radio_bim, "field 'radioBim'", RadioButton.class);
    target.prayerDialog = Utils.findRequiredViewAsType(source, R.id.prayer_convention_dialog_close, "field 'prayerDialog'", Button.class);
  }

  @Override
  public void unbind() {
    // Taking and clearing target up front makes the binding one-shot: after this, another unbind
    // throws IllegalStateException.
    PrayerConventionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prayerTimeConvention = null;
    target.radioMakkah = null;
    target.radioMwl = null;
    target.radioKarachi = null;
    target.radioTehran = null;
    target.radioIsna = null;
    target.radioJafari = null;
    target.radioBim = null;
    target.prayerDialog = null;
  }
}
