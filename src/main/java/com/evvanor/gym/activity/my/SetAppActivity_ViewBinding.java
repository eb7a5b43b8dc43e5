/*
 * Connects a SetAppActivity to its layout. Each of six view fields is looked up by id under a
 * source view and assigned to the activity. Four of them (updatePwd, aboutWe, backLoginBtn,
 * suggest) also send their clicks to the activity's single onViewClicked handler. The constructor
 * must run once the activity's views exist. unbind undoes both the field assignments and the click
 * listeners, and the object cannot be used again after that.
 */
package com.evvanor.gym.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class SetAppActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private SetAppActivity target;

  /**
   * The four clicked views are kept so unbind can detach exactly the listeners set here.
   */
  private View updatePwdClickView;
  private View aboutWeClickView;
  private View backLoginBtnClickView;
  private View suggestClickView;

  public SetAppActivity_ViewBinding(SetAppActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetAppActivity_ViewBinding(final SetAppActivity target, View source) {
    this.target = target;

    View view;
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    // One lookup feeds both the typed field and the click listener; the description text is what
    // the library reports if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.updatePwd, "field 'updatePwd' and method 'onViewClicked'");
    target.updatePwd = Utils.castView(view, R.id.updatePwd, "field 'updatePwd'", TextView.class);
    updatePwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutWe, "field 'aboutWe' and method 'onViewClicked'");
    target.aboutWe = Utils.castView(view, R.id.aboutWe, "field 'aboutWe'", TextView.class);
    aboutWeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.versionNumber, "field 'versionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLoginBtn, "field 'backLoginBtn' and method 'onViewClicked'");
    target.backLoginBtn = Utils.castView(view, R.id.backLoginBtn, "field 'backLoginBtn'", Button.class);
    backLoginBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest, "field 'suggest' and method 'onViewClicked'");
    target.suggest = Utils.castView(view, R.id.suggest, "field 'suggest'", TextView.class);
    suggestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetAppActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.updatePwd = null;
    target.aboutWe = null;
    target.versionNumber = null;
    target.backLoginBtn = null;
    target.suggest = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    updatePwdClickView.setOnClickListener(null);
    updatePwdClickView = null;
    aboutWeClickView.setOnClickListener(null);
    aboutWeClickView = null;
    backLoginBtnClickView.setOnClickListener(null);
    backLoginBtnClickView = null;
    suggestClickView.setOnClickListener(null);
    suggestClickView = null;
  }
}
