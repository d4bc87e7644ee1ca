/*
 * Robolectric tests of NativeAdManager filling a container from native slots in the global config:
 * a GDT express ad, OneWay feed ads with images or a video, units without a placement, and a
 * OneWay splash shown through DelegateAdHandler. The listener records each event as kind, group
 * and code, and each test compares that list.
 */
package com.selvinor.adeasy

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selvinor.adeasy.base.handler.BaseAdHandler
import com.selvinor.adeasy.base.info.ADInfo
import com.selvinor.adeasy.base.info.config.base.AdConfig
import com.selvinor.adeasy.base.info.config.base.AdNative
import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.inner.delegate.DelegateAdHandler
import com.selvinor.adeasy.inner.nativead.NativeAdManager
import com.selvinor.adeasy.lib.oneway.R
import com.selvinor.adeasy.listener.AdListener
import mobi.oneway.export.Ad.OWFeedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NativeAdTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    private val events = mutableListOf<String>()

    /**
     * Show failures are not overridden, so they leave no entry.
     */
    private val manager = NativeAdManager(activity, object : AdListener() {
        override fun onAdLoad(isSelf: Boolean, adInfo: ADInfo) {
            events.add("load ${adInfo.group} ${adInfo.code}")
        }

        override fun onAdShow(adInfo: ADInfo) {
            events.add("show ${adInfo.group} ${adInfo.code}")
        }

        override fun onAdClick(adInfo: ADInfo) {
            events.add("click ${adInfo.group} ${adInfo.code}")
        }

        override fun onAdClose(adInfo: ADInfo, isReward: Boolean) {
            events.add("close ${adInfo.group} ${adInfo.code}")
        }

        override fun onAdLoadFail(adInfo: ADInfo?, msg: String?) {
            events.add("loadFail ${adInfo?.group} ${adInfo?.code}")
        }

        override fun onAdError(adInfo: ADInfo?, msg: String?) {
            events.add("error ${adInfo?.group} ${adInfo?.code}")
        }
    })

    /**
     * Adds a native slot with this tag and one native unit to the global config; tags differ per
     * test so a lookup never meets another test's slot.
     */
    private fun slot(tag: String, group: String, code: String) {
        val unit = AdParameter().also {
            it.group = group
            it.code = code
            it.type = ADInfo.TYPE_NATIVE
        }
        AdConfig.getAdConfig().nativeList.add(AdNative().also {
            it.tag = tag
            it.addParameter(unit)
        })
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun aGdtExpressAdFillsTheContainerAndReportsItsEvents() {
        slot("gdt-slot", "gdt", "g1")
        // The same tag and number passed here identify the ad for destroyNative2 below.
        assertTrue(manager.requestNative(container, "gdt-slot", 1))
        // The ad view is added only once the main looper runs, so the test idles before checking.
        idleFor(100)
        assertEquals(1, container.childCount)
        // A click on the ad view comes back as a click event.
        container.getChildAt(0).performClick()

        // Destroying removes the view without a close event.
        manager.destroyNative2("gdt-slot", 1)
        assertEquals(0, container.childCount)
        assertEquals(listOf("load gdt g1", "show gdt g1", "click gdt g1"), events)
    }

    @Test
    fun aOneWayFeedAdFillsTheLayoutWithGlideLoadedImages() {
        slot("feed", "oneWay", "f1")
        assertTrue(manager.requestNative(container, "feed", 2))
        idleFor(100)
        assertEquals("Feed ad f1", container.findViewById<TextView>(R.id.tvTitle).text)
        val image = container.findViewById<ImageView>(R.id.ivImage)
        // Glide loads the images off the main thread, so the loop idles the looper and sleeps in
        // real time until a drawable appears or ten seconds pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (image.drawable == null && System.currentTimeMillis() < deadline) {
            idleFor(20)
            Thread.sleep(20)
        }
        assertNotNull(image.drawable)
        assertNotNull(container.findViewById<ImageView>(R.id.ivIcon).drawable)
        // The click goes to the container itself, not to a child view.
        container.performClick()

        // destroyAll2 records no event.
        manager.destroyAll2()
        assertEquals(listOf("load oneWay f1", "show oneWay f1", "click oneWay f1"), events)
    }

    @Test
    fun aOneWayVideoFeedAdWithNoImagesShowsItsVideo() {
        // Marks v1 as a video placement so this feed ad has a video and no images.
        OWFeedAd.videoPlacements.add("v1")
        slot("video-feed", "oneWay", "v1")
        assertTrue(manager.requestNative(container, "video-feed", 1))
        idleFor(100)

        // the icon, the title and the image, then the video
        assertEquals(4, container.findViewById<RelativeLayout>(R.id.reLayout).childCount)
        // No click here, so only load and show are recorded.
        assertEquals(listOf("load oneWay v1", "show oneWay v1"), events)
    }

    @Test
    fun anEmptyPlacementReachesTheListenerAsAFailure() {
        slot("empty-gdt", "gdt", "")
        slot("empty-feed", "oneWay", "")
        manager.requestNative(container, "empty-gdt", 1)
        manager.requestNative(container, "empty-feed", 1)
        idleFor(100)

        // GDT reports the missing placement as a load failure and OneWay reports it as an error;
        // nothing joins the container.
        assertEquals(0, container.childCount)
        assertEquals(listOf("loadFail gdt ", "error oneWay "), events)
    }

    @Test
    fun theOneWaySplashShowsInItsParentAndCloses() {
        val splash = AdParameter().also {
            it.group = "oneWay"
            it.code = "s1"
            it.type = ADInfo.TYPE_SPLASH
        }
        // The handler is made directly and given the manager's adapter so splash events reach the
        // same list.
        val handler = BaseAdHandler.createHandler("oneWay")!!
        handler.setAdListener(manager.NativeListenerAdapter("oneWay"))
        DelegateAdHandler(handler, activity).onShowSplash(activity, container, splash)
        idleFor(100)
        assertEquals(1, container.childCount)
        // After the click and five seconds the splash is gone from the container and has reported
        // close.
        container.getChildAt(0).performClick()
        idleFor(5000)

        assertEquals(0, container.childCount)
        assertEquals(listOf("load oneWay s1", "show oneWay s1", "click oneWay s1", "close oneWay s1"), events)
    }
}
