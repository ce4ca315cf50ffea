/*
 * Test screen that binds one TextView with ButterKnife, stays registered with the event bus for
 * its lifetime, and shows the ret_msg of each received event's ResultBean in that view.
 */
package com.xy.jdd;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.models.ResultBean;
import com.xy.jdd.net.manager.HomeHttpManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DemoActivity extends AppCompatActivity {
    private static final String TAG = "DemoActivity";

    HomeHttpManager manager = new HomeHttpManager();

    @BindView(R.id.textview1)
    TextView textview1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        ButterKnife.bind(this);

        // Registered after ButterKnife.bind, so textview1 is already assigned whenever onEvent
        // runs.
        EventBusUtils.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Every Event delivered here is cast to ResultBean, so an event carrying another data type
        // throws ClassCastException, and null data throws on getRet_msg.
        ResultBean resultBean = (ResultBean) event.getData();
        textview1.setText(resultBean.getRet_msg());
    }


    @OnClick(R.id.textview1)
    public void onClick() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here stops onEvent from being called on a destroyed activity.
        EventBusUtils.unregister(this);
    }
}
