/*
 * Holds one unit string, fixed by the constructor and never reassigned.
 */
package com.bj.fashion.event;

/**
 * 切换单位应该加载的单位
 */
public class UnitEvent {
    private final String mUnit;

    public String getmUnit() {
        return mUnit;
    }

    public UnitEvent(String unit) {
        this.mUnit = unit;
    }
}
