/*
 * Drop-down menu anchored under a view, aligned to the anchor's right edge, with a small triangle
 * pointing at the anchor's centre. Its rows come from setMenuList (icon, shown only after
 * setIsShowIcon(true), and text); a tap calls the OnItemClickListener with the row's MenuItem and
 * closes the menu. By default the panel is dark with white text; setBackgroundResource,
 * setItemTextColor and setTriangleIndicatorViewColor restyle it (the screens use a white panel).
 */
package com.bj.fashion.view.rightpopmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角下拉菜单
 */
public class DropPopMenu {

    /**
     * Called with the ListView's own click arguments plus the MenuItem at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem);
    }

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final LinearLayout mContentView;
    private final TriangleIndicatorView mTriangleView;
    private final ListView mListView;
    private final MenuAdapter mAdapter = new MenuAdapter();
    /**
     * Holds the menu's own copy of the rows given to setMenuList. The adapter and the click
     * handler index into it.
     */
    private final List<MenuItem> mMenuList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private boolean mIsShowIcon;
    /**
     * Applied to every row each time the adapter binds it.
     */
    private int mItemTextColor = Color.WHITE;
    /**
     * Fixed menu width of 130 dp. The PopupWindow uses it, and so do the placement and triangle
     * limits in show.
     */
    private final int mMenuWidth;

    public DropPopMenu(Context context) {
        mContext = context;
        mMenuWidth = dp(130);

        // A vertical column with the triangle on top and the list right under it.
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);

        mTriangleView = new TriangleIndicatorView(context);
        // The triangle starts in the same colour as the default list background, so the two look
        // joined.
        mTriangleView.setColor(0xE6333333);
        // The triangle is 14 × 7 dp. show sets its left margin to move it under the anchor.
        mContentView.addView(mTriangleView, new LinearLayout.LayoutParams(dp(14), dp(7)));

        mListView = new ListView(context);
        // Default panel: a dark rectangle with 4 dp rounded corners. setBackgroundResource
        // replaces it.
        GradientDrawable dark = new GradientDrawable();
        dark.setColor(0xE6333333);
        dark.setCornerRadius(dp(4));
        mListView.setBackground(dark);
        mListView.setDivider(new ColorDrawable(0x1F888888));
        mListView.setDividerHeight(1);
        // A transparent selector means a pressed row shows no highlight.
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu closes before the callback runs. The MenuItem passed on is looked up by
                // position in mMenuList.
                mPopupWindow.dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, view, position, id, mMenuList.get(position));
                }
            }
        });
        mContentView.addView(mListView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Created focusable, so the back key and taps outside close the menu.
        mPopupWindow = new PopupWindow(mContentView, mMenuWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a transparent window background, only the triangle and the list are seen.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    private int dp(float value) {
        // The cast truncates. At density 2.625, dp(130) = 341.25, which becomes 341.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    public void setTriangleIndicatorViewColor(int color) {
        mTriangleView.setColor(color);
    }

    public void setIsShowIcon(boolean isShowIcon) {
        mIsShowIcon = isShowIcon;
        // Rebinding the rows shows or hides their icons.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置菜单背景
     */
    public void setBackgroundResource(int resId) {
        // This replaces only the list background. The triangle keeps its own colour until
        // setTriangleIndicatorViewColor changes it.
        mListView.setBackgroundResource(resId);
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        // Visible rows pick up the new colour when notifyDataSetChanged rebinds them.
        mAdapter.notifyDataSetChanged();
    }

    public void setMenuList(List<MenuItem> menuList) {
        // The previous rows are dropped and the given list is copied. A null list leaves the menu
        // empty.
        mMenuList.clear();
        if (menuList != null) {
            mMenuList.addAll(menuList);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Shows the menu under anchor: its right edge lines up with the anchor's (kept on screen) and
     * the triangle points at the anchor's centre.
     */
    public void show(View anchor) {
        int[] location = new int[2];
        // Example on a 1080 px wide screen at density 3: margin 18, menu 390. For an anchor at x
        // 960 and 120 wide, right = min(1080, 1062) = 1062, left = max(18, 672) = 672 and xOff =
        // 672 - 960 = -288.
        anchor.getLocationOnScreen(location);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int margin = dp(6);
        // The right edge lines up with the anchor's right edge, but stays at least one margin
        // inside the screen.
        int right = Math.min(location[0] + anchor.getWidth(), screenWidth - margin);
        // If the menu is wider than the space to its left, it stops at the left margin instead.
        int left = Math.max(margin, right - mMenuWidth);
        // showAsDropDown measures its x offset from the anchor's left edge, so the screen position
        // is turned into an offset from it.
        int xOff = left - location[0];

        int triangleWidth = dp(14);
        int anchorCenter = location[0] + anchor.getWidth() / 2;
        // In the same example, anchorCenter = 960 + 60 = 1020 and triangleLeft = 1020 - 672 - 21 =
        // 327. That is under the upper limit of 390 - 42 - 12 = 336, so it stays 327.
        int triangleLeft = anchorCenter - left - triangleWidth / 2;
        // The clamp keeps the triangle at least 4 dp inside both ends of the menu.
        triangleLeft = Math.max(dp(4), Math.min(triangleLeft, mMenuWidth - triangleWidth - dp(4)));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTriangleView.getLayoutParams();
        params.leftMargin = triangleLeft;
        mTriangleView.setLayoutParams(params);

        // The -4 dp vertical offset lifts the menu slightly so it overlaps the anchor's bottom
        // edge.
        mPopupWindow.showAsDropDown(anchor, xOff, -dp(4), Gravity.NO_GRAVITY);
    }

    /**
     * Builds each row in code: a horizontal LinearLayout with the icon as child 0 and the title as
     * child 1.
     */
    private class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMenuList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMenuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The ListView passes this value as the id argument of the item click.
            return mMenuList.get(position).getItemId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            ImageView icon;
            TextView title;
            // A recycled row keeps the same child order it was built with, so the icon and title
            // are found by index.
            if (convertView instanceof LinearLayout) {
                row = (LinearLayout) convertView;
                icon = (ImageView) row.getChildAt(0);
                title = (TextView) row.getChildAt(1);
            } else {
                row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), 0, dp(12), 0);
                row.setMinimumHeight(dp(44));
                icon = new ImageView(mContext);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(20), dp(20));
                iconParams.rightMargin = dp(10);
                row.addView(icon, iconParams);
                title = new TextView(mContext);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setSingleLine(true);
                row.addView(title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // AbsListView params fix every row at 44 dp high.
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            }
            MenuItem item = mMenuList.get(position);
            // An icon of 0 means the row has none. GONE removes its space so the title moves to
            // the left.
            if (mIsShowIcon && item.getIcon() != 0) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(item.getIcon());
            } else {
                icon.setVisibility(View.GONE);
            }
            title.setText(item.getItemTitle());
            // The colour is set on every bind so that recycled rows never keep an old colour.
            title.setTextColor(mItemTextColor);
            return row;
        }
    }

    /**
     * The small triangle above the panel, pointing up at the anchor.
     */
    private static class TriangleIndicatorView extends View {
        /**
         * A filled, anti-aliased paint. setColor changes it and invalidates the view.
         */
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        TriangleIndicatorView(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.FILL);
        }

        void setColor(int color) {
            mPaint.setColor(color);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The triangle has its apex at the top centre and its base along the bottom, so it
            // points up at the anchor.
            int w = getWidth();
            int h = getHeight();
            mPath.reset();
            mPath.moveTo(w / 2f, 0);
            mPath.lineTo(w, h);
            mPath.lineTo(0, h);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
