/*
 * Checks that BannerRefresher calls its listener once the global banner refresh time has passed,
 * not after cancel, and never when that time is zero.
 */
package com.selvinor.adeasy

import android.os.Looper
import com.selvinor.adeasy.inner.nativead.BannerRefresher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BannerRefresherTest {

    private var refreshes = 0

    private val refresher = BannerRefresher().also {
        it.setListener(object : BannerRefresher.RefreshListener {
            override fun onRefresh() {
                refreshes++
            }
        })
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun refreshesAfterTheRefreshTimeAndNotAfterCancel() {
        // The refresh time counts seconds: 2 fires at 2000 ms, not at 1999.
        ADEasy.getAdCtrlConfig().bannerCtrl.refreshTime = 2
        refresher.start()
        idleFor(1999)
        assertEquals(0, refreshes)
        idleFor(1)
        assertEquals(1, refreshes)

        // A cancel right after start drops the pending refresh; five more seconds add none.
        refresher.start()
        refresher.cancel()
        idleFor(5000)
        assertEquals(1, refreshes)
    }

    @Test
    fun neverRefreshesWithoutARefreshTime() {
        ADEasy.getAdCtrlConfig().bannerCtrl.refreshTime = 0
        refresher.start()
        // A whole minute passes with no refresh.
        idleFor(60_000)
        assertEquals(0, refreshes)
    }
}
