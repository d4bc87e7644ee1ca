/*
 * Defines the base of a per-platform ad handler, plus a companion that maps group strings to
 * platform class names taken from the config classes. createHandler builds a handler for a group
 * by reflection, and initApplication calls that same class's static init(Application).
 * Initialization results arrive at the shared OnInitListener from getInitListener. A success first
 * fires and removes the one-shot OnInitSuccessListener stored for that group, then notifies the
 * global ADInitListener. Instances register that listener under their config's group and remove it
 * in onDestroy. The map and the global listener live in the companion, so every handler shares
 * them until destroy clears them.
 */
package com.selvinor.adeasy.base.handler

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

import com.selvinor.adeasy.base.info.config.AdmobConfig
import com.selvinor.adeasy.base.info.config.BaiduConfig
import com.selvinor.adeasy.base.info.config.ByteDanceConfig
import com.selvinor.adeasy.base.info.config.FacebookConfig
import com.selvinor.adeasy.base.info.config.GDTConfig
import com.selvinor.adeasy.base.info.config.HuaweiConfig
import com.selvinor.adeasy.base.info.config.MIConfig
import com.selvinor.adeasy.base.info.config.MintegralConfig
import com.selvinor.adeasy.base.info.config.MintegralGpConfig
import com.selvinor.adeasy.base.info.config.OMConfig
import com.selvinor.adeasy.base.info.config.OPPOConfig
import com.selvinor.adeasy.base.info.config.OneWayConfig
import com.selvinor.adeasy.base.info.config.TopOnConfig
import com.selvinor.adeasy.base.info.config.UnityConfig
import com.selvinor.adeasy.base.info.config.VIVOConfig
import com.selvinor.adeasy.base.info.config.VungleConfig
import com.selvinor.adeasy.base.info.config.base.AdConfig
import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.base.info.config.base.PlatformConfig
import com.selvinor.adeasy.base.listener.ADHandlerListener
import com.selvinor.adeasy.base.listener.ADInitListener
import com.selvinor.adeasy.base.listener.BaseAdHandlerListener


/**
 * 广告处理抽象类
 */
abstract class BaseAdHandler {

    /**
     * The platform group; keys this handler's entry in the shared success-listener map, which
     * onInit reads by group, so each group holds at most one.
     */
    private val handlerId: String
        get() = getConfig().group

    /**
     * Must be assigned through setAdListener before it is read. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: BaseAdHandlerListener
    /**
     * Set only by onCreate, so it stays null until onCreate runs. Nothing in this class clears it.
     */
    var activity: Activity? = null
        private set

    /**
     * Overrides should call super so activity is recorded. The listener argument is not stored
     * here.
     */
    open fun onCreate(activity: Activity, listener: ADHandlerListener) {
        this.activity = activity
    }

    open fun onResume(activity: Activity) {}
    open fun onPause(activity: Activity) {}
    /**
     * An override that skips super leaves this group's success listener in the shared map, where a
     * later successful init would still fire it.
     */
    open fun onDestroy(activity: Activity) {
        unRegisterInitSuccessListener()
    }

    open fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    /**
     * The group from this config is also the map key used by register and unregister. It must stay
     * the same across calls, or removal misses the stored entry.
     */
    abstract fun getConfig(): PlatformConfig

    abstract fun onInitActivity(activity: Activity)

    abstract fun onHasAd(adParameter: AdParameter): Boolean

    abstract fun onLoadAd(activity: Activity, adParameter: AdParameter)

    abstract fun onShowAd(activity: Activity, adParameter: AdParameter)

    abstract fun onCreateBanner(activity: Activity, viewGroup: ViewGroup, adParameter: AdParameter)

    abstract fun onShowBanner(activity: Activity, viewGroup: ViewGroup, adParameter: AdParameter)

    /**
     * Not open, so every handler gets a fresh wrap-content params object on each call.
     */
    fun getBannerViewParameter(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    abstract fun onHideBanner()

    abstract fun onShowSplash(activity: Activity, viewGroup: ViewGroup, adParameter: AdParameter)

    fun setAdListener(lis: BaseAdHandlerListener) {
        this.listener = lis
    }

    companion object {
        /**
         * A failure report leaves any registered success listener in place, so it can still fire
         * on a later successful report for the same group.
         */
        private var onInitListener: OnInitListener = object : OnInitListener {
            override fun onInit(group: String, result: Boolean, msg: String?) {
                if (result) {
                    // The per-group listener is one-shot: it is removed after firing, so a second
                    // success report for that group reaches only initListener.
                    if (onInitSuccessListenerMap.containsKey(group)) {
                        onInitSuccessListenerMap[group]?.onInitSuccess()
                        onInitSuccessListenerMap.remove(group)
                    }
                    // Runs on every success, even when no per-group listener was registered. It is
                    // a no-op while initListener is null.
                    initListener?.onInitSuccess(group)
                } else {
                    initListener?.onInitFail(group, msg)
                }
            }
        }

        private var initListener: ADInitListener? = null

        /**
         * Keyed by group and held in the companion, so all instances of every subclass share it,
         * with at most one listener per group.
         */
        private var onInitSuccessListenerMap = mutableMapOf<String, OnInitSuccessListener>()

        fun setInitListener(adInitListener: ADInitListener) {
            initListener = adInitListener
        }

        fun getInitListener(): OnInitListener = onInitListener

        /**
         * Needs a public no-argument constructor. Class lookup and construction errors propagate
         * to the caller, as does a ClassCastException if the class is not a BaseAdHandler.
         */
        private fun instantiate(className: String): BaseAdHandler =
            Class.forName(className).newInstance() as BaseAdHandler

        /**
         * Group matching is case-sensitive: "huaWei" resolves, but "huawei" falls to else.
         */
        fun createHandler(group: String): BaseAdHandler? {
            val className: String? = when (group) {
                "gdt" -> {
                    GDTConfig().className
                }
                "huaWei" -> {
                    HuaweiConfig().className
                }
                "mintegral_gp" -> {
                    MintegralGpConfig().className
                }
                "mi" -> {
                    MIConfig().className
                }
                "oppo" -> {
                    OPPOConfig().className
                }
                "vivo" -> {
                    VIVOConfig().className
                }
                "byteDance" -> {
                    ByteDanceConfig().className
                }
                "adMob" -> {
                    AdmobConfig().className
                }
                "topOn" -> {
                    TopOnConfig().className
                }
                "baidu" -> {
                    BaiduConfig().className
                }
                "vungle" -> {
                    VungleConfig().className
                }
                "mintegral" -> {
                    MintegralConfig().className
                }
                "facebook" -> {
                    FacebookConfig().className
                }
                "oneWay" -> {
                    OneWayConfig().className
                }
                "omSdk" -> {
                    OMConfig().className
                }
                "unity" -> {
                    UnityConfig().className
                }
                else -> {
                    null
                }
            }
            // Unknown groups return null instead of throwing, so only a known group reaches
            // reflection.
            if (className == null) {
                return null
            }
            return instantiate(className)
        }

        // Calls the static init(Application) of the platform class
        private fun initSdk(className: String, app: Application) {
            val clazz = Class.forName(className)
            // Finds only a public method named init that takes exactly one Application. Otherwise
            // it throws NoSuchMethodException.
            val method = clazz.getMethod("init", Application::class.java)
            // A null receiver works only for a static method. Exceptions thrown inside init arrive
            // wrapped in InvocationTargetException.
            method.invoke(null, app)
        }

        /**
         * Uses the same className as createHandler, so one class must both extend BaseAdHandler
         * and expose the static init. An unknown group returns silently.
         */
        fun initApplication(group: String, app: Application) {
            val className: String? = when (group) {
                "gdt" -> {
                    GDTConfig().className
                }
                "huaWei" -> {
                    HuaweiConfig().className
                }
                "mintegral_gp" -> {
                    MintegralGpConfig().className
                }
                "mi" -> {
                    MIConfig().className
                }
                "oppo" -> {
                    OPPOConfig().className
                }
                "vivo" -> {
                    VIVOConfig().className
                }
                "byteDance" -> {
                    ByteDanceConfig().className
                }
                "adMob" -> {
                    AdmobConfig().className
                }
                "topOn" -> {
                    TopOnConfig().className
                }
                "baidu" -> {
                    BaiduConfig().className
                }
                "vungle" -> {
                    VungleConfig().className
                }
                "mintegral" -> {
                    MintegralConfig().className
                }
                "facebook" -> {
                    FacebookConfig().className
                }
                "oneWay" -> {
                    OneWayConfig().className
                }
                "omSdk" -> {
                    OMConfig().className
                }
                "unity" -> {
                    UnityConfig().className
                }
                else -> {
                    null
                }
            }
            if (className == null) {
                return
            }
            initSdk(className, app)
        }

        fun getAdConfig(): AdConfig = AdConfig.getAdConfig()

        /**
         * Drops every group's pending success listener and the global init listener.
         * onInitListener itself remains, so later reports are still accepted but reach no one
         * until setInitListener is called again.
         */
        fun destroy() {
            onInitSuccessListenerMap.clear()
            initListener = null
        }
    }

    /**
     * Replaces any earlier listener registered for this handler's group.
     */
    fun registerInitSuccessListener(listener: OnInitSuccessListener) {
        onInitSuccessListenerMap[handlerId] = listener
    }

    /**
     * Removes whatever is stored under this group, including a listener registered by another
     * instance with the same group.
     */
    fun unRegisterInitSuccessListener() {
        onInitSuccessListenerMap.remove(handlerId)
    }

    /**
     * A true result takes the success path. msg is forwarded only on failure and may be null.
     */
    interface OnInitListener {
        fun onInit(group: String, result: Boolean, msg: String?)
    }

    interface OnInitSuccessListener {
        fun onInitSuccess()
    }
}
