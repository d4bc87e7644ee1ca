/*
 * Single callback signalling that the splash step ended, and whether it succeeded.
 */
package com.selvinor.adeasy.listener

interface SplashListener {
    fun onFinish(isSuccess : Boolean)
}
