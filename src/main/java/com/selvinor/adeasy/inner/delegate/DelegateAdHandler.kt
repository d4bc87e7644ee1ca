/*
 * Adapts any BaseAdHandler to the ActivityAdHandler contract by holding it and forwarding calls to
 * it. Ad calls such as config, load, show, has-ad, banner and init go straight to the wrapped
 * handler and bypass ActivityAdHandler's own versions. Lifecycle calls (create, splash, destroy,
 * pause, resume and permission results) first run ActivityAdHandler's version through super and
 * then forward the same arguments. The wrapped handler therefore sees each lifecycle event only
 * after the parent class has handled it.
 */
package com.selvinor.adeasy.inner.delegate

import android.app.Activity
import android.view.ViewGroup

import com.selvinor.adeasy.base.handler.BaseAdHandler
import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.base.info.config.base.PlatformConfig
import com.selvinor.adeasy.base.listener.ADHandlerListener

/**
 * The activity only goes to the ActivityAdHandler constructor, while every overridden call is
 * forwarded to handler.
 */
class DelegateAdHandler(private val handler: BaseAdHandler, activity: Activity) :
        ActivityAdHandler(activity) {

    override fun onCreate(activity: Activity, listener: ADHandlerListener) {
        // The parent's onCreate runs before the wrapped handler's, so the wrapped handler sees the
        // event after the parent has processed it.
        super.onCreate(activity, listener)
        handler.onCreate(activity, listener)
    }

    override fun getConfig(): PlatformConfig {
        return handler.getConfig()
    }

    override fun onShowSplash(activity: Activity, parent: ViewGroup, parameter: AdParameter) {
        super.onShowSplash(activity, parent, parameter)

        handler.onShowSplash(activity, parent, parameter)
    }

    override fun onLoadAd(activity: Activity, parameter: AdParameter) {
        // There is no super call, so whatever ActivityAdHandler does in onLoadAd is skipped; the
        // same holds for every forward without super below.
        handler.onLoadAd(activity, parameter)
    }

    override fun onShowAd(activity: Activity, parameter: AdParameter) {
        handler.onShowAd(activity, parameter)
    }

    override fun onHasAd(parameter: AdParameter): Boolean {
        return handler.onHasAd(parameter)
    }

    override fun onCreateBanner(
            activity: Activity,
            parent: ViewGroup,
            parameter: AdParameter
    ) {
        handler.onCreateBanner(activity, parent, parameter)
    }

    override fun onShowBanner(activity: Activity, parent: ViewGroup, parameter: AdParameter) {
        handler.onShowBanner(activity, parent, parameter)
    }

    override fun onHideBanner() {
        handler.onHideBanner()
    }

    override fun onInitActivity(activity: Activity) {
        // Unlike the lifecycle methods around it, this forward skips ActivityAdHandler's
        // onInitActivity entirely.
        handler.onInitActivity(activity)
    }

    override fun onDestroy(activity: Activity) {
        super.onDestroy(activity)

        handler.onDestroy(activity)
    }

    override fun onPause(activity: Activity) {
        super.onPause(activity)

        handler.onPause(activity)
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)

        handler.onResume(activity)
    }

    override fun onRequestPermissionsResult(
            activity: Activity,
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)

        handler.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }
}
