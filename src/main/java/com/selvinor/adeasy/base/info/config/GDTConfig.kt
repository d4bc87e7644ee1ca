/*
 * Configures GDT with an app id, interstitial video duration bounds in seconds (default 15 to 30)
 * and a channel number, and maps channel names to numbers.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class GDTConfig : PlatformConfig() {
    override fun getClassName(): String = "com.selvinor.adeasy.lib.gdt.GDTHandler"
    override fun getNativeClassName(): String = "com.selvinor.adeasy.lib.gdt.NativeHandler"

    var appId: String = ""

    //流插屏视频最大时长
    //单位: s
    var insMaxVideoDuration: Int = 30

    //流插屏视频最小时长
    //单位: s
    var insMinVideoDuration: Int = 15

    //渠道号
    var channelId = 0

    /**
     * Adds a code for a type and returns this GDTConfig for chaining.
     */
    fun addParameter(code: String, type: String): GDTConfig {
        addInnerParameter(code, type)
        return this
    }

    companion object {

        /**
         * Looks the name up case-sensitively in ChannelNum: "BaiDu" gives 1, while any unlisted
         * name, such as "baidu" or "Other", gives 999.
         */
        @JvmStatic
        fun getChannelNum(channel: String): Int {
            return if (ChannelNum.containsKey(channel)) {
                ChannelNum[channel] ?: 999
            } else { // 其他渠道
                999
            }
        }

        // 渠道名与渠道号的对应
        private val ChannelNum = mapOf(
            "AppChina" to 10021,
            "BaiDu" to 1,
            "TouTiao" to 2,
            "gdt" to 3,
            "SouGou" to 4,
            "OPPO" to 6,
            "VIVO" to 7,
            "HuaWei" to 8,
            "QQ" to 9,
            "MI" to 10,
            "JinLi" to 11,
            "MeiZu" to 13
        )
    }


}
