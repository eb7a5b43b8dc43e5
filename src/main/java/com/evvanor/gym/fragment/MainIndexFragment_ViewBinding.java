/*
 * Connects MainIndexFragment's inflated layout to the fragment's fields and its single tap
 * handler, in ButterKnife's binding form. The constructor finds every view in source by id, checks
 * its type and stores it on the target; the seven tappable ones also get a listener that forwards
 * the view to target.onViewClicked, which has to tell them apart by id. Those seven views are kept
 * in this class too, because unbind must reach them again to detach the listeners after it has
 * nulled the fragment's fields. One binding serves one inflated layout and is released once
 * through unbind.
 */
package com.evvanor.gym.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds MainIndexFragment's banners, lists, store texts and refresh layout, and sends taps on
 * its seven buttons to onViewClicked.
 */
public class MainIndexFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the released flag: unbind nulls it, and a null target means the bindings were
   * already cleared.
   */
  private MainIndexFragment target;
  /**
   * Views that got a listener, held here so unbind can still detach the listeners after the
   * matching fragment fields are nulled.
   */
  private View scanBtnClickView;
  private View teachBtnClickView;
  private View formBtnClickView;
  private View searchTeachClickView;
  private View selectShopBtnClickView;
  private View jumpVipClickView;
  private View moreTeachClickView;

  /**
   * Expects source to be the fragment's inflated layout; an id missing from it, or bound to a view
   * of another class, makes the lookup throw IllegalStateException naming the field, so a layout
   * mismatch fails here rather than on first use.
   */
  public MainIndexFragment_ViewBinding(final MainIndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does lookup and cast in one step, used for the views that need no
    // listener.
    target.indexBanner1 = Utils.findRequiredViewAsType(source, R.id.indexBanner1, "field 'indexBanner1'", Banner.class);
    target.recyclerTeach = Utils.findRequiredViewAsType(source, R.id.recyclerTeach, "field 'recyclerTeach'", RecyclerView.class);
    target.indexBanner2 = Utils.findRequiredViewAsType(source, R.id.indexBanner2, "field 'indexBanner2'", Banner.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", TextView.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
    target.label3 = Utils.findRequiredViewAsType(source, R.id.label3, "field 'label3'", TextView.class);
    target.recyclerQiCai = Utils.findRequiredViewAsType(source, R.id.recyclerQiCai, "field 'recyclerQiCai'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // For tappable views lookup and cast are split, since the plain View is what receives the
    // listener and what is kept for unbind.
    view = Utils.findRequiredView(source, R.id.scanBtn, "field 'scanBtn' and method 'onViewClicked'");
    target.scanBtn = Utils.castView(view, R.id.scanBtn, "field 'scanBtn'", LinearLayout.class);
    scanBtnClickView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run a re-enable
    // step posted after the previous tap, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, which is how onViewClicked tells the seven buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teachBtn, "field 'teachBtn' and method 'onViewClicked'");
    target.teachBtn = Utils.castView(view, R.id.teachBtn, "field 'teachBtn'", LinearLayout.class);
    teachBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.formBtn, "field 'formBtn' and method 'onViewClicked'");
    target.formBtn = Utils.castView(view, R.id.formBtn, "field 'formBtn'", LinearLayout.class);
    formBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTeach, "field 'searchTeach' and method 'onViewClicked'");
    target.searchTeach = Utils.castView(view, R.id.searchTeach, "field 'searchTeach'", TextView.class);
    searchTeachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectShopBtn, "field 'selectShopBtn' and method 'onViewClicked'");
    target.selectShopBtn = Utils.castView(view, R.id.selectShopBtn, "field 'selectShopBtn'", TextView.class);
    selectShopBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jumpVip, "field 'jumpVip' and method 'onViewClicked'");
    target.jumpVip = Utils.castView(view, R.id.jumpVip, "field 'jumpVip'", ImageView.class);
    jumpVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreTeach, "field 'moreTeach' and method 'onViewClicked'");
    target.moreTeach = Utils.castView(view, R.id.moreTeach, "field 'moreTeach'", LinearLayout.class);
    moreTeachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run once, after the fragment stops using its views; a second call throws instead of
   * touching the views again.
   */
  @Override
  public void unbind() {
    MainIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so the binding counts as released even if a later
    // step throws.
    this.target = null;

    target.indexBanner1 = null;
    target.recyclerTeach = null;
    target.indexBanner2 = null;
    target.adress = null;
    target.label1 = null;
    target.label2 = null;
    target.label3 = null;
    target.recyclerQiCai = null;
    target.refresh = null;
    target.scanBtn = null;
    target.teachBtn = null;
    target.formBtn = null;
    target.searchTeach = null;
    target.selectShopBtn = null;
    target.jumpVip = null;
    target.moreTeach = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // the fragment reachable.
    scanBtnClickView.setOnClickListener(null);
    scanBtnClickView = null;
    teachBtnClickView.setOnClickListener(null);
    teachBtnClickView = null;
    formBtnClickView.setOnClickListener(null);
    formBtnClickView = null;
    searchTeachClickView.setOnClickListener(null);
    searchTeachClickView = null;
    selectShopBtnClickView.setOnClickListener(null);
    selectShopBtnClickView = null;
    jumpVipClickView.setOnClickListener(null);
    jumpVipClickView = null;
    moreTeachClickView.setOnClickListener(null);
    moreTeachClickView = null;
  }
}
