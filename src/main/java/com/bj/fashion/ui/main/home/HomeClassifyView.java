/*
 * Builds a home-page section with a title, a three-column grid of categories and two "more"
 * controls. initView inflates bj_home_classify_view into this layout, wires a HomeClassflyAdapter
 * over mAppCategoryList and installs the click handlers. A grid tap opens GoodsListActivity for
 * that category, while the "more" controls reopen MainActivity and ask it to show its classify
 * page. The hosting context must be a MainActivity, because every constructor casts it. setData
 * swaps in a new context and list and reruns initView, so the grid is rebuilt from the new list.
 */
package com.bj.fashion.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean3;
import com.bj.fashion.manager.FontSource;
import com.bj.fashion.manager.HomeBaseGridSpacingItemDecoration;
import com.bj.fashion.ui.goods.activity.GoodsListActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeClassifyView extends RelativeLayout {

    private RecyclerView mClassflyLv;
    private Button mHomeClassflyMoreBtn;
    private RelativeLayout mHomeClassflyMoreBtnLayout;
    private TabLayout mTabLayout;
    private ViewPager mTopicViewPager;
    private HomeTipicFragmentAdapter mViewPagerAdapter;
    private TextView mTitle;
    private TextView mTitleEn;
    private List<String> tabTitle = new ArrayList<>();
    private List<String> tabTexts = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    private MainActivity mContext;
    private HomeItemFragment mFragment;
    /**
     * Read both when the adapter is created and on every grid tap. The XML constructors leave it
     * null, so the grid shows no cells until setData supplies a list.
     */
    private List<HomeBean3.ResponseBean.DataBean.AppPathListBean.AppCategoryListBean> mAppCategoryList;

    public HomeClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = (MainActivity) context;
        initView(context);
    }

    public HomeClassifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = (MainActivity) context;
        initView(context);
    }

    public HomeClassifyView(Context context, HomeItemFragment mFragment, List<HomeBean3.ResponseBean.DataBean.AppPathListBean.AppCategoryListBean> mAppCategoryList) {
        super(context);
        this.mContext = (MainActivity) context;
        this.mFragment = mFragment;
        this.mAppCategoryList = mAppCategoryList;
        initView(context);
    }

    private void initView(Context context) {
        View view = mClassflyLv == null ? View.inflate(context, R.layout.bj_home_classify_view, this) : this;
        mHomeClassflyMoreBtnLayout = view.findViewById(R.id.home_classfly_more_btn_layout);
        mHomeClassflyMoreBtn = view.findViewById(R.id.home_classfly_more_btn);
        mTitle = view.findViewById(R.id.title);
        mTitleEn = view.findViewById(R.id.title_en);

        // Only the main title gets the font loaded from the raw resource; the English subtitle
        // keeps the typeface from the layout.
        mTitle.setTypeface(FontSource.process(R.raw.squared_simplified,context));

        mClassflyLv = view.findViewById(R.id.classfly_lv);
        HomeClassflyAdapter homeClassflyAdapter = new HomeClassflyAdapter(mContext, mAppCategoryList);
        // Three spans per row, the same span count given to the spacing decoration below. With the
        // adapter's six-item cap, the grid is at most two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mClassflyLv.setLayoutManager(gridLayoutManager);

        int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.recycler_view_item_horizontal_spacing);
        int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.recycler_view_item_vertical_spacing);

        if (mClassflyLv.getItemDecorationCount() == 0) {
            mClassflyLv.addItemDecoration(new HomeBaseGridSpacingItemDecoration(3, horizontalSpacing, verticalSpacing, true));
        }
        mClassflyLv.setAdapter(homeClassflyAdapter);

        homeClassflyAdapter.setOnViewItemClickListener(new HomeClassflyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                // Looks up the tapped position in this view's own list rather than the adapter's.
                // Both are the same list, because the adapter is built from mAppCategoryList in
                // this same initView call.
                String appCategoryId = mAppCategoryList.get(position).getAppCategoryId();
                String appCategoryName = mAppCategoryList.get(position).getAppCategoryName();
                // GoodsListActivity receives the category under the extra keys cid and name.
                intent.putExtra("cid",appCategoryId);
                intent.putExtra("name",appCategoryName);
                mContext.startActivity(intent);
            }
        });

        // The layout and the button carry identical handlers, so a tap on either one opens
        // MainActivity with DISPLAY_PAGE set to display_classify.
        mHomeClassflyMoreBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra(MainActivity.DISPLAY_PAGE,"display_classify");
                mContext.startActivity(intent);
            }
        });

        mHomeClassflyMoreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra(MainActivity.DISPLAY_PAGE,"display_classify");
                mContext.startActivity(intent);
            }
        });
    }

    public void setTitile(String message) {
        mTitle.setText(message);
    }

    public void setTitileEn(String message) {
        mTitleEn.setText(message);
    }

    /**
     * Takes the MainActivity directly, so no cast is needed here. initView then reuses the
     * inflated layout and builds a new adapter and new listeners around the new list.
     */
    public void setData(MainActivity mContext, List<HomeBean3.ResponseBean.DataBean.AppPathListBean.AppCategoryListBean> mAppCategoryList) {
        this.mContext = mContext;
        this.mAppCategoryList = mAppCategoryList;

        initView(mContext);
    }
}
