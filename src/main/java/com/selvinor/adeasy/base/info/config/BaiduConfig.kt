/*
 * Configures Baidu: names its handler class, holds the app id, empty until set, and chains ad
 * codes added by type.
 */
package com.selvinor.adeasy.base.info.config

import com.selvinor.adeasy.base.info.config.base.PlatformConfig

class BaiduConfig : PlatformConfig() {
    override fun getClassName(): String = "com.selvinor.adeasy.lib.baidu.BaiduHandler"

    // 控制百度SDK接口初始化
    var appId: String = ""


    fun addParameter(code: String, type: String): BaiduConfig {
        addInnerParameter(code, type)
        return this
    }

}
