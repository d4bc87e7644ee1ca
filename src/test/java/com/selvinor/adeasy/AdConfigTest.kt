/*
 * Unit tests of AdConfig on a fresh instance per test: putting platforms, weight scaling, merged
 * interstitial lookup, ConfigManager writing into the controls, native tag lookup, channel tables
 * and ADInfo's JSON form.
 */
package com.selvinor.adeasy

import com.selvinor.adeasy.base.info.ADInfo
import com.selvinor.adeasy.base.info.config.GDTConfig
import com.selvinor.adeasy.base.info.config.YomobConfig
import com.selvinor.adeasy.base.info.config.base.AdConfig
import com.selvinor.adeasy.base.info.config.base.AdNative
import com.selvinor.adeasy.manager.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class AdConfigTest {

    /**
     * A new AdConfig for each test keeps these tests off the global config.
     */
    private val config = AdConfig()

    @Test
    fun putsPlatformsAndScalesUnitWeightsByThePlatformWeight() {
        val oneWay = AdConfig.createOneWay("ow-app").addParameter("v1", "video").addParameter("i1", "ins")
        oneWay.weight = 3
        // Weights are set before putAppConfig, which multiplies them: 3 times 2 gives the video
        // unit 6, and the ins unit left at 1 gets 3.
        oneWay.parameterValues("video").first().weight = 2
        config.putAppConfig("oneWay", oneWay)
        config.putAppConfig("gdt", AdConfig.createGDT("gdt-app", 7).addParameter("n1", "native"))

        // assertSame shows the stored config is the very object passed in.
        assertSame(oneWay, config.toOneWayConfig())
        assertSame(oneWay, config.getAppConfig("oneWay"))
        assertNull(config.getAppConfig("mi"))
        assertEquals(7, config.toGDTConfig().channelId)
        assertEquals("com.selvinor.adeasy.lib.oneway.OneWayHandler", config.toOneWayConfig().className)
        assertEquals(6, config.allParameter("video").single().weight)
        assertEquals(3, config.allParameter("ins").single().weight)
        // getAdParameterList walks platforms in put order and each platform's units in add order.
        assertEquals(listOf("oneWay", "oneWay", "gdt"), config.getAdParameterList().map { it.group })
    }

    @Test
    fun mergedInterstitialsAnswerInsWithInsVideoThroughConfigManager() {
        config.putAppConfig("oneWay", AdConfig.createOneWay("ow-app").addParameter("i1", "ins").addParameter("iv1", "ins_video"))

        assertEquals(listOf("i1"), config.allParameter("ins").map { it.code })
        ConfigManager(config).getBaseCtrlManager().setIsMergeInterstitial(true)
        // With merging on, ins answers i1 then iv1, while ins_video still answers only iv1 and a
        // type with no units gives an empty list.
        assertEquals(listOf("i1", "iv1"), config.allParameter("ins").map { it.code })
        assertEquals(listOf("iv1"), config.allParameter("ins_video").map { it.code })
        assertEquals(emptyList<String>(), config.allParameter("banner").map { it.code })
    }

    @Test
    fun configManagerChangesTheSharedControlsInPlace() {
        // The managers write into config's own control objects, and their setters chain.
        val manager = ConfigManager(config)
        manager.getBannerCtrlManager().setSwitch(false).setRefreshTime(30)
        manager.getVideoCtrlManager().setMaxFill(4)
        // setIntervalTime lands in intTime.
        manager.getInsCtrlManager().setIntervalTime(60).setOffset(2)

        assertFalse(config.bannerCtrl.isSwitch)
        assertEquals(30, config.bannerCtrl.refreshTime)
        assertEquals(4, config.videoCtrl.maxFill)
        assertEquals(60, config.insCtrl.intTime)
        assertEquals(2, config.insCtrl.offset)
    }

    @Test
    fun getNativeMatchesTheTagExactly() {
        val feed = AdNative().also { it.tag = "feed" }
        config.nativeList.add(feed)
        config.nativeList.add(AdNative())

        // With one tag feed and one unset, feed and any each find one entry, null finds both and
        // banner finds none.
        assertEquals(listOf(feed), config.getNative("feed"))
        assertEquals(1, config.getNative("any").size)
        assertEquals(2, config.getNative(null).size)
        assertEquals(0, config.getNative("banner").size)
    }

    @Test
    fun channelNumbers() {
        // GDT's lookup is case-sensitive, so a differently cased key gets 999; Yomob's table gives
        // strings.
        assertEquals(6, GDTConfig.getChannelNum("OPPO"))
        assertEquals(999, GDTConfig.getChannelNum("Oppo"))
        assertEquals("10009", YomobConfig.getChannelNum("MI"))
        assertNull(YomobConfig.getChannelNum(""))
    }

    @Test
    fun adInfoIsWrittenAsJson() {
        val info = ADInfo().also {
            it.group = ADInfo.GROUP_ONE_WAY
            it.code = "v1"
        }
        // Only group and code are set, yet type is written as video; fields come out as code,
        // type, group.
        assertEquals("{\"code\":\"v1\",\"type\":\"video\",\"group\":\"oneWay\"}", info.toString())
    }
}
