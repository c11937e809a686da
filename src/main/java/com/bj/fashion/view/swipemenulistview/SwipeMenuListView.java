/*
 * ListView whose rows can be swiped to reveal buttons; a tap on a button calls
 * OnMenuItemClickListener. Nothing in the app creates one (BjCartFragment only implements the
 * listener), so it is a plain ListView.
 */
package com.bj.fashion.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @param position the row's adapter position
         * @param menu     the row's menu
         * @param index    the button's index in the menu
         * @return true to keep the menu open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
