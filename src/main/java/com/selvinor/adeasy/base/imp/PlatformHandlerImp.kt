/*
 * Declares the per-platform side of ad handling: each implementation supplies its PlatformConfig
 * and acts on AdParameter requests to load, check and show ads, banners and splashes.
 */
package com.selvinor.adeasy.base.imp

import android.app.Activity
import android.view.ViewGroup
import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.base.info.config.base.PlatformConfig

interface PlatformHandlerImp {


    /**
     * The tag is the config's group, so a handler is identified by its platform group string.
     */
    fun getTag(): String {
        return getConfig().group
    }

    fun onShowAd(activity: Activity, parameter: AdParameter)

    fun onShowSplash(activity: Activity, parent: ViewGroup, parameter: AdParameter) {}

    fun onShowBanner(activity: Activity, parent: ViewGroup, parameter: AdParameter)

    fun onHideBanner()

    fun onHasAd(parameter: AdParameter): Boolean

    fun onLoadAd(activity: Activity, parameter: AdParameter)

    fun getConfig(): PlatformConfig

}
