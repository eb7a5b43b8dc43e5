/*
 * Binds SportDataActivity's six view fields to views found by id under a source view, and sends
 * clicks on dateSelectBtn to the activity's onViewClicked. unbind reverses both and may be called
 * only once.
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

public class SportDataActivity_ViewBinding implements Unbinder {
  private SportDataActivity target;

  private View dateSelectBtnClickView;

  public SportDataActivity_ViewBinding(SportDataActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SportDataActivity_ViewBinding(final SportDataActivity target, View source) {
    this.target = target;

    View view;
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    // dateSelectBtn is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.dateSelectBtn, "field 'dateSelectBtn' and method 'onViewClicked'");
    target.dateSelectBtn = Utils.castView(view, R.id.dateSelectBtn, "field 'dateSelectBtn'", LinearLayout.class);
    dateSelectBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.dataRecycler, "field 'dataRecycler'", RecyclerView.class);
    target.setDate = Utils.findRequiredViewAsType(source, R.id.setDate, "field 'setDate'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content_1, "field 'content1'", LinearLayout.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content_2, "field 'content2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SportDataActivity target = this.target;
    // target is nulled first so a repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.dateSelectBtn = null;
    target.dataRecycler = null;
    target.setDate = null;
    target.content1 = null;
    target.content2 = null;

    // Detaching the listener releases the activity reference that the listener captured.
    dateSelectBtnClickView.setOnClickListener(null);
    dateSelectBtnClickView = null;
  }
}
