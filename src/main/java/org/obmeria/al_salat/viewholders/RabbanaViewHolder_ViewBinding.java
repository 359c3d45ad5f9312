/*
 * Binds the three text views of a rabbana row into the holder by id and clears them on unbind. A
 * missing id, or a view that is not a TextView, makes the constructor throw.
 */
package org.obmeria.al_salat.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class RabbanaViewHolder_ViewBinding implements Unbinder {
  private RabbanaViewHolder target;

  public RabbanaViewHolder_ViewBinding(RabbanaViewHolder target, View source) {
    this.target = target;

    target.tvRabbanaArbic = Utils.findRequiredViewAsType(source, R.id.tv_rabbana_arbic, "field 'tvRabbanaArbic'", TextView.class);
    target.tvRabbanaCount = Utils.findRequiredViewAsType(source, R.id.tv_rabbana_count, "field 'tvRabbanaCount'", TextView.class);
    target.tvRabbanaExtend = Utils.findRequiredViewAsType(source, R.id.tv_rabbana_extend, "field 'tvRabbanaExtend'", TextView.class);
  }

  @Override
  public void unbind() {
    RabbanaViewHolder target = this.target;
    // Calling unbind a second time throws, as the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRabbanaArbic = null;
    target.tvRabbanaCount = null;
    target.tvRabbanaExtend = null;
  }
}
