/*
 * The "待付款" page of OrderdetailsActivity. OrderdetailsActivity puts this fragment at tab 1 of its
 * titles {"全部", "待付款", "待发货", "待收货", "已取消", "已完成"}, so the page lists the orders of that
 * tab's state, "pendingPayment"; loading, paging and refreshing are those of AllOrdersFragment.
 */
package com.bj.fashion.ui.order.fragment;

/**
 * 待付款
 */
public class ObligationFragment extends AllOrdersFragment {

    @Override
    protected String getOrderStatus() {
        return "pendingPayment";
    }
}
