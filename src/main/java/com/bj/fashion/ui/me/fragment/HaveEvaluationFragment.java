/*
 * The "已评价" tab of MyRatingActivity: the member's published reviews from the reviewed list, ten
 * at a time (pull-down reloads, pull-up appends). Each row shows the goods, the stars, the text,
 * the review's photos and its date. A ReviewRattingUpDataEvent (posted when the other tab
 * publishes a review) reloads the first page.
 */
package com.bj.fashion.ui.me.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimestampUtils;
import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.ReviewedListBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIMyRatingModelmpl;
import com.bj.fashion.event.ReviewRattingUpDataEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.view.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 已评价
 */
public class HaveEvaluationFragment extends BaseFragment implements BaseRefreshListener {

    /**
     * REFRESH and LOADMORE record which kind of request is in flight, so the single success
     * callback knows whether to replace mAllList or append to it. SIZE is sent as "size", so each
     * page asks for ten rows.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    private static final String SIZE = "10";

    private MultipleStatusView mMultipleStatusView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private ListView mListView;
    private HaveEvaluationAdapter mAdapter;
    /**
     * Only this fragment changes the rows the adapter shows. They are cleared when a refresh
     * answer arrives, not when the refresh starts, so the old rows stay on screen until the new
     * first page replaces them.
     */
    private final List<ReviewedListBean.ResponseBean.ListBean> mAllList = new ArrayList<>();
    /**
     * 1-based page sent as "page". loadMore raises it before the request, and the callbacks lower
     * it again when that page fails or comes back empty. For example, an empty page 3 leaves mPage
     * at 2, so the next pull-up asks for page 3 again.
     */
    private int mPage = 1;
    private int mState = REFRESH;

    @Override
    protected int getLayoutResId() {
        return R.layout.have_evaluation_fragment;
    }

    @Override
    protected void initView() {
        mMultipleStatusView = (MultipleStatusView) rootView.findViewById(R.id.multiple_status_view);
        mPullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        mListView = (ListView) rootView.findViewById(R.id.have_evaluation_list);
    }

    @Override
    protected void getViewCreatedData() {
        mListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        // The adapter is set before the first refresh because the success callback calls
        // notifyDataSetChanged on it.
        mAdapter = new HaveEvaluationAdapter();
        mListView.setAdapter(mAdapter);
        refresh();
    }

    //请求已评价列表
    private void initData() {
        // The paging parameters are added on top of the login parameters from LoginIdentification
        // for the reviewed-list call.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("page", String.valueOf(mPage));
        map.put("size", SIZE);
        new APIMyRatingModelmpl().HaveEvaluationService(mActivity, map, new TypeToken<ReviewedListBean>() {
        }, new HttpCallBack<ReviewedListBean>() {
            @Override
            public void businessSuccess(ReviewedListBean data) {
                // A missing response body is handled like an empty page.
                List<ReviewedListBean.ResponseBean.ListBean> list = data.getResponse() == null ? null : data.getResponse().getList();
                if (mState == REFRESH) {
                    mAllList.clear();
                }
                if (list != null && list.size() > 0) {
                    mAllList.addAll(list);
                } else if (mState == LOADMORE && mPage > 1) {
                    mPage--;
                }
                mAdapter.notifyDataSetChanged();
                // The status screen is chosen from the whole list, not from this page, so an empty
                // load-more after earlier rows still shows the content.
                if (mAllList.size() == 0) {
                    mMultipleStatusView.showEmpty();
                } else {
                    mMultipleStatusView.showContent();
                }
                // Both finish calls run whatever the mode, so whichever of the two indicators is
                // spinning is stopped.
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // The page is rolled back the same way as for an empty page, so a failed pull-up
                // can be repeated for the same page.
                if (mState == LOADMORE && mPage > 1) {
                    mPage--;
                }
                // The error screen replaces the list only when nothing is shown. With rows already
                // on screen, the toast alone reports the failure.
                if (mAllList.size() == 0) {
                    mMultipleStatusView.showError();
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * 待评价页发表评价后刷新
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onReviewPublished(ReviewRattingUpDataEvent event) {
        // mAdapter is set only in getViewCreatedData. An event that arrives before the view exists
        // is dropped, because the request's callbacks need the adapter and the views found there.
        if (mAdapter != null) {
            refresh();
        }
    }

    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(this);
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the last request with the current mState and mPage, which is not
                // always page 1.
                initData();
            }
        });
    }

    @Override
    public void refresh() {
        // This resets to the first page; mAllList itself is emptied only when the answer comes
        // back.
        mState = REFRESH;
        mPage = 1;
        initData();
    }

    @Override
    public void loadMore() {
        mState = LOADMORE;
        // The page is raised before the request; the callbacks undo the increment when nothing
        // comes back.
        mPage++;
        initData();
    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected boolean subscribeEvent() {
        // This tab returns true, while the other two fragments here return false; it is the only
        // one of the three with an @Subscribe method.
        return true;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }

    /**
     * 已评价列表
     */
    private class HaveEvaluationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mAllList.size();
        }

        @Override
        public Object getItem(int position) {
            return mAllList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated once and then reused. Every view below is set again on each
                // call, so a reused row keeps nothing from its previous item.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.have_evaluation_item, parent, false);
            }
            ReviewedListBean.ResponseBean.ListBean item = mAllList.get(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.goods_image);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView specifications = (TextView) convertView.findViewById(R.id.specifications);
            RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.review_rating_bar);
            TextView content = (TextView) convertView.findViewById(R.id.content);
            TextView time = (TextView) convertView.findViewById(R.id.time);
            LinearLayout imageLayout = (LinearLayout) convertView.findViewById(R.id.image_layout);

            GlideImageManager.loadImageViewDiskCacheLoding(getActivity(), item.getImage(), image, 0, R.mipmap.error_image);
            title.setText(item.getName());
            // A null specification is shown as blank text.
            specifications.setText(item.getSpecifications() == null ? "" : item.getSpecifications());
            ratingBar.setRating(item.getRank());
            content.setText(item.getContent());
            // createDate is formatted by TimestampUtils with the pattern year-month-day
            // hour:minute.
            time.setText(TimestampUtils.getTimesIntToStr(item.getCreateDate(), "yyyy-MM-dd HH:mm"));

            // 评价图片
            imageLayout.removeAllViews();
            // The strip was emptied just above, so a reused row holds only this item's photos. A
            // row with no photos hides the strip entirely.
            List<String> images = item.getImages();
            if (images == null || images.size() == 0) {
                imageLayout.setVisibility(View.GONE);
            } else {
                imageLayout.setVisibility(View.VISIBLE);
                // 72 dp and 6 dp are converted to pixels with the screen density, and the int cast
                // truncates. For example, density 2.0 gives 144 px squares with a 12 px right gap,
                // and density 1.5 gives 108 and 9.
                int size = (int) (72 * getResources().getDisplayMetrics().density);
                int margin = (int) (6 * getResources().getDisplayMetrics().density);
                for (String url : images) {
                    // A new CENTER_CROP ImageView is built for each URL on every bind, in the
                    // order of getImages.
                    ImageView photo = new ImageView(getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    params.rightMargin = margin;
                    photo.setLayoutParams(params);
                    photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideImageManager.loadImageViewDiskCacheLoding(getActivity(), url, photo, 0, R.mipmap.error_image);
                    imageLayout.addView(photo);
                }
            }
            return convertView;
        }
    }
}
