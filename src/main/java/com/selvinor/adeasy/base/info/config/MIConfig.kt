/*
 * Configures MI: names its handler class, holds an app id, empty until set, and chains ad codes
 * added by type.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class MIConfig : PlatformConfig() {
    override fun getClassName(): String = "com.selvinor.adeasy.lib.mi.MIHandler"

    // 小米
    var appId: String = ""

    fun addParameter(code: String, type: String): MIConfig {
        addInnerParameter(code, type)
        return this
    }

}
