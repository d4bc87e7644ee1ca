/*
 * Interstitial settings: auto-show, the gap between interstitials, a fill limit and an offset.
 * ADEasy uses this one control for interstitial video too, and ConfigManager's setIntervalTime
 * writes intTime.
 */
package com.selvinor.adeasy.base.info.ctrl;

public class InsCtrl extends BaseCtrl {

    private boolean autoShow;

    // 插屏间隔时间
    private int intTime;

    private int maxFill;

    private int offset;

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public int getIntTime() {
        return intTime;
    }

    public void setIntTime(int intTime) {
        this.intTime = intTime;
    }

    public int getMaxFill() {
        return maxFill;
    }

    public void setMaxFill(int maxFill) {
        this.maxFill = maxFill;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
