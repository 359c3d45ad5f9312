/*
 * Looks up the four views of a dhikr row by id, stores them in the holder's fields, and clears
 * them again on unbind. findRequiredViewAsType throws if an id is missing from the row or has
 * another view type, so a layout change shows up when binding.
 */
package org.obmeria.al_salat.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class DhikrViewHolder_ViewBinding implements Unbinder {
  private DhikrViewHolder target;

  public DhikrViewHolder_ViewBinding(DhikrViewHolder target, View source) {
    this.target = target;

    target.tvDhikrTitle = Utils.findRequiredViewAsType(source, R.id.tv_dhikr_title, "field 'tvDhikrTitle'", TextView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", TextView.class);
    target.ivDhikrContinue = Utils.findRequiredViewAsType(source, R.id.iv_dhikr_continue, "field 'ivDhikrContinue'", ImageView.class);
    target.ivDhikrDelete = Utils.findRequiredViewAsType(source, R.id.iv_dhikr_delete, "field 'ivDhikrDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    DhikrViewHolder target = this.target;
    // A second unbind throws rather than doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDhikrTitle = null;
    target.tvCounter = null;
    target.ivDhikrContinue = null;
    target.ivDhikrDelete = null;
  }
}
