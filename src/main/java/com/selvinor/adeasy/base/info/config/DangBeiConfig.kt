/*
 * Configures DangBei, holding its app key and secret.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class DangBeiConfig : PlatformConfig() {
    override fun getClassName(): String = "com.selvinor.adeasy.lib.dangbei.DangBeiHandler"

    var appKey: String = ""

    var appSecret: String = ""

    /**
     * Its return type is PlatformConfig, so a chained call sees only base members, not appKey or
     * appSecret.
     */
    fun addParameter(code: String, type: String): PlatformConfig {
        addInnerParameter(code, type)
        return this
    }

}
