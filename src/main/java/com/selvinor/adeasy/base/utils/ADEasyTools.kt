package com.selvinor.adeasy.base.utils

import android.content.Context
import android.os.SystemClock

object ADEasyTools {

    /**
     * 两次点击的最短间隔，单位：毫秒
     */
    private const val CLICK_INTERVAL = 500L

    private var lastClickTime = -CLICK_INTERVAL

    /**
     * True when called again within CLICK_INTERVAL of the last call it let through.
     */
    @JvmStatic
    fun cantOnClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }

    @JvmStatic
    fun px2dp(context: Context, px: Int): Float {
        return px / context.resources.displayMetrics.density
    }
}
