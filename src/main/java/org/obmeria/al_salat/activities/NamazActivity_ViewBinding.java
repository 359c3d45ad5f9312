/*
 * Assigns NamazActivity's nine ImageView fields from their ids and later nulls them. Field letters
 * follow the ids, so ivLongImage1 takes iv_long_image_a and ivLongImage9 takes iv_long_image_i. A
 * missing id or a view of the wrong type throws, naming the field. unbind can succeed only once
 * and throws IllegalStateException on any later call.
 */
package org.obmeria.al_salat.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.obmeria.al_salat.R;

public class NamazActivity_ViewBinding implements Unbinder {
  private NamazActivity target;

  public NamazActivity_ViewBinding(NamazActivity target) {
    // Uses the whole window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NamazActivity_ViewBinding(NamazActivity target, View source) {
    this.target = target;

    // Assigning a field directly like this requires that field to be non-private.
    target.ivLongImage1 = Utils.findRequiredViewAsType(source, R.id.iv_long_image_a, "field 'ivLongImage1'", ImageView.class);
    target.ivLongImage2 = Utils.findRequiredViewAsType(source, R.id.iv_long_image_b, "field 'ivLongImage2'", ImageView.class);
    target.ivLongImage3 = Utils.findRequiredViewAsType(source, R.id.iv_long_image_c, "field 'ivLongImage3'", ImageView.class);
    target.ivLongImage4 = Utils.findRequiredViewAsType(source, R.id.iv_long_image_d, "field 'ivLongImage4'", ImageView.class);
    target.ivLongImage5 = Utils.findRequiredViewAsType(source, R.id.iv_long_image_e, "field 'ivLongImage5'", ImageView.class);
    target.ivLongImage6 = Utils.findRequiredViewAsType(source, R.id.iv_long_image_f, "field 'ivLongImage6'", ImageView.class);
    target.ivLongImage7 = Utils.findRequiredViewAsType(source, R.id.iv_long_image_g, "field 'ivLongImage7'", ImageView.class);
    target.ivLongImage8 = Utils.findRequiredViewAsType(source, R.id.iv_long_image_h, "field 'ivLongImage8'", ImageView.class);
    target.ivLongImage9 = Utils.findRequiredViewAsType(source, R.id.iv_long_image_i, "field 'ivLongImage9'", ImageView.class);
  }

  @Override
  public void unbind() {
    NamazActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets a repeated call reach the exception above.
    this.target = null;

    target.ivLongImage1 = null;
    target.ivLongImage2 = null;
    target.ivLongImage3 = null;
    target.ivLongImage4 = null;
    target.ivLongImage5 = null;
    target.ivLongImage6 = null;
    target.ivLongImage7 = null;
    target.ivLongImage8 = null;
    target.ivLongImage9 = null;
  }
}
