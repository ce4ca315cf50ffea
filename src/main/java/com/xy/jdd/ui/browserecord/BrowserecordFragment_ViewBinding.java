/*
 * Looks up the fragment's four views in the inflated layout, assigns them to its fields and clears
 * them again on unbind. Unlike the login activity's binding, it registers no listeners, so unbind
 * only nulls fields. The fragment calls unbind in onDestroyView, so these fields stay null until
 * the next onCreateView binds a fresh layout.
 */
package com.xy.jdd.ui.browserecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class BrowserecordFragment_ViewBinding implements Unbinder {
  private BrowserecordFragment target;

  @UiThread
  public BrowserecordFragment_ViewBinding(BrowserecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.browserecordProgress = Utils.findRequiredViewAsType(source, R.id.browserecord_progress, "field 'browserecordProgress'", ProgressBar.class);
    target.browserecordDatalist = Utils.findRequiredViewAsType(source, R.id.browserecord_datalist, "field 'browserecordDatalist'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserecordFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browserecordProgress = null;
    target.browserecordDatalist = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
