/*
 * Connects DetailActivity's annotated fields to views in its layout, sends clicks on the fav,
 * share, buy and back views to target.onClick, and undoes all of this in unbind. The one-argument
 * constructor searches the window's decor view. Each required lookup throws if the id is missing
 * or the view has the wrong type, naming the field in the message. Clicks pass through
 * DebouncingOnClickListener, which suppresses rapid repeated clicks.
 */
package com.xy.jdd.ui.goodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * These four clickable views are kept so that unbind can remove their listeners.
   */
  private View favClickView;
  private View shareClickView;
  private View buynowClickView;
  private View backClickView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.detailWebview = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'detailWebview'", WebView.class);
    target.detail2Webview = Utils.findRequiredViewAsType(source, R.id.detail2_webview, "field 'detail2Webview'", WebView.class);
    // The same view fills a field and gets a click listener, so the description names both the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.fav, "field 'favLay' and method 'onClick'");
    target.favLay = Utils.castView(view, R.id.fav, "field 'favLay'", LinearLayout.class);
    favClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'shareLay' and method 'onClick'");
    target.shareLay = Utils.castView(view, R.id.share, "field 'shareLay'", LinearLayout.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buynow, "field 'buynowLay' and method 'onClick'");
    target.buynowLay = Utils.castView(view, R.id.buynow, "field 'buynowLay'", LinearLayout.class);
    buynowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_title_bar_back, "field 'detailBack' and method 'onClick'");
    target.detailBack = Utils.castView(view, R.id.details_title_bar_back, "field 'detailBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.favImageview = Utils.findRequiredViewAsType(source, R.id.fav_imageview, "field 'favImageview'", ImageView.class);
    target.goods_details_bottom_lay = Utils.findRequiredViewAsType(source, R.id.goods_details_bottom_lay, "field 'goods_details_bottom_lay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailWebview = null;
    target.detail2Webview = null;
    target.favLay = null;
    target.shareLay = null;
    target.buynowLay = null;
    target.detailBack = null;
    target.favImageview = null;
    target.goods_details_bottom_lay = null;

    // Clearing the listeners stops the views from keeping a reference to the activity.
    favClickView.setOnClickListener(null);
    favClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    buynowClickView.setOnClickListener(null);
    buynowClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
