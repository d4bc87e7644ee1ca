/*
 * Configures ByteDance: names a handler class and a separate native handler class, holds an app
 * id, empty until set, and chains ad codes added by type.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class ByteDanceConfig : PlatformConfig() {
    override fun getClassName(): String = "com.selvinor.adeasy.lib.bytedance.ByteDanceHandler"
    override fun getNativeClassName(): String = "com.selvinor.adeasy.lib.bytedance.NativeHandler"

    var appId: String = ""

    fun addParameter(code: String, type: String): ByteDanceConfig {
        addInnerParameter(code, type)
        return this
    }

}
