/*
 * Connects the Rabbana detail screen's pager, play/pause icon, title and toolbar to the fields of
 * a RabannaDetailActivity, and clears them again. The one-argument constructor searches the
 * activity's window decor view. The two-argument constructor looks up each id under the given
 * root, checks its type and stores it. unbind drops the activity reference and every bound field.
 */
package org.obmeria.al_salat.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class RabannaDetailActivity_ViewBinding implements Unbinder {
  private RabannaDetailActivity target;

  @UiThread
  public RabannaDetailActivity_ViewBinding(RabannaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RabannaDetailActivity_ViewBinding(RabannaDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails unless the id exists under source with the stated class; the quoted field
    // name labels that failure.
    target.vpRabbana = Utils.findRequiredViewAsType(source, R.id.view_pager_rabbana, "field 'vpRabbana'", ViewPager.class);
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_dua_play_pause, "field 'ivPlayPause'", ImageView.class);
    target.tvRabbanaDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_rabbana_detail_title, "field 'tvRabbanaDetailTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rabbana_detail_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RabannaDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw, so each binding can be
    // released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpRabbana = null;
    target.ivPlayPause = null;
    target.tvRabbanaDetailTitle = null;
    target.mToolbar = null;
  }
}
