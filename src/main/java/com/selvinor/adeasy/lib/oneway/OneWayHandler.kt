/*
 * Adapts the OneWay ad SDK to the app's BaseAdHandler contract. The companion configures the SDK
 * at application start from a lazily built OneWayConfig. onCreate then builds one SDK ad object
 * per configured code for rewarded video, interstitial image and interstitial video, each kept in
 * its own map keyed by code. onLoadAd, onShowAd and onHasAd find an ad by the parameter's type and
 * code, and inner listener classes forward SDK callbacks to the inherited listener, tagged with
 * the matching parameter. onDestroy detaches and destroys those ads; splash ads are created on
 * each show request, and the banner methods do nothing.
 */
package com.selvinor.adeasy.lib.oneway

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.selvinor.adeasy.base.handler.BaseAdHandler
import com.selvinor.adeasy.base.info.config.OneWayConfig
import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.base.info.config.base.PlatformConfig
import com.selvinor.adeasy.base.listener.ADHandlerListener
import mobi.oneway.export.Ad.OWInterstitialAd
import mobi.oneway.export.Ad.OWInterstitialImageAd
import mobi.oneway.export.Ad.OWRewardedAd
import mobi.oneway.export.Ad.OWSplashAd
import mobi.oneway.export.Ad.OnewaySdk
import mobi.oneway.export.AdListener.OWInterstitialAdListener
import mobi.oneway.export.AdListener.OWInterstitialImageAdListener
import mobi.oneway.export.AdListener.OWRewardedAdListener
import mobi.oneway.export.AdListener.OWSplashAdListener
import mobi.oneway.export.enums.OnewayAdCloseType
import mobi.oneway.export.enums.OnewaySdkError

class OneWayHandler : BaseAdHandler() {

    companion object {

        /**
         * Built from getAdConfig() on first access and then shared by init and every handler
         * instance for the life of the process.
         */
        private val config: OneWayConfig by lazy {
            getAdConfig().toOneWayConfig()
        }

        /**
         * Must run before ads can load: onLoadAd returns early and onHasAd returns false while
         * OnewaySdk.isConfigured() is false.
         */
        @JvmStatic
        fun init(app: Application) {
            OnewaySdk.configure(app, config.appId)
            OnewaySdk.setDebugMode(getAdConfig().isDebug)
        }

    }

    override fun getConfig(): PlatformConfig = Companion.config
    private var owSplashAd: OWSplashAd? = null
    /**
     * Keyed by ad code, so a duplicate code in the config overwrites the earlier entry, and only
     * the last ad built for that code is later destroyed.
     */
    private val videoAdMap: MutableMap<String, OWRewardedAd> = mutableMapOf()
    private val insAdMap: MutableMap<String, OWInterstitialImageAd> = mutableMapOf()
    private val insAdVideoMap: MutableMap<String, OWInterstitialAd> = mutableMapOf()

    override fun onInitActivity(activity: Activity) {
    }

    override fun onCreate(activity: Activity, listener: ADHandlerListener) {
        super.onCreate(activity, listener)
        // Only codes listed here become ads; a later load, show or readiness query for any other
        // code finds null and is skipped.
        Companion.config.parameterValues("video").forEach { adParm ->
            val ad = OWRewardedAd(activity, adParm.code, TJOWRewardedAdListener(adParm))
            videoAdMap[adParm.code] = ad
        }
        Companion.config.parameterValues("ins").forEach { adParm ->
            if (adParm.type == "ins") {
                val ad =
                    OWInterstitialImageAd(activity, adParm.code, TJowInterstitialImageAdListener(adParm))
                insAdMap[adParm.code] = ad
            }
        }
        Companion.config.parameterValues("ins_video").forEach { adParm ->
            val ad =
                OWInterstitialAd(activity, adParm.code, TJOWInterstitialAdListener(adParm))
            insAdVideoMap[adParm.code] = ad
        }
    }

    /**
     * Each ad's listener is set to null before destory, and each map is cleared afterwards, so
     * later lookups miss until onCreate runs again.
     */
    override fun onDestroy(activity: Activity) {
        super.onDestroy(activity)
        videoAdMap.values.forEach {
            it.listener = null
            it.destory()
        }
        videoAdMap.clear()
        insAdMap.values.forEach {
            it.listener = null
            it.destory()
        }
        insAdMap.clear()
        insAdVideoMap.values.forEach {
            it.listener = null
            it.destory()
        }
        insAdVideoMap.clear()
    }

    /**
     * Quietly does nothing, with no error callback, when the SDK is not configured, the code is
     * unknown, or the type is "banner" or any type not listed.
     */
    override fun onLoadAd(activity: Activity, parameter: AdParameter) {
        if (!OnewaySdk.isConfigured()){
            return
        }
        when (parameter.type) {
            "video" -> {
                videoAdMap[parameter.code]?.loadAd()
            }
            "ins" -> {
                insAdMap[parameter.code]?.loadAd()
            }
            "ins_video" -> {
                insAdVideoMap[parameter.code]?.loadAd()
            }
            "banner" -> {
            }
        }
    }

    /**
     * Unlike onLoadAd, this neither checks configuration nor readiness; onHasAd is the method that
     * reports readiness.
     */
    override fun onShowAd(activity: Activity, parameter: AdParameter) {
        when (parameter.type) {
            "video" -> {
                videoAdMap[parameter.code]?.show(activity)
            }
            "ins" -> {
                insAdMap[parameter.code]?.show(activity)
            }
            "ins_video" -> {
                insAdVideoMap[parameter.code]?.show(activity)
            }
            "banner" -> {
            }
        }
    }

    /**
     * Example: type "video" with a code missing from videoAdMap gives null, and the elvis operator
     * turns that into false. "splash" returns true whenever the SDK is configured, because a
     * splash ad is built and loaded only when onShowSplash is called.
     */
    override fun onHasAd(parameter: AdParameter): Boolean {
        if (!OnewaySdk.isConfigured()){
            return false
        }
        return when (parameter.type) {
            "video" -> {
                videoAdMap[parameter.code]?.isReady ?: false
            }
            "ins" -> {
                insAdMap[parameter.code]?.isReady ?: false
            }
            "ins_video" -> {
                insAdVideoMap[parameter.code]?.isReady ?: false
            }
            "banner" -> {
                false
            }
            "splash" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Inner, so it can reach the handler's listener; each instance keeps its own parameter, so
     * every callback reports which ad fired. onAdClose passes true only for COMPLETED; a null or
     * any other close type gives false.
     */
    private inner class TJOWRewardedAdListener(private val parameter: AdParameter) :
        OWRewardedAdListener {

        override fun onAdReady() {
            listener.onAdLoad(parameter)
        }

        override fun onAdShow(adId: String?) {
            listener.onAdShow(parameter)
        }

        override fun onAdClick(adId: String?) {
            listener.onAdClick(parameter)
        }

        override fun onAdClose(adId: String?, closeType: OnewayAdCloseType?) {
            listener.onAdClose(
                parameter,
                closeType == OnewayAdCloseType.COMPLETED
            )
        }

        override fun onSdkError(error: OnewaySdkError?, message: String?) {
            listener.onAdError(parameter, message)
        }

        override fun onAdFinish(adId: String?, closeType: OnewayAdCloseType?, json: String?) {
        }

    }

    /**
     * Same forwarding as the rewarded listener, applied to interstitial video ads.
     */
    private inner class TJOWInterstitialAdListener(private val parameter: AdParameter) :
        OWInterstitialAdListener {

        override fun onAdReady() {
            listener.onAdLoad(parameter)
        }

        override fun onAdShow(adId: String?) {
            listener.onAdShow(parameter)
        }

        override fun onAdClick(adId: String?) {
            listener.onAdClick(parameter)
        }

        override fun onAdClose(adId: String?, closeType: OnewayAdCloseType?) {
            listener.onAdClose(
                parameter,
                closeType == OnewayAdCloseType.COMPLETED
            )
        }

        override fun onSdkError(error: OnewaySdkError?, message: String?) {
            listener.onAdError(parameter, message)
        }

        override fun onAdFinish(adId: String?, closeType: OnewayAdCloseType?, json: String?) {
        }

    }

    /**
     * Same forwarding again, for interstitial image ads.
     */
    private inner class TJowInterstitialImageAdListener(private val parameter: AdParameter) :
        OWInterstitialImageAdListener {

        override fun onAdReady() {
            listener.onAdLoad(parameter)
        }

        override fun onAdShow(adId: String?) {
            listener.onAdShow(parameter)
        }

        override fun onAdClick(adId: String?) {
            listener.onAdClick(parameter)
        }

        override fun onAdClose(adId: String?, closeType: OnewayAdCloseType?) {
            listener.onAdClose(
                parameter,
                closeType == OnewayAdCloseType.COMPLETED
            )
        }

        override fun onSdkError(error: OnewaySdkError?, message: String?) {
            listener.onAdError(parameter, message)
        }

        override fun onAdFinish(adId: String?, closeType: OnewayAdCloseType?, json: String?) {
        }

    }

    /**
     * Each call replaces owSplashAd with a fresh ad. Loading starts here, and display follows in
     * the listener's onAdReady, which places the ad into parent.
     */
    override fun onShowSplash(activity: Activity, parent: ViewGroup, parameter: AdParameter) {
        owSplashAd = OWSplashAd(
            activity,
            parameter.code,
            TJOWSplashAdListener(parameter, parent)
        )
        owSplashAd?.loadSplashAd()
    }

    private inner class TJOWSplashAdListener(
        private val parameter: AdParameter,
        private val viewGroup: ViewGroup
    ) : OWSplashAdListener {

        override fun onAdReady() {
            listener.onAdLoad(parameter)
            // Reads owSplashAd when the callback fires, so it shows whichever splash ad the field
            // holds at that moment.
            owSplashAd?.showSplashAd(viewGroup)
        }

        override fun onAdShow() {
            listener.onAdShow(parameter)
        }

        override fun onAdClick() {
            listener.onAdClick(parameter)
        }

        override fun onAdFinish() {
            // Finishing a splash ad always reports the close with true, since this callback
            // carries no close type.
            listener.onAdClose(parameter, true)
        }

        override fun onAdError(error: OnewaySdkError?, message: String?) {
            listener.onAdError(parameter, message)
        }
    }

    // Banner Ad
    override fun onCreateBanner(activity: Activity, parent: ViewGroup, parameter: AdParameter) {
    }

    /**
     * Banners are not supported here: these methods are empty, and onHasAd returns false for
     * "banner".
     */
    override fun onShowBanner(activity: Activity, parent: ViewGroup, parameter: AdParameter) {
    }

    override fun onHideBanner() {
    }

}
