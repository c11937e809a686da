/*
 * Lists invited friends from a list fixed at construction, showing each friend's user name,
 * creation time and nickname. Each value is prefixed with a fixed label: 用户 (user), 时间 (time) and
 * 昵称 (nickname). Rows are recycled: a new row and ViewHolder are made only when no view is passed
 * in; otherwise the holder is read back from the view's tag.
 */
package com.bj.fashion.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimestampUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.MyInvitedFriendsBean;
import com.bj.fashion.ui.me.activity.MyInvitedFriendsActivity;

import java.util.List;

public class MyInvitedFriendsAdapter extends BaseAdapter {
    private final MyInvitedFriendsActivity mActivity;
    private final List<MyInvitedFriendsBean.ResponseBean.FansListBean> list;

    public MyInvitedFriendsAdapter(MyInvitedFriendsActivity activity, List<MyInvitedFriendsBean.ResponseBean.FansListBean> fansList) {
        mActivity = activity;
        this.list = fansList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so the adapter can be attached before
        // friends are loaded.
        return list == null || list.size() <= 0 ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater nInflater = LayoutInflater.from(mActivity);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // The inflated row is not attached to the parent, and the ViewHolder is stored as its
            // tag for later reuse.
            view = nInflater.inflate(R.layout.my_invite_friends_activity_item, null);
            holder.mUserName = (TextView) view.findViewById(R.id.user_name);
            holder.mTime = (TextView) view.findViewById(R.id.time);
            holder.mNickName = (TextView) view.findViewById(R.id.nick_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyInvitedFriendsBean.ResponseBean.FansListBean fansListBean = list.get(position);
        holder.mUserName.setText("用户："+fansListBean.getUsername());
        // The creation timestamp is converted to a date string by TimestampUtils before the label
        // is added.
        holder.mTime.setText("时间："+ TimestampUtils.convertTimestampToDateString(fansListBean.getCreateDate()));
        holder.mNickName.setText("昵称："+fansListBean.getNickName());

        return view;
    }

    /**
     * Caches the three text views so a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView mUserName;
        TextView mTime;
        TextView mNickName;
    }
}
