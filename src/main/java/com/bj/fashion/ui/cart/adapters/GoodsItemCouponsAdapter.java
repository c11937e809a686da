/*
 * List adapter for the coupons that one goods item can use on the order-submit screen, with one
 * row per coupon showing its value, threshold wording, validity dates and a check icon. setData
 * supplies the coupon list and the goods position, and getView compares each coupon's recorded
 * selectedItemNum with that position. A coupon chosen for another goods position is drawn greyed
 * with its check icon hidden, and its row index is added to noSelectedList. Later redraws of an
 * unselected coupon at a recorded index keep it grey. Tapping the check icon toggles the coupon's
 * selection; selecting clears the others, stamps the current goods position and redraws.
 */
package com.bj.fashion.ui.cart.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimeUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;
import com.bj.fashion.data.remove.APICouponDecodeShareCodeModelMpl;
import com.bj.fashion.data.remove.APICouponModelImpl;
import com.bj.fashion.data.remove.IAPICouponModel;
import com.bj.fashion.ui.me.activity.CouponInstructionsActivity;

import java.util.ArrayList;
import java.util.List;

class GoodsItemCouponsAdapter extends BaseAdapter
{

	@SuppressWarnings( "unused" )
	private CartSubmitOrdersBean2 mCartSubmitOrder;

	/**
	 * Coupon rows shown by getView and changed in place by the check-icon listener; assigned only
	 * through setData, and getCount treats null as zero rows.
	 */
	private List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean.CouponsBean> mCoupons;

	/**
	 * Goods position used to tell coupons selected for this goods item from those selected for
	 * another one, and written into a coupon when it is selected here.
	 */
	private int mGoodsPosition;

	private final BaseActivity mActivity;

	private final APICouponDecodeShareCodeModelMpl mCouponDecodeShareCodeService;

	private final IAPICouponModel iapiCouponModel;

	private final int noSelected = -1;

	// positions of coupons already chosen for another goods item
	private final List<Integer> noSelectedList = new ArrayList<>();

	public GoodsItemCouponsAdapter( Activity activity )
	{
		iapiCouponModel = new APICouponModelImpl();
		mActivity = ( BaseActivity ) activity;
		mCouponDecodeShareCodeService = new APICouponDecodeShareCodeModelMpl();
	}

	@Override public int getCount()
	{
		if ( mCoupons != null && mCoupons.size() > 0 )
		{
			return mCoupons.size();
		}
		else
			return 0;
	}

	@Override public Object getItem( int position )
	{
		// Returns the row index itself rather than the coupon, so callers that need the coupon
		// must read mCoupons at that index.
		return position;
	}

	@Override public long getItemId( int position )
	{
		return position;
	}

	@Override public View getView( final int position, View convertView, ViewGroup parent )
	{
		// A fresh row is inflated on every call and convertView is ignored, so each row starts
		// from the layout defaults and branches only need to set what differs from them.
		View view = LayoutInflater.from( mActivity ).inflate( R.layout.submit_order_item_coupon_item, parent, false );
		final CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean.CouponsBean coupon = mCoupons.get( position );
		TextView moneyLogo = ( TextView ) view.findViewById( R.id.money_logo );
		RelativeLayout mCouponItem = ( RelativeLayout ) view.findViewById( R.id.my_coupon_item );
		TextView mCouponPrice = ( TextView ) view.findViewById( R.id.coupon_price );
		TextView mDeadline = ( TextView ) view.findViewById( R.id.coupon_deadline );
		TextView mCouponName = ( TextView ) view.findViewById( R.id.coupon_name );
		TextView mViewInstructions = ( TextView ) view.findViewById( R.id.view_instructions );
		final ImageView mXbItem = ( ImageView ) view.findViewById( R.id.xb_item );
		TextView mImmediatelyReceiveText= ( TextView ) view.findViewById( R.id.immediately_receive_text );
		mCouponPrice.setText( String.valueOf( coupon.getCouponValue() ) );
		int mAtLeast = coupon.getAtLeast();
		// A threshold of 0 gets the no-threshold label; otherwise the label reads "spend X, save
		// Y", e.g. atLeast 100 and couponValue 10 give "满100元减10元".
		if ( mAtLeast == 0 )
		{
			mCouponName.setText( "无门槛优惠券" );
		}
		else
		{
			mCouponName.setText( "满" + mAtLeast + "元减" + coupon.getCouponValue() + "元" );
		}
		int selectedItemNum = coupon.getSelectedItemNum();
		if ( !coupon.isSelected() )
		{
			// When noSelectedList is empty this loop does not run, so an unselected coupon keeps
			// the layout's default icon and colours. A matching index greys the row and breaks
			// out; each non-matching entry shows the unchecked icon.
			for ( int i = 0; i < noSelectedList.size(); i++ )
			{
				if ( noSelectedList.get( i ) == position )
				{
					mXbItem.setVisibility( View.GONE );
					moneyLogo.setTextColor( mActivity.getResources().getColor( R.color.gray3 ) );
					mCouponPrice.setTextColor( mActivity.getResources().getColor( R.color.gray3 ) );
					mDeadline.setTextColor( mActivity.getResources().getColor( R.color.gray3 ) );
					mCouponName.setTextColor( mActivity.getResources().getColor( R.color.gray3 ) );
					mViewInstructions.setTextColor( mActivity.getResources().getColor( R.color.gray3 ) );
					mImmediatelyReceiveText.setTextColor( mActivity.getResources().getColor( R.color.gray3 ) );
					mImmediatelyReceiveText.setVisibility( View.VISIBLE );
					mCouponItem.setBackgroundResource( R.drawable.my_coupon_background_shape3 );
					break;
				}
				else
				{
					mXbItem.setVisibility( View.VISIBLE );
					mXbItem.setImageResource( R.mipmap.unchecked_cart );
					mImmediatelyReceiveText.setVisibility( View.GONE );
				}
			}
		}
		else
		{
			// Selected, but for a different goods position: the coupon is greyed, its check icon
			// hidden so it cannot be tapped here, and its index recorded for later redraws.
			if ( selectedItemNum != mGoodsPosition )
			{
				noSelectedList.add( position );
				moneyLogo.setTextColor( mActivity.getResources().getColor( R.color.gray3 ) );
				mCouponPrice.setTextColor( mActivity.getResources().getColor( R.color.gray3 ) );
				mDeadline.setTextColor( mActivity.getResources().getColor( R.color.gray3 ) );
				mCouponName.setTextColor( mActivity.getResources().getColor( R.color.gray3 ) );
				mViewInstructions.setTextColor( mActivity.getResources().getColor( R.color.gray3 ) );
				mImmediatelyReceiveText.setTextColor( mActivity.getResources().getColor( R.color.gray3 ) );
				mXbItem.setVisibility( View.GONE );
				mImmediatelyReceiveText.setVisibility( View.VISIBLE );
				mCouponItem.setBackgroundResource( R.drawable.my_coupon_background_shape3 );
			}
			else
			{
				// Selected for this goods position: checked icon and normal background.
				mXbItem.setVisibility( View.VISIBLE );
				mXbItem.setImageResource( R.mipmap.has_marquee_new );
				mImmediatelyReceiveText.setVisibility( View.GONE );
				mCouponItem.setBackgroundResource( R.drawable.my_coupon_background_shape1 );
			}
		}
		String description = coupon.getDescription();
		// The instructions link is only made visible when there is a non-empty description to
		// show.
		if ( description != null && description.length() > 0 )
		{
			mViewInstructions.setVisibility( View.VISIBLE );
		}
		TextView mCouponMsg = ( TextView ) view.findViewById( R.id.coupon_msg );
		mCouponMsg.setText( coupon.getRangeMsg() );
		TextView mImmediatelyReceiveBtn = ( TextView ) view.findViewById( R.id.immediately_receive_btn );
		// Begin and end timestamps are each formatted as yyyy.MM.dd and joined with "~" to show
		// the validity range.
		mDeadline.setText( TimeUtil.timestamp2Date( String.valueOf( coupon.getBeginDate() ), "yyyy.MM.dd" ) + "~" + TimeUtil.timestamp2Date( String.valueOf( coupon.getEndDate() ), "yyyy.MM.dd" ) );

		mViewInstructions.setOnClickListener( new View.OnClickListener()
		{
			@Override public void onClick( View v )
			{
				Intent intent = new Intent( mActivity, CouponInstructionsActivity.class );
				intent.putExtra( "description", coupon.getDescription() );
				mActivity.startActivity( intent );
			}
		} );
		mXbItem.setOnClickListener( new View.OnClickListener()
		{
			@Override public void onClick( View v )
			{
				// Deselecting only swaps the icon and clears the flag, without a redraw. Selecting
				// first clears every coupon in mCoupons, records this goods position in the chosen
				// one, then calls notifyDataSetChanged so the other rows are redrawn against the
				// new state.
				if ( coupon.isSelected() )
				{
					mXbItem.setImageResource( R.mipmap.unchecked_cart );
					coupon.setSelected( false );
				}
				else
				{
					mXbItem.setImageResource( R.mipmap.has_marquee_new );
					for ( int i = 0; i < mCoupons.size(); i++ )
					{
						mCoupons.get( i ).setSelected( false );
					}
					coupon.setSelected( true );
					coupon.setSelectedItemNum( mGoodsPosition );
					notifyDataSetChanged();
				}

			}
		} );

		return view;
	}

	/**
	 * Stores the references only and does not call notifyDataSetChanged, so the caller must call
	 * it before the list is attached or redraw afterwards.
	 */
	public void setData( CartSubmitOrdersBean2 mCartSubmitOrder, List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean.CouponsBean> mCoupons, int mGoodsPosition )
	{
		this.mCartSubmitOrder = mCartSubmitOrder;
		this.mCoupons = mCoupons;
		this.mGoodsPosition = mGoodsPosition;
	}

}
