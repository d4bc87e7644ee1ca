/*
 * Declares an annotation kept only in source, whose companion holds channel names as string
 * constants for marking parameters, fields and locals. It adds no runtime check.
 */
package com.selvinor.adeasy.base.anno

@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.LOCAL_VARIABLE
)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class ADChannel {

    companion object {
        const val MI = "MI"
        const val HuaWei = "HuaWei"
        const val QQ = "QQ"
        /**
         * The constant name P360 differs from its value, which is only the digits "360".
         */
        const val P360 = "360"
        const val BaiDu = "BaiDu"
        const val OPPO = "OPPO"
        const val VIVO = "VIVO"
        const val Google = "Google"
        const val Ali = "Ali"
        const val TouTiao = "TouTiao"
        /**
         * This is the only value written in lower case. Callers that compare channel strings must
         * match it exactly.
         */
        const val GDT = "gdt"
        const val JinLi = "JinLi"
        const val MeiZu = "MeiZu"
        const val ZS91 = "ZS91"
        const val SouGou = "SouGou"
        const val TapTap = "TapTap"
        const val Order = "Order"
        const val HYKB = "HYKB"
        const val Cool = "Cool"
        const val WanDouJia = "WanDouJia"
        const val PP = "PP"
        const val AppChina = "AppChina"
    }
}
