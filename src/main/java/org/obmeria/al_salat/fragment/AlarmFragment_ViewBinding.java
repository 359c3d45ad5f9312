/*
 * ButterKnife binding for AlarmFragment. The constructor looks up each view by id inside the
 * source view and assigns it to the matching fragment field. unbind clears those fields again.
 */
package org.obmeria.al_salat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class AlarmFragment_ViewBinding implements Unbinder {
  private AlarmFragment target;

  public AlarmFragment_ViewBinding(AlarmFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.mFajr = Utils.findRequiredViewAsType(source, R.id.fajr_chk, "field 'mFajr'", CheckBox.class);
    target.mZuhr = Utils.findRequiredViewAsType(source, R.id.zuhr_chk, "field 'mZuhr'", CheckBox.class);
    target.mAsr = Utils.findRequiredViewAsType(source, R.id.asr_chk, "field 'mAsr'", CheckBox.class);
    target.mMaghrib = Utils.findRequiredViewAsType(source, R.id.maghrib_chk, "field 'mMaghrib'", CheckBox.class);
    target.mIsha = Utils.findRequiredViewAsType(source, R.id.isha_chk, "field 'mIsha'", CheckBox.class);
    target.alarmClose = Utils.findRequiredViewAsType(source, R.id.alarm_dialog_close, "field 'alarmClose'", Button.class);
  }

  @Override
  public void unbind() {
    AlarmFragment target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    target.mFajr = null;
    target.mZuhr = null;
    target.mAsr = null;
    target.mMaghrib = null;
    target.mIsha = null;
    target.alarmClose = null;
  }
}
