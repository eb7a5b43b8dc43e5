/*
 * Looks up the title, the list and the two content panels by id and assigns them to the activity's
 * fields. unbind sets each back to null and may be called only once.
 */
package com.evvanor.gym.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class BodyStateActivity_ViewBinding implements Unbinder {
  private BodyStateActivity target;

  public BodyStateActivity_ViewBinding(BodyStateActivity target) {
    // With no root view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BodyStateActivity_ViewBinding(BodyStateActivity target, View source) {
    this.target = target;

    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // content1 and content2 must be LinearLayouts; a view of another type under these ids makes
    // the cast here throw.
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", LinearLayout.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BodyStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.recycler = null;
    target.content1 = null;
    target.content2 = null;
  }
}
