/*
 * Stand-in for the OneWay ad SDK (an ad service, not rebuilt here): just the members this
 * library calls. It serves plain local ads and answers on the main looper, as the SDK does.
 */
package mobi.oneway.export.Ad

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import mobi.oneway.export.AdListener.OWFullScreenAdListener
import mobi.oneway.export.AdListener.OWInterstitialAdListener
import mobi.oneway.export.AdListener.OWInterstitialImageAdListener
import mobi.oneway.export.AdListener.OWRewardedAdListener
import mobi.oneway.export.AdListener.OWSplashAdListener
import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener
import mobi.oneway.export.AdListener.feed.OWFeedAdListener
import mobi.oneway.export.enums.OnewayAdCloseType
import mobi.oneway.export.enums.OnewaySdkError
import mobi.oneway.export.feed.IFeedAd
import java.io.File

private val mainHandler = Handler(Looper.getMainLooper())

private const val NO_AD_MESSAGE = "no ad for an empty placement id"

object OnewaySdk {

    private var configured = false

    @JvmStatic
    fun configure(context: Context, publishId: String) {
        configured = true
    }

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        // the stand-in logs nothing either way
    }

    @JvmStatic
    fun isConfigured(): Boolean = configured
}

/**
 * A full-screen ad: loadAd makes it ready after LOAD_TIME, show reports it shown and then closed
 * as completed.
 */
open class OWFullScreenAd<L : OWFullScreenAdListener>(
    activity: Activity,
    private val placementId: String,
    var listener: L?
) {

    var isReady = false
        private set

    fun loadAd() {
        mainHandler.postDelayed({
            if (placementId.isEmpty()) {
                listener?.onSdkError(OnewaySdkError.NO_AD, NO_AD_MESSAGE)
            } else {
                isReady = true
                listener?.onAdReady()
            }
        }, LOAD_TIME)
    }

    fun show(activity: Activity) {
        if (!isReady) {
            return
        }
        isReady = false
        mainHandler.post {
            listener?.onAdShow(placementId)
            listener?.onAdClose(placementId, OnewayAdCloseType.COMPLETED)
        }
    }

    fun destory() {
        isReady = false
    }

    companion object {
        const val LOAD_TIME = 500L
    }
}

class OWRewardedAd(activity: Activity, placementId: String, listener: OWRewardedAdListener) :
    OWFullScreenAd<OWRewardedAdListener>(activity, placementId, listener)

class OWInterstitialAd(activity: Activity, placementId: String, listener: OWInterstitialAdListener) :
    OWFullScreenAd<OWInterstitialAdListener>(activity, placementId, listener)

class OWInterstitialImageAd(
    activity: Activity,
    placementId: String,
    listener: OWInterstitialImageAdListener
) : OWFullScreenAd<OWInterstitialImageAdListener>(activity, placementId, listener)

/**
 * A splash: a plain dark view that fills the parent for SHOW_TIME, then is removed.
 */
class OWSplashAd(
    private val activity: Activity,
    private val placementId: String,
    private val listener: OWSplashAdListener
) {

    fun loadSplashAd() {
        mainHandler.post {
            if (placementId.isEmpty()) {
                listener.onAdError(OnewaySdkError.NO_AD, NO_AD_MESSAGE)
            } else {
                listener.onAdReady()
            }
        }
    }

    fun showSplashAd(parent: ViewGroup) {
        val view = View(activity)
        view.setBackgroundColor(Color.DKGRAY)
        view.setOnClickListener { listener.onAdClick() }
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        listener.onAdShow()
        mainHandler.postDelayed({
            parent.removeView(view)
            listener.onAdFinish()
        }, SHOW_TIME)
    }

    companion object {
        const val SHOW_TIME = 3000L
    }
}

/**
 * Serves one feed ad whose icon and image are small image files written to the cache folder;
 * a placement in videoPlacements gets a video creative, a plain view with no images.
 */
class OWFeedAd(private val context: Context, private val placementId: String) {

    fun load(listener: OWFeedAdListener) {
        mainHandler.post {
            if (placementId.isEmpty()) {
                listener.onError(OnewaySdkError.NO_AD, NO_AD_MESSAGE)
            } else {
                listener.onAdLoad(mutableListOf(FeedAd(placementId)))
            }
        }
    }

    private fun imageFile(name: String, color: Int): String {
        val file = File(context.cacheDir, "$name.png")
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    private inner class FeedAd(placementId: String) : IFeedAd {
        private val video = placementId in videoPlacements
        override val title = "Feed ad $placementId"
        override val iconImage = imageFile("feed_icon", Color.BLUE)
        override val images = if (video) emptyList() else listOf(imageFile("feed_image", Color.GREEN))
        override val videoView: View? = if (video) View(context) else null

        override fun handleAdEvent(container: ViewGroup, listener: OWFeedAdEventListener) {
            container.setOnClickListener { listener.onClicked(this) }
            mainHandler.post { listener.onExposured(this) }
        }
    }

    companion object {
        val videoPlacements = mutableSetOf<String>()
    }
}
