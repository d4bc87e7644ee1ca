/*
 * Configures AdMob: names its handler class and adds ad codes by type, returning itself so calls
 * can be chained.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class AdmobConfig : PlatformConfig() {
    override fun getClassName(): String = "com.selvinor.adeasy.lib.admob.AdMobHandler"

    fun addParameter(code: String, type: String): AdmobConfig {
        addInnerParameter(code, type)
        return this
    }

}
