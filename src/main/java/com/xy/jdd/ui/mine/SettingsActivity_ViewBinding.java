/*
 * Connects SettingsActivity's annotated fields to views in its layout and routes clicks on six of
 * those views to the activity's onClick. The constructor finds every view by id and fails at once
 * on a missing or wrongly typed view. For each clickable view it also keeps a reference so unbind
 * can remove that view's listener. unbind nulls all eleven fields, detaches the six listeners, and
 * throws if called a second time.
 */
package com.xy.jdd.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a repeat call.
   */
  private SettingsActivity target;

  /**
   * Each ClickTarget field keeps the view carrying a listener, so unbind can still reach it after
   * the activity's own field has been nulled.
   */
  private View titleBarBackClickTarget;

  private View cleanSettingsClickTarget;

  private View logOutClickTarget;

  private View taobaoSettingsClickTarget;

  private View mianzeSettingsClickTarget;

  private View versionSettingsClickTarget;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Without an explicit source, lookups start at the window's decor view, so the activity's
    // content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View first, so the same reference can
    // be cast into the field and also receive a listener.
    View view;
    target.titlebar_name = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'titlebar_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titlebar_back' and method 'onClick'");
    target.titlebar_back = Utils.castView(view, R.id.title_bar_back, "field 'titlebar_back'", ImageView.class);
    titleBarBackClickTarget = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, then calls doClick, which
    // hands the clicked view to the activity's single onClick, where it is dispatched by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and get no stored
    // reference.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cacheSize, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_settings, "field 'cleanCache' and method 'onClick'");
    target.cleanCache = Utils.castView(view, R.id.clean_settings, "field 'cleanCache'", LinearLayout.class);
    cleanSettingsClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.version_settings_txt, "field 'appVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.log_out, "field 'logOut' and method 'onClick'");
    target.logOut = Utils.castView(view, R.id.log_out, "field 'logOut'", LinearLayout.class);
    logOutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taobao_settings, "field 'taobaoSettings' and method 'onClick'");
    target.taobaoSettings = Utils.castView(view, R.id.taobao_settings, "field 'taobaoSettings'", LinearLayout.class);
    taobaoSettingsClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aliLoginExplain = Utils.findRequiredViewAsType(source, R.id.ali_login_explain, "field 'aliLoginExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mianze_settings, "field 'mianze_settings' and method 'onClick'");
    target.mianze_settings = Utils.castView(view, R.id.mianze_settings, "field 'mianze_settings'", LinearLayout.class);
    mianzeSettingsClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionUpdate = Utils.findRequiredViewAsType(source, R.id.version_settings_txt_update, "field 'versionUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_settings, "field 'version_settings' and method 'onClick'");
    target.version_settings = Utils.castView(view, R.id.version_settings, "field 'version_settings'", LinearLayout.class);
    versionSettingsClickTarget = view;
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
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw at the check above instead of
    // running on already-cleared fields.
    this.target = null;

    target.titlebar_name = null;
    target.titlebar_back = null;
    target.cacheSize = null;
    target.cleanCache = null;
    target.appVersion = null;
    target.logOut = null;
    target.taobaoSettings = null;
    target.aliLoginExplain = null;
    target.mianze_settings = null;
    target.versionUpdate = null;
    target.version_settings = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity
    // through the captured target.
    titleBarBackClickTarget.setOnClickListener(null);
    titleBarBackClickTarget = null;
    cleanSettingsClickTarget.setOnClickListener(null);
    cleanSettingsClickTarget = null;
    logOutClickTarget.setOnClickListener(null);
    logOutClickTarget = null;
    taobaoSettingsClickTarget.setOnClickListener(null);
    taobaoSettingsClickTarget = null;
    mianzeSettingsClickTarget.setOnClickListener(null);
    mianzeSettingsClickTarget = null;
    versionSettingsClickTarget.setOnClickListener(null);
    versionSettingsClickTarget = null;
  }
}
