/*
 * Connects the Rabbana list screen's RecyclerView and toolbar to a RabbanaActivity by id and type,
 * and later clears them. Views come from the activity's window decor view unless a root view is
 * given.
 */
package org.obmeria.al_salat.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class RabbanaActivity_ViewBinding implements Unbinder {
  private RabbanaActivity target;

  @UiThread
  public RabbanaActivity_ViewBinding(RabbanaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RabbanaActivity_ViewBinding(RabbanaActivity target, View source) {
    this.target = target;

    target.rvRabbana = Utils.findRequiredViewAsType(source, R.id.rv_rabbana, "field 'rvRabbana'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rabbana_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RabbanaActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRabbana = null;
    target.mToolbar = null;
  }
}
