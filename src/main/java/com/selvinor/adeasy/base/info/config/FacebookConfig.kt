/*
 * Configures Facebook: names its handler class and adds ad codes by type, returning itself so
 * calls can be chained.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class FacebookConfig : PlatformConfig() {
    override fun getClassName(): String = "com.selvinor.adeasy.lib.facebook.FacebookHandler"

    fun addParameter(code: String, type: String): FacebookConfig {
        addInnerParameter(code, type)
        return this
    }

}
