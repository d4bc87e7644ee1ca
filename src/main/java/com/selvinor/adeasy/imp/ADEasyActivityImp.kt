/*
 * Callbacks ADEasy gives the hosting activity; only the banner, finish and load methods must be
 * written, and errors, load failures and show failures all arrive as onAdError.
 */
package com.selvinor.adeasy.imp

import android.view.ViewGroup
import com.selvinor.adeasy.base.info.ADInfo

/**
 * 接入广告的Activity需实现的接口
 */
interface ADEasyActivityImp {

    fun onCreateBanner(): ViewGroup?

    fun isActivityFinish(): Boolean

    fun onAdInit() {}

    /**
     * isSelf 是否为自渲染
     */
    fun onAdLoad(adInfo: ADInfo, isSelf: Boolean)

    fun onAdError(info: ADInfo?, msg: String?) {}

    fun onAdShow(adInfo: ADInfo) {}

    fun onAdClose(adInfo: ADInfo, isAward: Boolean) {}

    fun onAdClick(adInfo: ADInfo) {}
}
