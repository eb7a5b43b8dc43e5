/*
 * Fills MainActivity's container field, its four radio-button fields and their radio group from
 * the layout, and clears them again in unbind; no click listeners are attached.
 */
package com.evvanor.gym.activity.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all six views.
    target.frameLayoutMain = Utils.findRequiredViewAsType(source, R.id.frameLayout_main, "field 'frameLayoutMain'", FrameLayout.class);
    target.radio_index = Utils.findRequiredViewAsType(source, R.id.radio_index, "field 'radio_index'", RadioButton.class);
    target.radio_order = Utils.findRequiredViewAsType(source, R.id.radio_order, "field 'radio_order'", RadioButton.class);
    target.radio_vip = Utils.findRequiredViewAsType(source, R.id.radio_vip, "field 'radio_vip'", RadioButton.class);
    target.radio_my = Utils.findRequiredViewAsType(source, R.id.radio_my, "field 'radio_my'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutMain = null;
    target.radio_index = null;
    target.radio_order = null;
    target.radio_vip = null;
    target.radio_my = null;
    target.mRadioGroup = null;
  }
}
