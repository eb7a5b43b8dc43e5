/*
 * Binds the activity's six views by id and routes clicks on the date row to onViewClicked. The
 * date row's view is kept in a field so that unbind can remove its click listener after clearing
 * the activity's fields, and unbind may run only once.
 */
package com.evvanor.gym.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class CostRecordActivity_ViewBinding implements Unbinder {
  private CostRecordActivity target;

  /**
   * Kept so that unbind can detach the listener, which would otherwise keep calling into the
   * activity after its fields are cleared.
   */
  private View dateSelectView;

  public CostRecordActivity_ViewBinding(CostRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CostRecordActivity_ViewBinding(final CostRecordActivity target, View source) {
    this.target = target;

    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.dateSelect, "field 'dateSelect' and method 'onViewClicked'");
    target.dateSelect = Utils.castView(view, R.id.dateSelect, "field 'dateSelect'", LinearLayout.class);
    dateSelectView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then forwards the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.dataRecycler, "field 'dataRecycler'", RecyclerView.class);
    target.setdate = Utils.findRequiredViewAsType(source, R.id.setdate, "field 'setdate'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", LinearLayout.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CostRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.dateSelect = null;
    target.dataRecycler = null;
    target.setdate = null;
    target.content1 = null;
    target.content2 = null;

    // Runs after the fields are cleared; detaching the listener stops clicks from reaching
    // onViewClicked once the bindings are gone.
    dateSelectView.setOnClickListener(null);
    dateSelectView = null;
  }
}
