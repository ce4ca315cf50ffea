/*
 * Hosts the app's main screen: a bottom bar switches among tab fragments kept in one container,
 * and callbacks from those fragments open the detail or list screens. Each tab fragment is built
 * on its first selection and is afterwards hidden or shown rather than replaced, with
 * currentFragment tracking the visible one. HTTP results arrive through the EventBus onEvent
 * handler, which stores a favorites id or, when the token is missing, opens the login screen.
 * Touch events go to every registered MyOnTouchListener before normal dispatch. Storage permission
 * is requested at start, and a settings dialog appears if it is refused.
 */
package com.xy.jdd.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.ui.context.CallbackContext;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.xy.jdd.BaseActivity;
import com.xy.jdd.R;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.models.CatBean;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.CouponGoodListRespBean;
import com.xy.jdd.models.JumpBean;
import com.xy.jdd.models.UatmBean;
import com.xy.jdd.models.UatmListRespBean;
import com.xy.jdd.net.manager.HomeHttpManager;
import com.xy.jdd.ui.browserecord.BrowserecordFragment;
import com.xy.jdd.ui.cart.CartFragment;
import com.xy.jdd.ui.classify.ClassificationFragment;
import com.xy.jdd.ui.download.AndroidPermissionUtils;
import com.xy.jdd.ui.goodetail.DetailActivity;
import com.xy.jdd.ui.home.HomeFragment;
import com.xy.jdd.ui.list.ListActivity;
import com.xy.jdd.ui.mine.MineFragment;
import com.xy.jdd.utils.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements  HomeFragment.OnListHomeFragmentInteractionListenerforChildcat,
        HomeFragment.OnListHomeFragmentInteractionListener, HomeFragment.OnListHomeFragmentInteractionListenerforUatm
        , ClassificationFragment.OnFragmentChildCatClickListener, BrowserecordFragment.OnListBrowseRecordFragmentInteractionListener, MineFragment.UatmGoodListItemListener {

    private static final String TAG = "MainActivity";
    /**
     * Injected by ButterKnife.bind in onCreate, and null before that call.
     */
    @BindView(R.id.bottom_bar)
    BottomBar    bottomBar;
    HomeHttpManager mHomeHttpManager = new HomeHttpManager();
    private long exitTime = 0;
    ClassificationFragment classificationFragment;
    CartFragment           cartFragment;
    BrowserecordFragment   browserecordFragment;
    MineFragment           mineFragment;
    HomeFragment           homeFragment;
    private int PAGEINDEX = 1;
    /**
     * Favorites id taken from the last successful Uatm list event; it stays null until such an
     * event arrives.
     */
    String mineFragment_FavoritesId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
         // Must follow setContentView, because binding looks up R.id.bottom_bar in the inflated
         // layout. It must also come before the listener setup below, which dereferences
         // bottomBar.
         ButterKnife.bind(this);
        getData();
        isHasPower();
        // BottomBar by default reports the selected tab as soon as a listener is set, so this call
        // also shows the first fragment. Each case builds its fragment once and reuses it
        // afterwards, so tab state survives switching.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                switch (tabId) {
                    case R.id.tab_home:
                        if (homeFragment == null) {
                            homeFragment = new HomeFragment();
                        }
                        changeFragment(homeFragment);
                        break;
                    case R.id.tab_mine:
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                        }
                        changeFragment(mineFragment);
                        break;
                    case R.id.tab_cart:
                        if (cartFragment == null) {
                            cartFragment = new CartFragment();
                        }
                        changeFragment(cartFragment);
                        break;
                    // The tab with id tab_browseRecord shows the ClassificationFragment.
                    case R.id.tab_browseRecord:
                        if (classificationFragment == null) {
                            classificationFragment = new ClassificationFragment();
                        }
                        changeFragment(classificationFragment);
                        break;
                }

            }
        });
    }




    /**
     * Set only by changeFragment, and null until the first tab is shown, which is why the add
     * branch checks it before hiding.
     */
    private Fragment currentFragment;//当前显示的fragment

    /**
     * Fragments are hidden and never removed, so each keeps its views and state. Example: with
     * home shown, selecting mine finds mine not yet added, so home is hidden and mine is added.
     * Selecting home again takes the else branch, which hides mine and shows home.
     */
    public void changeFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) { // 先判断是否被add过
            if (this.currentFragment != null) {
                transaction.hide(this.currentFragment); // 隐藏当前的fragment
            }
            transaction.add(R.id.fragment_container, fragment); // 把fragment添加到界面上
        } else {
            transaction.hide(this.currentFragment).show(fragment); // 隐藏当前的fragment，显示下一个

        }
        // commit is asynchronous, so the transaction runs on a later main-thread pass while
        // currentFragment is updated at once.
        transaction.commit();
        this.currentFragment = fragment;


    }

    /**
     * Results go only to the auth SDK callback context, and super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 把结果交给 SDK 的回调处理
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    //调用这个方法，在2秒之内按退出键2次，就退出程序


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning without calling super skips the default back handling, so the activity is not
        // closed here and exit() alone decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // exitTime starts at 0, so the first press always shows the toast. Example: presses at
        // 10000 ms and 11500 ms differ by 1500, so the app exits. A second press at 12500 ms
        // differs by 2500 instead, which shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.backAgainExit) + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            exitApp();
            // Ends the process after exitApp from BaseActivity has run.
            System.exit(0);
        }

    }


    @Override
    public void onListHomeFragmentInteraction(CouponGoodBean couponGoodBean) {
        jumpToDetailActivity(couponGoodBean);
    }

    @Override
    public void onListHomeFragmentInteractionforUatm(UatmBean uatmBean) {
        jumpToListActivity(uatmBean.getFavorites_id(), uatmBean.getName());
    }

    /**
     * A null or empty id only logs a warning and opens nothing.
     */
    private void jumpToListActivity(String favoritesId, String uatmname) {
        if (!StringUtil.isNullOrEmpty(favoritesId)) {
            Intent it = new Intent(this, ListActivity.class);
            // Static field written before startActivity. The value 6 stays set for every later
            // ListActivity launch until other code changes it.
            ListActivity.type = 6;
            Bundle mBundle = new Bundle();
            // The receiving screen must read these same keys, favId and uatmname.
            mBundle.putString("favId", favoritesId);
            mBundle.putString("uatmname", uatmname);
            it.putExtras(mBundle);
            startActivity(it);
        } else {
            Log.w(TAG, "jumpToListActivity: favId is nul");
        }
    }

    @Override
    public void onListBrowseRecordFragmentInteraction(JumpBean jumpBean) {
        jumpToDetailActivity(jumpBean.getCouponGoodBean());

    }

    /**
     * The bean goes into the bundle as a Serializable under the key detailinfo. A null bean logs a
     * warning instead of opening the screen.
     */
    private void jumpToDetailActivity(CouponGoodBean couponGoodBean) {
        if (couponGoodBean != null) {
            Intent it = new Intent(this, DetailActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("detailinfo", couponGoodBean);
            it.putExtras(mBundle);
            startActivity(it);
        } else {
            Log.w(TAG, "jumpToDetailActivity: bean is nul");
        }
    }


    /**
     * POSTING runs this handler on whatever thread posted the event, so code here cannot assume
     * the main thread. greenrobot EventBus also allows cancelling delivery only from this mode,
     * and the token case below does that.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onEvent(Event event) {
        int code = event.getCode();
        switch (code) {
            case EventHttpCode.FETCHUATMLIST_SUCCESS: // 获取 Uatm 列表成功
                // The event data must be a UatmListRespBean, or the cast throws
                // ClassCastException.
                UatmListRespBean mUatmListRespBean = (UatmListRespBean) event.getData();
                int pos;
                // Takes the fifth favorite when the list has more than four entries, else the
                // first. Example: 3 entries gives index 0, and 6 entries gives index 4. An empty
                // list leaves the id as it was.
                if (mUatmListRespBean.getRet_data().size() <= 4) {
                    pos = 0;
                } else {
                    pos = 4;
                }
                if (pos < mUatmListRespBean.getRet_data().size()) {
                    mineFragment_FavoritesId = mUatmListRespBean.getRet_data().get(pos).getFavorites_id();
                }
                break;
            case EventHttpCode.FETCHUATMLIST_FAIL: // 获取 Uatm 列表失败
                Log.e(TAG, "onEvent: FETCHUATMLIST_FAIL");
                break;
            case EventHttpCode.FETCHCOUNPGOODSLIST_SUCCESS: // 获取优惠券商品列表成功
                CouponGoodListRespBean mCouponGoodListRespBean = (CouponGoodListRespBean) event.getData();
                break;
            case EventHttpCode.XTOKEN_ISNULL: // XToken 为空
                // Opens the login screen, then cancels further delivery of this event.
                openWeixinAuthLoginActivity(this);
                Log.e(TAG, "onEvent: XTOKEN_ISNULL");
                EventBusUtils.cancelEventDelivery(event);
                break;
            case EventHttpCode.FETCHCOUNPGOODSLIST_FAil: // 获取优惠券商品列表失败
                Log.e(TAG, "onEvent: FETCHCOUNPGOODSLIST_FAil");
                break;
        }

    }


    @Override
    public void onUatmGoodListItemClickInteraction(CouponGoodBean mDetailInfoBean) {
        jumpToDetailActivity(mDetailInfoBean);
    }

    @Override
    public void onListHomeFragmentInteractionforChildcat(CatBean mCatBean) {
        // The category id must parse as a decimal int, or parseInt throws NumberFormatException.
        toListActivity(this, Integer.parseInt(mCatBean.getId()), mCatBean.getName());
    }

    //遍历所有实现了MyOnTouchListener接口的目标并执行自己的onTouch()方法
    //实现了每个注册MyOnTouchListener的目标的onTouch()方法的调用
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each registered listener sees every touch before normal dispatch. Its return value is
        // ignored, so no listener can consume the event. Registering or unregistering from inside
        // onTouch would throw ConcurrentModificationException from this loop.
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Capacity 10 is only the starting size, not a limit. Duplicates are kept, so a listener added
     * twice is called twice per event.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>(10);

    //把需要接收触摸事件的MyOnTouchListener注册进来
    public void registerMyOnTouchListener(MyOnTouchListener myTouchListener) {
        onTouchListeners.add(myTouchListener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener myTouchListener) {
        // Removes one matching entry. A listener stays referenced here until it is removed.
        onTouchListeners.remove(myTouchListener);
    }


    @Override
    public void ChildCatClick(CatBean mCatBean) {
        // Same route as the home category callback, with the same integer id requirement.
        toListActivity(this, Integer.parseInt(mCatBean.getId()), mCatBean.getName());
    }


    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
    }

    private void isHasPower() {
        //如果没有获得权限弹出Android系统提供的授权的提示框
        if (!AndroidPermissionUtils.hasAndroidPermission(this)) {
            // 10000 is the request code that onRequestPermissionsResult checks for.
            AndroidPermissionUtils.requestAndroidPermission(this, 10000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != 10000) {
            return;
        }

        boolean hasAllGranted = true;

        // An empty results array, as when the request is interrupted, leaves hasAllGranted true,
        // so no dialog appears.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasAllGranted = false;
                break;
            }
        }

        if (hasAllGranted == false) {
            //如果上述授权申请被拒绝，弹出dialog，由用户选择是否到设置界面点击授权
            openAppDetails();
        }
    }

    /**
     * 弹出dialog，由用户选择是否到设置界面点击授权
     */
    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("“外部存储器”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // Opens the system app-details page for this package, where the user can grant the
                // permission. The flags start it in a new task that is kept out of history and
                // recents.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // A null listener means the cancel button only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void getData() {


    }
}
