/*
 * Base fragment that subscribes to the event bus while attached and reports page views. Umeng
 * statistics start and end on every resume and pause, while JAnalytics page start and end are sent
 * only when the fragment is actually shown. onResume and onPause check that it is neither hidden
 * nor marked invisible, setUserVisibleHint reports changes arriving while resumed, and
 * onHiddenChanged reports show and hide transactions. Each JAnalytics call uses the subclass's
 * canonical name as the page name.
 */
package com.xy.jdd;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.utils.UmengUtils;

public class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach and unregistered in onDetach, so events arrive for the whole
        // attached period, including times when no view exists.
        EventBusUtils.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.startStatistics(this.getClass());

        // In a pager, an off-screen page resumes with the hint false and sends no page start;
        // swiping to it later calls setUserVisibleHint(true), handled below.
        if (!isHidden() && getUserVisibleHint()) {
            Log.e(TAG, getClass().getCanonicalName() + " onResume");
            JAnalyticsInterface.onPageStart(getActivity(),getClass().getCanonicalName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.endStatistics(this.getClass());

        if (!isHidden() && getUserVisibleHint()) {
            Log.e(TAG, getClass().getCanonicalName() + " onPause");
            JAnalyticsInterface.onPageEnd(getActivity(),getClass().getCanonicalName());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only while resumed, so a hint set before onResume is left for onResume to report instead
        // of being counted twice.
        if (isResumed()) {
            Log.e(TAG, getClass().getCanonicalName() + " isVisibleToUser:" + isVisibleToUser);
            if (isVisibleToUser) {
                JAnalyticsInterface.onPageStart(getActivity(),getClass().getCanonicalName());
            } else {
                JAnalyticsInterface.onPageEnd(getActivity(),getClass().getCanonicalName());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, getClass().getCanonicalName() + " onHiddenChanged:" + hidden);
        // Unlike the other paths, no resumed or visibility check guards this pair of calls.
        if (hidden) {
            JAnalyticsInterface.onPageEnd(getActivity(),getClass().getCanonicalName());
        } else {
            JAnalyticsInterface.onPageStart(getActivity(),getClass().getCanonicalName());
        }
    }
}
