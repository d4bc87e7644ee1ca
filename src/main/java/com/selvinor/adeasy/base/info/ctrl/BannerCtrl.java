/*
 * Banner settings on top of the shared switch: an auto-show flag, a fill limit and the refresh
 * interval, which the banner refresher uses.
 */
package com.selvinor.adeasy.base.info.ctrl;

public class BannerCtrl extends BaseCtrl {

    private boolean autoShow;

    private int maxFill;

    // 刷新间隔，单位：秒；0 或以下不刷新
    private int refreshTime;

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public int getMaxFill() {
        return maxFill;
    }

    public void setMaxFill(int maxFill) {
        this.maxFill = maxFill;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }
}
