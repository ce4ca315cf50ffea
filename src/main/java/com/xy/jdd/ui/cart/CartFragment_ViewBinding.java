/*
 * Wires CartFragment's four view fields to the views in its inflated layout and routes clicks on
 * the login button to the fragment's onClick; unbind undoes both and may run only once.
 */
package com.xy.jdd.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null to detect a second call.
   */
  private CartFragment target;

  private View aliLoginView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.shopCartWebview = Utils.findRequiredViewAsType(source, R.id.shopCart_webview, "field 'shopCartWebview'", WebView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_lay, "field 'errorLayout'", LinearLayout.class);
    target.aliLoginLayout = Utils.findRequiredViewAsType(source, R.id.ali_login_lay, "field 'aliLoginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ali_login_btn, "field 'aliLogin' and method 'onClick'");
    target.aliLogin = Utils.castView(view, R.id.ali_login_btn, "field 'aliLogin'", Button.class);
    aliLoginView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so
    // taps landing before that reset do not call onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCartWebview = null;
    target.errorLayout = null;
    target.aliLoginLayout = null;
    target.aliLogin = null;

    aliLoginView.setOnClickListener(null);
    aliLoginView = null;
  }
}
