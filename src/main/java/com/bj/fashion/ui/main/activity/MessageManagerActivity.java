/*
 * Message management: lists the kinds of member messages through MassageManagerAdapter, each
 * with its icon and name. Tapping a kind opens MessageListActivity limited to that kind, with the
 * kind's name as its title.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.ui.main.adapter.MassageManagerAdapter;

import java.util.ArrayList;

/**
 * 消息管理
 */
public class MessageManagerActivity extends BaseActivity implements View.OnClickListener {

    // 标题
    private static final String mActivityName = "消息管理";

    // 消息类型：名称、请求参数和图标位置一一对应
    private static final String[] mTypeNames = {"系统通知", "订单消息", "优惠活动"};
    /**
     * These three arrays must keep the same length and order. getData loops over mTypeNames.length
     * and reads mTypeImages at each index, and onItemClick reads mTypeValues and mTypeNames at the
     * row position, so a shorter array would throw.
     */
    private static final String[] mTypeValues = {"system", "order", "activity"};
    private static final int[] mTypeImages = {R.mipmap.message_black, R.mipmap.waiting_goods_state_image, R.mipmap.has_marquee};

    // 上下文对象
    private MessageManagerActivity iActivity;

    // 退出按钮
    private RelativeLayout mExit;

    // 标题
    private TextView mTitle;

    // 消息类型列表
    private ListView mMassageTypeLv;

    @Override
    protected int getLayoutResId() {
        return R.layout.message_manager_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        // Hides the title bar's menu button; this screen has nothing to show there.
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mMassageTypeLv = (ListView) findViewById(R.id.massage_type_lv);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        ArrayList<String> massageTypes = new ArrayList<>();
        ArrayList<Integer> massageImageTypes = new ArrayList<>();
        for (int i = 0; i < mTypeNames.length; i++) {
            massageTypes.add(mTypeNames[i]);
            massageImageTypes.add(mTypeImages[i]);
        }
        // The adapter gets only the names and icons. The request values stay in this class and are
        // looked up by row position on click.
        mMassageTypeLv.setAdapter(new MassageManagerAdapter(iActivity, massageTypes, massageImageTypes));
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        // The row position picks the kind. For example, position 1 opens MessageListActivity with
        // type "order" and title "订单消息", and that screen then hides its own manager button.
        mMassageTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(iActivity, MessageListActivity.class);
                intent.putExtra("type", mTypeValues[position]);
                intent.putExtra("title", mTypeNames[position]);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected void keyDown() {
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
    protected void OnActivityResume() {
    }

    @Override
    protected void OnActivityPause() {
    }

    @Override
    protected void OnActivityDestroy() {
    }

    @Override
    protected void setNetworkChanged(int networkState) {
    }
}
