/*
 * The member's browsing history ("我的足迹"), opened from the Me tab behind the login check. The
 * browsed goods are loaded ten at a time (pull-down reloads, pull-up appends), newest first, each
 * with its picture, name, price and when it was viewed; tapping one opens its details. "编辑"
 * shows a check box on every row (tapping a row then ticks it), "全选" ticks all or none, and
 * "删除" removes the ticked entries after a confirmation, sending their history ids as "ids"
 * (comma separated), then reloads.
 */
package com.bj.fashion.ui.me.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.TimestampUtils;
import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.FootprintDeleteBean;
import com.bj.fashion.bean.Responses.FootprintListBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIFootprintModel;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的足迹(浏览历史)
 */
public class FootprintActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {

    /**
     * Title text placed on the title bar in getData.
     */
    private static final String mActivityName = "我的足迹";
    //每页多少条
    private static final String SIZE = "10";

    /**
     * Context for callbacks, dialogs and the adapter's inflater.
     */
    private FootprintActivity iActivity;
    private RelativeLayout mExit;
    private TextView mTitle;
    private TextView mEditMode;
    private PullToRefreshLayout mRefreshLayout;
    private ListView mFootprintListView;
    private TextView mNoData;
    private LinearLayout mEditBar;
    private CheckBox mSelectAll;
    private Button mDeleteSelected;

    private FootprintAdapter mAdapter;
    /**
     * Every row loaded so far, pages appended in load order; the adapter reads straight from it
     * and each entry carries its own selection flag.
     */
    private final List<FootprintListBean.ResponseBean.ListBean> mAllList = new ArrayList<>();
    /**
     * Page number of the most recent request, starting at 1; refresh resets it, loadMore raises it
     * before asking, and an empty or failed load-more lowers it back.
     */
    private int mPage = 1;
    /**
     * 编辑状态: rows show check boxes and the bottom bar is visible
     */
    private boolean mIsEdit;
    /**
     * One model instance serves both the history list and the delete call.
     */
    private final APIFootprintModel mFootprintService = new APIFootprintModel();

    @Override
    protected int getLayoutResId() {
        return R.layout.footprint_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mEditMode = (TextView) findViewById(R.id.edit_mode);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mFootprintListView = (ListView) findViewById(R.id.footprint_lv);
        mNoData = (TextView) findViewById(R.id.no_data_layout);
        mEditBar = (LinearLayout) findViewById(R.id.bottom_bar_state_layout);
        mSelectAll = (CheckBox) findViewById(R.id.xb_all);
        mDeleteSelected = (Button) findViewById(R.id.delete_selected);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        // The adapter is bound before the first refresh so rows can show as soon as data arrives.
        mAdapter = new FootprintAdapter();
        mFootprintListView.setAdapter(mAdapter);
        refresh();
    }

    //请求浏览历史
    private void initData(final boolean isRefresh) {
        // Request body is the login fields plus page and size as strings, e.g. the third pull-up
        // after a refresh sends page "4" and size "10".
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("page", String.valueOf(mPage));
        map.put("size", SIZE);
        mFootprintService.browsingHistoryService(iActivity, map, new TypeToken<FootprintListBean>() {
        }, new HttpCallBack<FootprintListBean>() {
            @Override
            public void businessSuccess(FootprintListBean data) {
                // A missing response block is treated like an empty page.
                List<FootprintListBean.ResponseBean.ListBean> list = data.getResponse() == null ? null : data.getResponse().getList();
                if (isRefresh) {
                    // Old rows are dropped only when a refresh succeeds, so a failed pull-down
                    // keeps the previous list on screen.
                    mAllList.clear();
                }
                // Example: page 3 comes back empty, mPage falls to 2, and the next pull-up asks
                // for page 3 again.
                if (list != null && list.size() > 0) {
                    mAllList.addAll(list);
                } else if (!isRefresh && mPage > 1) {
                    // 没有更多数据, 下次仍请求这一页
                    mPage--;
                }
                showList();
                // Both spinners are stopped whichever gesture started the load.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // Same rollback as the empty-page case, so a failed page is asked for again on the
                // next pull-up; a failed refresh leaves mPage at 1.
                if (!isRefresh && mPage > 1) {
                    mPage--;
                }
                // Only the empty hint is updated here since mAllList did not change.
                mNoData.setVisibility(mAllList.size() == 0 ? View.VISIBLE : View.GONE);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.show(iActivity, errorBean.getMsg());
            }
        });
    }

    /**
     * Redraws the rows, shows the no-data hint when mAllList is empty, and resyncs the select-all
     * box with the rows' flags.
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
        // Leaving edit mode clears every flag, so the next edit session starts with nothing ticked
        // and a later delete cannot pick up stale choices.
        mIsEdit = isEdit;
        if (!isEdit) {
            for (FootprintListBean.ResponseBean.ListBean item : mAllList) {
                item.setIfSelected(false);
            }
        }
        mEditMode.setText(isEdit ? "完成" : "编辑");
        mEditBar.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The redraw makes each row show or hide its check box to match mIsEdit.
        mAdapter.notifyDataSetChanged();
        updateSelectAll();
    }

    private void updateSelectAll() {
        // Starts true only for a non-empty list, so an empty list leaves the box unticked; one
        // unticked row makes it false, e.g. two of three ticked gives false.
        boolean all = mAllList.size() > 0;
        for (FootprintListBean.ResponseBean.ListBean item : mAllList) {
            if (!item.isIfSelected()) {
                all = false;
                break;
            }
        }
        mSelectAll.setChecked(all);
    }

    //删除选中的浏览记录
    private void deleteSelected() {
        // Final because the dialog callback reads it later; it holds the ids that were ticked when
        // 删除 was tapped.
        final StringBuilder ids = new StringBuilder();
        for (FootprintListBean.ResponseBean.ListBean item : mAllList) {
            if (item.isIfSelected()) {
                // Commas go only between ids, e.g. ticked ids 5 and 9 give "5,9".
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(item.getId());
            }
        }
        // With nothing ticked the user gets a prompt and no dialog.
        if (ids.length() == 0) {
            ToastUtils.show(iActivity, "请选择要删除的记录");
            return;
        }
        new AlertView("温馨提示", "确定删除所选浏览记录？", "取消", new String[]{"确定"}, null, iActivity,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Only position 0, the single "确定" entry of the others array, sends the delete;
                // any other position closes the dialog without a request.
                if (position == 0) {
                    Map<String, String> map = new LoginIdentification().getLoginThreeElements();
                    map.put("ids", ids.toString());
                    mFootprintService.browsingHistoryItemDeleteService(iActivity, map,
                            new TypeToken<FootprintDeleteBean>() {
                            }, new HttpCallBack<FootprintDeleteBean>() {
                                @Override
                                public void businessSuccess(FootprintDeleteBean data) {
                                    // Leaves edit mode, clearing the flags, before reloading page
                                    // 1, so the refreshed list shows without check boxes.
                                    setEditMode(false);
                                    ToastUtils.show(iActivity, "删除成功");
                                    refresh();
                                }

                                @Override
                                public void businessError(ErrorBean errorBean) {
                                    // On failure the ticks and edit mode stay as they were, so the
                                    // user can try again.
                                    ToastUtils.show(iActivity, errorBean.getMsg());
                                }
                            });
                }
            }
        }).show();
    }

    @Override
    public void refresh() {
        // Pull-down always restarts from page 1 and replaces the list.
        mPage = 1;
        initData(true);
    }

    @Override
    public void loadMore() {
        // Raised before the request; initData lowers it again if that page is empty or fails.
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
        mFootprintListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the data rows, such as any footer row, are ignored.
                if (position >= mAllList.size()) {
                    return;
                }
                FootprintListBean.ResponseBean.ListBean item = mAllList.get(position);
                // In edit mode a tap toggles the row's flag and resyncs select-all instead of
                // opening the goods.
                if (mIsEdit) {
                    item.setIfSelected(!item.isIfSelected());
                    mAdapter.notifyDataSetChanged();
                    updateSelectAll();
                } else {
                    Intent intent = new Intent(iActivity, BjGoodsDetailsActivity.class);
                    // The goods id is passed as a string extra named "goodsId".
                    intent.putExtra("goodsId", String.valueOf(item.getGoodsId()));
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
                // The same label turns edit mode on and off; setEditMode swaps its text between 编辑
                // and 完成.
                setEditMode(!mIsEdit);
                break;
            case R.id.xb_all:
                // 全选或全不选
                boolean checked = mSelectAll.isChecked();
                // Copies the box's state after the tap, so ticking it sets every row's flag and
                // unticking clears them all.
                for (FootprintListBean.ResponseBean.ListBean item : mAllList) {
                    item.setIfSelected(checked);
                }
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
        // The back key and the back swipe both close through finishActivity.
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
        // false: this screen handles no events.
        return false;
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

    /**
     * 浏览记录列表
     */
    private class FootprintAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Rows come straight from mAllList, so every change to it must be followed by
            // notifyDataSetChanged.
            return mAllList.size();
        }

        @Override
        public Object getItem(int position) {
            return mAllList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // This id is just the position; it is not the history entry's id that deleteSelected
            // sends.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, and every field below is set on each call so a recycled row never
            // keeps another item's check state or text.
            if (convertView == null) {
                convertView = LayoutInflater.from(iActivity).inflate(R.layout.footprint_list_item, parent, false);
            }
            FootprintListBean.ResponseBean.ListBean item = mAllList.get(position);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
            ImageView image = (ImageView) convertView.findViewById(R.id.goods_image);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView money = (TextView) convertView.findViewById(R.id.money);
            TextView time = (TextView) convertView.findViewById(R.id.time);
            // Follows mIsEdit, so setEditMode's redraw is what shows or hides the box on every
            // row.
            checkBox.setVisibility(mIsEdit ? View.VISIBLE : View.GONE);
            checkBox.setChecked(item.isIfSelected());
            GlideImageManager.loadImageViewDiskCacheLoding(iActivity, item.getImage(), image, 0, R.mipmap.error_image);
            title.setText(item.getName());
            // The price is formatted by NumericalValueUtil.getReservedValue and prefixed with ¥.
            money.setText("¥" + NumericalValueUtil.getReservedValue(item.getPrice()));
            // A browse date of 0 or less leaves the time line blank.
            time.setText(item.getBrowseDate() > 0
                    ? "浏览时间：" + TimestampUtils.getTimesIntToStr(item.getBrowseDate(), "yyyy-MM-dd HH:mm") : "");
            return convertView;
        }
    }
}
