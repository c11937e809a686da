/*
 * Loads the brand list and shows it in a ListView. Tapping a brand opens the goods search screen
 * filtered by that brand's id. The success callback treats the data as valid only when the return
 * result and the nested result code both match their success constants and the brand list is
 * non-null; otherwise it shows request_failed. The progress dialog shown before the request is
 * dismissed on every path of the callback.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.BrandData;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.remove.APIBrandModelImpl;
import com.bj.fashion.data.remove.IAPIBrandModel;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.SearchGoodsListActivity;
import com.bj.fashion.ui.main.adapter.BrandAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BrandActivity extends BaseActivity {

    private BrandAdapter brandAdapter;
    private ListView listView;

    private final Gson mGson = new Gson();
    /**
     * Typed as the interface, so only the interface's getBrandList is used from here.
     */
    private final IAPIBrandModel iapiBrandModel = new APIBrandModelImpl();
    private ResponseClass<BrandData> mResponse;
    private RelativeLayout mTopicBackTaskRL;
    private TextView toolBarTitleTV;
    private BrandActivity mActivity;
    TypeToken typeToken;

    public BrandActivity() {
        // The anonymous subclass keeps the full generic type ResponseClass<BrandData> available at
        // runtime, which Gson's TypeToken relies on.
        typeToken = new TypeToken<ResponseClass<BrandData>>() {
        };
    }

    @Override
    protected void keyDown() {
        // The hardware back key closes the screen.
        finishActivity();
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_Bar;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.brand_activity;
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected void initView() {
        mActivity = this;
        toolBarTitleTV = findViewById(R.id.common_tool_title_tv);
        mTopicBackTaskRL = findViewById(R.id.common_back_task);
        listView = findViewById(R.id.brand_list_view);
    }

    @Override
    protected void getData() {
        // The title is set before the request, so it is shown even if loading fails.
        toolBarTitleTV.setText(R.string.brand_activity_title);
        showProgressDialog();
        // Passes null in place of a parameter map.
        iapiBrandModel.getBrandList(mActivity, null,
                new TypeToken<BrandData>() {
                },
                new HttpCallBack<BrandData>() {
                    @Override
                    public void businessSuccess(BrandData data) {
                        if (Constants.RETURN_RESULT_SUCCESS.equals(data.getReturnResult())) {
                            String resultCode = data.getResponse().getResultCode();
                            final List<BrandData.ResponseBean.Brand> brandList = data.getResponse().
                                    getResultList();
                            // One check covers a missing code, a code other than SUCCESSCODE and a
                            // missing list, and all three end with the same toast.
                            if (resultCode == null || !resultCode.equals(Constants.SUCCESSCODE) || brandList == null) {
                                ToastUtils.show(mActivity, R.string.request_failed);
                                mActivity.dismissProgressDialog();
                                return;
                            }
                            // The click listener below captures brandList, which is final, so
                            // position indexes the same list the adapter shows.
                            brandAdapter = new BrandAdapter(brandList, mActivity);
                            listView.setAdapter(brandAdapter);
                            brandAdapter.notifyDataSetChanged();
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mActivity, SearchGoodsListActivity.class);
                                    // The brand id is sent as a string under the key "brandId".
                                    intent.putExtra("brandId", String.valueOf(brandList.get(position).getBrandId()));
                                    startActivity(intent);
                                }
                            });
                            mActivity.dismissProgressDialog();
                        } else {
                            ToastUtils.show(mActivity, R.string.request_failed);
                            mActivity.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void businessError(ErrorBean data) {
                        mActivity.dismissProgressDialog();
                        ToastUtils.show(mActivity, data.getMsg());
                    }
                }
        );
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
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // brandAdapter stays null until the first successful load. After that, returning to this
        // screen redraws the rows.
        if (brandAdapter != null) {
            brandAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setNetworkChanged(int id) {

    }

    @Override
    protected void setListener() {
        // The toolbar's back area closes the screen.
        mTopicBackTaskRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }
}
