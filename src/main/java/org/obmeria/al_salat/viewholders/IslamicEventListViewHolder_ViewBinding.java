/*
 * Finds the four text views of an event row by id, assigns them to the holder, and sets them back
 * to null on unbind. Each lookup throws if its id is missing or is not a TextView, naming the
 * field in the message.
 */
package org.obmeria.al_salat.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class IslamicEventListViewHolder_ViewBinding implements Unbinder {
  private IslamicEventListViewHolder target;

  public IslamicEventListViewHolder_ViewBinding(IslamicEventListViewHolder target,
      View source) {
    this.target = target;

    target.tvDateItemDay = Utils.findRequiredViewAsType(source, R.id.tv_date_item_day, "field 'tvDateItemDay'", TextView.class);
    target.tvDateItemMonth = Utils.findRequiredViewAsType(source, R.id.tv_date_item_month, "field 'tvDateItemMonth'", TextView.class);
    target.tvDayName = Utils.findRequiredViewAsType(source, R.id.tv_day_name, "field 'tvDayName'", TextView.class);
    target.tvDateDay = Utils.findRequiredViewAsType(source, R.id.tv_date_day, "field 'tvDateDay'", TextView.class);
  }

  @Override
  public void unbind() {
    IslamicEventListViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target before it nulled the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateItemDay = null;
    target.tvDateItemMonth = null;
    target.tvDayName = null;
    target.tvDateDay = null;
  }
}
