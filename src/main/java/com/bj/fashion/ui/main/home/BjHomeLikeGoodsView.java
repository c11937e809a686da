/*
 * A home-screen section that fetches a paged goods list from APIHomeModelmpl2 and shows it in a
 * two-column grid. Construction inflates the layout and requests the page in mPage, setData reloads
 * from the first page, and
 * updateAddData moves to the next page. Every returned page is appended to
 * mAllGoodsListPopularBeans, the same list the adapter renders. After every response, whether
 * goods arrived, none did, or an error came back, a PullToRefreshEvent is posted on the default
 * EventBus. Empty or failed pages step mPage back so the same page is requested again next time.
 */
package com.bj.fashion.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.HomeLikeGoodsBean;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.event.PullToRefreshEvent;
import com.bj.fashion.manager.RecyclerSpaceItemDecoration;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BjHomeLikeGoodsView extends RelativeLayout {
    private RecyclerView mLikeLv;
    private TextView mShoppingTitle;
    private TextView mTitleEn;
    /**
     * Page size sent as "size" with every request.
     */
    private static final int size = 10;
    /**
     * One-based page counter that names the last page that loaded. Example: at 3, updateAddData
     * asks for 4; if that fails it drops back to 3, so the next call asks for 4 again.
     */
    private int mPage = 1;
    /**
     * Sent as "pathId". It stays null when the view is built through the AttributeSet
     * constructors, unless setData sets it.
     */
    private String mPppPathId;
    private MainActivity mActivity;
    private HomeLikeLvAdapter mHomeLikeLvAdapter;
    private APIHomeModelmpl2 mHomeAllData;

    public BjHomeLikeGoodsView(MainActivity context, AttributeSet attrs) {
        super(context, attrs);
        this.mActivity=context;
        initView(context);
    }

    public BjHomeLikeGoodsView(MainActivity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mActivity = context;
        initView(context);
    }

    public BjHomeLikeGoodsView(MainActivity context, String pppPathId) {
        super(context);
        this.mActivity = context;
        this.mPppPathId = pppPathId;
        initView(context);
    }

    private void initView(Context context) {
        mHomeAllData = new APIHomeModelmpl2();
        // Passing this as the root attaches the inflated layout to this view, so the later
        // findViewById calls on this reach its children.
        View view = View.inflate(context, R.layout.bj_home_like_goods_view, this);

        mLikeLv = view.findViewById(R.id.like_lv);

        mShoppingTitle = findViewById(R.id.title);
        mTitleEn = findViewById(R.id.title_en);

        updateData(mPage);
    }

    public void updateData(int page) {
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("page", String.valueOf(page));
        mapUtils.putParameter("size", String.valueOf(size));
        mapUtils.putParameter("pathId", mPppPathId);
        // The anonymous TypeToken subclass keeps the generic HomeLikeGoodsBean type at runtime so
        // the response can be parsed into it.
        mHomeAllData.getIndexGuessData(mActivity, mapUtils.getParameters(), new TypeToken<HomeLikeGoodsBean>() {
                }, new HttpCallBack<HomeLikeGoodsBean>() {
                    @Override
                    public void businessSuccess(HomeLikeGoodsBean model) {
                        if (model != null) {
                            List<HomeLikeGoodsBean.ResponseBean.GoodsListBean> goodsList = model.getResponse()
                                    .getGoodsList();
                            // A null or empty goods list takes the same path as an error: the page
                            // is rolled back and the event is still posted.
                            if(goodsList!=null && goodsList.size()>0){
                                // First page: set up the grid and adapter; later pages just append
                                if (mHomeLikeLvAdapter == null) {
                                    mAllGoodsListPopularBeans.addAll(goodsList);
                                    final GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
                                    mLikeLv.setLayoutManager(gridLayoutManager);
                                    RecyclerSpaceItemDecoration spaceItemDecoration = new RecyclerSpaceItemDecoration(true);
                                    mLikeLv.addItemDecoration(spaceItemDecoration);
                                    mLikeLv.setItemAnimator(null);
                                    // Every position takes one of the two spans, so each row holds
                                    // exactly two items.
                                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int position) {
                                            return 1;
                                        }
                                    });
                                    // The adapter is given this very list instance, which is why
                                    // later pages only need addAll plus notifyDataSetChanged.
                                    mHomeLikeLvAdapter = new HomeLikeLvAdapter(R.layout.bj_home_like_item_layout,
                                            mAllGoodsListPopularBeans);
                                    mLikeLv.setAdapter(mHomeLikeLvAdapter);
                                    mHomeLikeLvAdapter.notifyDataSetChanged();
                                    mHomeLikeLvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                                            // The click position indexes mAllGoodsListPopularBeans
                                            // directly, which lines up with the adapter because
                                            // both use the same list. Both ids are sent as
                                            // strings.
                                            intent.putExtra("goodsId", String.valueOf(mAllGoodsListPopularBeans.get(position)
                                                    .getGoodsId()));
                                            intent.putExtra("spuId", String.valueOf(mAllGoodsListPopularBeans.get(position).getSpuId()));
                                            intent.putExtra("isSpuId",true);
                                            mActivity.startActivity(intent);
                                        }
                                    });
                                } else {
                                    mAllGoodsListPopularBeans.addAll(goodsList);
                                    mHomeLikeLvAdapter.notifyDataSetChanged();
                                }
                                // Posted after a successful page so anything waiting on the load
                                // hears of it. The failure branches below post the same event.
                                EventBus.getDefault().post(new PullToRefreshEvent());
                            }else {
                                mPage--;
                                EventBus.getDefault().post(new PullToRefreshEvent());
                            }
                        }else {
                            mPage--;
                            EventBus.getDefault().post(new PullToRefreshEvent());
                        }
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        mPage--;
                        EventBus.getDefault().post(new PullToRefreshEvent());
                    }
                }
        );
    }

    /**
     * Final and shared with the adapter. It is cleared only by setData, so it keeps every page
     * appended since construction or the last setData.
     */
    private final List<HomeLikeGoodsBean.ResponseBean.GoodsListBean> mAllGoodsListPopularBeans = new ArrayList<>();

    public void setTitile(String shoppingTitle) {
        mShoppingTitle.setText(shoppingTitle);
    }
    public void setTitileEn(String shoppingTitleEn){
        mTitleEn.setText(shoppingTitleEn);
    }

    /**
     * Rebinds the activity and path id, then clears the shown list and requests the first page
     * again into the existing layout.
     */
    public void setData(MainActivity context, String pppPathId) {
        this.mActivity = context;
        this.mPppPathId = pppPathId;
        mAllGoodsListPopularBeans.clear();
        if (mHomeLikeLvAdapter != null) {
            mHomeLikeLvAdapter.notifyDataSetChanged();
        }
        mPage = 1;
        updateData(mPage);
    }

    /**
     * Advances the counter first, so the request asks for the next page. On failure the callbacks
     * undo this increment.
     */
    public void updateAddData() {
        mPage++;
        updateData(mPage);
    }

}
