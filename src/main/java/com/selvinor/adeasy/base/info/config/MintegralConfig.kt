/*
 * Configures Mintegral, holding an app id and key and ad entries that carry a unit id.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class MintegralConfig : PlatformConfig() {
    override fun getClassName(): String = "com.selvinor.adeasy.lib.mintegral.MintegralHandler"


    var appId = ""
    var appKey = ""


    /**
     * Fills an AdParameter with the code, the type, this config's group and the unit id under the
     * unit_id key, then adds it and returns this for chaining.
     */
    fun addParameter(code: String, unitId: String, type: String): MintegralConfig {
        val p = AdParameter()
        p.code = code
        p.type = type
        p.group = group
        p.setParameter(PARAMETER_UNIT_ID, unitId)
        addParameter(p)
        return this
    }

    companion object {
        var PARAMETER_UNIT_ID: String = "unit_id"
            private set
    }


}
