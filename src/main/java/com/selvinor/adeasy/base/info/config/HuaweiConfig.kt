/*
 * Configures Huawei, chaining ad codes by type and offering banner width and height key names.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class HuaweiConfig : PlatformConfig() {
    override fun getClassName(): String = "com.selvinor.adeasy.lib.huawei.HuaweiHandler"

    fun addParameter(code: String, type: String): HuaweiConfig {
        addInnerParameter(code, type)
        return this
    }

    companion object {
        /**
         * These key names are readable anywhere but assignable only within this class, so they act
         * as fixed keys.
         */
        var PARAMETER_BANNER_WIDTH: String = "bannerWidth"
            private set
        var PARAMETER_BANNER_HEIGHT: String = "bannerHeight"
            private set
    }
}
