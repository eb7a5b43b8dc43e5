/*
 * Binds SuggestActivity's four view fields by id and forwards clicks on submit to onViewClicked.
 * unbind clears the fields and the listener, and throws if it is called a second time.
 */
package com.evvanor.gym.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View submitClickView;

  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // Searches from the decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    target.fontnum = Utils.findRequiredViewAsType(source, R.id.fontnum, "field 'fontnum'", TextView.class);
    target.suggest = Utils.findRequiredViewAsType(source, R.id.suggest, "field 'suggest'", EditText.class);
    // submit is both a field and the click source, so the found view is kept in submitClickView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.fontnum = null;
    target.suggest = null;
    target.submit = null;

    // Without this removal the button would keep the activity reachable through the captured
    // target.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
