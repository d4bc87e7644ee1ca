/*
 * Wraps an AdConfig and hands out fluent editors, one per ad category, that write settings
 * straight into the matching control object held by that config. Each getter builds a fresh editor
 * around the same control instance, so changes made through any editor show in the config and in
 * later editors. Every setter returns its editor so calls can be chained. The setters only store
 * values and do no range checks.
 */
package com.selvinor.adeasy.manager

import com.selvinor.adeasy.base.info.config.base.AdConfig
import com.selvinor.adeasy.base.info.ctrl.BannerCtrl
import com.selvinor.adeasy.base.info.ctrl.BaseCtrl
import com.selvinor.adeasy.base.info.ctrl.InsCtrl
import com.selvinor.adeasy.base.info.ctrl.NativeCtrl
import com.selvinor.adeasy.base.info.ctrl.SplashCtrl
import com.selvinor.adeasy.base.info.ctrl.VideoCtrl

class ConfigManager(
    private val adCtrlConfig : AdConfig
) {

    /**
     * Editor for the shared base control, covering the error limit and interstitial merging.
     */
    fun getBaseCtrlManager() : BaseCtrlManager{
        return BaseCtrlManager(adCtrlConfig.baseCtrl)
    }

    /**
     * Declared inner, so each editor keeps a reference to its owning ConfigManager; beyond ctrl it
     * holds no state of its own.
     */
    inner class BaseCtrlManager(
        private val ctrl : BaseCtrl
    ){
        /**
         * Overwrites the previous limit; calling it twice keeps only the last value.
         */
        fun setMaxErrorNum(num : Int) : BaseCtrlManager{
            ctrl.maxErrorNum = num
            return this
        }

        fun setIsMergeInterstitial(bool : Boolean) : BaseCtrlManager{
            ctrl.setMergeInterstitial(bool)
            return this
        }
    }

    fun getBannerCtrlManager() : BannerCtrlManager{
        return BannerCtrlManager(adCtrlConfig.bannerCtrl)
    }

    inner class BannerCtrlManager(
        private val ctrl : BannerCtrl
    ){
        fun setSwitch(bool: Boolean) : BannerCtrlManager{
            ctrl.setSwitch(bool)
            return this
        }

        fun setAutoShow(bool: Boolean) : BannerCtrlManager{
            ctrl.setAutoShow(bool)
            return this
        }

        fun setMaxFill(maxFill : Int) : BannerCtrlManager{
            ctrl.maxFill = maxFill
            return this
        }

        /**
         * Stores the value as given, in seconds per the parameter name; zero or negative values
         * are not rejected here.
         */
        fun setRefreshTime(second : Int) : BannerCtrlManager{
            ctrl.refreshTime = second
            return this
        }
    }

    fun getInsCtrlManager() : InsCtrlManager {
        return InsCtrlManager(adCtrlConfig.insCtrl)
    }

    inner class InsCtrlManager(
        private val ctrl : InsCtrl
    ){

        fun setSwitch(bool: Boolean) : InsCtrlManager {
            ctrl.setSwitch(bool)
            return this
        }

        fun setAutoShow(bool: Boolean) : InsCtrlManager {
            ctrl.setAutoShow(bool)
            return this
        }

        /**
         * Writes to the intTime field of the control, with no unit conversion done here.
         */
        fun setIntervalTime(time : Int) : InsCtrlManager {
            ctrl.intTime = time
            return this
        }

        fun setMaxFill(maxFill : Int) : InsCtrlManager {
            ctrl.maxFill = maxFill
            return this
        }

        fun setOffset(offset : Int) : InsCtrlManager {
            ctrl.offset = offset
            return this
        }
    }

    inner class NativeCtrlManager(
        private val ctrl : NativeCtrl
    ){

        fun setSwitch(bool: Boolean) : NativeCtrlManager {
            ctrl.setSwitch(bool)
            return this
        }
    }

    fun getVideoCtrlManager() : VideoCtrlManager{
        return VideoCtrlManager(adCtrlConfig.videoCtrl)
    }

    inner class VideoCtrlManager(
        private val ctrl: VideoCtrl
    ){

        fun setSwitch(bool: Boolean) : VideoCtrlManager {
            ctrl.setSwitch(bool)
            return this
        }

        fun setMaxFill(maxFill : Int) : VideoCtrlManager {
            ctrl.maxFill = maxFill
            return this
        }
    }

    fun getSplashCtrlManager() : SplashCtrlManager{
        return SplashCtrlManager(adCtrlConfig.splashCtrl)
    }

    inner class SplashCtrlManager(
        private val ctrl : SplashCtrl
    ){
        fun setSwitch(bool: Boolean) : SplashCtrlManager {
            ctrl.setSwitch(bool)
            return this
        }

        /**
         * Takes a Long, unlike the Int setters of the other editors, and passes it to SplashCtrl
         * untouched.
         */
        fun setMaxWaitTime(time : Long) : SplashCtrlManager {
            ctrl.setMaxWaitTime(time)
            return this
        }
    }


}
