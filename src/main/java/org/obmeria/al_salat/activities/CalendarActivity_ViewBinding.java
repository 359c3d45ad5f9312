/*
 * Looks up the three views by id under a root view, casting each to its field's type, and writes
 * them into the activity's package-visible fields. A missing id or a view of another class makes
 * binding fail at once, with the quoted field name in the message. Unbind drops the activity
 * reference and sets the fields back to null.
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
import org.obmeria.al_salat.views.CustomCalendarView;

/**
 * Fills the toolbar, calendar and event list fields from the layout and clears them on unbind.
 */
public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // The decor view is the window's root, so every view of the content layout set on the activity
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.calendar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.customCalendarView = Utils.findRequiredViewAsType(source, R.id.custom_calendar_view, "field 'customCalendarView'", CustomCalendarView.class);
    target.rvIslamicEvents = Utils.findRequiredViewAsType(source, R.id.rv_islamic_events, "field 'rvIslamicEvents'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind throws instead of doing nothing; the target is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.customCalendarView = null;
    target.rvIslamicEvents = null;
  }
}
