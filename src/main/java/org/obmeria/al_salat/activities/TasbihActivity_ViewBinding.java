/*
 * Finds seven views under a root view, checks that each is of its field's type, and assigns them
 * to TasbihActivity's fields, among them the four buttons whose ids the activity's click handler
 * compares. A missing id or a view of the wrong class fails binding at once, naming the field.
 * Unbind first drops the activity reference and then sets all seven fields back to null.
 */
package org.obmeria.al_salat.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

/**
 * Fills the counter's toolbar, texts and buttons from the layout and clears them again on unbind.
 */
public class TasbihActivity_ViewBinding implements Unbinder {
  private TasbihActivity target;

  @UiThread
  public TasbihActivity_ViewBinding(TasbihActivity target) {
    // Defaults the root to the window's decor view, under which the activity's content layout
    // lives.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TasbihActivity_ViewBinding(TasbihActivity target, View source) {
    this.target = target;

    // The quoted field name serves only the error message raised when the id is missing or holds
    // another class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tasbih_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvDhikrTitle = Utils.findRequiredViewAsType(source, R.id.tv_tasbih_dhikr_title, "field 'tvDhikrTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_tasbih_count, "field 'tvCount'", TextView.class);
    target.btnCount = Utils.findRequiredViewAsType(source, R.id.btn_tasbih_count, "field 'btnCount'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_tasbih_reset, "field 'btnReset'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_tasbih_save, "field 'btnSave'", Button.class);
    target.btnList = Utils.findRequiredViewAsType(source, R.id.btn_tasbih_list, "field 'btnList'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TasbihActivity target = this.target;
    // A second unbind throws rather than passing silently, since the first one already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's button and text fields are null until the views are bound again.
    target.mToolbar = null;
    target.tvDhikrTitle = null;
    target.tvCount = null;
    target.btnCount = null;
    target.btnReset = null;
    target.btnSave = null;
    target.btnList = null;
  }
}
