/*
 * Wires StartPageActivity to its layout: the constructor finds the required enter button, stores
 * it in the activity's field and sends its clicks through a debouncing listener to onClick. unbind
 * clears the field and the listener, and may run only once.
 */
package com.xy.jdd.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;

/**
 * Binds the enter button of StartPageActivity and its click to onClick. unbind() undoes both.
 */
public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  private View startPageEnterView;

  @UiThread
  public StartPageActivity_ViewBinding(StartPageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartPageActivity_ViewBinding(final StartPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start_page_enter, "field 'startPageEnter' and method 'onClick'");
    target.startPageEnter = Utils.castView(view, R.id.start_page_enter, "field 'startPageEnter'", Button.class);
    startPageEnterView = view;
    // DebouncingOnClickListener ignores further clicks until a posted task resets its guard, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startPageEnter = null;

    startPageEnterView.setOnClickListener(null);
    startPageEnterView = null;
  }
}
