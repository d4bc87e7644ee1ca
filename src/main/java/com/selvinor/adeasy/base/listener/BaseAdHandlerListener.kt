package com.selvinor.adeasy.base.listener

import com.selvinor.adeasy.base.info.config.base.AdParameter

/**
 * Callbacks of a platform handler for one ad unit; the native handlers report through the same
 * interface.
 */
interface BaseAdHandlerListener {
    fun onAdShow(parameter: AdParameter)

    fun onAdClose(parameter: AdParameter, isReward: Boolean)

    fun onAdLoadFail(parameter: AdParameter, msg: String?)

    fun onAdClick(parameter: AdParameter)

    fun onAdError(parameter: AdParameter, msg: String?)

    fun onAdShowFail(parameter: AdParameter, msg: String?)

    fun onAdLoad(parameter: AdParameter)
}

typealias BaseNativeHandlerListener = BaseAdHandlerListener
