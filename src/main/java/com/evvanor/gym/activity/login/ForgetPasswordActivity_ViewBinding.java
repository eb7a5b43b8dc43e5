/*
 * Binds ForgetPasswordActivity's view fields (title, countdown button, four inputs and the reset
 * button) to views found by id under a source view. Taps on sendcodeBtn and successBtn go to its
 * onViewClicked. The one-argument constructor uses the window's decor view, and unbind clears all
 * fields and both listeners once, throwing IllegalStateException on a second call.
 */
package com.evvanor.gym.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;
import com.evvanor.gym.view.CountDownButton;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * References to the two clickable views, kept so unbind can remove their listeners after the
   * fields are nulled.
   */
  private View sendcodeViewRef;
  private View successViewRef;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendcodeBtn, "field 'sendcodeBtn' and method 'onViewClicked'");
    // The view with this id has to be a CountDownButton, because castView throws for any other
    // type.
    target.sendcodeBtn = Utils.castView(view, R.id.sendcodeBtn, "field 'sendcodeBtn'", CountDownButton.class);
    sendcodeViewRef = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClicked and its own
    // repeat-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four inputs are required; a missing id throws while the screen is being bound.
    target.TelTV = Utils.findRequiredViewAsType(source, R.id.TelTV, "field 'TelTV'", EditText.class);
    target.codeET = Utils.findRequiredViewAsType(source, R.id.codeET, "field 'codeET'", EditText.class);
    target.fristET = Utils.findRequiredViewAsType(source, R.id.fristET, "field 'fristET'", EditText.class);
    target.secondET = Utils.findRequiredViewAsType(source, R.id.secondET, "field 'secondET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.successBtn, "field 'successBtn' and method 'onViewClicked'");
    target.successBtn = Utils.castView(view, R.id.successBtn, "field 'successBtn'", Button.class);
    successViewRef = view;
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
    ForgetPasswordActivity target = this.target;
    // Throwing here marks a second unbind as misuse rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.sendcodeBtn = null;
    target.TelTV = null;
    target.codeET = null;
    target.fristET = null;
    target.secondET = null;
    target.successBtn = null;

    // Listeners are removed so neither view keeps calling into the unbound activity.
    sendcodeViewRef.setOnClickListener(null);
    sendcodeViewRef = null;
    successViewRef.setOnClickListener(null);
    successViewRef = null;
  }
}
