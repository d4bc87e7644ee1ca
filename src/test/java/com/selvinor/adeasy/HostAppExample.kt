package com.selvinor.adeasy

import android.app.Activity
import android.os.Looper
import com.selvinor.adeasy.activity.AdActivity
import com.selvinor.adeasy.base.handler.BaseAdHandler
import com.selvinor.adeasy.base.info.config.base.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host app's part: configure OneWay once, start its SDK, then show a rewarded video and an
 * interstitial from an activity of the app.
 */
@RunWith(RobolectricTestRunner::class)
class HostAppExample {

    @Test
    fun hostAppShowsAVideoAndAnInterstitial() {
        val received = mutableListOf<String>()

        // Application.onCreate
        AdConfig.getAdConfig().putAppConfig(
            "oneWay",
            AdConfig.createOneWay("example-app").addParameter("video-1", "video").addParameter("ins-1", "ins")
        )
        BaseAdHandler.initApplication("oneWay", RuntimeEnvironment.getApplication())

        // a screen of the app
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdActivity.showVideo(host) { shown, rewarded ->
            println("video callback: shown=$shown rewarded=$rewarded")
            received.add("video $shown $rewarded")
        }
        // the transit screen opens; the video loads while it waits, then plays and closes
        val transit = Robolectric.buildActivity(AdActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("interstitial ready: ${AdActivity.hasInterstitial()}")

        AdActivity.showInterstitial(host) { shown, chosen ->
            println("interstitial callback: shown=$shown chosen=$chosen")
            received.add("ins $shown $chosen")
        }
        // the same transit screen is brought back with the new request
        transit.newIntent(shadowOf(host).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("video true true", "ins true true"), received)
    }
}
