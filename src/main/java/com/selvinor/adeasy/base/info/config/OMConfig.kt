/*
 * Configures OM: names its handler class, holds an app key, empty until set, and chains ad codes
 * added by type.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class OMConfig : PlatformConfig() {
    override fun getClassName(): String = "com.selvinor.adeasy.lib.open.mediation.OMHandler"

    var appKey: String = ""

    fun addParameter(code: String, type: String): OMConfig {
        addInnerParameter(code, type)
        return this
    }

}
