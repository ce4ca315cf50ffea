/*
 * Connects MineFragment to its layout. The constructor finds each view by id and stores it in the
 * fragment's field. For the nine clickable rows it also keeps the view and attaches a listener
 * that forwards taps to MineFragment.onClick. unbind undoes this by nulling the fragment's fields
 * and detaching every listener, and it may run only once. The fragment builds this binding through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.xy.jdd.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners after the fragment's
   * fields are cleared.
   */
  private View mineNicknameView;
  private View mineCouponView;
  private View mineFavView;
  private View mineOrderView;
  private View mineRecordView;
  private View mineSettingsView;
  private View fiveStarView;
  private View noviceGuideView;
  private View userFeedbackView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so a layout mismatch shows up at bind time.
    target.mineHeadicon = Utils.findRequiredViewAsType(source, R.id.mine_headicon, "field 'mineHeadicon'", ImageView.class);
    // Looked up once and reused for both the field cast and the listener, since the nickname is
    // both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.mine_nickname, "field 'mineNickname' and method 'onClick'");
    target.mineNickname = Utils.castView(view, R.id.mine_nickname, "field 'mineNickname'", TextView.class);
    mineNicknameView = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_coupon, "field 'mineCoupon' and method 'onClick'");
    target.mineCoupon = Utils.castView(view, R.id.mine_coupon, "field 'mineCoupon'", LinearLayout.class);
    mineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fav, "field 'mineFav' and method 'onClick'");
    target.mineFav = Utils.castView(view, R.id.mine_fav, "field 'mineFav'", LinearLayout.class);
    mineFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order, "field 'mineOrder' and method 'onClick'");
    target.mineOrder = Utils.castView(view, R.id.mine_order, "field 'mineOrder'", LinearLayout.class);
    mineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_record, "field 'mineRecord' and method 'onClick'");
    target.mineRecord = Utils.castView(view, R.id.mine_record, "field 'mineRecord'", LinearLayout.class);
    mineRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "field 'mineSettings' and method 'onClick'");
    target.mineSettings = Utils.castView(view, R.id.settings, "field 'mineSettings'", LinearLayout.class);
    mineSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_star, "field 'fiveStar' and method 'onClick'");
    target.fiveStar = Utils.castView(view, R.id.five_star, "field 'fiveStar'", LinearLayout.class);
    fiveStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.novice_guide, "field 'noviceGuide' and method 'onClick'");
    target.noviceGuide = Utils.castView(view, R.id.novice_guide, "field 'noviceGuide'", LinearLayout.class);
    noviceGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_feedback, "field 'userFeedback' and method 'onClick'");
    target.userFeedback = Utils.castView(view, R.id.user_feedback, "field 'userFeedback'", LinearLayout.class);
    userFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recommended list has no click handler at this level, so only its field is set and no
    // view is kept for unbind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_mine_recommended_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Reading target into a local and nulling the field first makes any second call fail here
    // rather than touch released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to views from its destroyed layout.
    target.mineHeadicon = null;
    target.mineNickname = null;
    target.mineCoupon = null;
    target.mineFav = null;
    target.mineOrder = null;
    target.mineRecord = null;
    target.mineSettings = null;
    target.fiveStar = null;
    target.noviceGuide = null;
    target.userFeedback = null;
    target.recyclerView = null;

    // Removing each listener releases the anonymous class that holds the fragment as target, and
    // then the stored view itself is dropped.
    mineNicknameView.setOnClickListener(null);
    mineNicknameView = null;
    mineCouponView.setOnClickListener(null);
    mineCouponView = null;
    mineFavView.setOnClickListener(null);
    mineFavView = null;
    mineOrderView.setOnClickListener(null);
    mineOrderView = null;
    mineRecordView.setOnClickListener(null);
    mineRecordView = null;
    mineSettingsView.setOnClickListener(null);
    mineSettingsView = null;
    fiveStarView.setOnClickListener(null);
    fiveStarView = null;
    noviceGuideView.setOnClickListener(null);
    noviceGuideView = null;
    userFeedbackView.setOnClickListener(null);
    userFeedbackView = null;
  }
}
