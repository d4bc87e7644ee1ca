/*
 * Holds the VIVO media ID and chainable extra parameters, and names its handler class by string
 * rather than by import.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class VIVOConfig : PlatformConfig() {

    companion object {
        /**
         * Key name for an app description parameter.
         */
        val PARAMETER_APP_DESC: String = "appDesc"
    }

    var mediaID: String = ""

    /**
     * 设置参数
     */
    fun addParameter(code: String, type: String) = this.apply {
        addInnerParameter(code, type)
    }

    override fun getClassName(): String {
        return "com.selvinor.adeasy.lib.vivo.VIVOHandler"
    }

}
