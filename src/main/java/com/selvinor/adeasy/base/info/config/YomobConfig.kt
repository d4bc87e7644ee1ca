/*
 * Holds Yomob settings: an app ID, an optional channel and chainable extra parameters, plus a
 * fixed table from channel name to channel number read through getChannelNum.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class YomobConfig : PlatformConfig() {

    companion object {
        /**
         * Keys are case-sensitive, and "Ali" and "WanDouJia" share one number.
         */
        private val ChannelNum = mapOf(
                "Ali" to "10037",
                "AppChina" to "10021",
                "BaiDu" to "10041",
                "Cool" to "10054",
                "Google" to "10035",
                "HuaWei" to "10029",
                "MI" to "10009",
                "360" to "10010",
                "PP" to "10003",
                "QQ" to "10040",
                "TapTap" to "10053",
                "WanDouJia" to "10037",
                "ZS91" to "10004",
        )

        /**
         * Returns the mapped number, or null for any unknown channel: "MI" gives "10009", but "mi"
         * gives null.
         */
        fun getChannelNum(channel: String): String? {
            if (ChannelNum.containsKey(channel)) {
                return ChannelNum[channel]
            }
            return null
        }
    }

    var appId: String = ""

    /**
     * The type allows null, but the value starts as an empty string.
     */
    var channel: String? = ""

    /**
     * 设置参数
     */
    fun addParameter(code: String, type: String) = this.apply {
        addInnerParameter(code, type)
    }

    override fun getClassName(): String {
        return "com.soulgame.sgsdk.tgsdklib.TGSDK"
    }

}
