/*
 * Fills a BottomSheetDhikrFragment's dhikr list and toolbar fields from its inflated layout, and
 * unbind clears them, so those fields are non-null only between construction and unbind.
 */
package org.obmeria.al_salat.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class BottomSheetDhikrFragment_ViewBinding implements Unbinder {
  private BottomSheetDhikrFragment target;

  public BottomSheetDhikrFragment_ViewBinding(BottomSheetDhikrFragment target, View source) {
    this.target = target;

    target.rvDhikr = Utils.findRequiredViewAsType(source, R.id.rv_dhikr_list, "field 'rvDhikr'", RecyclerView.class);
    target.tool = Utils.findRequiredViewAsType(source, R.id.expanded_toolbar, "field 'tool'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BottomSheetDhikrFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDhikr = null;
    target.tool = null;
  }
}
