/*
 * Connects UpdatePwdActivity's view fields to the layout views with matching ids, and routes taps
 * on the send-code and submit buttons to its onViewClicked. The one-argument constructor uses the
 * activity window's decor view as the root to search. A required view that is missing or of the
 * wrong type makes construction fail, with the field name in the message. unbind reverses the work
 * by nulling the fields and removing both click listeners.
 */
package com.evvanor.gym.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;
import com.evvanor.gym.view.CountDownButton;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View sendcodeBtnView;

  private View successBtnView;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.telephoneTV = Utils.findRequiredViewAsType(source, R.id.telephoneTV, "field 'telephoneTV'", TextView.class);
    target.codeET = Utils.findRequiredViewAsType(source, R.id.codeET, "field 'codeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendcodeBtn, "field 'sendcodeBtn' and method 'onViewClicked'");
    target.sendcodeBtn = Utils.castView(view, R.id.sendcodeBtn, "field 'sendcodeBtn'", CountDownButton.class);
    sendcodeBtnView = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // a handled click. This works in addition to the AntiShakeAUtils check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fristET = Utils.findRequiredViewAsType(source, R.id.fristET, "field 'fristET'", EditText.class);
    target.secondET = Utils.findRequiredViewAsType(source, R.id.secondET, "field 'secondET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.successBtn, "field 'successBtn' and method 'onViewClicked'");
    target.successBtn = Utils.castView(view, R.id.successBtn, "field 'successBtn'", Button.class);
    successBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.toolbarBack = null;
    target.telephoneTV = null;
    target.codeET = null;
    target.sendcodeBtn = null;
    target.fristET = null;
    target.secondET = null;
    target.successBtn = null;

    // Removing the listeners drops the views' hold on the activity through the anonymous
    // listeners.
    sendcodeBtnView.setOnClickListener(null);
    sendcodeBtnView = null;
    successBtnView.setOnClickListener(null);
    successBtnView = null;
  }
}
