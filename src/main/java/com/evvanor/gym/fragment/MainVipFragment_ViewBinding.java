/*
 * Binds MainVipFragment's six @BindView fields to views in its inflated layout and connects taps
 * on vipText and pant to its onViewClicked, matching that method's @OnClick ids. unbind clears the
 * six fields, then removes both listeners; a second unbind throws.
 */
package com.evvanor.gym.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class MainVipFragment_ViewBinding implements Unbinder {
  private MainVipFragment target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View vipTextClickView;
  private View pantClickView;

  public MainVipFragment_ViewBinding(final MainVipFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field, so the layout must contain all
    // six ids.
    target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);
    target.llContent2 = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
    target.viptype = Utils.findRequiredViewAsType(source, R.id.viptype, "field 'viptype'", ImageView.class);
    target.prescription = Utils.findRequiredViewAsType(source, R.id.prescription, "field 'prescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vipText, "field 'vipText' and method 'onViewClicked'");
    target.vipText = Utils.castView(view, R.id.vipText, "field 'vipText'", LinearLayout.class);
    vipTextClickView = view;
    // Debounced: a second tap before clicks are re-enabled is dropped before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pant, "field 'pant' and method 'onViewClicked'");
    target.pant = Utils.castView(view, R.id.pant, "field 'pant'", LinearLayout.class);
    pantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled first, so a repeated unbind fails the null check.
    MainVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent1 = null;
    target.llContent2 = null;
    target.viptype = null;
    target.prescription = null;
    target.vipText = null;
    target.pant = null;

    // Each listener captures target and is removed here so the views no longer reference the
    // fragment.
    vipTextClickView.setOnClickListener(null);
    vipTextClickView = null;
    pantClickView.setOnClickListener(null);
    pantClickView = null;
  }
}
