/*
 * Lets the user pick a unit variant and colour-filtered specifications for one goods item, then
 * returns the chosen parameters to the screen that opened it. getData calls againRequest2 to fetch
 * the goods detail; on success getGoodsData fills in the price, the unit tabs, the colour filter
 * and the attribute list, and computes the price and stock of each spec. The @Subscribe handlers
 * receive colour-filter, selection and parameter events, and they overwrite the shared
 * mSpecGroupList and mGoodsSpecificationData; totalize asks the server for totals. Every exit path
 * calls goodsParameterSynchronization, which posts an AgainRequestEvent with the current state.
 */
package com.bj.fashion.ui.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.PreferenceUtil;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.LocalBean.ColorButton;
import com.bj.fashion.bean.LocalBean.ColorSelectedList;
import com.bj.fashion.bean.LocalBean.GoodsParameterSynchronizationBean;
import com.bj.fashion.bean.LocalBean.JsonRootBean;
import com.bj.fashion.bean.LocalBean.RefreshGoodsParameterBean;
import com.bj.fashion.bean.Responses.ColorData;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.GoodsAddShoppingCartBean;
import com.bj.fashion.bean.Responses.GoodsInfoBean2;
import com.bj.fashion.bean.Responses.SpecificationsNumberBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIGoodsDetailsModelmpl2;
import com.bj.fashion.data.remove.APIShoppingCartModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.data.remove.APISpecificationsModel;
import com.bj.fashion.data.remove.IAPISpecificationsModel;
import com.bj.fashion.event.AgainRequestEvent;
import com.bj.fashion.event.RefreshGoodsParameterEvent;
import com.bj.fashion.event.SpecificationsEvent;
import com.bj.fashion.event.SpecificationsRefashEvent;
import com.bj.fashion.event.UpdateSpecificationEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.manager.keyboard.callback.IkeyBoardCallback;
import com.bj.fashion.ui.cart.activitys.CartSubmitOrdersActivity;
import com.bj.fashion.ui.goods.adapter.GoodsAttrListAdapter3;
import com.bj.fashion.ui.goods.adapter.SpecificationsListAdapter;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.view.AdderView;
import com.bj.fashion.view.PricePopup2;
import com.bj.fashion.view.RoundedImageView;
import com.bj.fashion.view.ToolBars.GoodsColorChoicesToolBar;
import com.bj.fashion.view.buttonWidget.FlowTagLayout;
import com.codingending.popuplayout.PopupLayout;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Holds a single goods detail response, mGoodsSpecificationData, which the network callback
 * replaces and the event handlers mutate in place. All handlers run on the main thread, so the
 * fields need no locking.
 */
public class GoodsColorChoicesActivity3 extends BaseActivity implements View.OnClickListener, OnItemClickListener,
		AdderView.OnValueChangeListener, IkeyBoardCallback {
	private ListView mSpecificationsList;
	private TextView mAmount, mGoodsQuantity, mKind, mEvaluationNumber;
	private Button mAddShoppingCart, mImmediatelyPurchase;
	private GoodsInfoBean2 mGoodsSpecificationData;
	/**
	 * selectMode switches on these values of the "selectedType" extra: 0 keeps only the
	 * add-to-cart button in the popup and 1 keeps only the buy-now button.
	 */
	private static final int ADD_SHOPPING_CART = 0;
	private static final int BUY_NOW = 1;
	/**
	 * Only unitNumber has an initializer; the other ints start at 0. unitNumber stays -1 when no
	 * relate item is flagged selected, and that -1 is what goodsParameterSynchronization sends as
	 * the unit position.
	 */
	private int mSelectedType, mPostion, mMoq, mSpecificationSelectPosition, mStock, unitNumber = -1;
	private ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> mSpecGroupList;
	private int mProductId;
	private GoodsColorChoicesToolBar goodsColorChoicesToolBar;
	private ListView mColorGrid;
	private GoodsAttrListAdapter3 adapter;
	private PopupLayout mPopupLayout;
	private TextView mUnits, mClapAmount, mInventory, mGoodsName;
	private FlowTagLayout mGrid;
	private AdderView mVolumeView;
	/**
	 * setPrice refills these lists on every load and sorts them ascending, so index 0 holds the
	 * lowest price and the last index the highest.
	 */
	private final List<Double> priceList = new ArrayList<> ();
	private final List<Double> markerPriceList = new ArrayList<> ();
	private ImageView mCloseBtn;
	private long mGoodsId;
	private List<GoodsInfoBean2.ResponseBean.RelateDataBean.RelateItemsBean> mRelateItems;
	private String mRelateName;
	private static final int GOODS = 0;
	private RCRelativeLayout mScreenButton;
	private RelativeLayout mColorSrceen;
	private Button mConfirmBtn, mUnitOne, mUnitTwo, mUnitThree;
	private PricePopup2 mPricePopup;
	private List<ColorData.ResponseBean.ResultListBean> mSpecificationsColorList;
	/**
	 * Static, so one list is shared by every instance of the activity. removeDuplicate rebuilds it
	 * on each load, and it is handed to PricePopup2 as the set of colours that can be filtered.
	 */
	private final static ArrayList<ColorButton> mColorSrceenIdList = new ArrayList<> ();
	private String mPrice;
	private ImageView mPosition, mClose, mUnitOneCheck, mUnitTwoCheck, mUnitThreeCheck;
	private RoundedImageView mChoicesImage;
	private List<ColorButton> mSelectedList;
	/**
	 * The order is reversed on purpose: index 0 is unit three, 1 is unit two and 2 is unit one, so
	 * that index i lines up with relate item i and with UNITTHREE, UNITTWO and UNITONE.
	 */
	private final List<Button> unitList = new ArrayList<> ();
	private final List<ImageView> unitCheckList = new ArrayList<> ();
	private TextView mTvPrice;
	private boolean mIsIfclicked = false;
	private RefreshGoodsParameterBean refreshGoodsParameter;
	private GoodsParameterSynchronizationBean goodsParameterSynchronization, mGoodsParameterSynchronization;
	private AlertView mAlertView;
	private final List<Integer> specColorIdsList = new ArrayList<> ();
	private final List<String> colorNameList = new ArrayList<> ();
	private boolean mColorHide = true;
	private Gson mGson;
	private static final int UNCERTAIN = 2;
	/**
	 * Indexes into the relate item list and into unitList. UNITONE = 2 picks the third relate
	 * item, which is shown on the mUnitOne button.
	 */
	private static final int UNITONE = 2;
	private static final int UNITTWO = 1;
	private static final int UNITTHREE = 0;
	/**
	 * Collects the colour ids of all specs in the first group; removeDuplicate reduces them to
	 * unique values.
	 */
	private final ArrayList<Integer> newList = new ArrayList<> ();
	/**
	 * isFirst makes onKeyBoardHidden skip its first call. ifFirstInto is only read when it is
	 * copied into the synchronization bean.
	 */
	private boolean isFirst, ifFirstInto;

	private IAPISpecificationsModel mApiSpecificationsService;
	private List<ColorData.ResponseBean.ResultListBean> resultList;
	private String mChangeUnit;
	private ArrayList<ColorSelectedList> mColorIdList;
	private GoodsColorChoicesActivity3 mGoodsColorChoicesActivity;
	private List<GoodsInfoBean2.ResponseBean.RelateDataBean.RelateItemsBean> mRelateItemsList;
	private String switchStateUnit;
	/**
	 * Snapshot of the first group's full spec list. It is used to restore the unfiltered list
	 * after a colour filter and before the data is posted back.
	 */
	private List<GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean> mOriginalSpecLists = new ArrayList<> ();
	/**
	 * Minimum order quantity of the chosen spec, taken from the refresh event. addShoppingCart
	 * checks the entered quantity against it.
	 */
	private int mMoqNumber;
	private List<ColorData.ResponseBean.ResultListBean> mColorDataList;

	@Override
	protected void initView() {
		mGoodsColorChoicesActivity = this;
		// The intent must carry extras. "goodsSpecificationData" may be absent, and in that case
		// the spec fields stay unset until againRequest2 returns.
		Bundle extras = getIntent ().getExtras ();
		mSelectedType = extras.getInt ("selectedType");
		mGoodsId = extras.getLong ("goodsId");
		mGoodsSpecificationData = extras.getParcelable ("goodsSpecificationData");
		if (mGoodsSpecificationData != null) {
			mSpecGroupList = mGoodsSpecificationData.getResponse ().getSpecGroupList ();
			// Captures the spec list of the first group so that getUpdateSpecificationEvent and
			// goodsParameterSynchronization can restore it.
			mOriginalSpecLists = mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (0).getSpecList ();
		}
		// Parameters the detail page already chose. When present, getGoodsData shows their unit,
		// stock and minimum quantity instead of the defaults.
		mGoodsParameterSynchronization = extras.getParcelable ("goodsParameterSynchronization");

		mPosition = findViewById (R.id.position);
		goodsColorChoicesToolBar = findViewById (R.id.goods_color_choices_tool_bar);
		mScreenButton = findViewById (R.id.screen_button);
		mChoicesImage = findViewById (R.id.choices_image);
		mVolumeView = findViewById (R.id.volume);
		mTvPrice = findViewById (R.id.tv_price);
		mUnits = findViewById (R.id.units);
		mUnitOne = findViewById (R.id.unit_one);
		mUnitTwo = findViewById (R.id.unit_two);
		mUnitThree = findViewById (R.id.unit_three);
		mInventory = findViewById (R.id.inventory);
		mClapAmount = findViewById (R.id.clap_to_the_amount);
		mColorGrid = findViewById (R.id.color_list_grid);
		mGoodsName = findViewById (R.id.goods_name);
		mConfirmBtn = findViewById (R.id.confirm_btn);
		mColorSrceen = findViewById (R.id.color_srceen);
		mEvaluationNumber = findViewById (R.id.evaluation_number);
		mClose = findViewById (R.id.close);
		mUnitOneCheck = findViewById (R.id.unit_one_check);
		mUnitTwoCheck = findViewById (R.id.unit_two_check);
		mUnitThreeCheck = findViewById (R.id.unit_three_check);
		// Added in reverse so that unitList.get(i) and unitCheckList.get(i) belong to relate item
		// i.
		unitList.add (mUnitThree);
		unitList.add (mUnitTwo);
		unitList.add (mUnitOne);
		unitCheckList.add (mUnitThreeCheck);
		unitCheckList.add (mUnitTwoCheck);
		unitCheckList.add (mUnitOneCheck);
	}

	@Override
	protected void getData() {
		mGson = new Gson ();
		mApiSpecificationsService = new APISpecificationsModel ();
		showProgressDialog ();
		// getGoodsData reads the colour dictionary from the preferences, which nothing else
		// stores: fetch and store it first. Loads by mGoodsId from the extras then. The progress
		// dialog shown here is dismissed at the end of getGoodsData, or one second after a failure.
		new APIUniversalModelmpl (this).getColorDataV2 (this, null, new TypeToken<ColorData> () {
		}, new HttpCallBack<ColorData> () {
			@Override
			public void businessSuccess(ColorData colorData) {
				PreferenceUtil.putString (App.getInstance (), "colorDataResponseClass", mGson.toJson (colorData));
				againRequest2 ();
			}

			@Override
			public void businessError(ErrorBean errorBean) {
				dismissProgressDialog ();
				ToastUtil.show (errorBean.getMsg ());
			}
		});
	}

	/**
	 * Runs only after a successful response has been stored in mGoodsSpecificationData. It fills
	 * every view from that response and then recomputes the spec prices.
	 */
	private void getGoodsData() {
		mEvaluationNumber.setText ("(\u5168\u90e8\u8272\u7cfb)");
		mGoodsName.setText (mGoodsSpecificationData.getResponse ().getGoods ().getName ());
		GlideImageManager.loadImageViewDiskCacheLoding (GoodsColorChoicesActivity3.this,
				mGoodsSpecificationData.getResponse ().getGoods ().getImage (), mChoicesImage, 0, R.mipmap.error_image);
		setPrice ();
		// Zero stock together with a zero minimum quantity means the detail page had no spec
		// chosen, so both labels are hidden.
		if (mGoodsParameterSynchronization != null) {
			mUnits.setText ("/" + mGoodsParameterSynchronization.getAttrAndUnit ());
			mInventory.setText ("\u5e93\u5b58" + mGoodsParameterSynchronization.getmStock () + mGoodsParameterSynchronization.getUnit ());
			mClapAmount.setText ("\u5546\u54c1\u8d77\u552e\u91cf\u5fc5\u987b\u2265" + mGoodsParameterSynchronization.getmMoq () + mGoodsParameterSynchronization.getUnit ());
			if (mGoodsParameterSynchronization.getmStock () == 0 && mGoodsParameterSynchronization.getmMoq () == 0) {
				mInventory.setVisibility (View.GONE);
				mClapAmount.setVisibility (View.GONE);
			} else {
				mInventory.setVisibility (View.VISIBLE);
				mClapAmount.setVisibility (View.VISIBLE);
			}
		} else {
			mInventory.setVisibility (View.GONE);
			mClapAmount.setVisibility (View.GONE);
		}
		mRelateItems = mGoodsSpecificationData.getResponse ().getRelateData ().getRelateItems ();
		// Without synchronized parameters, the unit label comes from the relate item whose goodsId
		// equals the current goods.
		if (mGoodsParameterSynchronization == null) {
			for (int i = 0; i < mRelateItems.size (); i++) {
				if (mGoodsSpecificationData.getResponse ().getGoods ().getGoodsId () == mRelateItems.get (i).getGoodsId ()) {
					mRelateName = mRelateItems.get (i).getRelateName ();
					mUnits.setText ("/" + mRelateName);

				}
			}
		}
		// Each relate item turns one of the three unit buttons visible and sets its text. More
		// than three relate items would index past unitList.
		int size = mGoodsSpecificationData.getResponse ().getRelateData ().getRelateItems ().size ();
		for (int i = 0; i < size; i++) {
			unitList.get (i).setVisibility (View.VISIBLE);
			if (mGoodsSpecificationData.getResponse ().getRelateData ().getRelateItems ().get (i).isIsSelected ()) {
				setTabSelected (unitList.get (i), unitCheckList.get (i));
				// If several items are flagged, the last one wins. The index is later reported
				// back as the unit position.
				unitNumber = i;
			}
			unitList.get (i).setText (mGoodsSpecificationData.getResponse ().getRelateData ().getRelateItems ().get (i).getRelateName ());
		}
		// Follows the response, so that later reloads and the posted event use the goods id the
		// server returned.
		mGoodsId = mGoodsSpecificationData.getResponse ().getGoods ().getGoodsId ();

		// The colour dictionary is read as JSON from preferences and must have been stored there
		// earlier. Gson returns null for a null string, and data is dereferenced right after.
		String colorDataResponseClass = PreferenceUtil.getString (App.getInstance (), "colorDataResponseClass");
		Type type1 = new TypeToken<ColorData> () {
		}.getType ();
		ColorData data = mGson.fromJson (colorDataResponseClass, type1);
		mSpecificationsColorList = data.getResponse ().getResultList ();
		colorInfo (data);
		// The adapter is created once and reused. Later loads only swap its data and notify it.
		if (adapter == null) {
			adapter = new GoodsAttrListAdapter3 (mGoodsColorChoicesActivity);
			adapter.setData (mGoodsSpecificationData);
			mColorGrid.setAdapter (adapter);
		} else {
			adapter.setData (mGoodsSpecificationData);
			adapter.notifyDataSetChanged ();
		}
		GoodsInfoBean2.ResponseBean.SkuDataBean skuData = mGoodsSpecificationData.getResponse ().getSkuData ();
		// Read again from the response, because againRequest2 may have replaced
		// mGoodsSpecificationData or written the previous groups into it.
		mSpecGroupList = mGoodsSpecificationData.getResponse ().getSpecGroupList ();
		mOriginalSpecLists = mSpecGroupList.get (0).getSpecList ();
		processSpecificationData (mSpecGroupList, skuData);
		dismissProgressDialog ();
	}

	/**
	 * Shows the colour filter only when the first spec of the first group has colour ids. It then
	 * gathers the ids of every spec. For example, specs with [1,2] and [2,3] give newList
	 * [1,2,2,3], which is reduced to the unique ids 1, 2 and 3.
	 */
	private void colorInfo(ColorData data) {
		newList.clear ();
		data.getResponse ().getResultList ();
		List<Integer> specColorIds = mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (0).getSpecList ().get (0).getSpecColorIds ();
		List<GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean> specList = mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (0).getSpecList ();
		if (specColorIds == null) {
			mColorSrceen.setVisibility (View.GONE);
			// mColorHide records that there is nothing to filter by colour for this goods item.
			mColorHide = false;
		} else if (specColorIds.size () == 0) {
			mColorSrceen.setVisibility (View.GONE);
			mColorHide = false;
		} else {
			mColorSrceen.setVisibility (View.VISIBLE);
			for (int i = 0; i < specList.size (); i++) {
				// Every spec in the first group must have a non-null colour id list once the first
				// one does, or this loop throws.
				for (int j = 0; j < specList.get (i).getSpecColorIds ().size (); j++) {
					newList.add (specList.get (i).getSpecColorIds ().get (j));
				}
			}
			removeDuplicate (newList);
		}
	}

	/**
	 * Deduplicates through a HashSet, so the order of the ids afterwards is the set's iteration
	 * order, not their first appearance. Each unique id becomes an unselected ColorButton in the
	 * static list, which is cleared first so ids from a previous load do not remain.
	 */
	private static List removeDuplicate(ArrayList<Integer> list) {
		mColorSrceenIdList.clear ();
		HashSet h = new HashSet<> (list);
		list.clear ();
		list.addAll (h);
		for (int i = 0; i < list.size (); i++) {
			ColorButton colorButton = new ColorButton ();
			colorButton.setSelected (false);
			colorButton.setmColorSrceenId (list.get (i));
			mColorSrceenIdList.add (colorButton);
		}
		return mColorSrceenIdList;
	}

	/**
	 * Shows one price when the cheapest and the dearest product match, and otherwise a range. For
	 * example, prices 12.5, 8 and 12.5 sort to 8, 12.5, 12.5, and the label joins the formatted 8
	 * and the formatted 12.5. The product list must not be empty, because index 0 is read.
	 */
	private void setPrice() {
		List<GoodsInfoBean2.ResponseBean.SkuDataBean.ProductListBean> productList = mGoodsSpecificationData.getResponse ().getSkuData ().getProductList ();
		priceList.clear ();
		markerPriceList.clear ();
		for (int i = 0; i < productList.size (); i++) {
			priceList.add (Double.valueOf (productList.get (i).getPrice ()));
			markerPriceList.add (Double.valueOf (productList.get (i).getMarkerPrice ()));
		}
		Collections.sort (priceList);
		Collections.sort (markerPriceList);
		int size = priceList.size () - 1;
		// The sorted doubles are compared through their string forms, so 8.0 and 8.0 count as
		// equal.
		if (String.valueOf (priceList.get (0)).equals (String.valueOf (priceList.get (size)))) {
			mPrice = String.valueOf (priceList.get (0));
			mTvPrice.setText (NumericalValueUtil.getReservedValue (priceList.get (0)));
		} else {
			mPrice = NumericalValueUtil.getReservedValue (priceList.get (0)) + "\uff5e" + NumericalValueUtil.getReservedValue (priceList.get (size));
			mTvPrice.setText (mPrice);
		}
	}


	@Override
	protected void setListener() {
		mScreenButton.setOnClickListener (this);
		mVolumeView.setOnValueChangeListener (this);
		mUnitOne.setOnClickListener (this);
		mUnitTwo.setOnClickListener (this);
		mUnitThree.setOnClickListener (this);
		mConfirmBtn.setOnClickListener (this);
		mClose.setOnClickListener (this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId ()) {
			// Both close paths report the current choices back before finishing, so the detail
			// page shows what was chosen here.
			case R.id.goods_color_choices_back_task://返回
				//更新详情页面
				goodsParameterSynchronization ();
				finishActivity ();
				break;
			case R.id.screen_button://颜色
				// Passes the colour dictionary, the static list of filterable colour ids and the
				// current selection. The popup's result comes back through
				// UpdateSpecificationEvent.
				mPricePopup = new PricePopup2 (GoodsColorChoicesActivity3.this, mSpecificationsColorList, mColorSrceenIdList, mColorIdList);
				break;
			case R.id.unit_one:
				// All spec selections are cleared before the unit switch. mSpecGroupList is set to
				// null so that againRequest2 does not copy the old unit's groups into the new
				// response.
				for (int j = 0; j < mGoodsSpecificationData.getResponse ().getSpecGroupList ().size (); j++) {
					for (int k = 0; k < mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (j).getSpecList ().size (); k++) {
						mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (j).getSpecList ().get (k).setIfSelected (false);
					}
				}
				mSpecGroupList = null;
				//请求商品
				mGoodsId = mGoodsSpecificationData.getResponse ().getRelateData ().getRelateItems ().get (UNITONE).getGoodsId ();
				unitCheck (mUnitOne, UNITONE);
				break;
			case R.id.unit_two:
				for (int j = 0; j < mGoodsSpecificationData.getResponse ().getSpecGroupList ().size (); j++) {
					for (int k = 0; k < mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (j).getSpecList ().size (); k++) {
						mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (j).getSpecList ().get (k).setIfSelected (false);
					}
				}
				mSpecGroupList = null;
				mGoodsId = mGoodsSpecificationData.getResponse ().getRelateData ().getRelateItems ().get (UNITTWO).getGoodsId ();
				unitCheck (mUnitTwo, UNITTWO);
				break;
			case R.id.unit_three:
				for (int j = 0; j < mGoodsSpecificationData.getResponse ().getSpecGroupList ().size (); j++) {
					for (int k = 0; k < mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (j).getSpecList ().size (); k++) {
						mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (j).getSpecList ().get (k).setIfSelected (false);
					}
				}
				mSpecGroupList = null;
				mGoodsId = mGoodsSpecificationData.getResponse ().getRelateData ().getRelateItems ().get (UNITTHREE).getGoodsId ();
				unitCheck (mUnitThree, UNITTHREE);
				break;
			case R.id.confirm_btn://选择规格
				// Opening the spec popup needs a login and at least one selected spec in the first
				// group. Without a login the user is sent to the login screen instead.
				if (PreferenceManager.isLogin ()) {
					if (isGoodsSelected ()) {
						multipleSpecificationsLayout ();
					} else {
						ToastUtil.show ("请先选择规格");
					}
				} else {
					getAuthUtil ().skipActivity (BjLoginActivity.class);
				}
				break;
			case R.id.close://返回
				goodsParameterSynchronization ();
				finishActivity ();
				break;
			default:
				break;
		}
	}

	/**
	 * Only the first spec group is checked. The loop stops at the first selected spec, and an
	 * empty list returns false.
	 */
	private boolean isGoodsSelected() {
		ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> mSpecGroupList = this.mSpecGroupList;
		if (mSpecGroupList == null) {
			return false;
		}
		GoodsInfoBean2.ResponseBean.SpecGroupListBean specGroupListBean = mSpecGroupList.get (0);
		List<GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean> specList = specGroupListBean.getSpecList ();
		boolean isThrough = false;
		for (int i = 0; i < specList.size (); i++) {
			isThrough = specList.get (i).isIfSelected ();
			if (isThrough) {
				break;
			}
		}
		return isThrough;
	}

	/** 规格布局*/
	private void multipleSpecificationsLayout() {
		// A new view and a new PopupLayout are inflated on every open, and the popup's view fields
		// are rebound each time. totalize writes to those fields.
		View view = View.inflate (mGoodsColorChoicesActivity, R.layout.multiple_specifications_layout, null);
		mPopupLayout = PopupLayout.init (mGoodsColorChoicesActivity, view);
		View.OnClickListener specificationsOnItemClickListener = new View.OnClickListener () {
			public void onClick(View v) {
				Button button = (Button) v;
				Toast.makeText (mGoodsColorChoicesActivity, button.getText (), Toast.LENGTH_SHORT).show ();
				mPopupLayout.dismiss ();
			}
		};
		mCloseBtn = view.findViewById (R.id.close_btn);
		mSpecificationsList = view.findViewById (R.id.specifications_list);
		mGoodsQuantity = view.findViewById (R.id.goods_quantity);
		mAmount = view.findViewById (R.id.amount);
		mAddShoppingCart = view.findViewById (R.id.add_shopping_cart);
		mImmediatelyPurchase = view.findViewById (R.id.immediately_purchase);
		// Hides the button that does not match the mode the activity was opened with.
		selectMode (mAddShoppingCart, mImmediatelyPurchase);
		mKind = view.findViewById (R.id.kind);
		SpecificationsListAdapter specificationsListAdapter = new SpecificationsListAdapter (mGoodsColorChoicesActivity);
		GoodsInfoBean2.ResponseBean.SkuDataBean skuData = mGoodsSpecificationData.getResponse ().getSkuData ();
		GoodsInfoBean2.ResponseBean.RelateDataBean relateData = mGoodsSpecificationData.getResponse ().getRelateData ();
		// Both branches give the adapter the same data, but only the non-null branch attaches it
		// to the list.
		if (mSpecGroupList != null) {
			specificationsListAdapter.setData (skuData, relateData, mSpecGroupList);
			mSpecificationsList.setAdapter (specificationsListAdapter);
		} else {
			specificationsListAdapter.setData (skuData, relateData, mSpecGroupList);
			specificationsListAdapter.notifyDataSetChanged ();
		}
		SpecificationsLayoutInitListener ();
		mPopupLayout.setUseRadius (true);
		mPopupLayout.show (PopupLayout.POSITION_BOTTOM);
	}

	private void SpecificationsLayoutInitListener() {
		mCloseBtn.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick(View view) {
				mPopupLayout.dismiss ();
			}
		});

		mAddShoppingCart.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick(View view) {
				addShoppingCartService ();
			}
		});

		mImmediatelyPurchase.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick(View view) {
				buyNow ();
			}
		});
	}

	/**
	 * Serializes the product ids and quantities of the selected specs and passes them to the order
	 * screen. The "state" marker tells that screen where the JSON came from.
	 */
	private void buyNow() {
		ArrayList<JsonRootBean> cartSpecification = AddTheItemToTheShoppingCart ();
		String json = mGson.toJson (cartSpecification);
		Intent intent = new Intent (mGoodsColorChoicesActivity, CartSubmitOrdersActivity.class);
		intent.putExtra ("state", "goodsColorChoices");
		intent.putExtra ("json", json);
		mGoodsColorChoicesActivity.startActivity (intent);
	}

	private void addShoppingCartService() {
		Map<String, String> loginThreeElements = new LoginIdentification ().getLoginThreeElements ();
		loginThreeElements.put ("osType", "android");
		ArrayList<JsonRootBean> cartSpecification = AddTheItemToTheShoppingCart ();
		String json = mGson.toJson (cartSpecification);
		if (cartSpecification.isEmpty ()) {
			ToastUtil.show ("请选择规格参数");
		} else {
			// Each chosen product goes to the cart with its row's quantity, one after another.
			showProgressDialog ();
			addShoppingCartItem (loginThreeElements, cartSpecification, 0);
		}
	}

	/** Adds the product at index, then the next one; after the last one the user is told. */
	private void addShoppingCartItem(final Map<String, String> map, final ArrayList<JsonRootBean> cartSpecification, final int index) {
		if (index == cartSpecification.size ()) {
			dismissProgressDialog ();
			ToastUtils.show (mGoodsColorChoicesActivity, "已成功加入购物车");
			return;
		}
		map.put ("productId", String.valueOf (cartSpecification.get (index).getProductId ()));
		map.put ("quantity", String.valueOf (cartSpecification.get (index).getQuantity ()));
		new APIShoppingCartModelmpl ().goodsAddShoppingCart (mGoodsColorChoicesActivity, map, new TypeToken<GoodsAddShoppingCartBean> () {
		}, new HttpCallBack<GoodsAddShoppingCartBean> () {
			@Override
			public void businessSuccess(GoodsAddShoppingCartBean goodsAddShoppingCartBean) {
				addShoppingCartItem (map, cartSpecification, index + 1);
			}

			@Override
			public void businessError(ErrorBean errorBean) {
				dismissProgressDialog ();
				ToastUtil.show (errorBean.getMsg ());
			}
		});
	}

	/**
	 * For each selected spec in the first group that has an attrId, adds one bean for every
	 * product whose key occurs inside that attrId. Because matching is by substring, one spec can
	 * yield several product ids. Each bean gets the product id and the spec's quantity.
	 */
	private ArrayList<JsonRootBean> AddTheItemToTheShoppingCart() {
		ArrayList<JsonRootBean> cartSpecification = new ArrayList<> ();
		GoodsInfoBean2.ResponseBean.SkuDataBean skuData = mGoodsSpecificationData.getResponse ().getSkuData ();
		List<GoodsInfoBean2.ResponseBean.SkuDataBean.ProductListBean> productList = skuData.getProductList ();
		mGoodsSpecificationData.getResponse ().getRelateData ();
		ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupList = mSpecGroupList;
		GoodsInfoBean2.ResponseBean.SpecGroupListBean specGroupListBean = specGroupList.get (0);
		List<GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean> specList = specGroupListBean.getSpecList ();
		for (int i = 0; i < specList.size (); i++) {
			if (specList.get (i).isIfSelected ()) {
				String attrId = specList.get (i).getAttrId ();
				if (attrId != null) {
					for (int j = 0; j < productList.size (); j++) {
						if (attrId.contains (productList.get (j).getKey ())) {
							String quantity = NumericalValueUtil.getReservedOneValue (specList.get (i).getGoodsQuantity ());
							JsonRootBean jsonRootBean = new JsonRootBean ();
							jsonRootBean.setQuantity (Double.parseDouble (quantity));
							int productId = productList.get (j).getProductId ();
							jsonRootBean.setProductId (productId);
							cartSpecification.add (jsonRootBean);
						}
					}
				}
			}
		}
		return cartSpecification;
	}

	/**
	 * Mode 0 keeps only add-to-cart and styles it with the bar colour and white text. Mode 1 keeps
	 * only buy-now. Any other value leaves both buttons as inflated.
	 */
	private void selectMode(Button addShoppingCart, Button immediatelyPurchase) {
		switch (mSelectedType) {
			case ADD_SHOPPING_CART:
				immediatelyPurchase.setVisibility (View.GONE);
				addShoppingCart.setBackgroundColor (mGoodsColorChoicesActivity.getResources ().getColor (R.color.color_Bar));
				addShoppingCart.setTextColor (mGoodsColorChoicesActivity.getResources ().getColor (R.color.white));
				break;
			case BUY_NOW:
				addShoppingCart.setVisibility (View.GONE);
				immediatelyPurchase.setBackgroundColor (mGoodsColorChoicesActivity.getResources ().getColor (R.color.color_Bar));
				break;
			default:
				break;
		}
	}

	/**处理选择好的sku,得到最新价格*/
	private void processSpecificationData(ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroup, GoodsInfoBean2.ResponseBean.SkuDataBean skuList) {
		// Spec j of group i is matched against each product p by comparing "groupId:specId" with
		// that product's key. On a match, the product's price and stock are copied into the spec.
		List<GoodsInfoBean2.ResponseBean.SkuDataBean.ProductListBean> productList = skuList.getProductList ();
		for (int i = 0; i < specGroup.size (); i++) {
			for (int j = 0; j < specGroup.get (i).getSpecList ().size (); j++) {
				int size = productList.size ();
				for (int p = 0; p < size; p++) {
					if ((specGroup.get (i).getGroupId () + ":" + specGroup.get (i).getSpecList ().get (j).getSpecId ()).equals (productList.get (p).getKey ())) {
						String price = String.valueOf (productList.get (p).getPrice ());
						specGroup.get (i).getSpecList ().get (j).setPrice (Double.valueOf (price));
						int stock = productList.get (p).getStock ();
						specGroup.get (i).getSpecList ().get (j).setStock (stock);
						// attrAndUnit joins the names of every selected spec across all groups,
						// each followed by a semicolon. For example, with "Red" and "L" selected
						// the result is "Red;L;".
						StringBuilder stringBuilder = new StringBuilder ();
						for (int l = 0; l < specGroup.size (); l++) {
							for (int k = 0; k < specGroup.get (l).getSpecList ().size (); k++) {
								if (k < specGroup.get (l).getSpecList ().size ()) {
									if (specGroup.get (l).getSpecList ().get (k).isIfSelected ()) {
										stringBuilder.append (specGroup.get (l).getSpecList ().get (k).getSpecName () + ";");
									}
								} else {
									if (specGroup.get (l).getSpecList ().get (k).isIfSelected ()) {
										stringBuilder.append (specGroup.get (l).getSpecList ().get (k).getSpecName ());
									}
								}

							}
						}
						//处理规格参数
						String attrAndUnit = stringBuilder.toString ();
						specGroup.get (i).getSpecList ().get (j).setAttrAndUnit (attrAndUnit);

					}
				}
			}
		}
	}

	/** 结算*/
	private void totalize() {
		Map<String, String> loginThreeElements = new LoginIdentification ().getLoginThreeElements ();
		ArrayList<JsonRootBean> jsonSpecList = new ArrayList<> ();
		for (int i = 0; i < mSpecGroupList.get (0).getSpecList ().size (); i++) {
			mGoodsSpecificationData.getResponse ().getSkuData ().getProductList ();
			boolean ifSelected = mSpecGroupList.get (0).getSpecList ().get (i).isIfSelected ();
			if (ifSelected) {
				JsonRootBean jsonSpecBean = new JsonRootBean ();
				int productId = mSpecGroupList.get (0).getSpecList ().get (i).getProductId ();
				jsonSpecBean.setQuantity (mSpecGroupList.get (0).getSpecList ().get (i).getGoodsQuantity ());
				jsonSpecBean.setProductId (productId);
				jsonSpecList.add (jsonSpecBean);
			}
		}
		String json = mGson.toJson (jsonSpecList);
		mApiSpecificationsService.cartBeforeAddEditQuantity (mGoodsColorChoicesActivity, loginThreeElements, json, new TypeToken<SpecificationsNumberBean> () {
		}, new HttpCallBack<SpecificationsNumberBean> () {
			@Override
			public void businessSuccess(SpecificationsNumberBean specificationsNumberBean) {
				int totalKind = specificationsNumberBean.getResponse ().getTotalKind ();
				double totalPrice = specificationsNumberBean.getResponse ().getTotalPrice ();
				double totalQuantity = specificationsNumberBean.getResponse ().getTotalQuantity ();
				//处理数据显示
				GoodsInfoBean2.ResponseBean.RelateDataBean relateData = mGoodsSpecificationData.getResponse ().getRelateData ();
				int size = relateData.getRelateItems ().size ();
				// The unit suffix comes from the selected relate item. If none is selected, the
				// quantity is shown with no unit.
				String mChangeUnit = "";
				for (int i = 0; i < size; i++) {
					if (relateData.getRelateItems ().get (i).isIsSelected ()) {
						mChangeUnit = relateData.getRelateItems ().get (i).getRelateName ();
					}
				}
				mGoodsQuantity.setText (totalQuantity + mChangeUnit);
				mAmount.setText (String.valueOf (NumericalValueUtil.getReservedValue (totalPrice)));
				mKind.setText ("共有" + totalKind + "种类");
			}

			@Override
			public void businessError(ErrorBean errorBean) {
				ToastUtil.show (errorBean.getMsg ());
			}
		});

	}

	/**商品规格选择发生变化*/
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void getSpecificationsRefashEvent(SpecificationsRefashEvent specificationsRefashEvent) {
		mSpecGroupList = specificationsRefashEvent.getSpecGroupListBeans ();
		mGoodsSpecificationData.getResponse ().setSpecGroupList (mSpecGroupList);
		totalize ();
	}

	/**修改数量规格*/
	public void modifySpecificationParameters(ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupListBeans) {
		mGoodsSpecificationData.getResponse ().setSpecGroupList (specGroupListBeans);
	}

	/**
	 * Same as the event handler below, except that mSpecGroupList keeps its old value, so
	 * isGoodsSelected still reads the previous groups.
	 */
	public void getSpecifications(ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupListBeans) {
		mGoodsSpecificationData.getResponse ().setSpecGroupList (specGroupListBeans);
		totalize ();
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void getSpecificationsEvent(SpecificationsEvent specificationsEvent) {
		mSpecGroupList = specificationsEvent.getSpecGroupListBeans ();
		mGoodsSpecificationData.getResponse ().setSpecGroupList (mSpecGroupList);
		totalize ();
	}


	/**
	 * Resets everything tied to the previous unit before reloading: stock and minimum-quantity
	 * labels, colour selection, quantity back to 1 and the colour label. The caller must already
	 * have set mSpecGroupList to null.
	 */
	private void unitCheck(Button button, int position) {
		showProgressDialog ();
		setTabSelected (unitList.get (position), unitCheckList.get (position));
		mGoodsParameterSynchronization = null;
		mGoodsId = mGoodsSpecificationData.getResponse ().getRelateData ().getRelateItems ().get (position).getGoodsId ();
		mInventory.setVisibility (View.GONE);
		mClapAmount.setVisibility (View.GONE);
		if (mColorIdList != null) {
			mColorIdList.clear ();
		}
		mVolumeView.setValue (1.0);
		mEvaluationNumber.setText ("(\u5168\u90e8\u8272\u7cfb)");
		againRequest2 ();
	}

	/**点击加入购物车事件*/
	private void addShoppingCart() {
		if (mClapAmount.getVisibility () == View.GONE) {
			ToastUtil.show ("请选择规格参数");
		} else {
			if (mVolumeView.getValue () < mMoqNumber) {
				ToastUtil.show ("必须大于起售量");
			} else {
				showProgressDialog ();
				APIShoppingCartModelmpl apiSpecificationsService = new APIShoppingCartModelmpl ();
				Map<String, String> loginThreeElements = new LoginIdentification ().getLoginThreeElements ();
				int productId = mGoodsSpecificationData.getResponse ().getSkuData ().getProductList ().get (mSpecificationSelectPosition).getProductId ();
				loginThreeElements.put ("productId", String.valueOf (productId));
				loginThreeElements.put ("quantity", String.valueOf (mVolumeView.getValue ()));
				apiSpecificationsService.goodsAddShoppingCart (mGoodsColorChoicesActivity, loginThreeElements, new TypeToken<GoodsAddShoppingCartBean> () {
				}, new HttpCallBack<GoodsAddShoppingCartBean> () {
					@Override
					public void businessSuccess(GoodsAddShoppingCartBean goodsAddShoppingCartBean) {
						dismissProgressDialog ();
						ToastUtils.show (mGoodsColorChoicesActivity, "已成功加入购物车");
					}

					@Override
					public void businessError(ErrorBean errorBean) {
						dismissProgressDialog ();
						ToastUtil.show (errorBean.getMsg ());
					}
				});
			}
		}
	}

	/**
	 * Fetches the goods detail for mGoodsId. On a success code the response replaces the stored
	 * data, and a non-null mSpecGroupList is copied into it so the user's selection survives a
	 * reload.
	 */
	private void againRequest2() {
		APIGoodsDetailsModelmpl2 apiGoodsDetailsModelmpl = new APIGoodsDetailsModelmpl2 ();
		MapUtils hashMap = new MapUtils ();
		hashMap.putParameter ("goodsId", String.valueOf (mGoodsId));
		hashMap.putParameter ("deviceType", "android");
		apiGoodsDetailsModelmpl.getGoodsData (mGoodsColorChoicesActivity, new TypeToken<GoodsInfoBean2> () {
		}, hashMap, new HttpCallBack<GoodsInfoBean2> () {
			@Override
			public void businessSuccess(GoodsInfoBean2 goodsInfoBean) {
				String resultCode = goodsInfoBean.getResponse ().getResultCode ();
				if (resultCode.equals (Constants.SUCCESSCODE)) {
					GoodsInfoBean2 goodsResult = goodsInfoBean;
					mGoodsSpecificationData = goodsResult;
					if (mSpecGroupList != null) {
						mGoodsSpecificationData.getResponse ().setSpecGroupList (mSpecGroupList);
					}
					getGoodsData ();
				} else {
					// On failure the dialog stays up for one more second before it is dismissed,
					// while the message toast appears at once.
					new Handler ().postDelayed (new Runnable () {
						public void run() {
							dismissProgressDialog ();
						}
					}, 1000);
					ToastUtil.show (goodsInfoBean.getReturnMsg ());
				}

			}

			@Override
			public void businessError(ErrorBean errorBean) {
				new Handler ().postDelayed (new Runnable () {
					public void run() {
						dismissProgressDialog ();
					}
				}, 1000);
				ToastUtil.show (errorBean.getMsg ());
			}
		});
	}

	/**
	 * Applies the colour filter chosen in PricePopup2. A colour string of "()" means no colour was
	 * named, so the label falls back to a generic text.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void getUpdateSpecificationEvent(UpdateSpecificationEvent updateSpecificationEvent) {
		String colorStr = updateSpecificationEvent.getColorStr ();
		mSelectedList = updateSpecificationEvent.getColorSelectedList ();
		if (colorStr.equals ("()")) {
			mEvaluationNumber.setText ("(\u5168\u90e8\u8272\u53f7)");
		} else {
			mEvaluationNumber.setText (colorStr);
		}
		mColorIdList = updateSpecificationEvent.getColorSrceenIdList ();
		List<GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean> specList;
		// The first time, the full spec list is snapshotted. Later times it is restored from the
		// snapshot first, so a new filter starts from all specs and not from the previous filtered
		// set.
		if (mOriginalSpecLists.size() == 0){
			mOriginalSpecLists.clear ();
			 specList = mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (0).getSpecList ();
			mOriginalSpecLists.addAll (specList);
		}else {
			mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (0).setSpecList (mOriginalSpecLists);
			 specList = mOriginalSpecLists;
		}
		for (int j = 0; j < specList.size (); j++) {
			specList.get (j).setIfShow (false);
		}
		// A spec is shown when any selected colour id appears among its colour ids. For example,
		// with colour 4 selected, a spec with [4,9] is shown and one with [2] stays hidden.
		for (int p = 0; p < mColorIdList.size (); p++) {
			for (int k = 0; k < specList.size (); k++) {
				for (int i = 0; i < specList.get (k).getSpecColorIds ().size (); i++) {
					if (mColorIdList.get (p).isIfSelected () && mColorIdList.get (p).getColorId () == specList.get (k).getSpecColorIds ().get (i).intValue ()) {
						specList.get (k).setIfShow (true);
					}
				}
			}
		}
		// Selection and focus are cleared because the visible specs have changed, and a selection
		// left on a hidden spec would otherwise still count.
		for (int j = 0; j < mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (0).getSpecList ().size (); j++) {
			mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (0).getSpecList ().get (j).setIfSelected (false);
			mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (0).getSpecList ().get (j).setIfFocus (false);
		}
		mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (0).setSpecList (specList);
		if (adapter == null) {
			adapter = new GoodsAttrListAdapter3 (mGoodsColorChoicesActivity);
			adapter.setData (mGoodsSpecificationData);
			mColorGrid.setAdapter (adapter);
		} else {
			adapter.setData (mGoodsSpecificationData);
			adapter.notifyDataSetChanged ();
		}
	}

	/**
	 * isIfclicked true means a spec was picked: its unit, stock and minimum quantity are shown,
	 * and the quantity starts at that minimum (a minimum of 5 sets the adder to 5). false reverts
	 * to the goods' own unit, hides the labels and resets the quantity to 1.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void getRefreshGoodsParameterEvent(RefreshGoodsParameterEvent refreshGoodsParameterEvent) {
		refreshGoodsParameter = refreshGoodsParameterEvent.getmRefreshGoodsParameter ();
		boolean isIfclicked = refreshGoodsParameter.getIsIfclicked ();
		if (isIfclicked) {
			refreshGoodsParameter.getPrice ();
			switchStateUnit = refreshGoodsParameter.getUnit ();
			mUnits.setText ("/" + switchStateUnit);
			mInventory.setText ("\u5e93\u5b58" + refreshGoodsParameter.getStock () + switchStateUnit);
			mMoqNumber = refreshGoodsParameter.getMoq ();
			mVolumeView.setValue (mMoqNumber);
			mClapAmount.setText ("\u5546\u54c1\u8d77\u552e\u91cf\u5fc5\u987b\u2265" + mMoqNumber + switchStateUnit);
			mInventory.setVisibility (View.VISIBLE);
			mClapAmount.setVisibility (View.VISIBLE);
			mIsIfclicked = refreshGoodsParameter.getIsIfclicked ();
		} else {
			for (int i = 0; i < mRelateItems.size (); i++) {
				if (mGoodsSpecificationData.getResponse ().getGoods ().getGoodsId () == mRelateItems.get (i).getGoodsId ()) {
					mRelateName = mRelateItems.get (i).getRelateName ();
					mUnits.setText ("/" + mRelateName);

				}
			}
			mInventory.setVisibility (View.GONE);
			mClapAmount.setVisibility (View.GONE);
			mIsIfclicked = refreshGoodsParameter.getIsIfclicked ();
			mVolumeView.setValue (1.0);
		}
		// These are stored in both cases because goodsParameterSynchronization and addShoppingCart
		// read them later.
		mStock = refreshGoodsParameter.getStock ();
		mSpecificationSelectPosition = refreshGoodsParameter.getPosition ();
		mSpecGroupList = refreshGoodsParameter.getSpecGroupList ();
		mMoq = refreshGoodsParameter.getMoq ();
	}

	/** 把当前选择的参数发回详情页*/
	private void goodsParameterSynchronization() {
		GoodsInfoBean2.ResponseBean.SkuDataBean skuData = mGoodsSpecificationData.getResponse ().getSkuData ();
		goodsParameterSynchronization = new GoodsParameterSynchronizationBean ();
		goodsParameterSynchronization.setIfclicked (mIsIfclicked);
		// The unit text is taken from the button whose index matches the relate item of the
		// current goods, which relies on unitList following relate item order.
		for (int i = 0; i < mRelateItems.size (); i++) {
			if (mGoodsSpecificationData.getResponse ().getGoods ().getGoodsId () == mRelateItems.get (i).getGoodsId ()) {
				String s = unitList.get (i).getText ().toString ();
				goodsParameterSynchronization.setUnit (s);
			}
		}
		// Recomputes the price, stock and attribute text of the specs before they are sent. With
		// no groups, the placeholder attribute text is used.
		if (mSpecGroupList != null && mSpecGroupList.size () != 0) {
			mGoodsSpecificationData.getResponse ().setSpecGroupList (mSpecGroupList);
			processSpecificationData (mSpecGroupList, skuData);
		} else {
			goodsParameterSynchronization.setAttrAndUnit ("请选择规格");
		}
		goodsParameterSynchronization.setUnitPosition (unitNumber);
		goodsParameterSynchronization.setPrice (mTvPrice.getText ().toString ().trim ());
		if (mSpecGroupList != null) {
			// The unit label is split on a full-width colon. With exactly two parts the right side
			// is used; otherwise the whole first part is used, for example "/box" stays "/box".
			String[] split = mUnits.getText ().toString ().split ("：");
			String attr = "";
			if (split.length != 2) {
				attr = split[0];
			} else {
				attr = split[1];
			}
			if ((attr == null)) {
				goodsParameterSynchronization.setAttrAndUnit ("请选择规格");
			} else {
				goodsParameterSynchronization.setAttrAndUnit (attr);
			}
		} else {
			goodsParameterSynchronization.setAttrAndUnit ("请选择规格");
		}
		goodsParameterSynchronization.setmMoq (mMoq);
		goodsParameterSynchronization.setmStock (mStock);
		if (refreshGoodsParameter != null) {
			goodsParameterSynchronization.setImagePath (refreshGoodsParameter.getImagePath ());
		}
		// A selection position of -1 tells the detail page that no spec was chosen, which is the
		// case when the minimum-quantity label is hidden.
		if (mClapAmount.getVisibility () == View.GONE) {
			goodsParameterSynchronization.setmSpecificationSelectPosition (-1);
		} else {
			goodsParameterSynchronization.setmSpecificationSelectPosition (mSpecificationSelectPosition);
		}
		goodsParameterSynchronization.setIfFirstInto (ifFirstInto);
		// Puts back the unfiltered spec list so that the data posted back is not limited to the
		// colour-filtered specs.
		mGoodsSpecificationData.getResponse ().getSpecGroupList ().get (0).setSpecList (mOriginalSpecLists);
		EventBus.getDefault ().post (new AgainRequestEvent (mGoodsId, goodsParameterSynchronization, mGoodsSpecificationData));
	}

	/**  键盘隐藏是自动回调的方法*/

	@Override
	public void onKeyBoardHidden() {
		Log.v ("ghy", "键盘隐藏");
		if (isFirst) {
			totalize ();
		}
		isFirst = true;
	}

	@Override
	public void onKeyBoardShow() {
	}

	/**
	 * Sets the transparency of the whole window, from 0 (fully transparent) to 1 (opaque).
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow ().getAttributes ();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow ().setAttributes (lp);
	}

	/**
	 * Resets all three tabs first, so only the given tab and check view end up marked.
	 */
	private void setTabSelected(View view, View checkView) {
		resetTabSelected ();
		view.setSelected (true);
		checkView.setVisibility (View.VISIBLE);
	}

	private void resetTabSelected() {
		//设置 tab 文字选中状态
		mUnitOne.setSelected (false);
		mUnitTwo.setSelected (false);
		mUnitThree.setSelected (false);

		//设置选中标记显示状态
		mUnitOneCheck.setVisibility (View.GONE);
		mUnitTwoCheck.setVisibility (View.GONE);
		mUnitThreeCheck.setVisibility (View.GONE);
	}

	@Override
	public void onValueChange(double value) {

	}

	@Override
	public void onItemClick(Object o, int position) {

	}

	@Override
	protected boolean subscribeEvent() {
		return true;
	}

	/**
	 * A slide-back gesture reports the parameters and finishes, the same as the back button.
	 */
	@Override
	public boolean isActivitySlideBack() {
		goodsParameterSynchronization ();
		finishActivity ();
		return true;
	}

	@Override
	public void onBackPressed() {
		goodsParameterSynchronization ();
		finishActivity ();
	}

	@Override
	protected void OnActivityPause() {

	}

	@Override
	protected void OnActivityResume() {

	}

	@Override
	protected void OnActivityDestroy() {

	}

	@Override
	protected int setStatusBarColor() {
		return R.color.white;
	}

	private final boolean useRadius = true;

	@Override
	protected boolean isStatusBar() {
		return false;
	}

	@Override
	protected void setNetworkChanged(int type) {

	}

	/**
	 * Restores full window opacity half a second after a popup closes.
	 */
	class popupDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			new Handler ().postDelayed (new Runnable () {
				public void run() {
					backgroundAlpha (1f);
				}
			}, 500);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.goods_color_choices_layout3;
	}

	@Override
	protected boolean mIfShowStatusBar() {
		return true;
	}

	/**
	 * Reports the parameters without finishing the activity.
	 */
	@Override
	protected void keyDown() {
		//更新详情页面
		goodsParameterSynchronization ();

	}

}
