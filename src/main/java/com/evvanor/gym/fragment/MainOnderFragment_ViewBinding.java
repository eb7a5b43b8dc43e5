/*
 * Binds the MainOnderFragment layout: an order RecyclerView, seven repeated day slots, a refresh
 * container and an empty-state layout are stored into the fragment's fields. The seven slot
 * buttons get click listeners that forward to its onViewClicked. Slot n binds weekN, dateN,
 * formBackgroundN and the clickable formNBtn, in that order. unbind reverses the work: it clears
 * every field, then detaches and forgets each of the seven listeners. Construct once after the
 * layout is inflated and unbind once; a second unbind throws.
 */
package com.evvanor.gym.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainOnderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled. unbind sets this to null, so a repeated unbind is caught by its null
   * check.
   */
  private MainOnderFragment target;

  /**
   * One field per clickable slot button, form1 to form7, kept only so that unbind can remove the
   * listener from the exact view it was set on.
   */
  private View form1BtnClickView;
  private View form2BtnClickView;
  private View form3BtnClickView;
  private View form4BtnClickView;
  private View form5BtnClickView;
  private View form6BtnClickView;
  private View form7BtnClickView;

  public MainOnderFragment_ViewBinding(final MainOnderFragment target, View source) {
    this.target = target;

    // Reused for each slot button: the button is found once as a View, then the same instance is
    // cast into the field and given the listener.
    View view;
    // Required lookups throw IllegalStateException naming the field when the id is absent, so
    // every id here must exist in the inflated layout.
    target.orderRecycler = Utils.findRequiredViewAsType(source, R.id.orderRecycler, "field 'orderRecycler'", RecyclerView.class);
    target.week1 = Utils.findRequiredViewAsType(source, R.id.week1, "field 'week1'", TextView.class);
    target.date1 = Utils.findRequiredViewAsType(source, R.id.date1, "field 'date1'", TextView.class);
    // formBackgroundN and formNBtn are separate ids, so the view that is restyled and the view
    // that receives taps can be different views in the layout.
    target.formBackground1 = Utils.findRequiredViewAsType(source, R.id.formBackground1, "field 'formBackground1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.form1Btn, "field 'form1Btn' and method 'onViewClicked'");
    // castView throws if the view under form1Btn is not a LinearLayout; the slot buttons are
    // layouts, not Button widgets.
    target.form1Btn = Utils.castView(view, R.id.form1Btn, "field 'form1Btn'", LinearLayout.class);
    form1BtnClickView = view;
    // Every slot forwards to the same onViewClicked with the tapped view, so a tap on slot 3
    // arrives as the view with id form3Btn. The debouncing listener drops a repeat tap that comes
    // before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Slot 2 repeats slot 1's four bindings, and so do slots 3 to 7. Adding a slot means a new
    // ClickView field, these four lookups, and matching lines in unbind for both the fields and
    // the listener.
    target.week2 = Utils.findRequiredViewAsType(source, R.id.week2, "field 'week2'", TextView.class);
    target.date2 = Utils.findRequiredViewAsType(source, R.id.date2, "field 'date2'", TextView.class);
    target.formBackground2 = Utils.findRequiredViewAsType(source, R.id.formBackground2, "field 'formBackground2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.form2Btn, "field 'form2Btn' and method 'onViewClicked'");
    target.form2Btn = Utils.castView(view, R.id.form2Btn, "field 'form2Btn'", LinearLayout.class);
    form2BtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.week3 = Utils.findRequiredViewAsType(source, R.id.week3, "field 'week3'", TextView.class);
    target.date3 = Utils.findRequiredViewAsType(source, R.id.date3, "field 'date3'", TextView.class);
    target.formBackground3 = Utils.findRequiredViewAsType(source, R.id.formBackground3, "field 'formBackground3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.form3Btn, "field 'form3Btn' and method 'onViewClicked'");
    target.form3Btn = Utils.castView(view, R.id.form3Btn, "field 'form3Btn'", LinearLayout.class);
    form3BtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.week4 = Utils.findRequiredViewAsType(source, R.id.week4, "field 'week4'", TextView.class);
    target.date4 = Utils.findRequiredViewAsType(source, R.id.date4, "field 'date4'", TextView.class);
    target.formBackground4 = Utils.findRequiredViewAsType(source, R.id.formBackground4, "field 'formBackground4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.form4Btn, "field 'form4Btn' and method 'onViewClicked'");
    target.form4Btn = Utils.castView(view, R.id.form4Btn, "field 'form4Btn'", LinearLayout.class);
    form4BtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.week5 = Utils.findRequiredViewAsType(source, R.id.week5, "field 'week5'", TextView.class);
    target.date5 = Utils.findRequiredViewAsType(source, R.id.date5, "field 'date5'", TextView.class);
    target.formBackground5 = Utils.findRequiredViewAsType(source, R.id.formBackground5, "field 'formBackground5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.form5Btn, "field 'form5Btn' and method 'onViewClicked'");
    target.form5Btn = Utils.castView(view, R.id.form5Btn, "field 'form5Btn'", LinearLayout.class);
    form5BtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.week6 = Utils.findRequiredViewAsType(source, R.id.week6, "field 'week6'", TextView.class);
    target.date6 = Utils.findRequiredViewAsType(source, R.id.date6, "field 'date6'", TextView.class);
    target.formBackground6 = Utils.findRequiredViewAsType(source, R.id.formBackground6, "field 'formBackground6'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.form6Btn, "field 'form6Btn' and method 'onViewClicked'");
    target.form6Btn = Utils.castView(view, R.id.form6Btn, "field 'form6Btn'", LinearLayout.class);
    form6BtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.week7 = Utils.findRequiredViewAsType(source, R.id.week7, "field 'week7'", TextView.class);
    target.date7 = Utils.findRequiredViewAsType(source, R.id.date7, "field 'date7'", TextView.class);
    target.formBackground7 = Utils.findRequiredViewAsType(source, R.id.formBackground7, "field 'formBackground7'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.form7Btn, "field 'form7Btn' and method 'onViewClicked'");
    target.form7Btn = Utils.castView(view, R.id.form7Btn, "field 'form7Btn'", LinearLayout.class);
    form7BtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refresh and nullcontent get no listener, so they have no ClickView field and unbind only
    // nulls them.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.nullcontent = Utils.findRequiredViewAsType(source, R.id.nullcontent, "field 'nullcontent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copy to a local, then null the field, so that this call can proceed while any second call
    // throws.
    MainOnderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 31 fields set in the constructor are cleared here, one per lookup, so the fragment drops
    // its references to these views.
    target.orderRecycler = null;
    target.week1 = null;
    target.date1 = null;
    target.formBackground1 = null;
    target.form1Btn = null;
    target.week2 = null;
    target.date2 = null;
    target.formBackground2 = null;
    target.form2Btn = null;
    target.week3 = null;
    target.date3 = null;
    target.formBackground3 = null;
    target.form3Btn = null;
    target.week4 = null;
    target.date4 = null;
    target.formBackground4 = null;
    target.form4Btn = null;
    target.week5 = null;
    target.date5 = null;
    target.formBackground5 = null;
    target.form5Btn = null;
    target.week6 = null;
    target.date6 = null;
    target.formBackground6 = null;
    target.form6Btn = null;
    target.week7 = null;
    target.date7 = null;
    target.formBackground7 = null;
    target.form7Btn = null;
    target.refresh = null;
    target.nullcontent = null;

    // Listeners go after the fields. Each one captures target, so it must be removed from its
    // view; the ClickView field is then nulled too.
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
    form6BtnClickView.setOnClickListener(null);
    form6BtnClickView = null;
    form7BtnClickView.setOnClickListener(null);
    form7BtnClickView = null;
  }
}
