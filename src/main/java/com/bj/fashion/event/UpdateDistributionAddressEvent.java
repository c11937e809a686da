/*
 * Immutable pair of an int deliverGoods value and a long self-pick id.
 */
package com.bj.fashion.event;

public class UpdateDistributionAddressEvent {
    private final int mDeliverGoods;
    private final long mSelfPickId;

    public long getmSelfPickId() {
        return mSelfPickId;
    }

    public int getmDeliverGoods() {
        return mDeliverGoods;
    }

    /**
     * Order is int first, long second; both are stored unchecked.
     */
    public UpdateDistributionAddressEvent(int deliverGoods, long selfpickid) {
        this.mDeliverGoods = deliverGoods;
        this.mSelfPickId = selfpickid;
    }
}
