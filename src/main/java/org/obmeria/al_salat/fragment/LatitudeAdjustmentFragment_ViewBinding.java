/*
 * Fills a LatitudeAdjustmentFragment's radio group, three radio buttons and close button from its
 * inflated layout, and unbind sets those five fields back to null.
 */
package org.obmeria.al_salat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class LatitudeAdjustmentFragment_ViewBinding implements Unbinder {
  private LatitudeAdjustmentFragment target;

  public LatitudeAdjustmentFragment_ViewBinding(LatitudeAdjustmentFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type in source and otherwise fails with an
    // exception naming the field, so a layout lacking any of these ids cannot be bound.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioLatitudeAdjustment, "field 'radioGroup'", RadioGroup.class);
    target.radioMidNight = Utils.findRequiredViewAsType(source, R.id.radio_midnight, "field 'radioMidNight'", RadioButton.class);
    target.radioOneSeventh = Utils.findRequiredViewAsType(source, R.id.radio_one_seventh, "field 'radioOneSeventh'", RadioButton.class);
    target.radioAngleBased = Utils.findRequiredViewAsType(source, R.id.radio_angle_based, "field 'radioAngleBased'", RadioButton.class);
    target.latitudeDialog = Utils.findRequiredViewAsType(source, R.id.latitude_dialog_close, "field 'latitudeDialog'", Button.class);
  }

  @Override
  public void unbind() {
    LatitudeAdjustmentFragment target = this.target;
    // Nulling target before clearing the fields makes the binding single-use: a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.radioMidNight = null;
    target.radioOneSeventh = null;
    target.radioAngleBased = null;
    target.latitudeDialog = null;
  }
}
