/*
 * Binding used by ButterKnife.bind(this) in DemoActivity: it finds textview1 in the activity's
 * decor view, assigns it to the activity's field, and wires a debounced click listener to
 * DemoActivity.onClick. unbind undoes both and may run only once.
 */
package com.xy.jdd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DemoActivity_ViewBinding implements Unbinder {
  private DemoActivity target;

  private View textview1View;

  @UiThread
  public DemoActivity_ViewBinding(DemoActivity target) {
    // Binds against the decor view, so the lookup searches the whole window content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemoActivity_ViewBinding(final DemoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so the layout must
    // contain textview1.
    view = Utils.findRequiredView(source, R.id.textview1, "field 'textview1' and method 'onClick'");
    target.textview1 = Utils.castView(view, R.id.textview1, "field 'textview1'", TextView.class);
    textview1View = view;
    // The debouncing listener ignores repeat clicks until the first one has been handled.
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
    DemoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview1 = null;

    // The listener reaches the activity through target, so it is removed along with the stored
    // view.
    textview1View.setOnClickListener(null);
    textview1View = null;
  }
}
