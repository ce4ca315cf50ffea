/*
 * Feedback screen: the user types text, a counter shows its length out of 200, and the submit
 * entry sends the text through MineHttpManager. The result arrives later as an EventBus Event
 * handled in onEvent. On success a toast is shown and the screen closes; on failure the result is
 * only logged. An unconsumed touch-down anywhere on the screen hides the soft keyboard.
 */
package com.xy.jdd.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.jdd.BaseActivity;
import com.xy.jdd.R;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.net.manager.MineHttpManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFeedBackActivity extends BaseActivity {
    private static final String TAG = "UserFeedBackActivity" ;
    @BindView(R.id.title_bar_txt)
    TextView titlebar_name;
    @BindView(R.id.title_bar_back)
    ImageView titlebar_back;

    @BindView(R.id.contentEdit)
    EditText contentEdit ;
    @BindView(R.id.editCharLen)
    TextView editCharLen ;
    @BindView(R.id.sumbitComplain)
    LinearLayout sumbitComplain ;

    MineHttpManager mineHttpManager = new MineHttpManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feed_back);
        ButterKnife.bind(this);
        titlebar_name.setText("用户反馈");
        // Registers the watcher that keeps the character counter in step with the text.
        getEditTextLen();
    }
    private void getEditTextLen(){
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {}

            @Override
            public void afterTextChanged(Editable s) {
               // Counts the characters of the whole text after each change; the 200 is fixed label
               // text, and this watcher does not trim the input.
               int editEnd = s.length();
                editCharLen.setText(editEnd+"/200");
            }
        });
    }
    @OnClick({R.id.title_bar_back,R.id.sumbitComplain})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.sumbitComplain:
                // Sends the text as it is, including an empty string; the outcome comes back later
                // through onEvent.
                mineHttpManager.fetchComplain(contentEdit.getText().toString());
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(Event event) {
        // Codes other than the two complaint results are ignored.
        switch (event.getCode()) {
            case EventHttpCode.FETCHCOMPLAIN_SUCCESS:
                // 反馈提交成功
                Toast.makeText(this, "反馈提交成功！", Toast.LENGTH_LONG).show();
                finish();
                break;
            case EventHttpCode.FETCHCOMPLAIN_FAIL:
                // 失败
                Log.e(TAG, "FETCHCOMPLAIN_FAIL: "+event.getData() );
                break;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Hiding needs the focused view's window token, so nothing is done when no view has
            // focus.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
