/*
 * Looks up twenty-two views of MainActivity's layout by id and stores them directly in its
 * package-visible fields; unbind sets each of those fields back to null. Several field names
 * differ from their ids: the six rl tiles use rv_ ids, with rlRabbana on rv_dua, prayerChooser
 * sits on tv_choose_prayer_time, notification on noti_img, todayDate on tv_gg_time and mProgress
 * on circularProgressbar. Every lookup is required, so a layout lacking any of these ids, or
 * holding a view of a different class under one, fails as soon as binding runs rather than later
 * on first use.
 */
package org.obmeria.al_salat.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import org.obmeria.al_salat.R;

/**
 * Fills the home screen's tiles, prayer texts, ring and scrolling views from the layout and clears
 * them again on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as root, which holds the content layout set on the activity;
    // binding before setContentView would find none of the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Kept so unbind knows which activity to clear, and so a second unbind can be detected.
    this.target = target;

    // Each call both finds and casts; the quoted field name appears only in the error raised for a
    // missing id or a view of the wrong class.
    target.rlPrayerTime = Utils.findRequiredViewAsType(source, R.id.rv_prayer_time, "field 'rlPrayerTime'", RelativeLayout.class);
    target.rlQibla = Utils.findRequiredViewAsType(source, R.id.rv_qibla, "field 'rlQibla'", RelativeLayout.class);
    target.rlCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rlCalendar'", RelativeLayout.class);
    target.rlTasbih = Utils.findRequiredViewAsType(source, R.id.rv_tasbih, "field 'rlTasbih'", RelativeLayout.class);
    target.rlRabbana = Utils.findRequiredViewAsType(source, R.id.rv_dua, "field 'rlRabbana'", RelativeLayout.class);
    target.rlSalat = Utils.findRequiredViewAsType(source, R.id.rv_salat, "field 'rlSalat'", RelativeLayout.class);
    target.tvPrayerTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_prayer_time_title, "field 'tvPrayerTimeTitle'", TextView.class);
    target.tvQiblaTitle = Utils.findRequiredViewAsType(source, R.id.tv_qibla_title, "field 'tvQiblaTitle'", TextView.class);
    target.tvCalendarTitle = Utils.findRequiredViewAsType(source, R.id.tv_calendar_title, "field 'tvCalendarTitle'", TextView.class);
    target.tvTasBihTitle = Utils.findRequiredViewAsType(source, R.id.tv_tasbih_title, "field 'tvTasBihTitle'", TextView.class);
    target.tvDuaTitle = Utils.findRequiredViewAsType(source, R.id.tv_dua_title, "field 'tvDuaTitle'", TextView.class);
    target.tvSalatTitle = Utils.findRequiredViewAsType(source, R.id.tv_salat_title, "field 'tvSalatTitle'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.tvMainPrayerTime = Utils.findRequiredViewAsType(source, R.id.tv_main_prayer_time, "field 'tvMainPrayerTime'", TextView.class);
    target.prayerChooser = Utils.findRequiredViewAsType(source, R.id.tv_choose_prayer_time, "field 'prayerChooser'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.noti_img, "field 'notification'", ImageView.class);
    target.tvMainPrayerTimeName = Utils.findRequiredViewAsType(source, R.id.tv_main_prayer_time_name, "field 'tvMainPrayerTimeName'", TextView.class);
    // The app bar and nested scroll view are bound as their library classes, so the layout must
    // use those exact classes or subclasses of them.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.todayDate = Utils.findRequiredViewAsType(source, R.id.tv_gg_time, "field 'todayDate'", TextView.class);
    target.tvHijriTime = Utils.findRequiredViewAsType(source, R.id.tv_hijri_time, "field 'tvHijriTime'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circularProgressbar, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first one has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer keeps the activity reachable.
    this.target = null;

    // Nulling each field releases the views while the activity object lives on; any code reading
    // these fields after unbind meets null.
    target.rlPrayerTime = null;
    target.rlQibla = null;
    target.rlCalendar = null;
    target.rlTasbih = null;
    target.rlRabbana = null;
    target.rlSalat = null;
    target.tvPrayerTimeTitle = null;
    target.tvQiblaTitle = null;
    target.tvCalendarTitle = null;
    target.tvTasBihTitle = null;
    target.tvDuaTitle = null;
    target.tvSalatTitle = null;
    target.tvLeftTime = null;
    target.tvMainPrayerTime = null;
    target.prayerChooser = null;
    target.notification = null;
    target.tvMainPrayerTimeName = null;
    target.appBarLayout = null;
    target.nestedScrollView = null;
    target.todayDate = null;
    target.tvHijriTime = null;
    target.mProgress = null;
  }
}
