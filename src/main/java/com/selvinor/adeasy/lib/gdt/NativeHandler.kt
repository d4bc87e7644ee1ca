/*
 * Loads one express native ad from the "gdt" SDK into a caller's container and keeps it under the
 * caller's tag so it can be destroyed later. onShowAd builds a NativeExpressAD2 sized to the
 * container; AdLoadListener stores the first returned ad, attaches MyAdEventListener and starts
 * rendering. Once rendering succeeds, the ad view replaces the container's children. Load, click,
 * exposure, close and failure events are forwarded to the inherited listener.
 */
package com.selvinor.adeasy.lib.gdt

import android.view.ViewGroup

import com.qq.e.ads.nativ.express2.AdEventListener
import com.qq.e.ads.nativ.express2.NativeExpressAD2
import com.qq.e.ads.nativ.express2.NativeExpressADData2
import com.qq.e.comm.util.AdError
import com.selvinor.adeasy.base.handler.BaseNativeHandler
import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.base.utils.ADEasyTools

class NativeHandler : BaseNativeHandler() {

    /**
     * Live ads keyed by tag; a later load under the same tag replaces the entry.
     */
    private val adsByTag = LinkedHashMap<String, NativeExpressADData2>()

    override fun onDestroy(tag: String?) {
        // A null or empty tag destroys every tracked ad and empties the map.
        if (tag.isNullOrEmpty()) {
            adsByTag.values.forEach {
                it.destroy()
            }
            adsByTag.clear()
        } else {
            // Unknown tags are ignored.
            if (adsByTag.containsKey(tag)) {
                adsByTag[tag]?.destroy()
                adsByTag.remove(tag)
            }
        }
    }

    override fun onGetGroup(): String = "gdt"

    override fun onShowAd(viewGroup: ViewGroup, parameter: AdParameter, tag: String) {
        val nativeExpressAD2 = NativeExpressAD2(viewGroup.context, parameter.code,
            AdLoadListener(viewGroup, tag, parameter))

        // Ad size is given in dp, matching the container's size
        nativeExpressAD2.setAdSize(ADEasyTools.px2dp(viewGroup.context, viewGroup.width).toInt(),
            ADEasyTools.px2dp(viewGroup.context, viewGroup.height).toInt())
        // Requests a single ad; only the first item of the result is used.
        nativeExpressAD2.loadAd(1)
    }


    inner class AdLoadListener(private val viewGroup: ViewGroup, private val tag: String,
                               private val parameter: AdParameter) : NativeExpressAD2.AdLoadListener {
        override fun onLoadSuccess(adDataList: MutableList<NativeExpressADData2>?) {
            // A null or empty result returns without notifying the listener.
            if (adDataList.isNullOrEmpty()) {
                return
            }
            listener.onAdLoad(parameter)

            val adData: NativeExpressADData2 = adDataList.first()
            // Stored before rendering so onDestroy(tag) can release it at any later point.
            adsByTag[tag] = adData
            adData.setAdEventListener(MyAdEventListener(adData, viewGroup, tag, parameter))

            // The view is attached only later, in onRenderSuccess.
            adData.render()

        }

        override fun onNoAD(error: AdError?) {
            // Reports e.g. "code:5004,msg:no fill", or "code:null,msg:null" when no error object
            // is given.
            listener.onAdLoadFail(parameter, "code:${error?.errorCode},msg:${error?.errorMsg}")
        }
    }

    inner class MyAdEventListener(private val ad: NativeExpressADData2, private val viewGroup: ViewGroup, private val tag: String,
                                  private val parameter: AdParameter) : AdEventListener {
        override fun onAdClosed() {
            // Destroys and unregisters this tag's ad before reporting the close, with false as the
            // flag.
            onDestroy(tag)
            listener.onAdClose(parameter, false)
        }

        override fun onClick() {
            listener.onAdClick(parameter)
        }

        override fun onExposed() {
            listener.onAdShow(parameter)
        }

        override fun onRenderFail() {
            listener.onAdShowFail(parameter, null)
        }

        override fun onRenderSuccess() {
            val adView = ad.adView
            if (adView != null) {
                // Clears earlier children so the container holds only this ad's view.
                viewGroup.removeAllViews()
                viewGroup.addView(adView)
            }
        }
    }

}
