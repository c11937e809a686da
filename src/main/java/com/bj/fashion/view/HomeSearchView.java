/*
 * The search bar at the top of the home content: the scan icon opens the QR scanner, the search
 * box opens the search screen and the camera icon the photo search choice, all through the home
 * page's HomeTransaction.
 */
package com.bj.fashion.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bj.fashion.R;
import com.bj.fashion.ui.main.transaction.HomeTransaction;

public class HomeSearchView extends LinearLayout implements View.OnClickListener {

    private final HomeTransaction mHomeTransaction;

    public HomeSearchView(Activity activity, HomeTransaction homeTransaction) {
        super(activity);
        this.mHomeTransaction = homeTransaction;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        LayoutInflater.from(activity).inflate(R.layout.view_home_search, this);
        findViewById(R.id.home_search_scan).setOnClickListener(this);
        findViewById(R.id.home_search_box).setOnClickListener(this);
        findViewById(R.id.home_search_camera).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_search_scan) {
            mHomeTransaction.setScan();
        } else if (id == R.id.home_search_box) {
            mHomeTransaction.setSearch();
        } else if (id == R.id.home_search_camera) {
            mHomeTransaction.setCamera();
        }
    }
}
