/*
 * Stand-in for the GDT ad SDK's express native ads (an ad service, not rebuilt here): just the
 * members this library calls. It serves plain local ads and answers on the main looper.
 */
package com.qq.e.ads.nativ.express2

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.qq.e.comm.util.AdError

private val mainHandler = Handler(Looper.getMainLooper())

class NativeExpressAD2(
    private val context: Context,
    private val posId: String,
    private val listener: AdLoadListener
) {

    // 广告尺寸，单位：dp
    private var width = 0
    private var height = 0

    fun setAdSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun loadAd(count: Int) {
        mainHandler.post {
            if (posId.isEmpty()) {
                listener.onNoAD(AdError(NO_AD, "no ad for an empty placement id"))
            } else {
                listener.onLoadSuccess(MutableList(count) { NativeExpressADData2(context, width, height) })
            }
        }
    }

    interface AdLoadListener {
        fun onLoadSuccess(adDataList: MutableList<NativeExpressADData2>?)

        fun onNoAD(error: AdError?)
    }

    companion object {
        const val NO_AD = 1
    }
}

/**
 * One served ad: render makes a plain view of the set size, a click on it is reported.
 */
class NativeExpressADData2(private val context: Context, private val width: Int, private val height: Int) {

    private var listener: AdEventListener? = null

    var adView: View? = null
        private set

    fun setAdEventListener(listener: AdEventListener) {
        this.listener = listener
    }

    fun render() {
        mainHandler.post {
            val density = context.resources.displayMetrics.density
            val view = View(context)
            view.layoutParams = ViewGroup.LayoutParams((width * density).toInt(), (height * density).toInt())
            view.setBackgroundColor(Color.LTGRAY)
            view.setOnClickListener { listener?.onClick() }
            adView = view
            listener?.onRenderSuccess()
            listener?.onExposed()
        }
    }

    fun destroy() {
        (adView?.parent as? ViewGroup)?.removeView(adView)
        adView = null
    }
}

interface AdEventListener {
    fun onAdClosed()

    fun onClick()

    fun onExposed()

    fun onRenderFail()

    fun onRenderSuccess()
}
