/*
 * Binds the toolbar title view into NoVipShopActivity and clears it again on unbind.
 */
package com.evvanor.gym.activity.index;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class NoVipShopActivity_ViewBinding implements Unbinder {
  private NoVipShopActivity target;

  @UiThread
  public NoVipShopActivity_ViewBinding(NoVipShopActivity target) {
    // Uses the window's decor view as the root for the lookup, so it searches the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoVipShopActivity_ViewBinding(NoVipShopActivity target, View source) {
    this.target = target;

    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoVipShopActivity target = this.target;
    // Clearing target first lets each binding be unbound only once; the next call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
  }
}
