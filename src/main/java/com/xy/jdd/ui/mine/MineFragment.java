/*
 * Shows the account screen: a header with nickname and avatar, a grid of recommended goods, and
 * rows that open other screens. onCreateView binds the views and sets up a two-column grid whose
 * adapter starts on the empty guessGoodDataList. It then asks MineHttpManager for page 1 of
 * recommended goods, keyed by the device IMEI. The result arrives later as an Event; onEvent swaps
 * the adapter's list and redraws it. onResume refreshes the header from the user info in
 * MyApplication, and onClick opens the other screens, sending coupon, favourite and record taps to
 * login when MyApplication holds no token.
 */
package com.xy.jdd.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.bumptech.glide.Glide;
import com.xy.jdd.BaseFragment;
import com.xy.jdd.MyApplication;
import com.xy.jdd.R;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.CouponGoodListRespBean;
import com.xy.jdd.net.UrlConstants;
import com.xy.jdd.net.manager.MineHttpManager;
import com.xy.jdd.ui.Login.WeixinAuthLoginActivity;
import com.xy.jdd.ui.alibc.AlibcUtils;
import com.xy.jdd.ui.list.ListActivity;
import com.xy.jdd.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
  private static final String TAG = "MineFragment";
  @BindView(R.id.mine_headicon)
  ImageView mineHeadicon;
  @BindView(R.id.mine_nickname)
  TextView mineNickname;
  @BindView(R.id.mine_coupon)
  LinearLayout mineCoupon;
  @BindView(R.id.mine_fav)
  LinearLayout mineFav;
  @BindView(R.id.mine_order)
  LinearLayout mineOrder;
  @BindView(R.id.mine_record)
  LinearLayout mineRecord;
  @BindView(R.id.settings)
  LinearLayout mineSettings;
  @BindView(R.id.five_star)
  LinearLayout fiveStar;
  @BindView(R.id.novice_guide)
  LinearLayout noviceGuide;

  @BindView(R.id.user_feedback)
  LinearLayout userFeedback;


  @BindView(R.id.fragment_mine_recommended_list)
  RecyclerView recyclerView;

  /**
   * Host activity, cast in onAttach and passed to the adapter in onCreateView so item taps can
   * reach it; it is set back to null in onDetach.
   */
  private UatmGoodListItemListener mListener;
  private UrlConstants urlConstants = new UrlConstants();


  /**
   * Column count for the recommended list: 2 selects a two-column GridLayoutManager, while 1 or
   * less would give a plain vertical list.
   */
  private static int mColumnCountUatm = 2;
  private RecommedGoodsListAdapter recommedGoodsListAdapter;
  MineHttpManager mineHttpManager = new MineHttpManager();
  /**
   * Handed to the adapter before any data arrives, so the grid starts empty; onEvent later
   * replaces it with the fetched list.
   */
  List<CouponGoodBean> guessGoodDataList = new ArrayList<>();
  /**
   * Taken from the inflated view in onCreateView and read by loadData, initView and onClick for
   * the IMEI, Glide, intents and toasts, so those must run only after the view exists.
   */
  private Context context;
  Unbinder unbinder;
  /**
   * Page number sent with the fetch; being static it is shared by every instance of this fragment,
   * and loadData resets it to 1 each time.
   */
  private static int PAGEINDEX = 1;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails at attach time with a RuntimeException when the host does not implement
    // UatmGoodListItemListener, instead of failing later on an item tap.
    if (context instanceof UatmGoodListItemListener) {
      mListener = (UatmGoodListItemListener) context;
    } else {
      throw new RuntimeException(context.toString()
              + " must implement OnListHomeFragmentInteractionListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_mine, container, false);
    // Set before loadData runs below, because loadData reads this field to get the IMEI.
    context=view.getContext();
    // The Unbinder is kept so onDestroyView can clear the bound view fields.
    unbinder = ButterKnife.bind(this, view);
    final Context context=view.getContext();
    if (mColumnCountUatm <= 1) {
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
    } else {
      recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCountUatm));
    }
    recommedGoodsListAdapter = new RecommedGoodsListAdapter(guessGoodDataList,mListener);
    recyclerView.setAdapter(recommedGoodsListAdapter);
    // Fixed size lets the RecyclerView skip re-measuring itself when items change, and turning off
    // nested scrolling stops it scrolling on its own inside its parent.
    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);
    // Runs on each view creation, so returning to a recreated view fetches page 1 again.
    loadData();
    return view;
  }

  private void loadData() {
    // The query is always page 1, with the literal key "IMEI" and the device id from StringUtil as
    // its value.
    PAGEINDEX = 1;
    mineHttpManager.fetchGuessGoodsList(PAGEINDEX, "IMEI",
            StringUtil.getIMEI(context));
  }

  private void initView() {
    // With no stored user the nickname shows the not-logged-in text and the avatar is left
    // untouched; otherwise the nickname is set and Glide loads the avatar only when the head icon
    // URL is non-empty.
    if (MyApplication.getUserinfo() == null) {
      mineNickname.setText(getResources().getString(R.string.notLogin));
    } else {
      mineNickname.setText(MyApplication.getUserinfo().getNickname());
      if(!StringUtil.isNullOrEmpty(MyApplication.getUserinfo().getHead_ico()))
      Glide.with(context).load(MyApplication.getUserinfo().getHead_ico()).into(mineHeadicon);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the header shows a login finished in WeixinAuthLoginActivity as
    // soon as the user comes back.
    initView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the fields bound in onCreateView; they stay null until the next onCreateView binds
    // them again.
    unbinder.unbind();
  }

  /**
   * Passed to RecommedGoodsListAdapter so a tap on a recommended item can be reported with that
   * item's CouponGoodBean.
   */
  public interface UatmGoodListItemListener {
    void onUatmGoodListItemClickInteraction(CouponGoodBean couponGoodBeanData);
  }

  /**
   * POSTING delivers the event on the thread that posted it, so the adapter update below runs on
   * that same thread.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(Event event) {
    switch (event.getCode()){
      // guess-goods list fetched
      case EventHttpCode.FETCHGUESSGOODSLIST_SUCCESS:
        CouponGoodListRespBean couponGoodListRespBean = (CouponGoodListRespBean) event.getData();
          // The field and the adapter both get the response's list, then notifyDataSetChanged
          // redraws the whole grid.
          guessGoodDataList = couponGoodListRespBean.getRet_data().getCouponGoodBeanList();
          recommedGoodsListAdapter.setListData(guessGoodDataList);
          recommedGoodsListAdapter.notifyDataSetChanged();
          break;
      // guess-goods list fetch failed
      case EventHttpCode.FETCHGUESSGOODSLIST_FAil:
            // A failed fetch is only logged, so the grid keeps whatever list it showed before.
            Log.e(TAG, "onEvent: FETCHGUESSGOODSLIST_FAil", null);
          break;

    }
  }
  @OnClick({
      R.id.five_star,
      R.id.mine_coupon, R.id.mine_fav, R.id.mine_nickname, R.id.mine_order,
       R.id.mine_record, R.id.novice_guide, R.id.settings, R.id.user_feedback
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.five_star:
        try {
          // Opens this app's own page in an app market through the market: scheme; when nothing
          // can handle it, startActivity throws and the catch shows a toast instead.
          Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          // NEW_TASK starts the market in its own task rather than on top of this app's back
          // stack.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        } catch (Exception e) {
          Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
          e.printStackTrace();
        }

        break;
      case R.id.mine_coupon:
        // A non-empty token counts as logged in; without one the tap opens the login screen.
        if (!StringUtil.isNullOrEmpty(MyApplication.getXTOKEN())) {
          Intent i = new Intent(context, ListActivity.class);
          // The list kind travels through ListActivity's static field, not the intent, so it must
          // be set before startActivity: 2 for coupons, 3 for favourites and 4 for records.
          ListActivity.type = 2;
          startActivity(i);
        } else {
          startActivity(new Intent(context, WeixinAuthLoginActivity.class));
        }
        break;
      case R.id.mine_fav:
        if (!StringUtil.isNullOrEmpty(MyApplication.getXTOKEN())) {
          Intent i = new Intent(context, ListActivity.class);
          ListActivity.type = 3;
          startActivity(i);
        } else {
          startActivity(new Intent(context, WeixinAuthLoginActivity.class));
        }
        break;
      case R.id.mine_nickname:
        // The nickname opens login only when no user is stored; for a logged-in user the tap does
        // nothing.
        if (MyApplication.getUserinfo() == null) {
          startActivity(new Intent(context, WeixinAuthLoginActivity.class));
        }
        break;
      case R.id.mine_order: {
          jumpToTaobao();
      }
        break;
      case R.id.mine_record: {

        if (!StringUtil.isNullOrEmpty(MyApplication.getXTOKEN())) {
          Intent i = new Intent(context, ListActivity.class);
          ListActivity.type = 4;
          startActivity(i);
        } else {
          startActivity(new Intent(context, WeixinAuthLoginActivity.class));
        }
      }
      break;
      case R.id.novice_guide:
        // Title and page URL go in as extras; NoviceTutorialActivity reads the URL only when the
        // title extra is non-empty.
        Intent intent = new Intent(context, NoviceTutorialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "新手指南");
        bundle.putString("uri", urlConstants.NoviceGuideH5Url);
        intent.putExtras(bundle);
        startActivity(intent);
        break;
      case R.id.settings:
        startActivity(new Intent(context, SettingsActivity.class));
        break;
      case R.id.user_feedback:
        startActivity(new Intent(context, UserFeedBackActivity.class));
        break;
    }
  }
  /**
   * Builds the order page, H5 show params and an isv_code extra, then opens the page through
   * AlibcUtils from the host activity.
   */
  private void jumpToTaobao() {
    //配置业务代码中的isv_code
    Map<String, String> exParams = new HashMap();
    exParams.put("isv_code", "appisvcode");
    AlibcMyOrdersPage page = new AlibcMyOrdersPage(0, false);
    AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);
    AlibcUtils.showAlibcPageWithTaobao(getActivity(), page, showParams, null, exParams);
  }



}
