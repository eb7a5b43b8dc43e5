/*
 * Binds TeachVideoActivity's view fields to views found by id under a source view and sends taps
 * on addActual and submit to its onViewClicked. The one-argument constructor uses the window's
 * decor view as that source. unbind clears every bound field and both click listeners, and works
 * only once; a second call throws IllegalStateException.
 */
package com.evvanor.gym.activity.index;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class TeachVideoActivity_ViewBinding implements Unbinder {
  private TeachVideoActivity target;

  /**
   * Kept so unbind can still reach the two clickable views after the target's fields have been
   * cleared.
   */
  private View addActualViewRef;
  private View submitViewRef;

  public TeachVideoActivity_ViewBinding(TeachVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachVideoActivity_ViewBinding(final TeachVideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type; the description string names the
    // field in that error.
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    // The view is found once as a plain View, then cast for the field and kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.addActual, "field 'addActual' and method 'onViewClicked'");
    target.addActual = Utils.castView(view, R.id.addActual, "field 'addActual'", ImageView.class);
    addActualViewRef = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, before
    // onViewClicked runs its own AntiShakeAUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields are cleared, so a repeated call reaches the check and
    // throws instead of clearing twice.
    TeachVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.addActual = null;
    target.recycler = null;
    target.submit = null;
    target.name = null;
    target.content1 = null;
    target.content2 = null;
    target.image = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    addActualViewRef.setOnClickListener(null);
    addActualViewRef = null;
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
  }
}
