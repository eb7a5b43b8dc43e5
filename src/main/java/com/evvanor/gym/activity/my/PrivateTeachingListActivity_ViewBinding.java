/*
 * Looks up PrivateTeachingListActivity's title, two linear layouts and recycler view by id and
 * stores them in its fields. unbind() sets the same four fields back to null. No listeners are
 * installed, so unbinding only clears fields. A second unbind() is detected through the nulled
 * target and rejected with an IllegalStateException.
 */
package com.evvanor.gym.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class PrivateTeachingListActivity_ViewBinding implements Unbinder {
  private PrivateTeachingListActivity target;

  public PrivateTeachingListActivity_ViewBinding(PrivateTeachingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that is searched; each required lookup throws if its id is absent or the
   * view has a different type.
   */
  public PrivateTeachingListActivity_ViewBinding(PrivateTeachingListActivity target, View source) {
    this.target = target;

    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);
    target.llContent2 = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
    target.teachRecycler = Utils.findRequiredViewAsType(source, R.id.teachRecycler, "field 'teachRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrivateTeachingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.llContent1 = null;
    target.llContent2 = null;
    target.teachRecycler = null;
  }
}
