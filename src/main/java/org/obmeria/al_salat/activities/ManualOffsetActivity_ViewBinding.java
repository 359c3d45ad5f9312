/*
 * Fills ManualOffsetActivity's view fields by looking up their ids, and clears them again. The
 * single-argument constructor searches the window's decor view, so it only works after
 * setContentView has set the layout. Each lookup throws, naming the field, when the id is absent
 * or the view has another type. unbind nulls every field and drops the target.
 */
package org.obmeria.al_salat.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class ManualOffsetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ManualOffsetActivity target;

  public ManualOffsetActivity_ViewBinding(ManualOffsetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManualOffsetActivity_ViewBinding(ManualOffsetActivity target, View source) {
    this.target = target;

    // The direct assignments need the annotated fields to be non-private.
    target.fajrCorr = Utils.findRequiredViewAsType(source, R.id.fajr_corr, "field 'fajrCorr'", LinearLayout.class);
    target.dhuhrCorr = Utils.findRequiredViewAsType(source, R.id.dhuhr_corr, "field 'dhuhrCorr'", LinearLayout.class);
    target.asrCorr = Utils.findRequiredViewAsType(source, R.id.asr_corr, "field 'asrCorr'", LinearLayout.class);
    target.maghribCorr = Utils.findRequiredViewAsType(source, R.id.maghrib_corr, "field 'maghribCorr'", LinearLayout.class);
    target.ishaCorr = Utils.findRequiredViewAsType(source, R.id.isha_corr, "field 'ishaCorr'", LinearLayout.class);
    target.fajrCorrSumm = Utils.findRequiredViewAsType(source, R.id.fajr_corr_summ, "field 'fajrCorrSumm'", TextView.class);
    target.dhuhrCorrSumm = Utils.findRequiredViewAsType(source, R.id.dhuhr_corr_summ, "field 'dhuhrCorrSumm'", TextView.class);
    target.asrCorrSumm = Utils.findRequiredViewAsType(source, R.id.asr_corr_summ, "field 'asrCorrSumm'", TextView.class);
    target.maghribCorrSumm = Utils.findRequiredViewAsType(source, R.id.maghrib_corr_summ, "field 'maghribCorrSumm'", TextView.class);
    target.ishaCorrSumm = Utils.findRequiredViewAsType(source, R.id.isha_corr_summ, "field 'ishaCorrSumm'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ManualOffsetActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so later calls see the cleared state.
    this.target = null;

    target.fajrCorr = null;
    target.dhuhrCorr = null;
    target.asrCorr = null;
    target.maghribCorr = null;
    target.ishaCorr = null;
    target.fajrCorrSumm = null;
    target.dhuhrCorrSumm = null;
    target.asrCorrSumm = null;
    target.maghribCorrSumm = null;
    target.ishaCorrSumm = null;
    target.toolbar = null;
  }
}
