/*
 * Settings every ad type's control inherits; ADEasy reads the switch on each has or show call, so
 * changing it takes effect at once.
 */
package com.selvinor.adeasy.base.info.ctrl;

/**
 * 广告控制基类：开关默认打开；全局控制另含错误上限与插屏合并
 */
public class BaseCtrl {

    /**
     * True by default, so a control allows ads until it is switched off.
     */
    private boolean switchOn = true;

    private int maxErrorNum;

    // 合并后插屏视频也作为插屏使用
    private boolean mergeInterstitial;

    public boolean isSwitch() {
        return switchOn;
    }

    public void setSwitch(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public int getMaxErrorNum() {
        return maxErrorNum;
    }

    public void setMaxErrorNum(int maxErrorNum) {
        this.maxErrorNum = maxErrorNum;
    }

    public boolean isMergeInterstitial() {
        return mergeInterstitial;
    }

    public void setMergeInterstitial(boolean mergeInterstitial) {
        this.mergeInterstitial = mergeInterstitial;
    }
}
