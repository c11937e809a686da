/*
 * The member's followed goods ("我的收藏"), opened from the Me tab behind the login check. The
 * favourites are loaded ten at a time (pull-down reloads, pull-up appends) into
 * MyAttentionListAdapter, whose rows unfollow one goods each and post
 * MemberFavoriteDeleteFavoriteEvent on success, which reloads the list here. "编辑" switches the
 * rows to check boxes; their CheckChangeEvents are written back into the items, "全选" ticks all or
 * none, and "取消关注" unfollows the ticked goods together after a confirmation. Outside edit mode
 * tapping a row opens the goods details.
 */
package com.bj.fashion.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MemberFavoriteDeleteFavoriteBean;
import com.bj.fashion.bean.Responses.MyAttentionBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIMyAttentionModelmpl;
import com.bj.fashion.event.CheckChangeEvent;
import com.bj.fashion.event.MemberFavoriteDeleteFavoriteEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.me.adapter.MyAttentionListAdapter;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏(关注的商品)
 */
public class MyAttentionActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {

    /**
     * Title bar text, set in getData.
     */
    private static final String mActivityName = "我的收藏";
    //每页多少条
    private static final String SIZE = "10";

    /**
     * Set to this in initView and used as the Context inside the anonymous callbacks below.
     */
    private MyAttentionActivity iActivity;
    private RelativeLayout mExit;
    private TextView mTitle;
    private TextView mEditMode;
    private PullToRefreshLayout mRefreshLayout;
    private ListView mAttentionListView;
    private TextView mNoData;
    private LinearLayout mEditBar;
    private CheckBox mSelectAll;
    private Button mDeleteSelected;

    private MyAttentionListAdapter mAdapter;
    /**
     * Holds the rows of every loaded page; it is final, so it is only changed in place through
     * clear, addAll and the per-item selection flags.
     */
    private final List<MyAttentionBean.ResponseBean.ResultListBean> mAllList = new ArrayList<>();
    /**
     * 1-based page number sent as "page": refresh resets it to 1, loadMore raises it before the
     * request, and initData lowers it again when that page brings nothing or fails.
     */
    private int mPage = 1;
    /**
     * 编辑状态: rows show check boxes and the bottom bar is visible
     */
    private boolean mIsEdit;
    /**
     * One service instance serves both the list request and the batch unfollow.
     */
    private final APIMyAttentionModelmpl mAttentionService = new APIMyAttentionModelmpl();

    @Override
    protected int getLayoutResId() {
        return R.layout.my_attention_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mEditMode = (TextView) findViewById(R.id.edit_mode);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mAttentionListView = (ListView) findViewById(R.id.my_attention_lv);
        mNoData = (TextView) findViewById(R.id.no_data_layout);
        mEditBar = (LinearLayout) findViewById(R.id.bottom_bar_state_layout);
        mSelectAll = (CheckBox) findViewById(R.id.xb_all);
        mDeleteSelected = (Button) findViewById(R.id.delete_selected);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        // The adapter gets the list before the first refresh, so the first response only has to
        // notify it.
        mAdapter = new MyAttentionListAdapter(iActivity);
        mAdapter.setData(mAllList);
        mAttentionListView.setAdapter(mAdapter);
        // Loads page 1, replacing whatever the list holds.
        refresh();
    }

    //请求关注列表
    private void initData(final boolean isRefresh) {
        // Starts from the login parameters and adds the paging pair, e.g. page 2 with size 10.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("page", String.valueOf(mPage));
        map.put("size", SIZE);
        mAttentionService.memberFavoriteList(iActivity, map, new TypeToken<MyAttentionBean>() {
        }, new HttpCallBack<MyAttentionBean>() {
            @Override
            public void businessSuccess(MyAttentionBean data) {
                // A missing response body is treated like an empty page.
                List<MyAttentionBean.ResponseBean.ResultListBean> list =
                        data.getResponse() == null ? null : data.getResponse().getResultList();
                // A refresh clears the list only once its answer arrives, so the old rows stay
                // visible while it loads.
                if (isRefresh) {
                    mAllList.clear();
                }
                // Worked case: with two full pages shown, pull-up sets mPage to 3; an empty answer
                // turns it back to 2, so the next pull-up asks for page 3 again instead of
                // skipping to 4.
                if (list != null && list.size() > 0) {
                    mAllList.addAll(list);
                } else if (!isRefresh && mPage > 1) {
                    // 没有更多数据, 下次仍请求这一页
                    mPage--;
                }
                showList();
                // Both finish calls run because the same callback serves pull-down and pull-up,
                // and either gesture may have started this request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // A failed load-more gives its page number back the same way; a failed refresh
                // leaves the old rows in place.
                if (!isRefresh && mPage > 1) {
                    mPage--;
                }
                // The empty hint depends on what is still loaded, not on the failure, so a failed
                // first load shows it while a failed later page does not.
                mNoData.setVisibility(mAllList.size() == 0 ? View.VISIBLE : View.GONE);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.show(iActivity, errorBean.getMsg());
            }
        }, true);
    }

    /**
     * Shared end of a successful load: redraws the rows, toggles the empty hint and resyncs the 全选
     * box with the items' flags.
     */
    private void showList() {
        mAdapter.notifyDataSetChanged();
        mNoData.setVisibility(mAllList.size() == 0 ? View.VISIBLE : View.GONE);
        updateSelectAll();
    }

    /**
     * 切换编辑状态, 退出编辑时清除选择
     */
    private void setEditMode(boolean isEdit) {
        // The row click listener reads this flag and opens goods details only while it is false.
        mIsEdit = isEdit;
        if (!isEdit) {
            // Leaving edit mode drops every tick, so entering it again starts with nothing
            // selected and a later batch unfollow cannot pick up stale ticks.
            for (MyAttentionBean.ResponseBean.ResultListBean item : mAllList) {
                item.setIfSelected(false);
            }
        }
        mEditMode.setText(isEdit ? "完成" : "编辑");
        mEditBar.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mAdapter.isShow(isEdit);
        updateSelectAll();
    }

    /**
     * True only for a non-empty list whose items are all ticked: an empty list leaves the box
     * unchecked, and with three rows of which two are ticked the loop stops at the unticked one.
     */
    private void updateSelectAll() {
        boolean all = mAllList.size() > 0;
        for (MyAttentionBean.ResponseBean.ResultListBean item : mAllList) {
            if (!item.isIfSelected()) {
                all = false;
                break;
            }
        }
        // setChecked only changes the box; the xb_all click listener does not run for it, so the
        // items are not rewritten here.
        mSelectAll.setChecked(all);
    }

    /**
     * 列表中勾选状态变化
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getCheckChangeEvent(CheckChangeEvent event) {
        // The range check drops an event whose position no longer exists, e.g. position 12 after a
        // refresh cut the list to 10 rows.
        int position = event.getmPosition();
        if (position >= 0 && position < mAllList.size()) {
            mAllList.get(position).setIfSelected(event.isIfSelected());
            // Ticking the last unticked row this way also checks 全选.
            updateSelectAll();
        }
    }

    /**
     * 取消关注成功后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getMemberFavoriteDeleteFavoriteEvent(MemberFavoriteDeleteFavoriteEvent event) {
        // Besides the batch path, a row's own unfollow posts this event, and the list then reloads
        // from page 1.
        ToastUtils.show(iActivity, "已取消关注");
        refresh();
    }

    //批量取消关注
    private void deleteSelected() {
        // Two parallel comma lists in list order, so the nth favourite id belongs to the nth goods
        // id; ticks on favourites 5 and 7 for goods 11 and 13 give "5,7" and "11,13".
        final StringBuilder favoriteIds = new StringBuilder();
        final StringBuilder goodsIds = new StringBuilder();
        for (MyAttentionBean.ResponseBean.ResultListBean item : mAllList) {
            if (item.isIfSelected()) {
                // The separator goes before every id but the first, so neither list gets a leading
                // or trailing comma.
                if (favoriteIds.length() > 0) {
                    favoriteIds.append(",");
                    goodsIds.append(",");
                }
                favoriteIds.append(item.getFavoriteId());
                goodsIds.append(item.getGoodsId());
            }
        }
        // Nothing ticked leaves both builders empty, so only a hint is shown and no dialog opens.
        if (favoriteIds.length() == 0) {
            ToastUtils.show(iActivity, "请选择要取消关注的商品");
            return;
        }
        new AlertView("温馨提示", "确定取消关注所选商品？", "取消", new String[]{"确定"}, null, iActivity,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the single "确定" entry of the others array; only it sends the
                // request.
                if (position == 0) {
                    Map<String, String> map = new LoginIdentification().getLoginThreeElements();
                    // The id lists are the ones built before the dialog opened.
                    map.put("favoriteIds", favoriteIds.toString());
                    map.put("goodsIds", goodsIds.toString());
                    mAttentionService.memberFavoriteDeleteFavorite(iActivity, map,
                            new TypeToken<MemberFavoriteDeleteFavoriteBean>() {
                            }, new HttpCallBack<MemberFavoriteDeleteFavoriteBean>() {
                                @Override
                                public void businessSuccess(MemberFavoriteDeleteFavoriteBean data) {
                                    // Leaving edit mode first clears the ticks and hides the bar;
                                    // refresh then reloads page 1 without the removed goods.
                                    setEditMode(false);
                                    ToastUtils.show(iActivity, "已取消关注");
                                    refresh();
                                }

                                @Override
                                public void businessError(ErrorBean errorBean) {
                                    // On failure the ticks and edit mode stay as they were, so the
                                    // user can try again.
                                    ToastUtils.show(iActivity, errorBean.getMsg());
                                }
                            }, true);
                }
            }
        }).show();
    }

    @Override
    public void refresh() {
        // Pull-down and both unfollow paths restart at page 1.
        mPage = 1;
        initData(true);
    }

    @Override
    public void loadMore() {
        // The page is raised before the request; initData lowers it again when the page is empty
        // or fails.
        mPage++;
        initData(false);
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mEditMode.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
        mDeleteSelected.setOnClickListener(this);
        mRefreshLayout.setRefreshListener(this);
        // Row taps open goods details only outside edit mode; the size check skips positions
        // beyond the loaded items.
        mAttentionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mIsEdit && position < mAllList.size()) {
                    Intent intent = new Intent(iActivity, BjGoodsDetailsActivity.class);
                    // The goods id is sent as a string extra named goodsId.
                    intent.putExtra("goodsId", String.valueOf(mAllList.get(position).getGoodsId()));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.edit_mode:
                // The same text button toggles between 编辑 and 完成 through setEditMode.
                setEditMode(!mIsEdit);
                break;
            case R.id.xb_all:
                // 全选或全不选
                boolean checked = mSelectAll.isChecked();
                // A click has already toggled the CheckBox, so isChecked gives its new state,
                // which is copied onto every item; an empty list leaves nothing to change.
                for (MyAttentionBean.ResponseBean.ResultListBean item : mAllList) {
                    item.setIfSelected(checked);
                }
                // Redrawn here because the flags were changed directly, not through
                // CheckChangeEvent.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.delete_selected:
                deleteSelected();
                break;
            default:
                break;
        }
    }

    @Override
    protected void keyDown() {
        finishActivity();
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void setNetworkChanged(int jwf_NetworkChange) {

    }

    @Override
    protected boolean subscribeEvent() {
        // Returns true; the two @Subscribe methods above handle check changes and single
        // unfollows.
        return true;
    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }
}
