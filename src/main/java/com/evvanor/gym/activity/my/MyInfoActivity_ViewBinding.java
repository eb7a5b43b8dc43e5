/*
 * Wires MyInfoActivity's layout into its fields and routes taps on its clickable views to one
 * shared handler. The constructor looks up each view by id from a source view and casts it into
 * the matching activity field. For the clickable ones it also keeps a private reference and
 * installs a debouncing listener. unbind() later clears the activity's fields and removes those
 * listeners. The stored activity reference separates the two phases: it is non-null from
 * construction until the first unbind().
 */
package com.evvanor.gym.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

/**
 * Binds MyInfoActivity's views and sends the clicks of all eight clickable views to its single
 * onViewClicked(View); unbind() reverses every step.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); unbind() checks it so that a second call is rejected.
   */
  private MyInfoActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the same view it was set on; the
   * seven fields below do the same for their views.
   */
  private View headerIMClick;
  private View nameClick;
  private View sexClick;
  private View birthClick;
  private View heightClick;
  private View weightClick;
  private View cityClick;
  private View keepBtnClick;

  /**
   * Searches from the window's decor view, so every id must be somewhere in the activity's current
   * view tree and the content view must already be set.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws an IllegalStateException naming the field when an id is absent, and
   * castView throws when the view has another type. A layout change that drops or retypes one of
   * these views therefore fails here rather than later inside the activity.
   */
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // toolTitle gets no click listener, so it has no matching *Click field and is fetched and cast
    // in one call.
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    // headerIM is both a field and a click source, so the raw View is looked up once, cast for the
    // field, and kept uncast for unbind().
    view = Utils.findRequiredView(source, R.id.headerIM, "field 'headerIM' and method 'onViewClicked'");
    target.headerIM = Utils.castView(view, R.id.headerIM, "field 'headerIM'", ImageView.class);
    headerIMClick = view;
    // Every listener forwards the clicked view to the same method, so onViewClicked must tell the
    // sources apart by that view. ButterKnife's debouncing listener also ignores further clicks on
    // any debounced view until its posted re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth, "field 'birth' and method 'onViewClicked'");
    target.birth = Utils.castView(view, R.id.birth, "field 'birth'", TextView.class);
    birthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height, "field 'height' and method 'onViewClicked'");
    target.height = Utils.castView(view, R.id.height, "field 'height'", TextView.class);
    heightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight, "field 'weight' and method 'onViewClicked'");
    target.weight = Utils.castView(view, R.id.weight, "field 'weight'", TextView.class);
    weightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onViewClicked'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
    cityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keepBtn, "field 'keepBtn' and method 'onViewClicked'");
    target.keepBtn = Utils.castView(view, R.id.keepBtn, "field 'keepBtn'", Button.class);
    keepBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field first, so a repeated unbind() hits the null
    // check and throws instead of clearing again.
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds any of the bound views.
    target.toolTitle = null;
    target.headerIM = null;
    target.name = null;
    target.sex = null;
    target.birth = null;
    target.height = null;
    target.weight = null;
    target.city = null;
    target.keepBtn = null;

    // Removing each listener drops the anonymous listener's hold on the target; the stored view
    // reference is then released as well.
    headerIMClick.setOnClickListener(null);
    headerIMClick = null;
    nameClick.setOnClickListener(null);
    nameClick = null;
    sexClick.setOnClickListener(null);
    sexClick = null;
    birthClick.setOnClickListener(null);
    birthClick = null;
    heightClick.setOnClickListener(null);
    heightClick = null;
    weightClick.setOnClickListener(null);
    weightClick = null;
    cityClick.setOnClickListener(null);
    cityClick = null;
    keepBtnClick.setOnClickListener(null);
    keepBtnClick = null;
  }
}
