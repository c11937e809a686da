/*
 * The "未评价" tab of MyRatingActivity: the received goods the member has not reviewed yet, from
 * the unevaluated list, ten at a time (pull-down reloads, pull-up appends). "评价" on a row opens
 * a review form in a dialog: stars (1 to 5), text and up to MAX_PHOTOS photos taken or picked
 * through the image selector, whose results come back to this fragment. Submitting with no text
 * only shows a prompt. Otherwise the photos are uploaded one after another (common upload) and
 * the review is published for the row's order item with the uploaded addresses as images[i]. On
 * success the row leaves the list, ReviewRattingUpDataEvent tells the reviewed tab to reload, and
 * the pager moves to that tab.
 */
package com.bj.fashion.ui.me.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.PublishReviewBean;
import com.bj.fashion.bean.Responses.UnevaluatedListBean;
import com.bj.fashion.bean.Responses.UploadFileBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIFeedBackModelmpl;
import com.bj.fashion.data.remove.APIMyRatingModelmpl;
import com.bj.fashion.event.ReviewRattingUpDataEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.activity.MyRatingActivity;
import com.bj.fashion.ui.me.adapter.PhotoEditAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.bj.fashion.view.NoScrollGridView;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 待评价
 */
public class NoEvaluationFragment extends BaseFragment implements BaseRefreshListener {

    /**
     * These constants have the same paging roles as in the reviewed tab: ten rows per page, and
     * the mode decides whether a result replaces or appends.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    private static final String SIZE = "10";
    //评价最多上传的图片数
    private static final int MAX_PHOTOS = 5;
    //相册选择与拍照的请求码
    private static final int REQUEST_LIST_CODE = 0;
    /**
     * The request code tells onActivityResult which result to read: a list of paths for
     * REQUEST_LIST_CODE, or a single path for the camera.
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    //已评价页在 MyRatingActivity 中的位置
    private static final int HAVE_EVALUATION_TAB = 1;

    private MultipleStatusView mMultipleStatusView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private ListView mListView;
    private NoEvaluationAdapter mAdapter;
    private final List<UnevaluatedListBean.ResponseBean.ListBean> mAllList = new ArrayList<>();
    private int mPage = 1;
    private int mState = REFRESH;

    /**
     * One instance serves both the list calls and the publish call. Photo uploads use a separate
     * APIFeedBackModelmpl created per photo.
     */
    private final APIMyRatingModelmpl mRatingService = new APIMyRatingModelmpl();

    // 当前评价弹窗的数据
    private AlertDialog mReviewDialog;
    /**
     * Local paths chosen in the open dialog. The same list object is handed to each new
     * PhotoEditAdapter, so deletes in the grid and additions in onActivityResult act on the one
     * list the uploads read.
     */
    private final ArrayList<String> mPhotoList = new ArrayList<>();
    /**
     * A new adapter is made for each dialog. onActivityResult ignores results while this is still
     * null, that is, before any dialog has been opened.
     */
    private PhotoEditAdapter mPhotoAdapter;
    /**
     * Addresses returned by the uploads, in the same order as mPhotoList, because each upload
     * starts only after the previous one has succeeded.
     */
    private final List<String> mUploadedUrls = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.no_evaluation_fragment;
    }

    @Override
    protected void initView() {
        mMultipleStatusView = (MultipleStatusView) rootView.findViewById(R.id.multiple_status_view);
        mPullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        mListView = (ListView) rootView.findViewById(R.id.no_evaluation_list);
    }

    @Override
    protected void getViewCreatedData() {
        mListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        mAdapter = new NoEvaluationAdapter();
        mListView.setAdapter(mAdapter);
        mState = REFRESH;
        mPage = 1;
        // The first page loads as soon as the view is ready; this tab has no event subscription to
        // trigger a reload.
        initData();
    }

    //请求待评价列表
    private void initData() {
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("page", String.valueOf(mPage));
        map.put("size", SIZE);
        mRatingService.noEvaluationService(mActivity, map, new TypeToken<UnevaluatedListBean>() {
        }, new HttpCallBack<UnevaluatedListBean>() {
            @Override
            public void businessSuccess(UnevaluatedListBean data) {
                // A missing response body counts as an empty page; after a load-more, an empty
                // page rolls mPage back so the same page is asked for next time.
                List<UnevaluatedListBean.ResponseBean.ListBean> list = data.getResponse() == null ? null : data.getResponse().getList();
                if (mState == REFRESH) {
                    mAllList.clear();
                }
                if (list != null && list.size() > 0) {
                    mAllList.addAll(list);
                } else if (mState == LOADMORE && mPage > 1) {
                    mPage--;
                }
                // showList picks the empty or content screen from the whole list. It is also used
                // after a published review removes a row.
                showList();
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                if (mState == LOADMORE && mPage > 1) {
                    mPage--;
                }
                // With rows already listed, a failure only shows the toast and stops the
                // indicators.
                if (mAllList.size() == 0) {
                    mMultipleStatusView.showError();
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    private void showList() {
        mAdapter.notifyDataSetChanged();
        if (mAllList.size() == 0) {
            mMultipleStatusView.showEmpty();
        } else {
            mMultipleStatusView.showContent();
        }
    }

    /**
     * 评价弹窗: 星级、文字、图片
     */
    private void showReviewDialog(final UnevaluatedListBean.ResponseBean.ListBean item) {
        // Emptying the list each time a dialog opens keeps photos from an earlier or cancelled
        // review out of this one. Uploaded addresses are cleared separately in submitReview.
        mPhotoList.clear();
        // Inflated with no parent because the view is handed to the AlertDialog through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.review_publish_dialog, null);
        ImageView goodsImage = (ImageView) view.findViewById(R.id.goods_image);
        TextView goodsName = (TextView) view.findViewById(R.id.goods_name);
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.review_rating_bar);
        final EditText content = (EditText) view.findViewById(R.id.review_content);
        NoScrollGridView photoGrid = (NoScrollGridView) view.findViewById(R.id.photo_edit);
        GlideImageManager.loadImageViewDiskCacheLoding(getActivity(), item.getImage(), goodsImage, 0, R.mipmap.error_image);
        goodsName.setText(item.getName());

        mPhotoAdapter = new PhotoEditAdapter(getActivity(), mPhotoList);
        // MAX_PHOTOS also caps the grid, whose getCount shows the add cell only while fewer than
        // five photos are chosen.
        mPhotoAdapter.setMaxCount(MAX_PHOTOS);
        photoGrid.setAdapter(mPhotoAdapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // 最后一格是添加图片
                if (position >= mPhotoList.size() && mPhotoList.size() < MAX_PHOTOS) {
                    // A tap at or after the last photo is the add cell. The size check matches the
                    // adapter's cap, so taps on photos, or any tap once five are chosen, do
                    // nothing.
                    choosePhotos();
                }
            }
        });

        // Kept in a field so publishReview can close the dialog after success. Cancel just
        // dismisses it and leaves the chosen photos in mPhotoList until the next dialog clears
        // them.
        mReviewDialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        view.findViewById(R.id.review_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReviewDialog.dismiss();
            }
        });
        view.findViewById(R.id.review_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = content.getText().toString().trim();
                // Text that is empty after trimming only shows the prompt; the dialog stays open
                // and nothing is uploaded.
                if (text.length() == 0) {
                    ToastUtil.show("请填写评价内容");
                    return;
                }
                // The rating is cast to int, which truncates, and then raised to at least 1. For
                // example, 0 becomes 1 and 3.5 becomes 3.
                int rank = Math.max(1, (int) ratingBar.getRating());
                submitReview(item, rank, text);
            }
        });
        mReviewDialog.show();
    }

    /**
     * 拍照或从相册选择, 结果回到本页的 onActivityResult
     */
    private void choosePhotos() {
        // which is 0 for the first item (camera) and 1 for the second (album).
        new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // The camera intent comes from the photo adapter, and its single path
                            // comes back under "result" with REQUEST_CAMERA_CODE.
                            startActivityForResult(mPhotoAdapter.getTakePhotoIntent(), REQUEST_CAMERA_CODE);
                        } else {
                            // maxNum is the room left. For example, with 2 photos already chosen,
                            // up to 3 more can be picked.
                            ISListConfig config = new ISListConfig.Builder()
                                    .multiSelect(true)
                                    .maxNum(MAX_PHOTOS - mPhotoList.size())
                                    .needCrop(false)
                                    .needCamera(false)
                                    .btnText("确认")
                                    .btnTextColor(Color.WHITE)
                                    .title("图片选择")
                                    .titleColor(Color.WHITE)
                                    .titleBgColor(Color.parseColor("#333333"))
                                    .statusBarColor(Color.parseColor("#333333"))
                                    .allImagesText("全部照片")
                                    .build();
                            // Passing this fragment sends the picked list back to this fragment's
                            // onActivityResult with REQUEST_LIST_CODE.
                            ISNav.getInstance().toListActivity(NoEvaluationFragment.this, config, REQUEST_LIST_CODE, 0);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, results without data, and results that arrive before any dialog has
        // made an adapter are all ignored.
        if (resultCode != Activity.RESULT_OK || data == null || mPhotoAdapter == null) {
            return;
        }
        List<String> added = new ArrayList<>();
        if (requestCode == REQUEST_LIST_CODE) {
            ArrayList<String> list = data.getStringArrayListExtra("result");
            if (list != null) {
                added.addAll(list);
            }
        } else if (requestCode == REQUEST_CAMERA_CODE) {
            String path = data.getStringExtra("result");
            if (path != null && path.length() > 0) {
                added.add(path);
            }
        }
        // New paths are merged under the cap and without duplicates. For example, with 4 chosen
        // and 3 new paths, only the first new path not already present is added; a path already in
        // the list is skipped.
        for (String path : added) {
            if (mPhotoList.size() < MAX_PHOTOS && !mPhotoList.contains(path)) {
                mPhotoList.add(path);
            }
        }
        mPhotoAdapter.notifyDataSetChanged();
    }

    //提交评价: 先逐张上传图片, 再发表评价
    private void submitReview(UnevaluatedListBean.ResponseBean.ListBean item, int rank, String content) {
        // Addresses from an earlier failed attempt are dropped, so a retry uploads every photo
        // again starting at index 0.
        mUploadedUrls.clear();
        showProgress(true);
        // The progress dialog stays up across the whole chain and is hidden only by an error or by
        // the publish answer.
        uploadPhoto(0, item, rank, content);
    }

    private void uploadPhoto(final int index, final UnevaluatedListBean.ResponseBean.ListBean item,
                             final int rank, final String content) {
        // The chain ends once every photo is uploaded. With no photos, it goes straight to
        // publishing.
        if (index >= mPhotoList.size()) {
            publishReview(item, rank, content);
            return;
        }
        // Each upload gets its own login parameters. The next upload starts only from this one's
        // success callback, so uploads run one at a time.
        new APIFeedBackModelmpl().uploadImage(mActivity, mPhotoList.get(index), new LoginIdentification().getLoginThreeElements(),
                new TypeToken<UploadFileBean>() {
                }, new HttpCallBack<UploadFileBean>() {
                    @Override
                    public void businessSuccess(UploadFileBean data) {
                        // The address is stored before the next index is started, so position i in
                        // mUploadedUrls matches photo i.
                        mUploadedUrls.add(data.getResponse().getUrl());
                        uploadPhoto(index + 1, item, rank, content);
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        // 上传失败时不发表评价, 弹窗保留以便重试
                        showProgress(false);
                        ToastUtil.show(errorBean.getMsg());
                    }
                });
    }

    /**
     * Only the addresses collected in mUploadedUrls are sent with the review, not the local paths.
     */
    private void publishReview(final UnevaluatedListBean.ResponseBean.ListBean item, int rank, String content) {
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        // orderItemId ties the review to the purchased line, not to the goods.
        map.put("orderItemId", String.valueOf(item.getOrderItemId()));
        map.put("rank", String.valueOf(rank));
        map.put("content", content);
        // The addresses are sent as indexed keys; for example, two addresses become images[0] and
        // images[1].
        for (int i = 0; i < mUploadedUrls.size(); i++) {
            map.put("images[" + i + "]", mUploadedUrls.get(i));
        }
        mRatingService.publishedEvaluationService(mActivity, map, new TypeToken<PublishReviewBean>() {
        }, new HttpCallBack<PublishReviewBean>() {
            @Override
            public void businessSuccess(PublishReviewBean data) {
                showProgress(false);
                ToastUtil.show("评价成功");
                if (mReviewDialog != null) {
                    mReviewDialog.dismiss();
                }
                // The row is removed by object, so it disappears from this tab without reloading
                // the list.
                mAllList.remove(item);
                showList();
                // HaveEvaluationFragment reloads its first page when it receives this event.
                EventBus.getDefault().post(new ReviewRattingUpDataEvent());
                // The tab switch happens only when the host is MyRatingActivity; under any other
                // host the review is still published and the row removed.
                if (getActivity() instanceof MyRatingActivity) {
                    ((MyRatingActivity) getActivity()).switchTab(HAVE_EVALUATION_TAB);
                }
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                showProgress(false);
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * 宿主页面的加载框
     */
    private void showProgress(boolean show) {
        // When the host is not a BaseActivity, no progress dialog is shown or hidden.
        if (getActivity() instanceof BaseActivity) {
            if (show) {
                ((BaseActivity) getActivity()).showProgressDialog();
            } else {
                ((BaseActivity) getActivity()).dismissProgressDialog();
            }
        }
    }

    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(this);
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the last list request with the current page and mode.
                initData();
            }
        });
    }

    @Override
    public void refresh() {
        // Pull-down restarts at page 1, and the list is replaced when the answer arrives.
        mState = REFRESH;
        mPage = 1;
        initData();
    }

    @Override
    public void loadMore() {
        mState = LOADMORE;
        // The page is raised first; an empty or failed answer lowers it back.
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
        // Returns false: this tab posts ReviewRattingUpDataEvent but does not receive events.
        return false;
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
     * 待评价商品列表
     */
    private class NoEvaluationAdapter extends BaseAdapter {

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
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.no_evaluation_item, parent, false);
            }
            // item is final so the button's listener opens the dialog for this row's goods.
            final UnevaluatedListBean.ResponseBean.ListBean item = mAllList.get(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.goods_image);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView specifications = (TextView) convertView.findViewById(R.id.specifications);
            TextView money = (TextView) convertView.findViewById(R.id.money);
            TextView quantity = (TextView) convertView.findViewById(R.id.quantity);
            GlideImageManager.loadImageViewDiskCacheLoding(getActivity(), item.getImage(), image, 0, R.mipmap.error_image);
            title.setText(item.getName());
            // A null specification is shown as blank text.
            specifications.setText(item.getSpecifications() == null ? "" : item.getSpecifications());
            // The price is passed through NumericalValueUtil.getReservedValue and then prefixed
            // with ¥.
            money.setText("¥" + NumericalValueUtil.getReservedValue(item.getPrice()));
            quantity.setText("x" + item.getQuantity());
            // The listener is set again on every bind, so a reused row opens the review form for
            // its current item, not the one it showed before.
            convertView.findViewById(R.id.evaluation_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReviewDialog(item);
                }
            });
            return convertView;
        }
    }
}
