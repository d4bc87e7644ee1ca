package com.selvinor.adeasy

import android.app.Application
import com.selvinor.adeasy.base.handler.BaseAdHandler
import com.selvinor.adeasy.base.info.config.base.AdConfig
import com.selvinor.adeasy.base.listener.ADInitListener
import com.selvinor.adeasy.lib.oneway.OneWayHandler
import mobi.oneway.export.Ad.OnewaySdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlatformStartTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The config is added only when it is absent, so building another test instance does not put
     * it again.
     */
    init {
        if (AdConfig.getAdConfig().getAppConfig("oneWay") == null) {
            AdConfig.getAdConfig().putAppConfig("oneWay", AdConfig.createOneWay("ow-app").addParameter("v1", "video"))
        }
    }

    @Test
    fun initApplicationStartsTheOneWaySdkAndSkipsAnUnknownGroup() {
        BaseAdHandler.initApplication("yomob", app)
        // No config is registered for "yomob", so initApplication starts nothing and the SDK stays
        // unconfigured.
        assertFalse(OnewaySdk.isConfigured())

        BaseAdHandler.initApplication("oneWay", app)
        assertTrue(OnewaySdk.isConfigured())
        assertTrue(BaseAdHandler.createHandler("oneWay") is OneWayHandler)
        assertNull(BaseAdHandler.createHandler("yomob"))
    }

    @Test
    fun initResultsReachTheAppAndASuccessListenerFiresOnce() {
        val heard = mutableListOf<String>()
        BaseAdHandler.setInitListener(object : ADInitListener {
            override fun onInitSuccess(group: String) {
                heard.add("ok $group")
            }

            override fun onInitFail(group: String, msg: String?) {
                heard.add("fail $group $msg")
            }
        })
        val handler = BaseAdHandler.createHandler("oneWay")!!
        handler.registerInitSuccessListener(object : BaseAdHandler.OnInitSuccessListener {
            override fun onInitSuccess() {
                heard.add("handler")
            }
        })

        BaseAdHandler.getInitListener().onInit("oneWay", false, "no network")
        BaseAdHandler.getInitListener().onInit("oneWay", true, null)
        BaseAdHandler.getInitListener().onInit("oneWay", true, null)

        // The failure reaches only the app listener. The first success runs the handler listener
        // before "ok". The second success reaches only the app listener, so the handler listener
        // fires once.
        assertEquals(listOf("fail oneWay no network", "handler", "ok oneWay", "ok oneWay"), heard)
    }
}
