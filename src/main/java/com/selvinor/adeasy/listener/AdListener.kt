/*
 * Base callback for ad lifecycle events. Every hook is an empty open method, so a subclass
 * overrides only the events it needs, and adType can tag which ad type the listener serves.
 */
package com.selvinor.adeasy.listener

import com.selvinor.adeasy.base.info.ADInfo

open class AdListener {

    /**
     * Stays null when the no-argument constructor is used.
     */
    var adType: String? = null

    constructor()

    constructor(adType: String) {
        this.adType = adType
    }

    /**
     * 广告被点击
     */
    open fun onAdClick(adInfo: ADInfo) {

    }

    /**
     * 广告被关闭
     */
    open fun onAdClose(adInfo: ADInfo, isReward: Boolean) {

    }

    /**
     * 广告加载失败
     */
    open fun onAdLoadFail(adInfo: ADInfo? = null, msg: String?) {

    }

    /**
     * 广告错误
     */
    open fun onAdError(adInfo: ADInfo?, msg: String?) {

    }

    /**
     * 广告展示失败
     */
    open fun onAdShowFail(adInfo: ADInfo? = null, msg: String?) {

    }

    /**
     * 广告展示
     */
    open fun onAdShow(adInfo: ADInfo) {

    }

    /**
     * isSelf 是否为自渲染
     */
    open fun onAdLoad(isSelf: Boolean, adInfo: ADInfo) {

    }
}
