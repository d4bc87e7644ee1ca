/*
 * Tells, per platform group, whether its SDK started, with an optional failure message.
 */
package com.selvinor.adeasy.base.listener

/**
 * 平台SDK初始化结果
 */
interface ADInitListener {
    fun onInitSuccess(group: String)

    fun onInitFail(group: String, msg: String?)
}
