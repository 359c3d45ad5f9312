/*
 * Finds the toolbar and the prayer-time table under a root view, casting each to its field's type,
 * and stores them in the activity's fields. Unbind drops the activity reference and sets both
 * fields back to null.
 */
package org.obmeria.al_salat.activities;

import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class PrayerTimeActivity_ViewBinding implements Unbinder {
  private PrayerTimeActivity target;

  @UiThread
  public PrayerTimeActivity_ViewBinding(PrayerTimeActivity target) {
    // Defaults the root to the window's decor view, which holds whatever content layout the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrayerTimeActivity_ViewBinding(PrayerTimeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.prayer_time_toolbar, "field 'toolbar'", Toolbar.class);
    target.prayerTimeTable = Utils.findRequiredViewAsType(source, R.id.prayer_time_table, "field 'prayerTimeTable'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrayerTimeActivity target = this.target;
    // Unbinding a second time throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.prayerTimeTable = null;
  }
}
