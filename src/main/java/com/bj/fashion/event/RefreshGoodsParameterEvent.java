/*
 * Immutable holder of one RefreshGoodsParameterBean, returned unchanged by its getter.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.LocalBean.RefreshGoodsParameterBean;

public class RefreshGoodsParameterEvent {
    private final RefreshGoodsParameterBean mRefreshGoodsParameter;

    public RefreshGoodsParameterBean getmRefreshGoodsParameter() {
        return mRefreshGoodsParameter;
    }

    /**
     * The bean reference is stored as given; null is not rejected.
     */
    public RefreshGoodsParameterEvent(RefreshGoodsParameterBean refreshGoodsParameter) {
        mRefreshGoodsParameter = refreshGoodsParameter;
    }
}
