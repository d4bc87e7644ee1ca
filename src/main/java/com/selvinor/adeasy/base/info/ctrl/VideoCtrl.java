/*
 * Rewarded video settings: the shared switch plus a fill limit set through ConfigManager.
 */
package com.selvinor.adeasy.base.info.ctrl;

public class VideoCtrl extends BaseCtrl {

    private int maxFill;

    public int getMaxFill() {
        return maxFill;
    }

    public void setMaxFill(int maxFill) {
        this.maxFill = maxFill;
    }
}
