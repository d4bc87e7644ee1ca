/*
 * Stand-in for the OneWay ad SDK's feed listeners (an ad service, not rebuilt here).
 */
package mobi.oneway.export.AdListener.feed

import mobi.oneway.export.enums.OnewaySdkError
import mobi.oneway.export.feed.IFeedAd

interface OWFeedAdListener {
    fun onError(error: OnewaySdkError?, message: String?)

    fun onAdLoad(ads: MutableList<IFeedAd>?)
}

interface OWFeedAdEventListener {
    fun onExposured(ad: IFeedAd?)

    fun onClicked(ad: IFeedAd?)
}
