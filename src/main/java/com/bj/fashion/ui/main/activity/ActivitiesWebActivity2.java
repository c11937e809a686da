/*
 * The web page screen opened from banners, the launch advert and the settings lists. It works as
 * ActivitiesWebActivity, but its callers hand the address in under the "url" extra.
 */
package com.bj.fashion.ui.main.activity;

/**
 * 网页
 */
public class ActivitiesWebActivity2 extends ActivitiesWebActivity {

    @Override
    protected String getUrlKey() {
        return "url";
    }
}
