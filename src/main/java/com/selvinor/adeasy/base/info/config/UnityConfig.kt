/*
 * Holds the Unity app ID and chainable extra parameters, and names its handler class by string
 * rather than by import.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class UnityConfig : PlatformConfig() {

    var appId: String = ""

    /**
     * 设置参数
     */
    fun addParameter(code: String, type: String) = this.apply {
        addInnerParameter(code, type)
    }

    override fun getClassName(): String {
        return "com.selvinor.adeasy.lib.unity.UnityHandler"
    }

}
