/*
 * Binds NoviceTutorialActivity's WebView, title text and back button, and forwards back-button
 * taps to the activity's onClick. The one-argument constructor binds against the window's decor
 * view, the view ButterKnife.bind(this) uses for an activity. unbind nulls the three fields and
 * detaches the listener, and it throws if called a second time.
 */
package com.xy.jdd.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class NoviceTutorialActivity_ViewBinding implements Unbinder {
  private NoviceTutorialActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View titleBarBackView;

  @UiThread
  public NoviceTutorialActivity_ViewBinding(NoviceTutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoviceTutorialActivity_ViewBinding(final NoviceTutorialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if its id is missing or the view has the wrong type.
    target.noviceWebview = Utils.findRequiredViewAsType(source, R.id.noviceTutorial_webview, "field 'noviceWebview'", WebView.class);
    target.titlebar_name = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'titlebar_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titlebar_back' and method 'onClick'");
    target.titlebar_back = Utils.castView(view, R.id.title_bar_back, "field 'titlebar_back'", ImageView.class);
    titleBarBackView = view;
    // Debounced so a quick double tap on back reaches onClick only once.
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
    NoviceTutorialActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noviceWebview = null;
    target.titlebar_name = null;
    target.titlebar_back = null;

    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
