/*
 * Connects OrderTeachSuccessActivity's four view fields to its layout and routes taps on seeBtn to
 * onViewClicked through a debouncing listener. The constructor fills the fields and installs the
 * listener, and unbind() empties them. unbind() is valid only once: it nulls the stored target and
 * throws on any later call.
 */
package com.evvanor.gym.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class OrderTeachSuccessActivity_ViewBinding implements Unbinder {
  private OrderTeachSuccessActivity target;

  private View seeBtnClick;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public OrderTeachSuccessActivity_ViewBinding(OrderTeachSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderTeachSuccessActivity_ViewBinding(final OrderTeachSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws here with the field named in the message.
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seeBtn, "field 'seeBtn' and method 'onViewClicked'");
    target.seeBtn = Utils.castView(view, R.id.seeBtn, "field 'seeBtn'", Button.class);
    seeBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderTeachSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.name = null;
    target.date = null;
    target.seeBtn = null;

    // Removing the listener drops its reference to the activity before the view reference is
    // released.
    seeBtnClick.setOnClickListener(null);
    seeBtnClick = null;
  }
}
