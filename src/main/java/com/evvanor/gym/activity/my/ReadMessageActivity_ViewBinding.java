/*
 * Binds ReadMessageActivity's title TextView and HTMLView content field from the given root view.
 * unbind() clears both and throws if called a second time.
 */
package com.evvanor.gym.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.gym.R;
import com.evvanor.gym.view.HTMLView;

public class ReadMessageActivity_ViewBinding implements Unbinder {
  private ReadMessageActivity target;

  public ReadMessageActivity_ViewBinding(ReadMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadMessageActivity_ViewBinding(ReadMessageActivity target, View source) {
    this.target = target;

    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    // The layout's text view must be an HTMLView; castView throws otherwise.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", HTMLView.class);
  }

  @Override
  public void unbind() {
    ReadMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.text = null;
  }
}
