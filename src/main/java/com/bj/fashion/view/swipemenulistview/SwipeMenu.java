/*
 * The buttons revealed behind one row of a SwipeMenuListView, handed to
 * OnMenuItemClickListener.onMenuItemClick. Nothing in the app builds a swipe menu, so it holds
 * nothing.
 */
package com.bj.fashion.view.swipemenulistview;

public class SwipeMenu {
}
