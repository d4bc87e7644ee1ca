/*
 * Describes one ad slot: its code, format type, weight and an optional map of extra string values,
 * created on first setParameter.
 */
package com.selvinor.adeasy.base.info.config.base

/**
 * <pre>
 * @desc 广告位信息
 * </pre>
 */
class AdParameter : Weight() {
    var code = ""//广告位Code
    var type: String = "video"//广告类型
    var parameter: MutableMap<String, String>? = null//广告独有参数
    var name: String? = null// 广告位名（任意）
    override var weight: Int = 1// 权重 default 1

    /**
     * Returns def when the map is null, empty, or lacks the key.
     */
    fun getParameter(key: String, def: String?): String? {
        if (parameter.isNullOrEmpty()) {
            return def
        }
        return parameter?.get(key) ?: def
    }

    fun setParameter(key: String, value: String) {
        if (parameter == null) {
            parameter = LinkedHashMap()
        }
        parameter?.put(key, value)
    }
}
