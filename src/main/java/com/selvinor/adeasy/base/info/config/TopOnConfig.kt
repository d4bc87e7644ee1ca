/*
 * Holds TopOn settings: an app ID and key, chainable extra parameters, and the handler class name
 * as a string, with companion keys prefixed gdt.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class TopOnConfig : PlatformConfig() {

    companion object {

        const val PARAMETER_GDT_APP_ID = "gdt_app_id"

        const val PARAMETER_GDT_SOURCE_ID = "gdt_source_id"

        //腾讯广点通配置的ID参数
        const val PARAMETER_GDT_Unit_ID = "gdt_unit_id"

    }

    var appId: String = ""

    var appKey: String = ""

    /**
     * 设置参数
     */
    fun addParameter(code: String, type: String) = this.apply {
        addInnerParameter(code, type)
    }

    override fun getClassName(): String {
        return "com.selvinor.adeasy.lib.topon.AdHandler"
    }

}
