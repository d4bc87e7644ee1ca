/*
 * Runs interstitial and rewarded video ads for one activity on top of the global AdConfig.
 * onCreate wraps the handler of each platform that has one in a DelegateAdHandler, stored by
 * group, and requests loads for the video and interstitial units. Events reach one AdListener,
 * which passes them to the activity's ADEasyActivityImp. A close of the unit last shown also runs
 * the caller's callback and loads that unit again. Lifecycle calls go to every stored handler.
 */
package com.selvinor.adeasy

import android.app.Activity
import android.content.Intent
import com.selvinor.adeasy.base.handler.BaseAdHandler
import com.selvinor.adeasy.base.info.ADInfo
import com.selvinor.adeasy.base.info.config.base.AdConfig
import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.base.info.ctrl.BaseCtrl
import com.selvinor.adeasy.imp.ADEasyActivityImp
import com.selvinor.adeasy.inner.delegate.DelegateAdHandler
import com.selvinor.adeasy.inner.nativead.NativeAdManager
import com.selvinor.adeasy.listener.AdListener

object ADEasy {

    /**
     * 每个Activity一个广告控制实例
     */
    @JvmStatic
    fun getInstance(activity: Activity, imp: ADEasyActivityImp): ADEasyInstance {
        // Nothing is cached: each call builds a new instance with its own handlers and its own
        // pending show.
        return ADEasyInstance(activity, imp)
    }

    /**
     * 全局广告配置
     */
    @JvmStatic
    fun getAdCtrlConfig(): AdConfig = AdConfig.getAdConfig()

    class ADEasyInstance(private val activity: Activity, private val imp: ADEasyActivityImp) {

        // Read once at construction, but hasAd and showAd still see later switch changes because
        // they read the control objects on each call.
        private val config = getAdCtrlConfig()

        /**
         * The handler of each started platform, by group.
         */
        private val handlers = LinkedHashMap<String, DelegateAdHandler>()

        /**
         * The unit on screen and what to call when it closes.
         */
        private var showing: AdParameter? = null
        // Only one pending show is tracked: a later showAd replaces both this and showing, so a
        // close of the earlier unit then no longer matches.
        private var onClose: (ADInfo, Boolean) -> Unit = { _, _ -> }

        /**
         * Handler events, already turned into ADInfo, passed on to the activity.
         */
        private val listener = object : AdListener() {
            override fun onAdLoad(isSelf: Boolean, adInfo: ADInfo) {
                // 视频与插屏不是自渲染广告
                imp.onAdLoad(adInfo, false)
            }

            override fun onAdShow(adInfo: ADInfo) {
                imp.onAdShow(adInfo)
            }

            override fun onAdClick(adInfo: ADInfo) {
                imp.onAdClick(adInfo)
            }

            override fun onAdClose(adInfo: ADInfo, isReward: Boolean) {
                imp.onAdClose(adInfo, isReward)
                // Every close reaches the activity, but only one whose group and code equal the
                // shown unit's runs the callback and reloads it, giving close, then callback, then
                // load.
                val parameter = showing
                if (parameter != null && parameter.group == adInfo.group && parameter.code == adInfo.code) {
                    // Cleared before the callback so a show started inside it keeps its own
                    // showing; the reload uses the local copy.
                    showing = null
                    onClose(adInfo, isReward)
                    // 关闭后重新加载
                    handlers[parameter.group]?.onLoadAd(activity, parameter)
                }
            }

            override fun onAdError(adInfo: ADInfo?, msg: String?) {
                imp.onAdError(adInfo, msg)
            }

            override fun onAdLoadFail(adInfo: ADInfo?, msg: String?) {
                imp.onAdError(adInfo, msg)
            }

            override fun onAdShowFail(adInfo: ADInfo?, msg: String?) {
                imp.onAdError(adInfo, msg)
            }
        }

        // Must stay after listener: initializers run in declaration order and this one needs
        // listener.
        private val adManager = NativeAdManager(activity, listener)

        fun onCreate() {
            config.allAppConfig { platform ->
                val handler = BaseAdHandler.createHandler(platform.group) ?: return@allAppConfig
                // Each handler reports to the manager's adapter for its group; a group
                // createHandler cannot build is skipped, so its units never load or count as
                // ready.
                handler.setAdListener(adManager.NativeListenerAdapter(platform.group))
                val delegate = DelegateAdHandler(handler, activity)
                delegate.onCreate(activity, listener)
                delegate.onInitActivity(activity)
                handlers[platform.group] = delegate
            }
            // Loads start only after every handler exists, so no unit misses its handler because
            // of its platform's place in the list.
            config.getAdParameterList().filter { it.type in LOAD_TYPES }.forEach {
                handlers[it.group]?.onLoadAd(activity, it)
            }
            imp.onAdInit()
        }

        fun onPause() {
            handlers.values.forEach { it.onPause(activity) }
        }

        fun onResume() {
            handlers.values.forEach { it.onResume(activity) }
        }

        fun onDestroy() {
            handlers.values.forEach { it.onDestroy(activity) }
        }

        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            handlers.values.forEach {
                it.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
            }
        }

        /**
         * No handler here takes activity results.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        }

        fun hasVideo(): Boolean = hasAd(ADInfo.TYPE_VIDEO, config.videoCtrl)

        fun hasInterstitial(): Boolean = hasAd(ADInfo.TYPE_INTERSTITIAL, config.insCtrl)

        // Interstitial video shares insCtrl with interstitial, so one switch turns both off.
        fun hasInterstitialVideo(): Boolean = hasAd(ADInfo.TYPE_INTERSTITIAL_VIDEO, config.insCtrl)

        /**
         * The callback gets whether the video was watched to the end.
         */
        fun showVideo(callback: (ADInfo, Boolean) -> Unit): Boolean =
            showAd(ADInfo.TYPE_VIDEO, config.videoCtrl, callback)

        fun showInterstitial(callback: (ADInfo) -> Unit): Boolean =
            showAd(ADInfo.TYPE_INTERSTITIAL, config.insCtrl) { info, _ -> callback(info) }

        fun showInterstitialVideo(callback: (ADInfo) -> Unit): Boolean =
            showAd(ADInfo.TYPE_INTERSTITIAL_VIDEO, config.insCtrl) { info, _ -> callback(info) }

        private fun hasAd(type: String, ctrl: BaseCtrl): Boolean {
            // The switch is checked first; a unit whose group has no handler counts as not ready.
            return ctrl.isSwitch && config.allParameter(type).any { handlers[it.group]?.onHasAd(it) == true }
        }

        /**
         * Picks a ready unit of the type by weight; false when the switch is off or none is ready.
         */
        private fun showAd(type: String, ctrl: BaseCtrl, callback: (ADInfo, Boolean) -> Unit): Boolean {
            if (!ctrl.isSwitch) {
                return false
            }
            // The lambda gets a unit chosen by assignWeighted and answers true only after showing
            // it; showAd returns assignWeighted's result.
            return adManager.assignWeighted(config.allParameter(type)) { parameter ->
                val handler = handlers[parameter.group]
                if (handler == null || !handler.onHasAd(parameter)) {
                    return@assignWeighted false
                }
                // Set before onShowAd so a close reported during that call still matches.
                showing = parameter
                onClose = callback
                handler.onShowAd(activity, parameter)
                true
            }
        }

        companion object {
            /**
             * Types preloaded in onCreate and reloaded after a close; banner, native and splash
             * units are not loaded here.
             */
            private val LOAD_TYPES = setOf(
                ADInfo.TYPE_VIDEO,
                ADInfo.TYPE_INTERSTITIAL,
                ADInfo.TYPE_INTERSTITIAL_VIDEO
            )
        }
    }
}
