/*
 * Runs a CountdownTimer whose finish calls the registered RefreshListener. start reads the banner
 * refresh interval from the ad control config, and cancel stops the timer.
 */
package com.selvinor.adeasy.inner.nativead

import com.selvinor.adeasy.ADEasy
import com.selvinor.adeasy.inner.util.CountdownTimer

class BannerRefresher {

    private var listener: RefreshListener? = null

    interface RefreshListener {
        fun onRefresh()
    }

    private val timer = object : CountdownTimer() {
        override fun onFinish() {
            // If setListener was never called, the timer finishing has no effect.
            listener?.onRefresh()
        }
    }

    fun setListener(listener: RefreshListener) {
        this.listener = listener
    }

    fun cancel() {
        timer.cancel()
    }

    fun start() {
        // refresh time is configured in seconds; nothing is scheduled when it is not positive
        val refreshTime = ADEasy.getAdCtrlConfig().bannerCtrl.refreshTime * 1000L
        if (refreshTime > 0) {
            // The interval in milliseconds is passed as both timer arguments, for example 30
            // seconds gives start(30000, 30000).
            timer.start(refreshTime, refreshTime)
        }
    }
}
