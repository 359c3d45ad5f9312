/*
 * Connects the alarm screen's prayer label and dismiss button to a RingAlarmActivity by id and
 * type, and later clears them. Views come from the window decor view unless a root view is passed.
 */
package org.obmeria.al_salat.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class RingAlarmActivity_ViewBinding implements Unbinder {
  private RingAlarmActivity target;

  @UiThread
  public RingAlarmActivity_ViewBinding(RingAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RingAlarmActivity_ViewBinding(RingAlarmActivity target, View source) {
    this.target = target;

    target.prayerName = Utils.findRequiredViewAsType(source, R.id.prayer_name, "field 'prayerName'", TextView.class);
    target.alarmOff = Utils.findRequiredViewAsType(source, R.id.alarm_off, "field 'alarmOff'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingAlarmActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prayerName = null;
    target.alarmOff = null;
  }
}
