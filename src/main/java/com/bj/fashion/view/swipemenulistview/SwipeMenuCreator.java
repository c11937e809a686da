/*
 * Fills the SwipeMenu of a row; called once per reused row view, with menu.getViewType() set.
 */
package com.bj.fashion.view.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
