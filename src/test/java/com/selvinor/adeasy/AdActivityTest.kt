/*
 * Robolectric tests on the global config with a OneWay platform. One checks that an AdActivity
 * with nothing to show moves its task back after the set wait without calling back. The other
 * checks that ADEasy's has and show follow the video switch and that events reach the activity in
 * order.
 */
package com.selvinor.adeasy

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.selvinor.adeasy.activity.AdActivity
import com.selvinor.adeasy.base.handler.BaseAdHandler
import com.selvinor.adeasy.base.info.ADInfo
import com.selvinor.adeasy.base.info.config.base.AdConfig
import com.selvinor.adeasy.imp.ADEasyActivityImp
import com.selvinor.adeasy.manager.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The ad that loads while the transit screen waits is shown by its onAdLoad: HostAppExample.
 */
@RunWith(RobolectricTestRunner::class)
class AdActivityTest {

    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    init {
        // The global config outlives a test instance, so the platform is put and its SDK started
        // only when no oneWay config exists yet.
        if (AdConfig.getAdConfig().getAppConfig("oneWay") == null) {
            // the ins_video unit has no placement, so it never loads
            AdConfig.getAdConfig().putAppConfig(
                "oneWay",
                AdConfig.createOneWay("ow-app").addParameter("v1", "video").addParameter("", "ins_video")
            )
            BaseAdHandler.initApplication("oneWay", RuntimeEnvironment.getApplication())
        }
    }

    /**
     * Runs the main-looper tasks that fall due within the given time, moving Robolectric's clock
     * forward.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun withNothingToShowTheScreenMovesItselfBackAfterTheWait() {
        val calls = mutableListOf<Boolean>()
        AdActivity.setWaitTime(3000)
        AdActivity.showInterstitialVideo(host) { shown, _ -> calls.add(shown) }
        // nextStartedActivity takes the intent the first request started, leaving the queue empty
        // for the check below.
        val intent = shadowOf(host).nextStartedActivity
        // a second tap at once is ignored
        AdActivity.showVideo(host) { shown, _ -> calls.add(shown) }
        assertNull(shadowOf(host).nextStartedActivity)

        val transit = Robolectric.buildActivity(AdActivity::class.java, intent).setup().windowFocusChanged(true).get()
        // With a 3000 ms wait, the screen is still up at 2500 ms and 500 ms more moves its task
        // back.
        idleFor(2500)
        assertFalse(AdActivity.hasInterstitialVideo())
        assertFalse(shadowOf(transit).isTaskMovedToBack)
        idleFor(500)
        assertTrue(shadowOf(transit).isTaskMovedToBack)
        // Neither callback runs when nothing was shown.
        assertEquals(emptyList<Boolean>(), calls)
    }

    @Test
    fun aSwitchTurnedOffMakesHasAndShowAnswerFalseAndEventsReachTheActivity() {
        val events = mutableListOf<String>()
        val adEasy = ADEasy.getInstance(host, object : ADEasyActivityImp {
            override fun onCreateBanner(): ViewGroup? = null

            override fun isActivityFinish() = false

            override fun onAdInit() {
                events.add("init")
            }

            override fun onAdLoad(adInfo: ADInfo, isSelf: Boolean) {
                events.add("load ${adInfo.type} ${adInfo.code} $isSelf")
            }

            override fun onAdError(info: ADInfo?, msg: String?) {
                events.add("error ${info?.type}")
            }

            override fun onAdShow(adInfo: ADInfo) {
                events.add("show ${adInfo.code}")
            }

            override fun onAdClose(adInfo: ADInfo, isAward: Boolean) {
                events.add("close ${adInfo.code} $isAward")
            }
        })
        // onCreate requests loads for v1 and the ins_video unit; a second of idling lets v1 finish
        // loading.
        adEasy.onCreate()
        idleFor(1000)
        assertTrue(adEasy.hasVideo())

        // ConfigManager works on the same global config adEasy read, so the switch change needs no
        // new instance.
        val videoSwitch = ConfigManager(ADEasy.getAdCtrlConfig()).getVideoCtrlManager()
        videoSwitch.setSwitch(false)
        assertFalse(adEasy.hasVideo())
        // The callback must not run when showVideo answers false; no lone callback entry appears
        // below.
        assertFalse(adEasy.showVideo { _, _ -> events.add("callback") })

        videoSwitch.setSwitch(true)
        assertTrue(adEasy.showVideo { info, reward -> events.add("callback ${info.code} $reward") })
        // The shown unit is no longer ready and is loaded again only after its close.
        assertFalse(adEasy.hasVideo())
        idleFor(1000)
        // init comes first because onCreate only requests loads; the close reaches the activity
        // before the callback, and the reload's load comes last.
        assertEquals(
            listOf(
                "init", "load video v1 false", "error ins_video",
                "show v1", "close v1 true", "callback v1 true", "load video v1 false"
            ),
            events
        )
    }
}
