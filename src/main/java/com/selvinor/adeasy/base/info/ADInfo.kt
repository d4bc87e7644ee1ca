/*
 * Describes one ad unit as a mutable record of name, id, code, type and platform group, and prints
 * itself as JSON through Gson. The companion holds the known platform group strings, returned
 * together by allGroup, and the ad type strings; new instances default to type "video" and group
 * "mi".
 */
package com.selvinor.adeasy.base.info

import com.google.gson.Gson

class ADInfo {

    var name: String? = null //名字

    var id: String? = null //id

    var code: String? = null //代码

    var type: String = "video" // 广告类型

    var group: String = "mi"

    @Transient
    private val gson = Gson()

    /**
     * Returns JSON of the non-transient fields; a null name, id or code is left out, since Gson
     * skips nulls by default.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }

    companion object {

        const val GROUP_MI = "mi"               // 小米
        const val GROUP_YOMOB = "yomob"         // Yomob
        const val GROUP_UNITY = "unity"         // unity
        const val GROUP_ADMOB = "adMob"         // admob
        const val GROUP_GDT = "gdt"             // gdt
        const val GROUP_FACEBOOK = "facebook"   // Facebook
        const val GROUP_BYTE_DANCE = "byteDance"// 字节
        const val GROUP_VUNGLE = "vungle"       // Vungle
        const val GROUP_VIVO = "vivo"           // VIVO
        const val GROUP_OPPO = "oppo"           // OPPO
        const val GROUP_BAIDU = "baidu"         // baidu
        const val GROUP_MINTEGRAL = "mintegral" // Mintegral
        const val GROUP_MINTEGRAL_GP = "mintegral_gp" // Mintegral
        const val GROUP_ONE_WAY = "oneWay"        // ONEWAY
        const val GROUP_HUAWEI = "huaWei"         //  华为
        const val GROUP_OM_SDK = "omSdk"
        const val GROUP_DANG_BEI = "dangBei"     // 当贝
        const val GROUP_TOP_ON = "topOn"         // TopOn

        /**
         * Builds a new mutable list on each call, so callers may edit it without changing later
         * results; a new group constant needs a matching entry here.
         */
        @JvmStatic
        fun allGroup(): MutableList<String> {
            return mutableListOf(
                GROUP_MI,
                GROUP_YOMOB,
                GROUP_UNITY,
                GROUP_ADMOB,
                GROUP_GDT,
                GROUP_FACEBOOK,
                GROUP_BYTE_DANCE,
                GROUP_VUNGLE,
                GROUP_VIVO,
                GROUP_OPPO,
                GROUP_BAIDU,
                GROUP_MINTEGRAL,
                GROUP_MINTEGRAL_GP,
                GROUP_ONE_WAY,
                GROUP_HUAWEI,
                GROUP_OM_SDK,
                GROUP_DANG_BEI,
                GROUP_TOP_ON
            )
        }

        //"video", "ins", "ins_video","splash","banner", "native"
        const val TYPE_VIDEO = "video"
        const val TYPE_INTERSTITIAL = "ins"
        const val TYPE_INTERSTITIAL_VIDEO = "ins_video"
        const val TYPE_SPLASH = "splash"
        const val TYPE_BANNER = "banner"
        const val TYPE_NATIVE = "native"
    }
}
