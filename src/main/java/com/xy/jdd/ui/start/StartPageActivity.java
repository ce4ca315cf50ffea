/*
 * Shows the one-button start page; the button, bound through ButterKnife, opens MainActivity and
 * closes this screen.
 */
package com.xy.jdd.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.jdd.BaseActivity;
import com.xy.jdd.R;
import com.xy.jdd.ui.MainActivity;

/**
 * 首次启动引导页: OpeningActivity opens it on the first run; the button goes on to MainActivity.
 */
public class StartPageActivity extends BaseActivity {
    private static final String TAG = "StartPageActivity";

    @BindView(R.id.start_page_enter)
    Button startPageEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        // Must follow setContentView, because bind looks up startPageEnter and the click handler
        // in the layout just set.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.start_page_enter)
    public void onClick() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the start page off the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
