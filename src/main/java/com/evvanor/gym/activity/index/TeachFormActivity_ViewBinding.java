/*
 * Looks up the title, image, scroll view and placeholder for TeachFormActivity and clears them on
 * unbind.
 */
package com.evvanor.gym.activity.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class TeachFormActivity_ViewBinding implements Unbinder {
  private TeachFormActivity target;

  @UiThread
  public TeachFormActivity_ViewBinding(TeachFormActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachFormActivity_ViewBinding(TeachFormActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, so a layout
    // missing any of these four views fails at bind time.
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.toolTitle = null;
    target.image = null;
    target.scroll = null;
    target.content2 = null;
  }
}
