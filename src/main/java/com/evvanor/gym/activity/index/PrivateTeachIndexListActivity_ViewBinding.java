/*
 * Wires the list, the search box and the close button into PrivateTeachIndexListActivity and
 * routes close-button clicks to onViewClicked. The constructor looks up each view and keeps the
 * button view, so that unbind can remove its listener. unbind clears the fields and that listener,
 * and it may run only once.
 */
package com.evvanor.gym.activity.index;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class PrivateTeachIndexListActivity_ViewBinding implements Unbinder {
  private PrivateTeachIndexListActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View closeBtnView;

  @UiThread
  public PrivateTeachIndexListActivity_ViewBinding(PrivateTeachIndexListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateTeachIndexListActivity_ViewBinding(final PrivateTeachIndexListActivity target,
      View source) {
    this.target = target;

    View view;
    target.teachRecycler = Utils.findRequiredViewAsType(source, R.id.teachRecycler, "field 'teachRecycler'", RecyclerView.class);
    target.searchTeach = Utils.findRequiredViewAsType(source, R.id.searchTeach, "field 'searchTeach'", EditText.class);
    // findRequiredView throws if the id is missing; the message names both the field and the
    // method that need this view.
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", Button.class);
    closeBtnView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, on top of
    // the activity's own check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateTeachIndexListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teachRecycler = null;
    target.searchTeach = null;
    target.closeBtn = null;

    // Removing the listener drops the reference that the anonymous listener holds to the activity.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
