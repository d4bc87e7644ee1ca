/*
 * Adds to the shared switch the longest time a splash may wait.
 */
package com.selvinor.adeasy.base.info.ctrl;

public class SplashCtrl extends BaseCtrl {

    // 开屏最长等待时间，单位：毫秒
    private long maxWaitTime;

    public void setMaxWaitTime(long maxWaitTime) {
        this.maxWaitTime = maxWaitTime;
    }
}
