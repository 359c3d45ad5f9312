/*
 * ButterKnife binding for AsrCalculationFragment. The constructor assigns the group, both radio
 * buttons and the close button from the source view, and unbind clears them.
 */
package org.obmeria.al_salat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class AsrCalculationFragment_ViewBinding implements Unbinder {
  private AsrCalculationFragment target;

  public AsrCalculationFragment_ViewBinding(AsrCalculationFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // the message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioAsrCalculation, "field 'radioGroup'", RadioGroup.class);
    target.rdShafii = Utils.findRequiredViewAsType(source, R.id.radioShafii, "field 'rdShafii'", RadioButton.class);
    target.rdHanifi = Utils.findRequiredViewAsType(source, R.id.radioHanifi, "field 'rdHanifi'", RadioButton.class);
    target.asrDialog = Utils.findRequiredViewAsType(source, R.id.asr_calcu_dialog_close, "field 'asrDialog'", Button.class);
  }

  @Override
  public void unbind() {
    AsrCalculationFragment target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rdShafii = null;
    target.rdHanifi = null;
    target.asrDialog = null;
  }
}
