/*
 * Wires the feedback screen's widgets into the activity's fields and sends clicks on the back icon
 * and the submit container to the activity's onClick. The constructor looks up each required view
 * under the given root and stores it in the target. It also keeps the two clickable views so that
 * unbind can detach their listeners later. unbind clears every field it set and may run only once
 * per binding.
 */
package com.xy.jdd.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class UserFeedBackActivity_ViewBinding implements Unbinder {
  private UserFeedBackActivity target;

  private View sumbitComplainView;

  private View titleBarBackView;

  @UiThread
  public UserFeedBackActivity_ViewBinding(UserFeedBackActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedBackActivity_ViewBinding(final UserFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar_name = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'titlebar_name'", TextView.class);
    // The looked-up view is used three ways: cast into the activity field, kept here for unbind,
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titlebar_back' and method 'onClick'");
    target.titlebar_back = Utils.castView(view, R.id.title_bar_back, "field 'titlebar_back'", ImageView.class);
    titleBarBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick, which has to tell the back icon and the submit
        // container apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.editCharLen = Utils.findRequiredViewAsType(source, R.id.editCharLen, "field 'editCharLen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sumbitComplain, "field 'sumbitComplain' and method 'onClick'");
    target.sumbitComplain = Utils.castView(view, R.id.sumbitComplain, "field 'sumbitComplain'", LinearLayout.class);
    sumbitComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedBackActivity target = this.target;
    // Nulling target on the first call makes any later call throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar_name = null;
    target.titlebar_back = null;
    target.contentEdit = null;
    target.editCharLen = null;
    target.sumbitComplain = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    sumbitComplainView.setOnClickListener(null);
    sumbitComplainView = null;
  }
}
