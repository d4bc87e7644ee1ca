/*
 * Stand-in for the OneWay ad SDK's feed ad (an ad service, not rebuilt here).
 */
package mobi.oneway.export.feed

import android.view.View
import android.view.ViewGroup
import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener

interface IFeedAd {
    val title: String

    /**
     * Paths of image files.
     */
    val iconImage: String
    val images: List<String>
    val videoView: View?

    /**
     * Reports exposure, and clicks on the container.
     */
    fun handleAdEvent(container: ViewGroup, listener: OWFeedAdEventListener)
}
