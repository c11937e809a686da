/*
 * Drives the search screen: it shows a fixed set of hot keywords and the stored search history as
 * tappable tags, fetches keyword suggestions as the user types, and opens the goods list for a
 * submitted or tapped keyword. History is kept through PreferenceManager as one slash-joined
 * string, which every path reads, splits into a list, edits and joins back. Each resume rebuilds
 * both tag groups from that string, so entries added during a search appear on return. An edit
 * toggle switches the history tags into a shaking delete mode through the shared mNeedShake flag
 * and the parallel mTextViewList and mImageViewList lists. A camera button offers photo capture or
 * an album pick, and the chosen image is uploaded for a photo search whose returned URL opens a
 * separate list screen, while event bus subscribers let other screens refill the query or start a
 * keyword search here.
 */
package com.bj.fashion.ui.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.PhotoSearchBean;
import com.bj.fashion.bean.Responses.SearchSuggestData;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIPhotoSearchModelmpl;
import com.bj.fashion.data.remove.APISearchModelImpl;
import com.bj.fashion.data.remove.IAPISearchModel;
import com.bj.fashion.event.RepurchaseSearchEvent;
import com.bj.fashion.event.SearchBackEvent;
import com.bj.fashion.event.SearchKeyEvent;
import com.bj.fashion.ui.goods.activity.PhotoSearchGoodsListActivity;
import com.bj.fashion.ui.goods.activity.SearchGoodsListActivity;
import com.bj.fashion.ui.main.adapter.SearchHotAdapter;
import com.bj.fashion.ui.main.adapter.SearchSuggestAdapter;
import com.bj.fashion.view.FlowLayout2;
import com.bj.fashion.view.buttonWidget.ItemOnclickListener;
import com.bj.fashion.view.sku.utils.ScreenUtils;
import com.bj.fashion.view.sku.utils.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 *  搜索界面
 */

public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, ItemOnclickListener, View.OnClickListener {

    private SearchHotAdapter searchHotAdapter;
    private SearchSuggestAdapter searchSuggestAdapter;
    private FlowLayout2 gridView;
    /**
     * Static, so it outlives the activity instance: only the first SearchActivity in the process
     * fills mHotList through the first branch, and later instances start with a null mHotList and
     * take the second branch instead.
     */
    private static boolean isFrist1 = true;
    private SearchActivity mActivity;
    private static final boolean isFrist2 = true;
    private List<String> mHotList;
    private TextView searchCancel;
    private SearchView searchView;
    private SearchView.SearchAutoComplete mSearchText;
    /**
     * Holds the most recently parsed suggestion response and is overwritten by every successful
     * suggestion request.
     */
    private ResponseClass<SearchSuggestData> mResponse;
    private final Gson mGson = new Gson();
    /**
     * An anonymous subclass captures the full generic type ResponseClass<SearchSuggestData>, so
     * Gson can build the nested response objects from the JSON.
     */
    TypeToken typeToken = new TypeToken<ResponseClass<SearchSuggestData>>() {};
    /**
     * Screen density, set on each resume in popularAndHistoricalearches and used by shakeAnimation
     * to place the rotation pivot.
     */
    float mDensity;
    private FlowLayout2 mSearchHistoryView;
    private ListView searchSuggestLV;
    private RelativeLayout mSearchHistoryLayout;
    private String mKeyword;
    private final IAPISearchModel iapiSearchModel=new APISearchModelImpl();
    private TextView mTvEdit;
    /**
     * Edit toggle state; it starts at EDIT, meaning the delete icons are hidden and the next tap
     * on the toggle enters delete mode.
     */
    private int currentState = EDIT;
    public static final int EDIT = 0x0001;
    public static final int DONE = 0x0002;
    public static final int SELECT_CAMERA = 0;
    public static final int SELECT_PHOTO_ALBUM = 1;
    private static final String SEARCH_HISTORY = "historySearch";
    private RelativeLayout mCameraBtn;

    @Override
    protected void keyDown() {
        finishActivity();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.search_activity;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.search_bg;
    }

    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    @Override
    protected void initView() {
        // Kept as a field because the anonymous listeners and callbacks below need the activity as
        // a Context, and inside them "this" refers to the inner class.
        mActivity = this;
        gridView=(FlowLayout2)findViewById(R.id.search_GV);
        searchView=(SearchView)findViewById(R.id.search_view);
        searchCancel=(TextView)findViewById(R.id.search_cancel);
        this.searchSuggestLV=(ListView)findViewById(R.id.search_suggest);
        this.mSearchHistoryLayout = (RelativeLayout)findViewById(R.id.search_history_layout);
        this.mSearchHistoryView = (FlowLayout2) findViewById(R.id.search_history_GV);
        mTvEdit = (TextView)findViewById(R.id.tv_edit);
        mCameraBtn = (RelativeLayout)findViewById(R.id.camera_layout);
        // Must run after searchView is found, because it looks up the inner text field and icon of
        // that view.
        initSearchView();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void searchBackEvent(SearchBackEvent backEvent) {
        String keyword = backEvent.getmKeyword();
        //输入框的编辑由监听器监听
        mSearchText.setText(keyword);
        // Moves the cursor to the end of the inserted keyword, so further typing continues after
        // it.
        mSearchText.setSelection(mSearchText.getText().length());
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {
        // Runs on every resume, so both the hot tags and the history tags are rebuilt from
        // preferences whenever the user comes back from a results screen.
        popularAndHistoricalearches();
    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    public boolean isActivitySlideBack() {
        // The slide-back gesture closes the screen and returns true to report it as handled.
        finishActivity();
        return true;
    }

    /**
     * Builds both tag groups. The hot list gets seven fixed keywords when it is built for the
     * first time, when it is null, or when it is empty. Tapping a hot tag records it in history
     * and opens the results screen. History is rendered only while
     * PreferenceManager.isHistorySearch() is on, otherwise the whole history layout is hidden.
     */
    private void popularAndHistoricalearches() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Refreshed here because the shake pivot depends on it, and this method runs before any
        // tag can start shaking.
        mDensity = dm.density;
        if(isFrist1){
            isFrist1=false;
            mHotList =new ArrayList<>();
            mHotList.add("时尚少女装");
            mHotList.add("棉麻女装");
            mHotList.add("女装");
            mHotList.add("运动套装");
            mHotList.add("套装");
            mHotList.add("连衣裙");
            mHotList.add("运动装");
        }else if(mHotList ==null){
            gridView.removeAllViews();
            mHotList =new ArrayList<>();
            mHotList.add("时尚少女装");
            mHotList.add("棉麻女装");
            mHotList.add("女装");
            mHotList.add("运动套装");
            mHotList.add("套装");
            mHotList.add("连衣裙");
            mHotList.add("运动装");
        }else if(mHotList.size()==0){
            mHotList.add("时尚少女装");
            mHotList.add("棉麻女装");
            mHotList.add("女装");
            mHotList.add("运动套装");
            mHotList.add("套装");
            mHotList.add("连衣裙");
            mHotList.add("运动装");
        }
        // Clears the old labels first, since this method runs on every resume and would otherwise
        // append a second copy of each tag.
        gridView.removeAllViews();
        for(int i = 0; i < mHotList.size(); i++){
            // buildLabel sets 13sp black text, padding and a background; the next lines override
            // the size to 14dp and the color, so only the padding and background come from it.
            TextView textView=buildLabel(mHotList.get(i));
            textView.setId(ViewUtils.generateViewId());
            textView.setTextColor(mActivity.getResources().getColor(R.color.comm_text_gray_dark));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            textView.setIncludeFontPadding(false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ScreenUtils.dp2PxInt(mActivity, 2);
            params.topMargin = ScreenUtils.dp2PxInt(mActivity, 2);
            textView.setLayoutParams(params);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read back from the label itself, which holds the same string as
                    // mHotList.get(i).
                    mKeyword=textView.getText().toString();
                    // 生成搜索历史
                    if (PreferenceManager.isHistorySearch()) {
                        String historyData = PreferenceManager.getSearchHistoryData();
                        // Entries are separated by "/", and new keywords are appended at the end,
                        // so the split array is in oldest-first order.
                        String[] split = historyData.split("/");
                        // 获取一个指定元素的集合
                        List<String> asList = Arrays.asList(split);
                        // 为了进行增删查改,使用arraylist来获取元素
                        List<String> search_history_list = new ArrayList<>();
                        // 再将集合中的数据添加到arraylist
                        search_history_list.addAll(asList);
                            // Index of the last, most recently appended entry; the ten-entry
                            // branch below drops the oldest entry instead.
                            int size = search_history_list.size()-1;
                            // 当历史记录达到10条时就不能继续添加了,要进行判断
                           if (split.length<10) {
                                String add_keyword = historyData + "/" + mKeyword;
                                PreferenceManager.setSearchHistoryData(add_keyword);
                            }else {
                                search_history_list.remove(0);
                                search_history_list.add(mKeyword);
                                // Rejoins with "/" only between entries, so no leading or trailing
                                // separator is written.
                                StringBuilder buffer = new StringBuilder();
                                for (int i = 0; i < search_history_list.size(); i++) {
                                    if (i == 0) {
                                        buffer.append(search_history_list.get(i));
                                    } else {
                                        buffer.append("/" + search_history_list.get(i));
                                    }
                                }
                                PreferenceManager.setSearchHistoryData(buffer.toString());
                            }
                    } else {
                        // 查询开关为关闭状态，也就是说不保存搜索历史，只保存这一次的搜索
                        PreferenceManager.setSearchHistoryData(mKeyword);
                    }
                    // The results screen receives the keyword in the "keyword" extra.
                    Intent intent = new Intent(mActivity, SearchGoodsListActivity.class);
                    intent.putExtra("keyword",mKeyword);
                    startActivity(intent);
                }
            });
            gridView.addView(textView);
        }

        if (PreferenceManager.isHistorySearch()) {
            // 显示历史记录的界面
            mSearchHistoryList.clear();
            mSearchHistoryView.removeAllViews();
            mTextViewList.clear();
            mImageViewList.clear();
            mSearchHistoryLayout.setVisibility(View.VISIBLE); //设置历史记录列表可见
            String historyData = PreferenceManager.getSearchHistoryData();
            String[] split = historyData.split("/");
            // 获取一个指定元素的集合
            List<String> asList = Arrays.asList(split);
            mSearchHistoryList.addAll(asList);
            //去除重复历史词汇
            LinkedHashSet<String> set = new LinkedHashSet<String>(mSearchHistoryList.size());
            set.addAll(mSearchHistoryList);
            mSearchHistoryList.clear();
            mSearchHistoryList.addAll(set);
            for (int i = 0; i < mSearchHistoryList.size(); i++) {
                // Each tag is a fresh item_tag layout that holds a tv_tag label and an iv_delete
                // icon.
                RelativeLayout view = (RelativeLayout) searchHistoryItem(mSearchHistoryList.get(i));
                TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
                textView.setText(mSearchHistoryList.get(i));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In delete mode a tap on the label does nothing, so the only action
                        // available is removing entries.
                        if (!mNeedShake ) {
                            Intent intent = new Intent(mActivity, SearchGoodsListActivity.class);
                            intent.putExtra("keyword",textView.getText().toString());
                            startActivity(intent);
                        }
                    }
                });
                // Captures the position in the deduplicated list, which is the list the delete
                // handler removes from.
                final int finalI = i;
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion acts only while edit mode is on.
                        if(mNeedShake){
                            // Removing from the deduplicated list and writing it back also
                            // collapses duplicates in the stored string; for example, stored
                            // a/b/a/c shows a, b, c, and deleting b saves "a/c".
                            mSearchHistoryList.remove(finalI);
                            StringBuilder history = new StringBuilder();
                            int size = mSearchHistoryList.size();
                            for(int i = 0;i<size;i++){
                                if (i < size-1){
                                    history.append(mSearchHistoryList.get(i) + "/");
                                }else {
                                    history.append(mSearchHistoryList.get(i));
                                }
                            }
                            PreferenceManager.setSearchHistoryData(history.toString().trim());
                            // Re-renders history from the string just saved, in reversed order and
                            // still in delete mode.
                            refreshSearchHistory();
                        }
                    }
                });
                // Parallel lists: index i of each one belongs to the same history item, which the
                // edit toggle relies on when it walks both with one index.
                mTextViewList.add(textView);
                mImageViewList.add(ivDelete);
                mSearchHistoryView.addView(view);
            }
        } else {
            // 不显示历史记录
            mSearchHistoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album picker is configured for a single pick, so only the first returned path is
        // uploaded.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            SharedPreferences mSharedPreferences = getSharedPreferences("image",Context.MODE_PRIVATE);
            // A second path is read from the private preferences file "image" under the key "path"
            // and passed on unchanged as the original image path.
            String path = mSharedPreferences.getString("path","");
            photoUpdate(pathList.get(0),path);
        }else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // The camera flow returns one path as a plain string extra named "result", not a list.
            String path = data.getStringExtra("result");
            SharedPreferences mSharedPreferences = getSharedPreferences("image",Context.MODE_PRIVATE);
            String originalPath = mSharedPreferences.getString("path","");
            photoUpdate(path,originalPath);
        }
    }

    /**
     * Uploads the selected image and, on success, opens PhotoSearchGoodsListActivity with the
     * returned url and the original path. The progress dialog opened here is dismissed in each
     * parsed outcome, and only onResponseMain is handled.
     */
    private void photoUpdate(String path, final String originalPath) {
        showProgressDialog();
        APIPhotoSearchModelmpl mApiPhotoSearchModelmpl = new APIPhotoSearchModelmpl();
        mApiPhotoSearchModelmpl.uploadPhoto(path, new ProgressCallback() {
            private ResponseClass<PhotoSearchBean> mPhotoSearchData;
            @Override
            public void onResponseMain(String responseText, HttpInfo info) {
                String retDetail = info.getRetDetail();
                // A TypeToken subclass keeps the generic type ResponseClass<PhotoSearchBean>, so
                // Gson fills the nested response.
                Type type = new TypeToken<ResponseClass<PhotoSearchBean>>(){}.getType();
                mPhotoSearchData = mGson.fromJson(retDetail,type);
                // A missing return code is treated as a failed request, and its return message is
                // shown to the user.
                if (mPhotoSearchData.getReturnCode() == null) {
                    ToastUtils.show(mActivity, mPhotoSearchData.getReturnMsg());
                    dismissProgressDialog();
                    return;
                }else {
                    // Only a result code equal to Constants.SUCCESSCODE opens the results; any
                    // other code shows the response's error message.
                    if (mPhotoSearchData.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                        Intent intent = new Intent(mActivity,PhotoSearchGoodsListActivity.class);
                        intent.putExtra("url",mPhotoSearchData.getResponse().getUrl());
                        intent.putExtra("originalPath",originalPath);
                        // The dialog is dismissed before leaving, so it is not left showing over
                        // this activity.
                        dismissProgressDialog();
                        startActivity(intent);
                    }
                    else {
                        ToastUtils.show(mActivity, mPhotoSearchData.getResponse().geterrorCodeMsg());
                        dismissProgressDialog();
                    }
                }
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void TwoPopEvent(SearchKeyEvent searchKeyEvent) {
        // Fills the search box with the event's keyword without submitting it, since the second
        // argument is false; the text change still reaches onQueryTextChange and fetches
        // suggestions.
        searchView.setQuery(searchKeyEvent.getmKeyword(),false);
    }

    /**
     * Rebuilds the history tags after a deletion. Unlike the resume path, it shows entries newest
     * first and does not deduplicate. It also leaves every tag in delete mode with its icon
     * visible and shaking, since it is only reached from a delete tap while editing.
     */
    private void refreshSearchHistory() {
        mSearchHistoryView.removeAllViews();
        mTextViewList.clear();
        mImageViewList.clear();
        if (PreferenceManager.isHistorySearch()) {
            // 显示历史记录的界面
            List<String> search_history_list = new ArrayList<>();
            mSearchHistoryLayout.setVisibility(View.VISIBLE); //设置历史记录列表可见
            String historyData = PreferenceManager.getSearchHistoryData();
            String[] split = historyData.split("/");
            // 获取一个指定元素的集合
            List<String> asList = Arrays.asList(split);
            search_history_list.addAll(asList);
            // Reversing puts the newest, last appended keyword first; for example, stored a/b/c
            // renders as c, b, a.
            Collections.reverse(search_history_list);
            for (int i = 0; i < search_history_list.size(); i++) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = ScreenUtils.dp2PxInt(mActivity, 15);
                params.topMargin = ScreenUtils.dp2PxInt(mActivity, 15);
                RelativeLayout view = (RelativeLayout) searchHistoryItem(search_history_list.get(i));
                TextView textView = (TextView) view.findViewById(R.id.tv_tag);
                ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
                textView.setText(search_history_list.get(i));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mNeedShake) {
                            Intent intent = new Intent(mActivity, SearchGoodsListActivity.class);
                            intent.putExtra("keyword",textView.getText().toString());
                            startActivity(intent);
                        }
                    }
                });
                // Index into the reversed list, matching the order on screen.
                final int finalI = i;
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mNeedShake){
                            // Removing by on-screen index and then reversing back keeps the stored
                            // oldest-first order; for example, rendered c, b, a with index 1
                            // deleted leaves c, a, which is reversed to a, c and saved as "a/c".
                            search_history_list.remove(finalI);
                            // 列表是倒序显示的，保存前恢复原顺序
                            Collections.reverse(search_history_list);
                            String newHistoryData = "";
                            for(int i = 0;i<search_history_list.size();i++){
                                // "/" is written only between entries, never after the last one.
                                if (i == search_history_list.size() - 1){
                                    newHistoryData += search_history_list.get(i);
                                }else {
                                    newHistoryData += search_history_list.get(i) + "/";
                                }
                            }
                            PreferenceManager.setSearchHistoryData(newHistoryData);
                            // Rebuilds from the saved string; the old tag views are removed at the
                            // start of the call.
                            refreshSearchHistory();
                        }
                    }
                });

                mTextViewList.add(textView);
                mImageViewList.add(ivDelete);
                mSearchHistoryView.addView(view);
                // After each tag is added, every tracked tag gets its delete icon shown and a
                // shake started, so all tags stay in delete mode after the rebuild.
                for(int j = 0; j < mTextViewList.size(); j++){
                    mImageViewList.get(j).setVisibility(View.VISIBLE);
                    shakeAnimation(mTextViewList.get(j));
                }
            }
        } else {
            // 不显示历史记录
            mSearchHistoryLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Inflates a detached item_tag layout; callers set the label text on its tv_tag child
     * themselves.
     */
    private View searchHistoryItem(String text) {
        View view = View.inflate(mActivity, R.layout.item_tag, null);
        return view;
    }
    /**
     * Creates a hot-keyword label with the search_hot_item background and padding converted from
     * dp.
     */
    private TextView buildLabel(String text){
        TextView itemView=new TextView(this);
        itemView.setText(text);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        //这里进行的是设置TextView的内边距
        itemView.setPadding((int)dpToPx(30),(int)dpToPx(12),(int)dpToPx(30),(int)dpToPx(12));
        itemView.setBackgroundResource(R.drawable.search_hot_item);
        itemView.setTextColor(getResources().getColor(R.color.black));
        return itemView;
    }
    /**
     * Converts dp to pixels with the current display metrics; for example, 12dp at density 3.0
     * gives 36.0.
     */
    private float dpToPx(float dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,getResources().getDisplayMetrics());
    }
    /**
     * Restyles the inner parts of the appcompat SearchView, found by their library ids: the text
     * field's size, width and colors, and the magnifier icon's size, margin and image.
     */
    private void initSearchView() {

        this.mSearchText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        this.mSearchText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        this.mSearchText.setLayoutParams(lp);
        this.mSearchText.setTextColor(ContextCompat.getColor(this, R.color.balck));
        this.mSearchText.setHintTextColor(ContextCompat.getColor(this,R.color.gray4));

        @SuppressLint("WrongConstant") ImageView imageViewIcon = (ImageView)searchView.findViewById(R.id.search_mag_icon);

        // 调整搜索图标的大小和位置
        LinearLayout.LayoutParams ictLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ictLP.gravity = Gravity.CENTER_VERTICAL;
        // The icon is 20dp square, computed from density; for example, density 2.75 gives
        // (int)55.0 = 55px, with a left margin of (int)11.0 = 11px.
        ictLP.height = (int)(dm.density * 20f);
        ictLP.width = (int)(dm.density * 20f);
        ictLP.leftMargin = (int)(4f * dm.density);
        imageViewIcon.setLayoutParams(ictLP);
        imageViewIcon.setAdjustViewBounds(true);
        imageViewIcon.setImageResource(R.drawable.black_search);
    }

    @Override
    public void onItemClick(View tag) {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setListener() {
        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // Routes submit and every text change to onQueryTextSubmit and onQueryTextChange.
        searchView.setOnQueryTextListener(this);

        // The camera button is handled by this activity's own onClick, which opens the photo
        // source chooser.
        mCameraBtn.setOnClickListener(this);

        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-state toggle between EDIT and DONE; the label shows the action the next tap
                // will take.
                switch (currentState){
                    case EDIT:
                        // Set before the animations start, because each animation's end listener
                        // checks mNeedShake to chain the next swing.
                        mNeedShake = true;
                        for(int i = 0; i < mTextViewList.size(); i++){
                            mImageViewList.get(i).setVisibility(View.VISIBLE);
                            shakeAnimation(mTextViewList.get(i));
                        }
                        mTvEdit.setText("完成");
                        currentState = DONE;
                        break;

                    case DONE:
                        for(int i = 0; i < mTextViewList.size(); i++){
                            mImageViewList.get(i).setVisibility(View.GONE);
                        }
                        // Clearing the flag stops the shake loop at the next animation end, not at
                        // once. Resetting mCount makes the next edit session start the first tag
                        // at DEGREE_0.
                        mNeedShake = false;
                        mCount = 0;
                        mStartShake = false;
                        mTvEdit.setText("编辑");
                        currentState = EDIT;
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows an action sheet where position 0 opens the camera and position 1 the album. Each
     * choice launches the image selector with the request code that onActivityResult checks.
     */
    private void photoSearch() {
        // 选择拍照或从相册中选择图片
        mAlertView = new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, mActivity, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        ISCameraConfig config = new ISCameraConfig.Builder()
                                .needCrop(true)
                                .cropSize(1, 1, 200, 200)
                                .build();
                        // The result returns with REQUEST_CAMERA_CODE and is handled by the camera
                        // branch of onActivityResult.
                        ISNav.getInstance().toCameraActivity(mActivity, config,REQUEST_CAMERA_CODE,1);
                        break;
                    case 1:
                        ISListConfig config2 = new ISListConfig.Builder()
                                .multiSelect(false)//是否多选
                                .btnText("确认")// 设置按钮文字
                                .btnTextColor(Color.WHITE)// 设置按钮文字颜色
                                .statusBarColor(mActivity.getResources().getColor(R.color.color_Bar))//设置状态栏颜色
                                .title("图片选择")// 设置标题
                                .titleColor(Color.WHITE)// 设置标题文字颜色
                                .titleBgColor(mActivity.getResources().getColor(R.color.color_Bar))// 设置标题栏背景色
                                .allImagesText("全部照片")// 全部图片的显示文本
                                .needCrop(true)// 设置是否使用图片裁剪功能,多选时此功能失效
                                .cropSize(1, 1, 200, 200)// 设置裁剪尺寸
                                .needCamera(false)
                                .maxNum(9)
                                .build();
                        // The result returns with REQUEST_LIST_CODE and is handled by the album
                        // branch of onActivityResult.
                        ISNav.getInstance().toListActivity(mActivity, config2, REQUEST_LIST_CODE,1);
                        break;
                    default:
                        break;
                }
            }
        });
        mAlertView.show();
    }


    /**
     * Records the submitted query in history by the same rules as tapping a hot tag, then opens
     * the results screen. Returning true tells SearchView the submit was handled.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (PreferenceManager.isHistorySearch()) {
            String historyData = PreferenceManager.getSearchHistoryData();
            String[] split = historyData.split("/");
            // 获取一个指定元素的集合
            List<String> asList = Arrays.asList(split);
            // 为了进行增删查改,使用arraylist来获取元素
            List<String> search_history_list = new ArrayList<>();
            // 再将集合中的数据添加到arraylist
            search_history_list.addAll(asList);
                int size = search_history_list.size()-1;
                // 当历史记录达到10条时就不能继续添加了,要进行判断
                if (split.length<10) {
                    String add_keyword = historyData + "/" + query;
                    PreferenceManager.setSearchHistoryData(add_keyword);
                }else {
                    search_history_list.remove(0);
                    search_history_list.add(query);
                    StringBuilder buffer = new StringBuilder();
                    for (int i = 0; i < search_history_list.size(); i++) {
                        if (i == 0) {
                            buffer.append(search_history_list.get(i));
                        } else {
                            buffer.append("/" + search_history_list.get(i));
                        }
                    }
                    // Unlike the hot tag path, any "//" is collapsed into "/" before saving.
                    PreferenceManager.setSearchHistoryData(buffer.toString().replace("//","/"));
                }
        } else {
            // 查询开关为关闭状态，也就是说不保存搜索历史，只保存这一次的搜索
            PreferenceManager.setSearchHistoryData(query);
        }
        Intent intent = new Intent(this, SearchGoodsListActivity.class);
        intent.putExtra("keyword",query);
        startActivity(intent);

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getRepurchaseSearchEvent(RepurchaseSearchEvent backEvent) {
        // Starts a keyword search directly from the event, without touching the history or the
        // search box.
        String keyword = backEvent.getmKeyword();
        Intent intent = new Intent(this, SearchGoodsListActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text hides the suggestion list and sends no request; every other change sends one
        // suggestion request.
        if ("".equals(newText)) {
            this.searchSuggestLV.setVisibility(View.GONE);
            return true;
        }
        iapiSearchModel.getSuggest(newText,new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                final String retDetail = info.getRetDetail();
                mResponse =  mGson.fromJson(retDetail, typeToken.getType());
                String result = mResponse.getReturnResult();
                if (Constants.RETURN_RESULT_SUCCESS.equals(result)) {
                    String resultCode = mResponse.getResponse().getResultCode();
                    List<SearchSuggestData.SearchSuggest> resultList = mResponse.getResponse().getResultList();
                    // A missing or non-success result code, or an empty list, hides the list
                    // rather than showing it empty.
                    if (resultCode == null || !resultCode.equals(Constants.SUCCESSCODE) || resultList == null || resultList.isEmpty()) {
                       searchSuggestLV.setVisibility(View.GONE);
                    } else {
                        // A new adapter is built for each response instead of updating the old
                        // one.
                        searchSuggestAdapter = new SearchSuggestAdapter(resultList,mActivity);
                        searchSuggestLV.setAdapter(searchSuggestAdapter);
                        searchSuggestLV.setVisibility(View.VISIBLE);
                    }
                }else {
                    // The request-level result was not a success, so a failure toast is shown.
                    ToastUtils.show(mActivity, R.string.request_failed);
                    mActivity.dismissProgressDialog();
                }

            }
        });
        return true;
    }

    @Override
    protected void setNetworkChanged(int isNetworkAvailable) {

    }

    /**
     * Length of one swing in milliseconds; a full swing out and back takes 160ms.
     */
    private static final int ANIMATION_DURATION = 80;
    // 抖动效果的动画
    private static final float DEGREE_0 = 1.8f;
    private static final float DEGREE_1 = -2.0f;
    private static final float DEGREE_2 = 2.0f;
    private static final float DEGREE_3 = -1.5f;
    private static final float DEGREE_4 = 1.5f;

    // 图片宽高
    private static final int ICON_WIDTH = 80;
    /**
     * Together with ICON_WIDTH this places the pivot at mDensity*40 by mDensity*47 px; for
     * example, density 2.0 gives (80, 94).
     */
    private static final int ICON_HEIGHT = 94;

    private final boolean isClickable = true;
    /**
     * Shared edit-mode flag: it enables delete taps, blocks label navigation and keeps the shake
     * animations chaining.
     */
    private boolean mNeedShake = false;
    private boolean mStartShake = false;

    /**
     * Incremented once for each tag that starts shaking, and used to pick that tag's starting
     * angle.
     */
    private int mCount = 0;

    private final List<TextView> mTextViewList = new ArrayList<TextView>();
    private final List<ImageView> mImageViewList = new ArrayList<ImageView>();
    private final List<String> mSearchHistoryList = new ArrayList<String>(); //字符串缓存数组，判断重复
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;
    private AlertView mAlertView;

    // 标签抖动动画，在正负角度之间来回摆动
    private void shakeAnimation(final View view) {
        float fromDegree;
        // Cycles the starting angle through five values so neighbouring tags swing out of step;
        // for example, mCount 7 gives flag 2, which swings from 2.0 to -2.0 and back.
        int flag = (mCount++) % 5;
        if (flag == 0) {
            fromDegree = DEGREE_0;
        } else if (flag == 1) {
            fromDegree = DEGREE_1;
        } else if (flag == 2) {
            fromDegree = DEGREE_2;
        } else if (flag == 3) {
            fromDegree = DEGREE_3;
        } else {
            fromDegree = DEGREE_4;
        }
        float toDegree = -fromDegree;

        // mra swings from the start angle to its negative and mrb swings back. Each end listener
        // starts the other while mNeedShake is true, forming a loop without any repeat count.
        final RotateAnimation mra = new RotateAnimation(fromDegree,
                toDegree, mDensity * ICON_WIDTH / 2, mDensity * ICON_HEIGHT / 2);
        final RotateAnimation mrb = new RotateAnimation(toDegree,
                fromDegree, mDensity * ICON_WIDTH / 2, mDensity * ICON_HEIGHT / 2);

        mra.setDuration(ANIMATION_DURATION);
        mrb.setDuration(ANIMATION_DURATION);


        mra.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (mNeedShake) {
                    // Resets the finished animation so it can be started again on the next cycle.
                    mra.reset();
                    view.startAnimation(mrb);
                }
            }
        });

        mrb.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (mNeedShake) {
                    mrb.reset();
                    view.startAnimation(mra);
                }
            }
        });
        view.startAnimation(mra);
    }

    @Override
    public void onClick(View view) {
            // Only camera_layout is routed here; clicks on any other view are ignored.
            int id = view.getId();
            if (id==R.id.camera_layout) {
                photoSearch();
            }

    }
}
