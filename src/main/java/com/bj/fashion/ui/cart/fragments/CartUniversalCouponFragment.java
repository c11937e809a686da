/*
 * Tab that lists the general coupons passed in as the "coupons" Parcelable list argument and lets
 * the user pick at most one. initView reads the views and argument, getViewCreatedData attaches a
 * CartUniversalCouponAdapter or shows the empty layout, and initListener handles row taps. Each
 * tap updates the selected flags in the shared list, posts a CartGeneralCouponsSelectEvent
 * carrying that list on the default EventBus, and redraws the rows.
 */
package com.bj.fashion.ui.cart.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;
import com.bj.fashion.event.CartGeneralCouponsSelectEvent;
import com.bj.fashion.ui.cart.activitys.CartSelectCouponActivity;
import com.bj.fashion.ui.cart.adapters.CartUniversalCouponAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CartUniversalCouponFragment extends BaseFragment
{
	private CartSelectCouponActivity mActivity;

	private CartUniversalCouponAdapter mSingleCouponAdapter;

	private ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> mCoupons;

	private ListView mCouponList;

	private RelativeLayout mNoData;

	@Override protected int getLayoutResId()
	{
		return R.layout.universal_coupon_layout;
	}

	@Override protected void initView()
	{
		// The host must be a CartSelectCouponActivity, and an arguments Bundle must be present
		// because getArguments() is used without a null check.
		mActivity = ( CartSelectCouponActivity ) getActivity();
		mNoData = ( RelativeLayout ) rootView.findViewById( R.id.null_data_layout );
		mCouponList = ( ListView ) rootView.findViewById( R.id.coupon_list );
		Bundle arguments = getArguments();
		mCoupons = arguments.getParcelableArrayList( "coupons" );

	}

	@Override protected void getViewCreatedData()
	{
		// Null and empty lists both show the empty-data layout and leave the adapter null; taps
		// can only reach the listener once rows exist, which needs a non-empty list.
		if ( mCoupons != null )
		{
			if ( mCoupons.size() > 0 )
			{
				mNoData.setVisibility( View.GONE );
				mSingleCouponAdapter = new CartUniversalCouponAdapter( mActivity, mCoupons );
				mCouponList.setAdapter( mSingleCouponAdapter );
			}
			else
			{
				mNoData.setVisibility( View.VISIBLE );
			}
		}
		else
		{
			mNoData.setVisibility( View.VISIBLE );
		}
	}

	@Override protected void initListener()
	{
		mCouponList.setOnItemClickListener( new AdapterView.OnItemClickListener()
		{
			@Override public void onItemClick( AdapterView<?> parent, View view, int position, long id )
			{
				// Single-choice toggle: every other coupon is cleared, then the tapped one flips.
				// For example, with B selected, tapping C selects only C, and tapping C again
				// leaves none selected.
				CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean singleCouponsBean = mCoupons.get( position );
				boolean selected = singleCouponsBean.isSelected();
				for ( int i = 0; i < mCoupons.size(); i++ )
				{
					if ( i != position )
					{
						mCoupons.get( i ).setSelected( false );
					}
				}
				mCoupons.get( position ).setSelected( !selected );
				CartGeneralCouponsSelectEvent generalCouponsSelectEvent = new CartGeneralCouponsSelectEvent();
				// The event carries the same list instance the adapter displays, so receivers see
				// the updated selected flags directly.
				generalCouponsSelectEvent.setmCoupons( mCoupons );
				EventBus.getDefault().post( generalCouponsSelectEvent );
				mSingleCouponAdapter.notifyDataSetChanged();
			}
		} );
	}


	// 事件
	@Override protected boolean subscribeEvent()
	{
		return false;
	}

	// 获取数据
	@Override protected void getResumeData()
	{

	}

	@Override protected void onFragmentPause()
	{

	}

	@Override protected void onFragmentDestroyView()
	{

	}

	// 错误显示
	@Override protected void showError()
	{

	}

	// 页面显示空布局
	@Override protected void showEmpty()
	{

	}

	// 显示界面
	@Override protected void showContent()
	{

	}

	// 恢复界面
	@Override protected void onFragmentResume()
	{

	}
}
