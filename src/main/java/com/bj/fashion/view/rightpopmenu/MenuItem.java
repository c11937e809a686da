/*
 * One row of DropPopMenu: an icon resource, the id the click callback hands back, and the text.
 */
package com.bj.fashion.view.rightpopmenu;

public class MenuItem {
    private int icon;
    private int itemId;
    private String itemTitle;

    public MenuItem() {
    }

    public MenuItem(int icon, int itemId, String itemTitle) {
        this.icon = icon;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
    }

    public MenuItem(int itemId, String itemTitle) {
        this(0, itemId, itemTitle);
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }
}
