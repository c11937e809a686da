/*
 * Renders a chat-style message list in which each DsdMessage's type chooses both the row layout
 * and how the row is filled. For a new row, getView inflates the layout through
 * createViewByMessage, finds its children through getHolder and stores that holder in the tag;
 * setHolder then fills the row on every bind. Because getItemViewType returns the same type,
 * ListView only hands back a recycled row of the matching type, so the holder fields always fit
 * the layout. Tapping an image in an image row opens a full-screen dialog showing that image.
 */
package com.bj.fashion.ui.me.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bj.fashion.R;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.DsdMessage;
import com.github.library.bubbleview.BubbleTextView;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private static final String TAG = "MessageAdapter";
    private final LayoutInflater inflater;
    /**
     * Public and held by reference, so callers can add messages to it directly and then call
     * notifyDataSetChanged.
     */
    public List<DsdMessage> msgList;
    private final Activity activity;


    public MessageAdapter(Activity activity, List<DsdMessage> msgList) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.msgList = msgList;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public DsdMessage getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to lie between 0 and 5; the types handled
        // below are 0 to 3.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        DsdMessage dsdMessage = getItem(position);
        // The raw message type doubles as the view type, which keeps recycled rows within the same
        // layout.
        return dsdMessage.getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DsdMessage msg = getItem(position);
        ViewHolder holder;
        // Only a newly created row goes through layout creation and holder lookup; a recycled row
        // only gets new data.
        if (convertView == null) {
            convertView = createViewByMessage(msg, position);
            holder = getHolder(msg, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setHolder(msg, holder);
        return convertView;
    }

    /**
     * 根据消息类型创建不同的布局
     */
    private View createViewByMessage(DsdMessage message, final int position) {
        int type = message.getType();
        switch (type) {
            case 0: //我发文本消息
                return inflater.inflate(R.layout.row_send_message, null);
            case 1: //别人发文本消息
                return inflater.inflate(R.layout.row_recive_message, null);
            case 2: //别人发图片消息
                return inflater.inflate(R.layout.row_recive_image, null);
            case 3: //我发图片消息
                return inflater.inflate(R.layout.row_send_image, null);
            // Any type other than 0 to 3 yields no view.
            default:
                return null;
        }
    }

    /**
     * 根据不同的消息类型设置viewhodler
     */
    private ViewHolder getHolder(DsdMessage message, View convertView) {
        // Fields that a layout lacks stay null: text rows get no iv_image and image rows get no
        // tv_content, so setHolder touches only the fields that match the type.
        ViewHolder holder = new ViewHolder();
        int type = message.getType();
        switch (type) {
            case 0: //我发文本消息
            case 1: //别人发文本消息
                holder.tv_content = (BubbleTextView) convertView.findViewById(R.id.tv_content);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                break;
            case 2: //别人发图片消息
            case 3: //我发图片消息
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
                break;
        }
        return holder;
    }

    /**
     * 给holder设置数据
     *
     * @param holder
     */
    private void setHolder(DsdMessage message, ViewHolder holder) {
        // Login state and the avatar address are read from preferences on every bind. The user's
        // own avatar loads only when logged in, and received messages load no avatar here.
        Boolean isLogin = PreferenceManager.isLogin();
        final String memberLogo = PreferenceManager.getMemberLogo();
        int type = message.getType();
        switch (type) {
            case 0: //我发文本消息
                //显示头像
                if (isLogin) {
                    GlideImageManager.loadImageView(activity,
                            memberLogo, holder.iv_icon);
                }
                holder.tv_content.setText(message.getContent());
                break;
            case 1: //别人发文本消息
                holder.tv_content.setText(message.getContent());
                break;
            // For image messages, the content holds the image address rather than text.
            case 2: //别人发图片消息
                //图片地址
                GlideImageManager.loadImageView(activity,
                        message.getContent(), holder.iv_image);
                // Registered again on each bind, so a recycled image row opens the image of the
                // message it now shows.
                clickToShowBigImage(holder.iv_image, message);
                break;
            case 3: //我发图片消息
                //显示头像
                if (isLogin) {
                    GlideImageManager.loadImageView(activity,
                            memberLogo, holder.iv_icon);
                }
                //图片地址
                GlideImageManager.loadImageView(activity,
                        message.getContent(), holder.iv_image);
                clickToShowBigImage(holder.iv_image, message);
                break;
        }
    }

    /**
     * 点击显示大图
     *
     * @param imageView
     * @param message
     */
    private void clickToShowBigImage(final ImageView imageView, final DsdMessage message) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new ImageView and dialog, and tapping the enlarged image
                // closes the dialog.
                ImageView iv = new ImageView(activity);
                // The theme has no title bar and is full-screen, so the image alone fills the
                // screen.
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                GlideImageManager.loadImageView(activity,
                        message.getContent(), iv);
                // The image view is sized to match the parent in both directions, filling the
                // dialog.
                dialog.addContentView(iv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                dialog.show();
            }
        });
    }

    /**
     * 消息Holder
     */
    class ViewHolder {
        BubbleTextView tv_content;//消息内容
        ImageView iv_icon;
        ImageView iv_image;//图片
    }

}
