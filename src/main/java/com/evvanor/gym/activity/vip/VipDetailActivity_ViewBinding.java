/*
 * Fills the five @BindView fields of VipDetailActivity with views looked up by id, and sets them
 * back to null on unbind.
 */
package com.evvanor.gym.activity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class VipDetailActivity_ViewBinding implements Unbinder {
  private VipDetailActivity target;

  public VipDetailActivity_ViewBinding(VipDetailActivity target) {
    // Uses the window's decor view as the root that the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public VipDetailActivity_ViewBinding(VipDetailActivity target, View source) {
    this.target = target;

    // ButterKnife throws if an id is missing or has another type; the quoted field name appears in
    // that error.
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
  }

  @Override
  public void unbind() {
    VipDetailActivity target = this.target;
    // Because target is nulled on the next line, calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.image = null;
    target.name = null;
    target.date = null;
    target.shopname = null;
  }
}
