/*
 * Connects PreviewGalleryActivity's pager, counter and both buttons to the layout views with
 * matching ids, and routes taps on the save and back buttons to onViewClicked. The one-argument
 * constructor searches from the activity window's decor view. A missing view or one of the wrong
 * type fails construction, with the field name in the message. unbind clears the fields and both
 * click listeners, and may run only once.
 */
package com.evvanor.gym.activity.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class PreviewGalleryActivity_ViewBinding implements Unbinder {
  private PreviewGalleryActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View tvSaveView;

  private View backView;

  public PreviewGalleryActivity_ViewBinding(PreviewGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewGalleryActivity_ViewBinding(final PreviewGalleryActivity target, View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", ViewPager.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", ImageView.class);
    tvSaveView = view;
    // Besides this debouncing listener, onViewClicked applies its own two-second filter, so a tap
    // must pass both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewGalleryActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTvNumber = null;
    target.tvSave = null;
    target.back = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
