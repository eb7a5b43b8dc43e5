/*
 * Connects RegisterActivity's fields to its layout views and routes clicks on the send-code
 * button, the register button and the login link to onViewClicked. The send-code view is cast to
 * CountDownButton, so the layout must declare that type at that id. unbind clears the fields,
 * detaches the three listeners and may run only once.
 */
package com.evvanor.gym.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;
import com.evvanor.gym.view.CountDownButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View sendcodeBtnView;
  private View registerBtnView;
  private View loginTVView;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.telephoneED = Utils.findRequiredViewAsType(source, R.id.telephoneED, "field 'telephoneED'", EditText.class);
    target.checkcodeED = Utils.findRequiredViewAsType(source, R.id.checkcodeED, "field 'checkcodeED'", EditText.class);
    // The view is looked up once and then used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.sendcodeBtn, "field 'sendcodeBtn' and method 'onViewClicked'");
    target.sendcodeBtn = Utils.castView(view, R.id.sendcodeBtn, "field 'sendcodeBtn'", CountDownButton.class);
    sendcodeBtnView = view;
    // The three listeners call one method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordED = Utils.findRequiredViewAsType(source, R.id.passwordED, "field 'passwordED'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTV, "field 'loginTV' and method 'onViewClicked'");
    target.loginTV = Utils.castView(view, R.id.loginTV, "field 'loginTV'", TextView.class);
    loginTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telephoneED = null;
    target.checkcodeED = null;
    target.sendcodeBtn = null;
    target.passwordED = null;
    target.registerBtn = null;
    target.loginTV = null;

    // Detaching the listeners ends the views' hold on the activity through them.
    sendcodeBtnView.setOnClickListener(null);
    sendcodeBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    loginTVView.setOnClickListener(null);
    loginTVView = null;
  }
}
