/*
 * Shows one after-sales return request in detail and lets the user act on it. getData reads the
 * returns id from the launching intent, and requestData then starts two independent requests: the
 * return detail and the address to ship returned goods to. When the detail succeeds, it is stored
 * in mAfterApplyDetailsData and updateUI fills in the goods block, the progress steps and the
 * bottom action bar. The bottom bar's meaning is kept in bottomBarStatus, which bottomStatusBar
 * sets and bottomBarState reads on click. The cancel and confirm-receipt actions post a
 * DeliveryInformationEvent and close the screen.
 */
package com.bj.fashion.ui.me.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.bj.utillibrary.util.Logs;
import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.OrderStateUtils;
import cn.bj.utillibrary.util.TimeUtil;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;
import cn.bj.utillibrary.util.UnitUtil;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.AfterApplyDetailsBean;
import com.bj.fashion.bean.Responses.CancellationRequestBean;
import com.bj.fashion.bean.Responses.CommonReturnsShippingBean;
import com.bj.fashion.bean.Responses.ConfirmationReceiptBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIAfterServiceModelmpl;
import com.bj.fashion.data.remove.APIOrderListModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.event.DeliveryInformationEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.QiyuManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MessageListActivity;
import com.bj.fashion.view.RoundedImageView;
import com.bj.fashion.view.StepView.HorizontalStepView;
import com.bj.fashion.view.StepView.bean.StepBean;
import com.bj.fashion.view.TopDialog;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
import com.example.permissonlibrary.PermissionCallback;
import com.example.permissonlibrary.PermissionUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.qiyukf.unicorn.api.ProductDetail;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AfterApplyDetailsActivity extends BaseActivity implements View.OnClickListener{
   private  RelativeLayout mNext;
   private  TextView mTitle;
   private  AlertView mAlertView;
   private RelativeLayout mPublicBarLayout,mPopMenu;
   private LinearLayout mAddressLayout;
   private RelativeLayout mHotlineLayout,mBottomBarStateLayout;
   private  String mStatus;
   private RelativeLayout mNegotiationHistoryLayout;
   private RelativeLayout mContactSellerlayout;
    /**
     * Passed to PermissionUtil in hotLine; CALL_PHONE must be granted before an ACTION_CALL intent
     * can be started.
     */
    private final String[] permissions = {
            Manifest.permission.CALL_PHONE
    };
    private String[] permissions1 = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private HorizontalStepView mSetpView;
    /**
     * Reference to this activity, used as the Context inside anonymous callbacks and dialogs where
     * plain this would mean the inner class.
     */
    private AfterApplyDetailsActivity  iActivity;
   private RoundedImageView mGoodsImage;
   private  TextView mGoodsTitle,mGoodsSpecification,mUnitQuantity,mGoodsMoney,mUserName,mUserPhone,mAddress,
           mStateTitle,mOrderNo,mApplyTime,mApplyType,mReturnNumber,mStateText;
   /**
    * Page title, "after-sales application details", set on the bar in getData.
    */
   private   static  final  String title="售后申请详情";
   /**
    * Item ids shared by getMenuList and the listener in showPopMenu; the switch there matches on
    * these values, so both places must stay in step.
    */
   private  final static  int ITEM_ONE = 1;
   private  final static  int ITEM_TWO = 2;
   /**
    * Null until the detail request succeeds; updateUI and the history and contact click handlers
    * dereference it.
    */
   private AfterApplyDetailsBean  mAfterApplyDetailsData;
   /**
    * Read from the "returnsId" intent extra, or -1 when the extra is missing; sent as a string in
    * requests and forwarded to FillLogisticsInformationActivity.
    */
   private Long mReturnsId;
   /**
    * Created in getData; cancellationRequest and confirmReceipt both use it.
    */
   private APIOrderListModelmpl mOrderListService;
   private ImageView mStateImg;
   /**
    * Serial number of the returns record, set in updateUI; shown as the order number and sent as
    * "orderSn" by confirmReceipt.
    */
   private String mSn;
   /**
    * Action code for the bottom bar: -1 before the detail loads, then 0 to 3 from bottomStatusBar.
    * bottomBarState has no case for -1, so a click before loading does nothing.
    */
   private  int bottomBarStatus=-1;
   private TextView mCopyBtn;
    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void initView() {
            // Assigned together with the views, because the request callbacks and dialogs below
            // take iActivity as their context.
            iActivity = this;
            mSetpView =  findViewById(R.id.step_view);
            mNext= findViewById(R.id.back_task);
            mTitle=findViewById(R.id.title);
            mPublicBarLayout=findViewById(R.id.public_bar_layout);

            mAddressLayout =findViewById(R.id.address_layout);
            mNegotiationHistoryLayout =findViewById(R.id.negotiation_history_layout);
            mContactSellerlayout=findViewById(R.id.contact_seller_layout);
            mHotlineLayout=findViewById(R.id.hotline_layout);
            mStateTitle=findViewById(R.id.state_title);
            mUserName=findViewById(R.id.user_name);
            mUserPhone=findViewById(R.id.user_phone);
            mAddress=findViewById(R.id.address);
            mGoodsImage=findViewById(R.id.goods_image);
            mGoodsTitle=findViewById(R.id.goods_title);
            mGoodsSpecification=findViewById(R.id.goods_specification);
            mUnitQuantity=findViewById(R.id.unit_of_quantity);
            mGoodsMoney=findViewById(R.id.goods_money);
            mOrderNo=findViewById(R.id.order_no);
            mApplyTime=findViewById(R.id.apply_time);
            mApplyType=findViewById(R.id.apply_type);
            mReturnNumber=findViewById(R.id.return_number);
            mPopMenu=findViewById(R.id.pop_menu);
            mBottomBarStateLayout=findViewById(R.id.bottom_bar_state_layout);
            mStateImg=findViewById(R.id.state_img);
            mStateText=findViewById(R.id.state_text);
            mCopyBtn=findViewById(R.id.copy_btn);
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

    /**
     * Sets up the bar, reads the returns id and starts loading; mOrderListService is created here,
     * so the later action requests depend on this having run.
     */
    @Override
    protected void getData() {
        mTitle.setText(title);
        mPublicBarLayout.setBackgroundColor(getResources().getColor(R.color.color_Bar));
        Intent intent = getIntent();
        mOrderListService = new APIOrderListModelmpl();
        // A missing extra gives -1, which requestData still sends as "-1".
        mReturnsId = intent.getLongExtra("returnsId",-1);
        requestData();
    }

    /**
     * Starts the detail and return-address requests one after the other without waiting, so their
     * callbacks may arrive in either order. Only the detail callbacks dismiss the progress dialog.
     */
    private void requestData() {
        showProgressDialog();
        final Gson gson = new Gson();
        // Base parameter map from the login data; the detail request adds only returnsId to it.
        Map<String,String> map = new LoginIdentification().getLoginThreeElements();
        map.put("returnsId",String.valueOf(mReturnsId));
        APIAfterServiceModelmpl mAfterService = new APIAfterServiceModelmpl();
        // The TypeToken tells the service which bean to parse the body into; the HttpCallBack then
        // splits the result into business success and business error.
        mAfterService.memberReturnsProcessDetail(iActivity, map, new TypeToken<AfterApplyDetailsBean>() {}, new HttpCallBack<AfterApplyDetailsBean>() {
            @Override
            public void businessSuccess(AfterApplyDetailsBean data) {
                //网络请求成功处理
                mAfterApplyDetailsData =data;
                // The UI is filled before the dialog closes, so the user never sees the empty
                // layout without the spinner.
                updateUI();
                dismissProgressDialog();
            }
            @Override
            public void businessError(ErrorBean mErrorBean) {
                dismissProgressDialog();
                ToastUtils.show(iActivity,mErrorBean.getMsg());
            }
        });
        APIUniversalModelmpl mCommon = new APIUniversalModelmpl(this);
        // Unlike the detail request, this one uses a raw callback and parses the JSON body by hand
        // with the shared Gson.
        mCommon.getCommonReturnsShipping(new com.okhttplib.callback.Callback() {
                    private ResponseClass<CommonReturnsShippingBean> mCommonReturnsShippingData;
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        String retDetail = info.getRetDetail();
                        Type type = new TypeToken<ResponseClass<CommonReturnsShippingBean>>() {
                        }.getType();
                        // Parsed into the generic ResponseClass wrapper; the Type captured by the
                        // anonymous TypeToken keeps the CommonReturnsShippingBean parameter.
                        mCommonReturnsShippingData = gson.fromJson(retDetail, type);
                        String returnCode =mCommonReturnsShippingData.getReturnCode();
                        String resultCode = returnCode.length() == 0 ? mCommonReturnsShippingData.getResponse().getResultCode() : null;
                        // An empty returnCode means the call itself went through; only then is
                        // resultCode compared with Constants.SUCCESSCODE. Each failure level
                        // toasts its own message field.
                        if (returnCode.length() == 0) {
                            if (resultCode.equals(Constants.SUCCESSCODE)) {
                                mUserName.setText(mCommonReturnsShippingData.getResponse().getShipping().getConsignee());
                                mUserPhone.setText(mCommonReturnsShippingData.getResponse().getShipping().getPhone());
                                // Area name and street address are joined directly, with no
                                // separator.
                                mAddress.setText(mCommonReturnsShippingData.getResponse().getShipping().getAreaName()+mCommonReturnsShippingData.getResponse().getShipping().getAddress());
                            } else {
                                ToastUtils.show(iActivity, mCommonReturnsShippingData.getResponse().geterrorCodeMsg());
                            }
                        } else {
                            ToastUtils.show(iActivity,mCommonReturnsShippingData.getReturnMsg());
                        }
                    }
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        ToastUtils.show(iActivity,"网络请求失败");
                    }
                });
    }

    /**
     * Renders the loaded detail. The return-address block is shown only when the status equals
     * OrderStateUtils.getConfirm() and is hidden for every other status.
     */
    private void updateUI() {
        OrderStateUtils  utils = new OrderStateUtils();
        if (OrderStateUtils.getConfirm().equals(mAfterApplyDetailsData.getResponse().getReturns().getStatus())){
            mAddressLayout.setVisibility(View.VISIBLE);
        }else {
            mAddressLayout.setVisibility(View.GONE);
        }
        AfterApplyDetailsBean.ResponseBean.ReturnsBean returns = mAfterApplyDetailsData.getResponse().getReturns();

        mAfterApplyDetailsData.getResponse().getLogs();

        AfterApplyDetailsBean.ResponseBean.ReturnsBean.GoodsBean goodsInfo = mAfterApplyDetailsData.getResponse().getReturns().getGoods();

        String state = returns.getStatus();
        String typeS = returns.getType();

        mSn =returns.getSn();

        // The title text depends on both status and type, so the same status can read differently
        // for a refund and for an exchange.
        mStateTitle.setText(utils.getAfterDetailsServiceState(state,typeS));

        String image = goodsInfo.getImage();
        String name = goodsInfo.getName();
        String price = String.valueOf(goodsInfo.getPrice());
        // Prefixed label meaning "Unit:", followed by the display name from UnitUtil for the
        // goods' unit code.
        String unit ="单位:" +UnitUtil.getUnit(goodsInfo.getUnit());


        GlideImageManager.loadImageViewDiskCacheLoding(iActivity, image, mGoodsImage, 0, R.mipmap.error_image);
        mGoodsTitle.setText(name);
        mGoodsMoney.setText(price);
        mUnitQuantity.setText(unit);

        mOrderNo.setText(mSn);
        // createDate is turned into a string and passed to TimeUtil with the given pattern.
        mApplyTime.setText(TimeUtil.timestamp2Date(String.valueOf(returns.getCreateDate()),"yyyy-MM-dd HH:mm:ss"));
        mApplyType.setText(utils.getAfterTypeState(returns.getType()));

        mReturnNumber.setText(String.valueOf(returns.getQuantity()));

        // Both the step view and the bottom bar are driven by the same status string.
        afterSalesProgress(utils,returns);
        bottomStatusBar(state);
    }

    /**
     * Maps the status to a bottom-bar action. "reply" or "accept" gives 0 (cancel request);
     * "confirm" gives 1 (fill in logistics); "resend" gives 2 (confirm receipt); any other value
     * gives 3 and hides the bar. For example, "confirm" shows the logistics button, and a tap then
     * opens FillLogisticsInformationActivity. equals is called on status, so the status must not
     * be null.
     */
    private void bottomStatusBar(String status) {
      if (status.equals("reply")||status.equals("accept")){
          bottomBarStatus=0;
          mBottomBarStateLayout.setVisibility(View.VISIBLE);
          mStateImg.setImageResource(R.mipmap.cancellation_request);
          mStateText.setText("取消申请");
      }else if (status.equals("confirm")){
          bottomBarStatus=1;
          mBottomBarStateLayout.setVisibility(View.VISIBLE);
          mStateImg.setImageResource(R.mipmap.fill_in_the_logistics);
          mStateText.setText("填写物流");
      }else if (status.equals("resend")){
          bottomBarStatus=2;
          mBottomBarStateLayout.setVisibility(View.VISIBLE);
          mStateImg.setImageResource(R.mipmap.confirm_the_goods);
          mStateText.setText("确认收货");
      }else {
          bottomBarStatus=3;
          mBottomBarStateLayout.setVisibility(View.GONE);
      }
    }

    /**
     * Builds seven steps: five shared ones, then two that depend on the type. Each step's state
     * comes from comparing its index with the progress index from getProgressState: earlier steps
     * get 1 (done), the equal index gets 0 (current), later ones get -1. For example, a progress
     * index of 3 marks steps 0 to 2 done, step 3 current and steps 4 to 6 pending.
     */
    private void afterSalesProgress(OrderStateUtils utils, AfterApplyDetailsBean.ResponseBean.ReturnsBean returns) {
        StepBean stepBean0 = null;
        StepBean stepBean1 = null;
        List<StepBean> stepsBeanList = new ArrayList<>();

        String state = returns.getStatus();
        String type = returns.getType();

        // The state given to each constructor is replaced in the loop below.
        StepBean mStepBean1 = new StepBean("已申请",utils.getProgressState(state));
        StepBean mStepBean2 = new StepBean("已受理",utils.getProgressState(state));
        StepBean mStepBean3 = new StepBean("同意申请",utils.getProgressState(state));
        StepBean mStepBean4 = new StepBean("等待收件",utils.getProgressState(state));
        StepBean mStepBean5 = new StepBean("已收件",utils.getProgressState(state));
       // "returnGoods" ends with refunding and refunded; "changeGoods" ends with reshipping and
       // shipped.
       if (type.equals("returnGoods")){
            stepBean0 = new StepBean("退款中",utils.getProgressState(state));
            stepBean1 = new StepBean("已退款",utils.getProgressState(state));
        }else if (type.equals("changeGoods")){
            stepBean0 = new StepBean("重新发货",utils.getProgressState(state));
            stepBean1 = new StepBean("已发货",utils.getProgressState(state));
       }
        stepsBeanList.add(mStepBean1);
        stepsBeanList.add(mStepBean2);
        stepsBeanList.add(mStepBean3);
        stepsBeanList.add(mStepBean4);
        stepsBeanList.add(mStepBean5);
        stepsBeanList.add(stepBean0);
        stepsBeanList.add(stepBean1);
        // getProgressState is called again on each pass with the same status, so stepState is the
        // same for every index.
        for (int i=0;i<stepsBeanList.size();i++){
                int stepState = utils.getProgressState(returns.getStatus());
                if (stepState>i){
                    stepsBeanList.get(i).setState(1);
                }else  if (stepState==i){
                    stepsBeanList.get(i).setState(0);
                }else  if (stepState<i){
                    stepsBeanList.get(i).setState(-1);
                }
        }
        // Completed and uncompleted text both use the red tab color, and the attention icon reuses
        // the complete icon, so the current step looks like a finished one.
        mSetpView.setStepViewTexts(stepsBeanList)
                .setTextSize(12)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(getActivity(), R.color.colorTab_red))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(getActivity(),R.color.line))
                .setStepViewComplectedTextColor(ContextCompat.getColor(getActivity(),R.color.colorTab_red))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(getActivity(),R.color.colorTab_red))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(getActivity(),R.mipmap.progress_complete))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(getActivity(),R.mipmap.progress_no_complete))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(getActivity(),R.mipmap.progress_complete));
    }

    @Override
    protected void setListener() {
        // Every clickable view routes to onClick, which dispatches on the view id.
        mNext.setOnClickListener(this);
        mNegotiationHistoryLayout.setOnClickListener(this);
        mContactSellerlayout.setOnClickListener(this);
        mHotlineLayout.setOnClickListener(this);
        mPopMenu.setOnClickListener(this);
        mBottomBarStateLayout.setOnClickListener(this);
        mCopyBtn.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.after_apply_details_layout;
    }

    /**
     * Finishes the activity and returns true.
     */
    @Override
    public boolean isActivitySlideBack() {
       finishActivity();
        return true;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void setNetworkChanged(int status) {

    }

    @Override
    protected void keyDown() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_task:
                    finishActivity();
                break;
            case R.id.negotiation_history_layout:
               if (mAfterApplyDetailsData == null) {
                   break;
               }
               // The log list from the loaded detail is passed as a parcelable list under
               // "logsInfo".
               ArrayList<AfterApplyDetailsBean.ResponseBean.LogsBean> logsInfo = mAfterApplyDetailsData.getResponse().getLogs();
                Intent intent = new Intent(this, NegotiationHistoryActivity.class);
                intent.putParcelableArrayListExtra("logsInfo", logsInfo);
                startActivity(intent);
                break;
            case R.id.contact_seller_layout:
                qiyukfStart();
                 break;
            case R.id.hotline_layout:
                hotLine();
                  break;
            case R.id.pop_menu:
                showPopMenu();
                break;
            case R.id.bottom_bar_state_layout:
                  bottomBarState();
                break;
            case R.id.copy_btn:
                 copyOrderNumber();
                 break;
            default:
                break;
        }
    }

    /**
     * Marks the copy button as selected.
     */
    private void copyOrderNumber() {
        mCopyBtn.setSelected(true);
    }

    /**
     * Acts on the code set by bottomStatusBar. Codes 0 and 2 ask for confirmation first; the
     * other-buttons array holds only the confirm label, so only position 0 starts the request.
     * Code 1 opens the logistics form directly, and code 3 does nothing.
     */
    private void bottomBarState() {
        switch (bottomBarStatus){
          case  0:
              mAlertView =  new AlertView("温馨提示", "是否取消申请？", "取消", new String[]{"确定"}, null, iActivity, AlertView.Style.Alert, new OnItemClickListener() {
                  @Override
                  public void onItemClick(Object o, int i) {
                      if (i == 0) {
                          cancellationRequest();
                      }
                  }
              });
              mAlertView.show();
              break;
            case 1:
                Intent  intent = new Intent(iActivity, FillLogisticsInformationActivity.class);
                // Forwarded as a long extra under the same "returnsId" key this activity reads.
                intent.putExtra("returnsId",mReturnsId);
                iActivity.startActivity(intent);
                break;
            case 2:
                mAlertView =  new AlertView("温馨提示", "是否确认收货？", "取消", new String[]{"确定"}, null, iActivity, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int i) {
                        if (i == 0) {
                            confirmReceipt();
                        }
                    }
                });
                mAlertView.show();
                break;
            case 3:
                break;

        }
    }

    /**
     * Cancels the return using the login parameters plus returnsId. On success it finishes the
     * screen, posts DeliveryInformationEvent so subscribers can refresh, and toasts; on error it
     * toasts the message and dismisses the progress dialog.
     */
    private void cancellationRequest() {
        Map<String,String> mLoginThreeElements = new LoginIdentification().getLoginThreeElements();
        mLoginThreeElements.put("returnsId",String.valueOf(mReturnsId));
        mOrderListService.canceReturnsService(iActivity, mLoginThreeElements, new TypeToken<CancellationRequestBean>() {
        }, new HttpCallBack<CancellationRequestBean>() {
            @Override
            public void businessSuccess(CancellationRequestBean data) {
                   finishActivity();
                   EventBus.getDefault().post(new DeliveryInformationEvent());
                ToastUtils.show(iActivity,"取消申请成功");
            }
            @Override
            public void businessError(ErrorBean mErrorBean) {
                ToastUtil.show(mErrorBean.getMsg());
                iActivity.dismissProgressDialog();
            }
        });
    }

    /**
     * Confirms receipt of resent goods. It sends mSn as "orderSn" rather than the returns id, then
     * finishes and posts the same refresh event as cancellation.
     */
    private void confirmReceipt() {
        Map<String,String> mMap = new LoginIdentification().getLoginThreeElements();
        mMap.put("orderSn",mSn);
        mOrderListService.confirmationReceiptService(iActivity, mMap, new TypeToken<ConfirmationReceiptBean>() {
        }, new HttpCallBack<ConfirmationReceiptBean>() {
            @Override
            public void businessSuccess(ConfirmationReceiptBean data) {
                finishActivity();
                EventBus.getDefault().post(new DeliveryInformationEvent());
                ToastUtils.show(iActivity,"已确认收货");
            }
            @Override
            public void businessError(ErrorBean mErrorBean) {
                ToastUtil.show(mErrorBean.getMsg());
                iActivity.dismissProgressDialog();
            }
        });
    }

    /**
     * 弹出菜单
     */
    private void showPopMenu() {
            // Builds a white drop-down menu with icons, anchored to mPopMenu when shown.
            DropPopMenu dropPopMenu = new DropPopMenu(iActivity);
            dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
            dropPopMenu.setIsShowIcon(true);
            //按钮背景
            dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
            //按钮文字颜色
            dropPopMenu.setItemTextColor(Color.BLACK);
            dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
                // One intent is created per listener and reused for each home click.
                final Intent intent = new Intent(iActivity, MainActivity.class);
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem item) {
                    switch (item.getItemId()){
                        case ITEM_ONE:
                            // DISPLAY_PAGE tells MainActivity which page to show; this screen then
                            // closes.
                            intent.putExtra(MainActivity.DISPLAY_PAGE,
                                    "display_home");
                            startActivity(intent);
                            finishActivity();
                            break;
                        case ITEM_TWO:
                            // Routed through loginLaunchActivity rather than a plain
                            // startActivity.
                            LoginLaunchActivity(MessageListActivity.class);
                            break;
                    }
                }
            });
        // The item list comes from the getMenuList override below, whose ids the switch above
        // matches.
        dropPopMenu.setMenuList(iActivity.getMenuList());
            dropPopMenu.show(mPopMenu);
    }

    @Override
    public List<MenuItem> getMenuList() {
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem(R.mipmap.tab_home_normal, ITEM_ONE, "首页"));
        list.add(new MenuItem(R.mipmap.message_black, ITEM_TWO, "消息"));

        return list;
    }

    /**
     * Delegates to the base activity's loginLaunchActivity with the given class.
     */
    private void LoginLaunchActivity(Class mActivity) {
        iActivity.loginLaunchActivity(mActivity);
    }

    /**
     * Asks the user to confirm the hotline call. On confirm, it shows a TopDialog explaining the
     * phone permission and requests CALL_PHONE. When granted, it closes the dialog and starts
     * ACTION_CALL. When denied, it closes the dialog and logs the reason. The dialog is dismissed
     * on both outcomes.
     */
    private void hotLine() {
        mAlertView =  new AlertView("温馨提示", "是否拨打售后热线:020-12345678", "取消", new String[]{"确定"}, null, iActivity, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int i) {
                switch (i){
                    case 0:
                        TopDialog mTopDialog = new TopDialog();
                        mTopDialog.show(iActivity.getSupportFragmentManager(), "1");
                        mTopDialog.setContent("Acme商城正在向您获取\"拨打电话权限\"，同意后,将允许APP拨打热线电话服务");
                            PermissionUtil.with(iActivity).addPermissions(permissions)
                                    .addExplanation("拨打售后热线").addCallback(new PermissionCallback() {

                                @Override
                                public void granted() {
                                    mTopDialog.dismissDialog();
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:02012345678"));
                                    iActivity.startActivity(intent);
                                }

                                @Override
                                public void denied(String reason) {
                                    mTopDialog.dismissDialog();
                                    Logs.i("denied: "+reason);
                                }
                            }).request();
                        break;
                }
            }
        });
        mAlertView.show();
    }

    /**
     * Describes the return to the chat component: the returns serial number as title, the goods
     * image as picture, and the price formatted by NumericalValueUtil. setAlwaysSend(true) and
     * setShow(1) are set before the detail is built and passed, with this activity, to
     * QiyuManager.
     */
    private void qiyukfStart() {
        if (mAfterApplyDetailsData == null) {
            return;
        }
        AfterApplyDetailsBean.ResponseBean.ReturnsBean returns = mAfterApplyDetailsData.getResponse().getReturns();
        AfterApplyDetailsBean.ResponseBean.ReturnsBean.GoodsBean goodsInfo = returns.getGoods();
        ProductDetail.Builder builder = new ProductDetail.Builder();
        builder.setAlwaysSend(true);
        builder.setTitle(returns.getSn());
        builder.setNote("客户售后单号");
        builder.setPicture(goodsInfo.getImage());
        builder.setDesc("商品描述");
        builder.setNote(NumericalValueUtil.getReservedValue(goodsInfo.getPrice()));
        builder.setShow(1);
        ProductDetail build = builder.build();
        // The QiyuManager instance is not stored; only its construction happens here.
        new QiyuManager(this,build);
    }
}
