/*
 * Connects the three TextView fields of a RabbanaDetailViewPagerAdapter to views in a given
 * layout, and clears them again on unbind.
 */
package org.obmeria.al_salat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class RabbanaDetailViewPagerAdapter_ViewBinding implements Unbinder {
  private RabbanaDetailViewPagerAdapter target;

  public RabbanaDetailViewPagerAdapter_ViewBinding(RabbanaDetailViewPagerAdapter target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, and the
    // message uses the quoted field name.
    target.tvRabbanaArbicDetail = Utils.findRequiredViewAsType(source, R.id.tv_rabbana_arbic_detail, "field 'tvRabbanaArbicDetail'", TextView.class);
    target.tvRabbanaExtendDetail = Utils.findRequiredViewAsType(source, R.id.tv_rabbana_extend_detail, "field 'tvRabbanaExtendDetail'", TextView.class);
    target.tvMyanmarTranslation = Utils.findRequiredViewAsType(source, R.id.tv_myanmar_translation, "field 'tvMyanmarTranslation'", TextView.class);
  }

  @Override
  public void unbind() {
    RabbanaDetailViewPagerAdapter target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRabbanaArbicDetail = null;
    target.tvRabbanaExtendDetail = null;
    target.tvMyanmarTranslation = null;
  }
}
