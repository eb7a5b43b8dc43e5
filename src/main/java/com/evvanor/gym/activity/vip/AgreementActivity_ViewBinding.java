/*
 * Fills the four @BindView fields of AgreementActivity with views looked up by id, and sets them
 * back to null on unbind.
 */
package com.evvanor.gym.activity.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.gym.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Uses the window's decor view as the root that the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or has another type; the quoted field name appears
    // in that error.
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolTitle, "field 'toolTitle'", TextView.class);
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.dataRecycler, "field 'dataRecycler'", RecyclerView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content_1, "field 'content1'", LinearLayout.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content_2, "field 'content2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // Because target is nulled below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolTitle = null;
    target.dataRecycler = null;
    target.content1 = null;
    target.content2 = null;
  }
}
