package com.selvinor.adeasy.base.info.config.base

/**
 * <pre>
 * @desc 自渲染广告位设置
 * </pre>
 */
class AdNative : Weight() {

    var name: String? = null// 广告位名（任意）
    /**
     * getNative compares this by exact equality and does not treat "any" as a wildcard.
     */
    var tag: String = "any"
    override var weight: Int = 1// 权重 default 1
    val parameterList: MutableList<AdParameter> = ArrayList()

    /**
     * 添加一个广告位
     */
    fun addParameter(parameter: AdParameter) {
        parameterList.add(parameter)
    }
}
