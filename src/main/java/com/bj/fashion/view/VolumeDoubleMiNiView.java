/*
 * The small decimal stepper of the repurchase rows: VolumeDoubleView's behaviour (0.1 steps, the
 * minimum from setMinimumMumber, typed values reported on confirmation) at a compact size.
 * Listeners are VolumeDoubleView's OnVolumeChangeListener and OnVolumeKeyBoardListener, which
 * callers name through this class.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.util.AttributeSet;

public class VolumeDoubleMiNiView extends VolumeDoubleView {

    public VolumeDoubleMiNiView(Context context) {
        super(context);
    }

    public VolumeDoubleMiNiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeDoubleMiNiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float[] getDefaultSizes() {
        return new float[]{24, 22, 44, 13, 12};
    }
}
