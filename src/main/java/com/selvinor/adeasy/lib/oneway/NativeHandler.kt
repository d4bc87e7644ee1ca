/*
 * Loads a feed ad for the "oneWay" group and builds its view by inflating a layout into the
 * caller's container. onShowAd starts the load with TJOWFeedAdListener. On success, the first ad
 * supplies the title, icon, first image and an optional video view. handleAdEvent then binds the
 * container so exposure and click events reach the inherited listener through
 * TJOWFeedAdEventListener. No reference to a loaded ad is kept, and the tag is not used.
 */
package com.selvinor.adeasy.lib.oneway

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.selvinor.adeasy.base.handler.BaseNativeHandler
import com.selvinor.adeasy.base.info.config.base.AdParameter

import mobi.oneway.export.Ad.OWFeedAd
import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener
import mobi.oneway.export.AdListener.feed.OWFeedAdListener
import mobi.oneway.export.enums.OnewaySdkError
import mobi.oneway.export.feed.IFeedAd

class NativeHandler : BaseNativeHandler() {

    override fun onGetGroup(): String = "oneWay"

    override fun onShowAd(viewGroup: ViewGroup, parameter: AdParameter, tag: String) {
        val owFeedAd = OWFeedAd(viewGroup.context, parameter.code)
        // The listener keeps the container and parameter so the result can be bound on load.
        owFeedAd.load(TJOWFeedAdListener(viewGroup, parameter))
    }

    override fun onDestroy(tag: String?) {

    }

    private inner class TJOWFeedAdListener(
        private val viewGroup: ViewGroup,
        private val parameter: AdParameter
    ) : OWFeedAdListener {
        override fun onError(error: OnewaySdkError?, message: String?) {
            // Message is "NAME:message"; null inputs appear as "null".
            listener.onAdError(parameter, "${error?.name}:$message")
        }

        override fun onAdLoad(ads: MutableList<IFeedAd>?) {
            // A null or empty list returns without notifying the listener.
            if (ads.isNullOrEmpty()) {
                return
            }
            listener.onAdLoad(parameter)
            val ad: IFeedAd = ads.first()
            // With attachToRoot true, the layout is added to viewGroup and the returned view is
            // viewGroup itself, so the lookups below search the whole container.
            val layout = LayoutInflater.from(viewGroup.context).inflate(R.layout.adeasy_one_way_native_1_image_layout, viewGroup, true)
            layout.findViewById<TextView>(R.id.tvTitle).text = ad.title
            Glide.with(viewGroup).load(ad.iconImage).centerCrop().into(layout.findViewById<ImageView>(R.id.ivIcon))
            // Only the first image is shown.
            Glide.with(viewGroup).load(ad.images.firstOrNull()).centerCrop().into(layout.findViewById<ImageView>(R.id.ivImage))

            if (ad.videoView != null) {
                // A video view, when present, is placed inside reLayout.
                layout.findViewById<RelativeLayout>(R.id.reLayout).addView(ad.videoView)
            }

            // Binds the container for the SDK's exposure and click tracking.
            ad.handleAdEvent(viewGroup, TJOWFeedAdEventListener(parameter))
        }

    }

    private inner class TJOWFeedAdEventListener(private val parameter: AdParameter)
        : OWFeedAdEventListener {
        override fun onExposured(ad: IFeedAd?) {
            listener.onAdShow(parameter)
        }

        override fun onClicked(ad: IFeedAd?) {
            listener.onAdClick(parameter)
        }
    }

}
