/*
 * Stand-in for the OneWay ad SDK's listeners (an ad service, not rebuilt here): just the
 * callbacks this library implements.
 */
package mobi.oneway.export.AdListener

import mobi.oneway.export.enums.OnewayAdCloseType
import mobi.oneway.export.enums.OnewaySdkError

interface OWFullScreenAdListener {
    fun onAdReady()

    fun onAdShow(adId: String?)

    fun onAdClick(adId: String?)

    fun onAdClose(adId: String?, closeType: OnewayAdCloseType?)

    fun onSdkError(error: OnewaySdkError?, message: String?)

    fun onAdFinish(adId: String?, closeType: OnewayAdCloseType?, json: String?)
}

interface OWRewardedAdListener : OWFullScreenAdListener

interface OWInterstitialAdListener : OWFullScreenAdListener

interface OWInterstitialImageAdListener : OWFullScreenAdListener

interface OWSplashAdListener {
    fun onAdReady()

    fun onAdShow()

    fun onAdClick()

    fun onAdFinish()

    fun onAdError(error: OnewaySdkError?, message: String?)
}
