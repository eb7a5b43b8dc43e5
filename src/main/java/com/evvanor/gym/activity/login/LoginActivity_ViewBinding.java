/*
 * Connects LoginActivity's view fields to the views in its layout and routes clicks on the login
 * button and the two links to onViewClicked. unbind undoes both and may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnView;
  private View registerTVView;
  private View forgetTVView;

  /**
   * Binds against the activity's whole window, so the layout must already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type; the text names the field in that
    // error.
    target.telephoneED = Utils.findRequiredViewAsType(source, R.id.telephoneED, "field 'telephoneED'", EditText.class);
    target.passwordED = Utils.findRequiredViewAsType(source, R.id.passwordED, "field 'passwordED'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    // Kept so unbind can detach the listener later.
    loginBtnView = view;
    // All three listeners call the same method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerTV, "field 'registerTV' and method 'onViewClicked'");
    target.registerTV = Utils.castView(view, R.id.registerTV, "field 'registerTV'", TextView.class);
    registerTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetTV, "field 'forgetTV' and method 'onViewClicked'");
    target.forgetTV = Utils.castView(view, R.id.forgetTV, "field 'forgetTV'", TextView.class);
    forgetTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telephoneED = null;
    target.passwordED = null;
    target.loginBtn = null;
    target.registerTV = null;
    target.forgetTV = null;

    // Removing the listeners drops the views' references to the activity that the listeners held.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerTVView.setOnClickListener(null);
    registerTVView = null;
    forgetTVView.setOnClickListener(null);
    forgetTVView = null;
  }
}
