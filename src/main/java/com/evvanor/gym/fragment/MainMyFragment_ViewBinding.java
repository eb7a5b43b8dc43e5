/*
 * Binds the views of the MainMyFragment layout to the fragment's fields and sends taps on eight of
 * them to its onViewClicked, then undoes both in unbind. The constructor looks up each id under
 * the given root view, casts the view to the field's type and stores it on the target. For each
 * clickable view it also keeps the view in a private field, so unbind can later remove the
 * listener. The constructor runs once after the layout exists and unbind runs once afterwards; a
 * second unbind throws.
 */
package com.evvanor.gym.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainMyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private MainMyFragment target;

  /**
   * Each ...ClickView field holds the view that received a click listener, so unbind can still
   * reach that view after the target's own field has been nulled.
   */
  private View llContent1ClickView;
  private View llContent2ClickView;
  private View form1BtnClickView;
  private View form2BtnClickView;
  private View form3BtnClickView;
  private View form4BtnClickView;
  private View form5BtnClickView;
  private View constraintBtnClickView;

  public MainMyFragment_ViewBinding(final MainMyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It is looked up as a plain View first, so the same instance
    // gets both the typed field and the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout. A layout that drops one of these ids therefore fails here at bind time, not
    // later with a null field.
    target.headerIM = Utils.findRequiredViewAsType(source, R.id.headerIM, "field 'headerIM'", ImageView.class);
    target.telephoneTV = Utils.findRequiredViewAsType(source, R.id.telephoneTV, "field 'telephoneTV'", TextView.class);
    target.vipTV = Utils.findRequiredViewAsType(source, R.id.vipTV, "field 'vipTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.messageIM = Utils.findRequiredViewAsType(source, R.id.messageIM, "field 'messageIM'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_content1, "field 'llContent1' and method 'onViewClicked'");
    // castView throws if the view under ll_content1 is not a LinearLayout, so the field's declared
    // type and the layout must agree.
    target.llContent1 = Utils.castView(view, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);
    llContent1ClickView = view;
    // All eight listeners forward to the same onViewClicked, and the fragment tells them apart by
    // the view it is passed. DebouncingOnClickListener drops a click that arrives before clicks
    // are re-enabled on the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content2, "field 'llContent2' and method 'onViewClicked'");
    target.llContent2 = Utils.castView(view, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
    llContent2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // moneyTV sits between the clickable views but gets no listener, so it needs no ClickView
    // field.
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.moneyTV, "field 'moneyTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.form1Btn, "field 'form1Btn' and method 'onViewClicked'");
    target.form1Btn = Utils.castView(view, R.id.form1Btn, "field 'form1Btn'", TextView.class);
    form1BtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.form2Btn, "field 'form2Btn' and method 'onViewClicked'");
    target.form2Btn = Utils.castView(view, R.id.form2Btn, "field 'form2Btn'", TextView.class);
    form2BtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.form3Btn, "field 'form3Btn' and method 'onViewClicked'");
    target.form3Btn = Utils.castView(view, R.id.form3Btn, "field 'form3Btn'", TextView.class);
    form3BtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.form4Btn, "field 'form4Btn' and method 'onViewClicked'");
    target.form4Btn = Utils.castView(view, R.id.form4Btn, "field 'form4Btn'", TextView.class);
    form4BtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.form5Btn, "field 'form5Btn' and method 'onViewClicked'");
    target.form5Btn = Utils.castView(view, R.id.form5Btn, "field 'form5Btn'", TextView.class);
    form5BtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // unread is bound as a plain View with no cast, so any view type under that id is accepted.
    target.unread = Utils.findRequiredView(source, R.id.unread, "field 'unread'");
    view = Utils.findRequiredView(source, R.id.constraintBtn, "field 'constraintBtn' and method 'onViewClicked'");
    // A ConstraintLayout serves as a tap target here; it gets the same forwarding listener as the
    // text buttons.
    target.constraintBtn = Utils.castView(view, R.id.constraintBtn, "field 'constraintBtn'", ConstraintLayout.class);
    constraintBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so any later call fails the
    // null check instead of clearing twice.
    MainMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment no longer holds these views
    // once they are released.
    target.headerIM = null;
    target.telephoneTV = null;
    target.vipTV = null;
    target.dateTV = null;
    target.messageIM = null;
    target.llContent1 = null;
    target.llContent2 = null;
    target.moneyTV = null;
    target.form1Btn = null;
    target.form2Btn = null;
    target.form3Btn = null;
    target.form4Btn = null;
    target.form5Btn = null;
    target.refresh = null;
    target.unread = null;
    target.constraintBtn = null;

    // Listeners are removed after the fields are cleared. Each listener captures target, so
    // leaving one on a view would keep the fragment reachable through that view.
    llContent1ClickView.setOnClickListener(null);
    llContent1ClickView = null;
    llContent2ClickView.setOnClickListener(null);
    llContent2ClickView = null;
    form1BtnClickView.setOnClickListener(null);
    form1BtnClickView = null;
    form2BtnClickView.setOnClickListener(null);
    form2BtnClickView = null;
    form3BtnClickView.setOnClickListener(null);
    form3BtnClickView = null;
    form4BtnClickView.setOnClickListener(null);
    form4BtnClickView = null;
    form5BtnClickView.setOnClickListener(null);
    form5BtnClickView = null;
    constraintBtnClickView.setOnClickListener(null);
    constraintBtnClickView = null;
  }
}
