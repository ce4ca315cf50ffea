/*
 * Shows a web page in a WebView under a title bar, taking the title and URL from the intent extras
 * that MineFragment sets for the novice guide. onCreate binds the views, reads the extras and
 * calls webviewShow, which loads the URL and configures the WebView. The back button finishes the
 * activity, and onDestroy destroys the WebView.
 */
package com.xy.jdd.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.jdd.BaseActivity;
import com.xy.jdd.R;

public class NoviceTutorialActivity extends BaseActivity {
    private static final String TAG = "NoviceTutorialActivity";
    @BindView(R.id.noviceTutorial_webview)
    WebView noviceWebview;

    @BindView(R.id.title_bar_txt)
    TextView titlebar_name;


    @BindView(R.id.title_bar_back)
    ImageView titlebar_back;

    String baseUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice_tutorial);
        ButterKnife.bind(this);
        // The URL is taken only when a non-empty title extra is present; without one baseUri stays
        // null when it reaches loadUrl.
        Bundle bundle = getIntent().getExtras();
        if (!TextUtils.isEmpty(bundle.getString("title"))) {
            titlebar_name.setText(bundle.getString("title"));
            baseUri = bundle.getString("uri");
        }
        webviewShow();
    }


    private void webviewShow() {
        noviceWebview.loadUrl(baseUri);
        // Scripts may open windows and run, and DOM storage is on, while the app cache is turned
        // off.
        noviceWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        noviceWebview.getSettings().setJavaScriptEnabled(true);
        noviceWebview.getSettings().setSupportZoom(true);
        noviceWebview.getSettings().setBuiltInZoomControls(false);
        // A wide viewport with overview mode fits the page to the screen width; pinch zoom is
        // allowed while the on-screen zoom buttons stay hidden.
        noviceWebview.getSettings().setUseWideViewPort(true);
        noviceWebview.getSettings().setLoadWithOverviewMode(true);
        noviceWebview.getSettings().setAppCacheEnabled(false);
        noviceWebview.getSettings().setDomStorageEnabled(true);
        noviceWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Loads the new URL in this same WebView rather than in an outside browser; true
                // tells the WebView that the load is handled, so it does not load it again.
                return true;
            }
        });
    }


    @OnClick(R.id.title_bar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView when the activity ends and drops the field's reference to it.
        noviceWebview.destroy();
        noviceWebview=null;
    }
}
