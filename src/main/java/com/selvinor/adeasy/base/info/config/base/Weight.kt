/*
 * Gives each weighted unit an abstract weight and a settable group name.
 */
package com.selvinor.adeasy.base.info.config.base

/**
 * 按权重分配的对象（广告位、自渲染广告位）
 */
abstract class Weight {
    abstract var weight: Int
    var group: String = ""
}
