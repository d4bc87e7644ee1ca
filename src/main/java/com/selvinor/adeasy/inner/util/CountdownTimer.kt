package com.selvinor.adeasy.inner.util

import android.os.Handler
import android.os.Looper

/**
 * Calls onFinish on the main thread once millisInFuture has passed; start again to repeat.
 */
abstract class CountdownTimer {

    private val handler = Handler(Looper.getMainLooper())

    private val finish = Runnable { onFinish() }

    /**
     * Restarts a countdown already running. No tick is reported, so countDownInterval is not used.
     */
    fun start(millisInFuture: Long, countDownInterval: Long) {
        cancel()
        handler.postDelayed(finish, millisInFuture)
    }

    fun cancel() {
        handler.removeCallbacks(finish)
    }

    abstract fun onFinish()
}
