/*
 * Mirrors MintegralConfig with its own handler class, app id, app key and unit_id parameter key.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class MintegralGpConfig : PlatformConfig() {
    override fun getClassName(): String = "com.selvinor.adeasy.lib.mintegral.gp.MintegralHandler"

    // 控制Mintegral接口初始化
    var appId: String = ""
    var appKey: String = ""

    /**
     * Stores the unit id on the AdParameter under this class's own PARAMETER_UNIT_ID, alongside
     * the code, the type and this config's group, and returns this.
     */
    fun addParameter(code: String, unitId: String, type: String): MintegralGpConfig {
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
