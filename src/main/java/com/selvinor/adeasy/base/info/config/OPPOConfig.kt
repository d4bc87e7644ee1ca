/*
 * Configures OPPO: names its handler class, holds an app id, and chains ad codes added by type.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class OPPOConfig : PlatformConfig() {
    override fun getClassName(): String = "com.selvinor.adeasy.lib.oppo.OPPOHandler"

    // OPPO
    var appId: String = ""

    // 应用描述信息的参数键
    companion object {
        /**
         * The key name is readable anywhere but assignable only within this class.
         */
        var PARAMETER_APP_DESC: String = "appDesc"
            private set
    }

    fun addParameter(code: String, type: String): OPPOConfig {
        addInnerParameter(code, type)
        return this
    }

}
