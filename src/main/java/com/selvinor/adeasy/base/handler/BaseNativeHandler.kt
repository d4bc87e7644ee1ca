/*
 * Defines the base of a per-platform native ad handler. showAd and destroyNative turn a caller tag
 * and an integer hold number into one slot key before calling the platform's onShowAd or
 * onDestroy, and destroyAll passes null to onDestroy. The companion maps a group string to the
 * config's nativeClassName and creates the handler by reflection. Unlike BaseAdHandler's factory,
 * it has no "huaWei", "topOn" or "omSdk" case, so those groups give null here.
 */
package com.selvinor.adeasy.base.handler

import android.view.ViewGroup

import com.selvinor.adeasy.base.info.config.AdmobConfig
import com.selvinor.adeasy.base.info.config.BaiduConfig
import com.selvinor.adeasy.base.info.config.ByteDanceConfig
import com.selvinor.adeasy.base.info.config.FacebookConfig
import com.selvinor.adeasy.base.info.config.GDTConfig
import com.selvinor.adeasy.base.info.config.MIConfig
import com.selvinor.adeasy.base.info.config.MintegralConfig
import com.selvinor.adeasy.base.info.config.MintegralGpConfig
import com.selvinor.adeasy.base.info.config.OPPOConfig
import com.selvinor.adeasy.base.info.config.OneWayConfig
import com.selvinor.adeasy.base.info.config.UnityConfig
import com.selvinor.adeasy.base.info.config.VIVOConfig
import com.selvinor.adeasy.base.info.config.VungleConfig
import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.base.listener.BaseNativeHandlerListener

abstract class BaseNativeHandler {

    /**
     * Never assigned in this class. The creator must set it before a subclass reads it, or the
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var listener : BaseNativeHandlerListener

    abstract fun onGetGroup(): String

    /**
     * Receives the composed slot key, such as "feed_2", never the caller's raw tag.
     */
    abstract fun onShowAd(viewGroup: ViewGroup, adParameter: AdParameter, tag: String)

    /**
     * In this class a null tag comes only from destroyAll and stands for every slot. A non-null
     * tag is one key built by buildTag.
     */
    abstract fun onDestroy(tag: String?)

    // Tag of one native ad slot: "<tag>_<holdTag>", or "any_<holdTag>" without a tag
    private fun buildTag(tag: String?, holdTag: Int): String {
        // Example: tag "feed", holdTag 2 gives "feed_2"; null tag gives "any_2".
        if (tag == null) {
            return "any_$holdTag"
        }
        // Different tags with the same hold number stay apart: "feed" and "list" with 2 give
        // "feed_2" and "list_2".
        return "${tag}_$holdTag"
    }

    fun showAd(
        viewGroup: ViewGroup,
        parameter: AdParameter,
        tag: String,
        holdTag: Int
    ) {
        // destroyNative must receive the same tag and holdTag to address this slot.
        val newTag = buildTag(tag, holdTag)
        onShowAd(viewGroup, parameter, newTag)
    }

    fun destroyNative(tag: String, holdTag: Int) {
        val newTag = buildTag(tag, holdTag)
        onDestroy(newTag)
    }

    /**
     * Relies on the subclass treating a null tag as every slot, since the base does nothing else
     * here.
     */
    fun destroyAll() {
        onDestroy(null)
    }

    companion object {
        /**
         * An empty class name gives null without reaching Class.forName. Lookup, construction and
         * cast failures still throw to the caller.
         */
        private fun instantiate(className: String): BaseNativeHandler? {
            if (className.isEmpty()) {
                return null
            }
            return Class.forName(className).newInstance() as BaseNativeHandler
        }

        /**
         * Matching is case-sensitive: "adMob" resolves, while "admob" falls to else.
         */
        fun createHandler(group: String): BaseNativeHandler? {
            val className: String? = when (group) {
                "gdt" -> {
                    GDTConfig().nativeClassName
                }
                "mintegral_gp" -> {
                    MintegralGpConfig().nativeClassName
                }
                "mi" -> {
                    MIConfig().nativeClassName
                }
                "oppo" -> {
                    OPPOConfig().nativeClassName
                }
                "vivo" -> {
                    VIVOConfig().nativeClassName
                }
                "byteDance" -> {
                    ByteDanceConfig().nativeClassName
                }
                "adMob" -> {
                    AdmobConfig().nativeClassName
                }
                "baidu" -> {
                    BaiduConfig().nativeClassName
                }
                "vungle" -> {
                    VungleConfig().nativeClassName
                }
                "mintegral" -> {
                    MintegralConfig().nativeClassName
                }
                "facebook" -> {
                    FacebookConfig().nativeClassName
                }
                "oneWay" -> {
                    OneWayConfig().nativeClassName
                }
                "unity" -> {
                    UnityConfig().nativeClassName
                }
                else -> {
                    null
                }
            }
            // Unknown groups return null instead of throwing.
            if (className == null) {
                return null
            }
            return instantiate(className)
        }
    }

}
