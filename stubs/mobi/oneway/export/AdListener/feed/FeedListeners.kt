/*
 * Stand-in for the OneWay ad SDK's feed listeners (an ad service, not rebuilt here).
 */
package mobi.oneway.export.AdListener.feed

import mobi.oneway.export.enums.OnewaySdkError
import mobi.oneway.export.feed.IFeedAd

interface OWFeedAdListener {
    fun onError(p0: OnewaySdkError?, p1: String?)

    fun onAdLoad(p0: MutableList<IFeedAd>?)
}

interface OWFeedAdEventListener {
    fun onExposured(p0: IFeedAd?)

    fun onClicked(p0: IFeedAd?)
}
