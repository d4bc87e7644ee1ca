/*
 * Declares the Activity-driven contract an ad handler offers the app: set up with an activity and
 * an optional listener, it loads ads by type string, reports whether a type is ready, and shows
 * ads, banners and splashes described by an AdParameter.
 */
package com.selvinor.adeasy.base.imp

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.base.listener.ADHandlerListener

interface BaseHandlerImp {

    fun onCreate(activity: Activity, listener: ADHandlerListener?)

    // 视频、插屏的加载与展示
    fun loadAd(activity: Activity, vararg types: String)

    fun hasAd(type: String): Boolean

    fun showAd(activity: Activity, parameter: AdParameter): Boolean

    fun showBanner(activity: Activity, parameter: AdParameter): Boolean

    fun hideBanner(activity: Activity)

    /**
     * Default returns false, so a handler without splash support reports that nothing was shown.
     */
    fun showSplash(activity: Activity, parent: ViewGroup, parameter: AdParameter): Boolean {
        return false
    }

    fun onCreateBanner(activity: Activity, parent: ViewGroup, parameter: AdParameter)

    fun onInitActivity(activity: Activity)

    fun onDestroy(activity: Activity)

    /**
     * These lifecycle hooks have empty defaults, so implementers override only the ones they need.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {

    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int, permissions:
        Array<out String>, grantResults: IntArray
    ) {
    }

    fun onResume(activity: Activity) {

    }

    fun onPause(activity: Activity) {
    }
}
