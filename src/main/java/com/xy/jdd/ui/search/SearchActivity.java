/*
 * Search screen that shows hot keywords and the user's recent searches, suggests completions while
 * the user types, and opens the result list for a chosen keyword. Network requests go through
 * HomeHttpManager, and their results come back as bus events in onEvent, which fills the hot-word
 * labels or the suggestion list. Typing toggles between the hot/history panel and the suggestion
 * list, and inputText holds the latest trimmed input for those decisions. Every search path goes
 * through toSearchActivity, which records the word in shared preferences before starting the list
 * screen. History is rebuilt from preferences in onResume.
 */
package com.xy.jdd.ui.search;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.xy.jdd.models.KeywordBean;
import com.xy.jdd.models.KeywordsRespBean;
import com.xy.jdd.net.manager.HomeHttpManager;
import com.xy.jdd.ui.list.ListActivity;
import com.xy.jdd.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

    private static final String TAG ="SearchActivity";
    @BindView(R.id.wly_lyt_warp) WrapLayout wlyLytWarp;
    @BindView(R.id.wly_lyt_warp_history) WrapLayout wlyLytWarpHistory;
    @BindView(R.id.left_back) ImageView leftBack;
    @BindView(R.id.searchEdit) EditText searchEdit;
    @BindView(R.id.cancleBtn) TextView cancleBtn;
    @BindView(R.id.serachBtn) TextView serachBtn;
    @BindView(R.id.keywords_autocomplete) RecyclerView keywordsAutocompleteListview;
    @BindView(R.id.cleanHis) TextView cleanHis;
    @BindView(R.id.keywords_hotAndHis) LinearLayout keywordsHotAndHis;

    private List<String> labelHistory; //这里存储搜索历史
    private List<KeywordBean> autoComplete_keywordList = new ArrayList<KeywordBean>();
    private List<KeywordBean> hot_label = new ArrayList<KeywordBean>();

    private KeywordAutoListItemListener mListener;
    private KeywordsAutoListAdapter keywordsAutoListAdapter;
    HomeHttpManager mHomeHttpManager = new HomeHttpManager();
    String inputText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run after setContentView so the bound ids can be found in the inflated layout.
        ButterKnife.bind(this);
        wlyLytWarp.setHorizontalSpacing(20);
        wlyLytWarp.setVerticalSpacing(20);
        wlyLytWarp.setGravity(Gravity.CENTER_HORIZONTAL);
        wlyLytWarpHistory.setHorizontalSpacing(20);
        wlyLytWarpHistory.setVerticalSpacing(20);
        wlyLytWarpHistory.setGravity(Gravity.CENTER_HORIZONTAL);



        mListener = new KeywordAutoListItemListener();
        keywordsAutocompleteListview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the still-empty suggestion list and later receives the server's
        // list through setListData.
        keywordsAutoListAdapter = new KeywordsAutoListAdapter(autoComplete_keywordList, mListener);
        keywordsAutocompleteListview.setAdapter(keywordsAutoListAdapter);

        initEditTextView();

        //取网络数据
        mHomeHttpManager.fetchSearchKeywords();




    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is rebuilt on every resume, so a keyword saved just before leaving for the list
        // screen appears when the user comes back.
        addHistoryTextView();
    }

    private void initEditTextView() {


        searchEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN keeps a single Enter press from searching twice,
                // once for the press and once for the release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken() , InputMethodManager.HIDE_NOT_ALWAYS);

                    String keyword = searchEdit.getText().toString().trim();


                    if( TextUtils.isEmpty(keyword)){
                        Toast.makeText(SearchActivity.this, "请输入要搜索的内容", Toast.LENGTH_SHORT).show();
                        // Returning false in both branches leaves the key event to the EditText's
                        // default handling.
                        return false;
                    }else{
                        //执行搜索
                        toSearchActivity(keyword);


                    }





                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Stored trimmed after every edit, because the search button and the autocomplete
                // result filter in onEvent both read this value.
                inputText = s.toString().trim();

                // Clearing the text goes back to the hot/history panel right away. Non-empty text
                // only requests suggestions; the suggestion list is made visible later, when
                // results arrive.
                if (StringUtil.isNullOrEmpty(inputText)) {

                    serachBtn.setVisibility(View.GONE);
                    cancleBtn.setVisibility(View.VISIBLE);

                    keywordsAutocompleteListview.setVisibility(View.GONE);
                    keywordsHotAndHis.setVisibility(View.VISIBLE);


                } else {

                    serachBtn.setVisibility(View.VISIBLE);
                    cancleBtn.setVisibility(View.GONE);

                    //查询
                    searchAutoText(inputText);



                }



            }
        });
    }

    private void addHistoryTextView() {
        //历史关键词
        wlyLytWarpHistory.removeAllViews();

        // Same file name and key as saveInSP in toSearchActivity and as clear, so the three must
        // stay in step.
        SharedPreferences sp = getSharedPreferences("searchKeywordsHis", Activity.MODE_PRIVATE);
        String history = sp.getString("mykeywords","");

        // History is stored as one comma-separated string with a leading comma, split here into
        // labels; the empty piece before that comma is dropped.
        labelHistory = new ArrayList<>(Arrays.asList(history.split(",")));
        labelHistory.remove("");

        // Shows at most ten labels.
        int len = labelHistory.size()>=10? 10:labelHistory.size();

        for(int i=0;i<len;i++){

            final TextView childHis = new TextView(this);
            childHis.setTextColor(getResources().getColor(R.color.nicknameBlack));
            childHis.setTextSize(14);
            childHis.setMaxLines(1);
            childHis.setEllipsize(TextUtils.TruncateAt.END);
            childHis.setPadding(0, 10, 0, 10);
            childHis.setBackgroundResource(R.drawable.search_border);
            // Reads from the end of the list: with 5 entries, i=0 gives index 4 and i=4 gives
            // index 0. With 12 entries, i runs 0..9 and picks 11 down to 2, so the two oldest are
            // not shown.
            childHis.setText(labelHistory.get(Math.abs(i + 1 - labelHistory.size()))); //逆序
            childHis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    toSearchActivity(childHis.getText().toString());

                }
            });
            wlyLytWarpHistory.addView(childHis);


        }//for

    }

    private void addTextView(){

        // One label is appended per hot keyword, in server order; any views already in wlyLytWarp
        // stay.
        for(int i=0;i<hot_label.size();i++){

            final TextView childHot = new TextView(this);
            childHot.setTextColor(Color.BLACK);
            childHot.setTextSize(14);
            childHot.setMaxLines(1);
            childHot.setEllipsize(TextUtils.TruncateAt.END);
            childHot.setPadding(20, 10, 20, 10);
            childHot.setBackgroundResource(R.drawable.search_item);
            childHot.setTextColor(getResources().getColor(R.color.nicknameBlack));
            childHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    toSearchActivity(childHot.getText().toString());

                }
            });
            childHot.setText(hot_label.get(i).getWord());
            wlyLytWarp.addView(childHot);


        }//for

    }

    /**
     * The back arrow and the cancel text both close the screen.
     */
    @OnClick({R.id.left_back, R.id.cancleBtn, R.id.serachBtn,R.id.cleanHis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
            case R.id.cancleBtn:

                finish();
                break;

            case R.id.cleanHis:
                clear();
                break;

            case R.id.serachBtn:
               // The search button is only visible while inputText is non-empty, so this passes
               // the current trimmed input.
               toSearchActivity(inputText);
                break;


            default:
                break;

        }

    }

    /**
     * execute auto complete
     */

    private void searchAutoText(String currentText){
        mHomeHttpManager.fetchKeywordAutoComplete(currentText);



    }


    private void toSearchActivity(String text){

        //保存到sp
        saveInSP("searchKeywordsHis", "mykeywords", text);



        Intent forwardIntent = new Intent(SearchActivity.this,
                ListActivity.class);
        // The list screen's mode is set through a static field, before the activity is started,
        // not passed in the intent.
        ListActivity.type = 1;
        Bundle bundle = new Bundle();
        bundle.putString("input_keyword",text);
        forwardIntent.putExtras(bundle);


        // Started with request code 0.
        this.startActivityForResult(forwardIntent, 0);


    }

    /**
     * 清空历史
     */
    public void clear(){

        final SharedPreferences sp = getSharedPreferences("searchKeywordsHis", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears every key in the history file, not only the keyword string, and then empties the
        // visible labels.
        editor.clear();
        editor.commit();
        wlyLytWarpHistory.removeAllViews();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final Event event) {

        switch (event.getCode()) {

            case EventHttpCode.FETCHSERACHKEYWORDS_SUCCESS://加载热词成功

                KeywordsRespBean hotKeywords = (KeywordsRespBean) event.getData();

                // Replaces the hot word list, then builds labels from the new list.
                hot_label = hotKeywords.getRet_data();
                addTextView();
                break;

            case EventHttpCode.FETCHSERACHKEYWORDS_FAIL://加载热词失败

                Log.e(TAG, "onEvent: FETCHSERACHKEYWORDS_FAIL", null);

                break;

            case EventHttpCode.FETCHSERACHKEYAUTOWORDS_SUCCESS://自动补全关键词成功

                KeywordsRespBean autoComplete = (KeywordsRespBean) event.getData();

                // The new list is kept in the field whether or not it passes the check below.
                autoComplete_keywordList = autoComplete.getRet_data();
                // An empty result, or one that arrives after the input was cleared, leaves the
                // earlier suggestions and the current visibility as they were.
                if (autoComplete_keywordList.size()>0 && !StringUtil.isNullOrEmpty(inputText)){
                    keywordsAutoListAdapter.setListData(autoComplete_keywordList);
                    keywordsAutoListAdapter.notifyDataSetChanged();
                    keywordsAutocompleteListview.setVisibility(View.VISIBLE);
                    keywordsHotAndHis.setVisibility(View.GONE);
                }

                break;

            case EventHttpCode.FETCHSERACHKEYAUTOWORDS_FAIL://自动补全关键词失败

                Log.e(TAG, "onEvent: FETCHSERACHKEYAUTOWORDS_FAIL", null);

                break;


        }

    }

    /**
     * Non-static so a row click can call the enclosing activity's toSearchActivity directly.
     */
    public class KeywordAutoListItemListener {

        void onKeywordAutoListItemClickInteraction(String keyword) {
            //搜索
            toSearchActivity(keyword);

        }

    }


}
