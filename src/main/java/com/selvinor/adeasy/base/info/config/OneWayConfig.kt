/*
 * Holds the OneWay settings: an app ID, extra parameters added through chainable addParameter
 * calls, and two handler class names given as strings.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class OneWayConfig : PlatformConfig() {

    var appId = ""

    /**
     * 设置参数
     */
    fun addParameter(code: String, type: String) = this.apply {
        addInnerParameter(code, type)
    }

    override fun getClassName(): String {
        return "com.selvinor.adeasy.lib.oneway.OneWayHandler"
    }

    /**
     * Gives the native handler's name, kept apart from the one getClassName returns.
     */
    override fun getNativeClassName(): String {
        return "com.selvinor.adeasy.lib.oneway.NativeHandler"
    }

}
