/*
 * Tab that lists the single-item coupons handed to it as the "singleCoupons" Parcelable list
 * argument. initView reads the views and that argument, and getViewCreatedData then either
 * attaches a CartSingleCouponAdapter over the list or shows the empty-data layout. The remaining
 * lifecycle hooks do nothing.
 */
package com.bj.fashion.ui.cart.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;
import com.bj.fashion.ui.cart.activitys.CartSelectCouponActivity;
import com.bj.fashion.ui.cart.adapters.CartSingleCouponAdapter;

import java.util.ArrayList;

public class CartSingleCouponFragment extends BaseFragment
{
	private CartSelectCouponActivity mActivity;

	private CartSingleCouponAdapter mSingleCouponAdapter;

	private ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons;

	private ListView mSingleCouponList;

	private RelativeLayout mNoData;

	private boolean isPreferential;

	@Override protected int getLayoutResId()
	{
		return R.layout.single_coupon_layout;
	}

	@Override protected void initView()
	{
		// The host must be a CartSelectCouponActivity, or this cast throws ClassCastException.
		mActivity = ( CartSelectCouponActivity ) getActivity();
		mNoData = ( RelativeLayout ) rootView.findViewById( R.id.null_data_layout );
		mSingleCouponList = ( ListView ) rootView.findViewById( R.id.single_coupon_list );
		Bundle arguments = getArguments();
		// getArguments() is dereferenced directly, so the fragment must be created with an
		// arguments Bundle; a missing "singleCoupons" entry just leaves the list null.
		mSingleCoupons = arguments.getParcelableArrayList( "singleCoupons" );
	}

	@Override protected void getViewCreatedData()
	{
		// A null list and an empty list both fall through to the empty-data layout, and no adapter
		// is created in either case.
		if ( mSingleCoupons != null )
		{
			if ( mSingleCoupons.size() > 0 )
			{
				mNoData.setVisibility( View.GONE );
				mSingleCouponAdapter = new CartSingleCouponAdapter( mActivity, mSingleCoupons );
				mSingleCouponList.setAdapter( mSingleCouponAdapter );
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

	@Override protected void getResumeData()
	{

	}

	@Override protected void showError()
	{

	}

	@Override protected void showEmpty()
	{

	}

	@Override protected void showContent()
	{

	}

	@Override protected void onFragmentResume()
	{

	}

	@Override protected void onFragmentPause()
	{

	}

	@Override protected void onFragmentDestroyView()
	{

	}

	@Override protected void initListener()
	{

	}

	@Override protected boolean subscribeEvent()
	{
		return false;
	}
}
