/*
 * Finds the login activity's two views, assigns them to its fields and sends clicks on both to its
 * single onClick, which tells them apart by view id. Each listener is a ButterKnife
 * DebouncingOnClickListener, which drops rapid repeat taps. The views are kept in fields so that
 * unbind can remove their listeners and drop every reference to the activity.
 */
package com.xy.jdd.ui.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class WeixinAuthLoginActivity_ViewBinding implements Unbinder {
  private WeixinAuthLoginActivity target;

  private View wxLoginView;
  private View exemptionInstructionView;

  @UiThread
  public WeixinAuthLoginActivity_ViewBinding(WeixinAuthLoginActivity target) {
    // With no explicit root, view lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeixinAuthLoginActivity_ViewBinding(final WeixinAuthLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.wx_login, "field 'wxLogin' and method 'onClick'");
    target.wxLogin = Utils.castView(view, R.id.wx_login, "field 'wxLogin'", Button.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exemption_instruction, "field 'exemption_instruction' and method 'onClick'");
    target.exemption_instruction = Utils.castView(view, R.id.exemption_instruction, "field 'exemption_instruction'", TextView.class);
    exemptionInstructionView = view;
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
    WeixinAuthLoginActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxLogin = null;
    target.exemption_instruction = null;

    // Listeners are cleared so the views no longer call back into the activity once it is unbound.
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    exemptionInstructionView.setOnClickListener(null);
    exemptionInstructionView = null;
  }
}
