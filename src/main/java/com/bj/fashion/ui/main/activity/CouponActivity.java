/*
 * Shows the user's coupons: it requests the coupon list through IAPICouponModel and shows the
 * content, empty or error state of a MultipleStatusView. On a successful result, the first
 * banner's image goes into a list header above the coupon rows. The retry button repeats the
 * request. A drop-down menu in the toolbar is built from getMenuList. Its home and category items
 * reopen MainActivity on a chosen page and close this screen, and its service item starts a
 * QiyuManager.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.CouponData;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.remove.APICouponModelImpl;
import com.bj.fashion.data.remove.IAPICouponModel;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.QiyuManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.adapter.CouponAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券界面
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener, DropPopMenu.OnItemClickListener {
    private View mPopMenu;
    private View mPopMenuImage;

    /**
     * Menu item ids are matched in onItemClick and must stay distinct; ITEM_TWO is 3, not 2.
     */
    private static final int ITEM_ONE = 1;
    private static final int ITEM_SERVICE = 2;
    private static final int ITEM_TWO = 3;

    private RelativeLayout mTopicBackTaskRL;
    private CouponActivity mActivity;
    private MultipleStatusView mMultipleStatusView;
    private TextView toolBarTitleTV;

    private ListView listView;

    private ImageView mCouponListHeaderImg;

    private CouponAdapter couponAdapter;

    private Gson mGson = new Gson();

    private CouponData mResponse;

    private View mHeadView;

    /**
     * The same model instance is handed to CouponAdapter, so the list and this screen share one
     * model.
     */
    private final IAPICouponModel iapiCouponModel = new APICouponModelImpl();

    TypeToken typeToken = new TypeToken<ResponseClass<CouponData>>() {};

    @Override
    protected void keyDown() {
        // Handling the key by finishing the screen.
        finishActivity();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.coupon_activity;
    }

    @Override
    protected void initView() {
        // 初始化
        mGson = new Gson();
        mActivity = this;
        mMultipleStatusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        toolBarTitleTV = (TextView) this.findViewById(R.id.common_tool_title_tv);
        mTopicBackTaskRL = (RelativeLayout) findViewById(R.id.common_back_task);
        mPopMenu = this.findViewById(R.id.common_pop_menu);
        mPopMenuImage = this.findViewById(R.id.common_pop_menu_image);
        listView = (ListView) mMultipleStatusView.findViewById(R.id.coupon_list_view);

        // The header is inflated once with no parent and is reused for every successful load.
        mHeadView = getLayoutInflater().inflate(R.layout.coupon_list_header, null);
        mCouponListHeaderImg = (ImageView) mHeadView.findViewById(R.id.coupon_list_header_img);
    }

    @Override
    protected void getData() {
        toolBarTitleTV.setText(R.string.coupon_activity_title);
        // 显示正在加载中界面
        showProgressDialog();
        iapiCouponModel.getCouponList(mActivity, null, new TypeToken<CouponData>() {
        }, new HttpCallBack<CouponData>() {

            @Override
            public void businessSuccess(CouponData data) {
                //成功
                mResponse = data;
                String resultCode = mResponse.getResponse().getResultCode();
                List<CouponData.ResponseBean.ListBean> couponBeanList = mResponse.getResponse().getList();
                // Content is shown only when all four checks pass. For example, a success code
                // with an empty list still leads to the empty state and the toast.
                if (resultCode != null && resultCode.equals(Constants.SUCCESSCODE) && couponBeanList != null && !couponBeanList.isEmpty()) {
                    mMultipleStatusView.showContent();
                    List<CouponData.ResponseBean.BannerBean> banner = mResponse.getResponse().getBanner();
                    // This stays null when the response has no banner, and that null location is
                    // still passed to loadImage.
                    String location = null;
                    if (banner != null && banner.size() > 0) {
                        location = mResponse.getResponse().getBanner().get(0).getLocation();
                    }
                    //加载图片
                    GlideImageManager.loadImage(mActivity, location, mCouponListHeaderImg);
                    // The header is added before setAdapter, the order older ListView
                    // implementations require.
                    listView.addHeaderView(mHeadView);
                    couponAdapter = new CouponAdapter(couponBeanList, mActivity, iapiCouponModel);
                    listView.setAdapter(couponAdapter);
                } else {
                    mMultipleStatusView.showEmpty();
                    ToastUtils.show(mActivity,"暂无优惠券");
                }
                // Dismissed after both branches, so the dialog never outlives a successful
                // response.
                mActivity.dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                //请求失败
                //关闭进度条对话框
                mActivity.dismissProgressDialog();
                mMultipleStatusView.showError();
                ToastUtils.show(mActivity, errorBean.getMsg());
            }
        });
    }

    @Override
    protected void setNetworkChanged(int networkState) {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void setListener() {
        // 退出
        mTopicBackTaskRL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        mPopMenu.setOnClickListener(this);

        // Retry reruns the whole of getData: it resets the title, shows the dialog and sends a new
        // request.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the pop-menu view is routed here; clicks from any other view fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.common_pop_menu:
                // A new menu is built and styled on every tap, so its items always come from
                // getMenuList.
                DropPopMenu dropPopMenu = new DropPopMenu(mActivity);
                // 传递参数，设置主题
                dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
                dropPopMenu.setIsShowIcon(true);
                dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
                dropPopMenu.setItemTextColor(Color.BLACK);
                dropPopMenu.setOnItemClickListener(this);
                dropPopMenu.setMenuList(mActivity.getMenuList());
                dropPopMenu.show(mPopMenuImage);
                break;
        }
    }

    @Override
    public List<MenuItem> getMenuList() {
        // List order is the display order, and each item id must match a case in onItemClick.
        List<MenuItem> menuItemList = new ArrayList<MenuItem>();
        menuItemList.add(new MenuItem(R.mipmap.tab_home_normal, ITEM_ONE,"首页"));
        menuItemList.add(new MenuItem(R.mipmap.customer_service, ITEM_SERVICE,"客服"));
        menuItemList.add(new MenuItem(R.mipmap.tab_classify_normal, ITEM_TWO,"分类"));
        return menuItemList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
        // The intent is built for every item but used only by the home and category cases.
        Intent intent = new Intent(CouponActivity.this, MainActivity.class);
        //根据条目id进行判断，点击不同的条目，做不同的操作
        switch (menuItem.getItemId()) {
            case ITEM_ONE:
                // MainActivity reads DISPLAY_PAGE to pick its tab; this screen is finished right
                // after so it does not stay on the back stack.
                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                startActivity(intent);
                finishActivity();
                break;
            case ITEM_SERVICE:
                // Unlike the other items, the service item keeps this screen open.
                qiyukfStart();
                break;
            case ITEM_TWO:
                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_classify");
                startActivity(intent);
                finishActivity();
                break;
        }
    }

    public void qiyukfStart() {
        // Creating the manager is the whole action: it gets this activity and a null argument, and
        // the instance is not kept.
        new QiyuManager(this, null);
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }
}
