/*
 * A transparent relay screen that shows an interstitial, interstitial-video or rewarded-video ad
 * for a calling Activity. The companion's show methods store the caller's callback and start this
 * Activity with a mode extra. onCreate or onNewIntent then asks the shared ADEasy instance to show
 * that kind of ad. If nothing is shown, a delayed handler message moves the task to the back after
 * waitTime. If a matching ad finishes loading later, onAdLoad retries the show. When an ad
 * completes, it reports through the stored callback and also moves the task to the back instead of
 * finishing, so later requests can reuse the same instance.
 */
package com.selvinor.adeasy.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.selvinor.adeasy.ADEasy
import com.selvinor.adeasy.R
import com.selvinor.adeasy.base.info.ADInfo
import com.selvinor.adeasy.base.utils.ADEasyTools
import com.selvinor.adeasy.imp.ADEasyActivityImp

/**
 * 广告中转Activity，用于显示广告时切换界面隐藏自身时使用
 */
class AdActivity : AppCompatActivity(), ADEasyActivityImp {

    companion object {

        /**
         * The mode extra names which ad kind to show. MODEL_INS is the same string as the literal
         * "ins" that onAdLoad compares against ADInfo.type.
         */
        private const val EXTRA_MODEL = "model"
        private const val MODEL_VIDEO = "video"
        private const val MODEL_INS = "ins"
        private const val MODEL_INS_VIDEO = "ins_video"
        /**
         * 消息——将自身移到后台
         */
        private const val MSG_WAIT_FINISH = 11001
        /**
         * 开启中转Activity后未展示广告时的等待时间，超时后将自身移到后台
         */
        private var waitTime = 8000L
        /**
         * Only the latest callback is held. A second show request made before the first ad
         * completes replaces it, so the first caller is never told.
         */
        private var callBack: (Boolean, Boolean) -> Unit = { _, _ -> }
        /**
         * Set only in AdActivity.onCreate, so it stays uninitialized until a relay Activity has
         * been created at least once.
         */
        private lateinit var adEasy: ADEasy.ADEasyInstance


        /**
         * 插屏广告是否已经加载完毕，随时可使用
         */
        @JvmStatic
        fun hasInterstitial(): Boolean {
            // Reports false, not an error, when no relay has been created yet.
            if (!::adEasy.isInitialized) return false
            return adEasy.hasInterstitial()
        }

        /**
         * 插屏视频广告是否已经加载完毕，随时可使用
         */
        @JvmStatic
        fun hasInterstitialVideo(): Boolean {
            if (!::adEasy.isInitialized) return false
            return adEasy.hasInterstitialVideo()
        }

        /**
         * 激励视频广告是否已经加载完毕，随时可使用
         */
        @JvmStatic
        fun hasVideo(): Boolean {
            if (!::adEasy.isInitialized) return false
            return adEasy.hasVideo()
        }

        /**
         * 设置广告展示等待时间
         * @param time 过期时间，单位：毫秒
         */
        @JvmStatic
        fun setWaitTime(time: Long) {
            waitTime = time
        }

        private fun showAd(
            model: String,
            activity: Activity,
            callback: (Boolean, Boolean) -> Unit
        ) {
            // When ADEasyTools.cantOnClick() returns true, the request is dropped before the
            // callback is stored. That callback is never invoked.
            if (ADEasyTools.cantOnClick()) return
            callBack = callback
            val intent = Intent(activity, AdActivity::class.java)
            intent.putExtra(EXTRA_MODEL, model)
            activity.startActivity(intent)
            // Applies the library's transfer animations to the caller's transition into the relay.
            activity.overridePendingTransition(
                R.anim.adeasy_no_activity_transfer_anim_in,
                R.anim.adeasy_no_activity_transfer_anim_out
            )
        }

        /**
         * 显示插屏广告，如果已经展示或无可展示对象不做任何处理
         * @param activity 当前页面Activity
         * @param callBack 回调，第一个参数代表收到广告对象并进入展示流程，第二个参数表示选择广告展示
         */
        @JvmStatic
        fun showInterstitial(
            activity: Activity,
            callBack: (Boolean, Boolean) -> Unit
        ) {
            showAd(MODEL_INS, activity, callBack)
        }

        /**
         * 显示插屏视频广告，如果已经展示或无可展示对象不做任何处理
         * @param activity 当前页面Activity
         * @param callBack 回调，第一个参数代表收到广告对象并进入展示流程，第二个参数表示选择广告展示
         */
        @JvmStatic
        fun showInterstitialVideo(
            activity: Activity,
            callBack: (Boolean, Boolean) -> Unit
        ) {
            showAd(MODEL_INS_VIDEO, activity, callBack)
        }

        /**
         * 显示激励视频广告，如果已经展示或无可展示对象不做任何处理
         * @param activity 当前页面Activity
         * @param callBack 回调，第一个参数代表收到广告对象并进入展示流程，第二个参数表示选择广告展示
         */
        @JvmStatic
        fun showVideo(
            activity: Activity,
            callBack: (Boolean, Boolean) -> Unit
        ) {
            showAd(MODEL_VIDEO, activity, callBack)
        }
    }

    /**
     * Runs on the main thread. Its Callback acts only on MSG_WAIT_FINISH.
     */
    private val handler = Handler(Looper.getMainLooper(), Callback())
    /**
     * 是否允许设置ContentView
     */
    private var canSetContentView = true
    /**
     * 广告是否已在展示
     */
    private var adShowIng = false

    /**
     * Returns false for a null or unrecognised model. The completion callbacks move the task to
     * the back instead of finishing, so the same activity can be reused through onNewIntent.
     * Interstitial paths always report (true, true); the video path passes isReward as the
     * second value.
     */
    private fun showAd(model: String?): Boolean {
        if (model == MODEL_VIDEO) {
            // The lambda reads callBack when the ad completes, not when it starts. It therefore
            // reaches whichever callback was stored most recently.
            return adEasy.showVideo { adInfo, isReward ->
                callBack(true, isReward)
                //移到后台而不是关闭Activity
                moveTaskToBack(true)
                overridePendingTransition(0, 0)
            }
        } else if (model == MODEL_INS) {
            return adEasy.showInterstitial {
                callBack(true, true)
                moveTaskToBack(true)
                overridePendingTransition(0, 0)
            }
        } else if (model == MODEL_INS_VIDEO) {
            return adEasy.showInterstitialVideo {
                callBack(true, true)
                moveTaskToBack(true)
                overridePendingTransition(0, 0)
            }
        }
        return false
    }

    /**
     * The relay never supplies a banner container.
     */
    override fun onCreateBanner(): ViewGroup? {
        return null
    }

    override fun isActivityFinish(): Boolean {
        return this.isFinishing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.adeasy_ad_activity_layout)
        // Replaces the companion's shared adEasy, so the has* queries use the instance built for
        // this relay from now on.
        adEasy = ADEasy.getInstance(this, this)
        adShowIng = false
        //通知当前Activity生命周期流程
        adEasy.onCreate()
        // A missing extra gives a null model. showAd returns false for it, so the wait timer
        // starts.
        if (!showAd(intent.getStringExtra(EXTRA_MODEL))) {
            //未展示广告，延迟waitTime后将自身移到后台
            handler.sendEmptyMessageDelayed(MSG_WAIT_FINISH, waitTime)
        } else {
            // This marks an ad as in progress, so onAdLoad will not start a second one.
            adShowIng = true
            //使用透明过渡动画
            overridePendingTransition(
                R.anim.adeasy_no_activity_transfer_anim_in,
                R.anim.adeasy_no_activity_transfer_anim_out
            )
        }
    }

    override fun onPause() {
        super.onPause()
        //通知当前Activity生命周期流程
        adEasy.onPause()
        // Pausing cancels the pending wait timer. An ad screen that covers the relay therefore
        // stops the relay from sending itself to the back.
        handler.removeMessages(MSG_WAIT_FINISH)
        //使用透明过渡动画
        overridePendingTransition(
            R.anim.adeasy_no_activity_transfer_anim_in,
            R.anim.adeasy_no_activity_transfer_anim_out
        )
    }

    override fun onResume() {
        super.onResume()
        //通知当前Activity生命周期流程
        adEasy.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        //通知当前Activity生命周期流程
        adEasy.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //通知当前Activity生命周期流程
        adEasy.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //通知当前Activity生命周期流程
        adEasy.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // onCreate has already set the layout. It is set once more on the first new intent and
        // never again after that.
        if (canSetContentView) {
            setContentView(R.layout.adeasy_ad_activity_layout)
            canSetContentView = false
        }
        // This clears the flag from the previous request, so onAdLoad can show an ad for this one.
        adShowIng = false
        //设置Intent
        setIntent(intent)
        // Unlike onCreate, this path applies no transition animation when the ad starts.
        if (!showAd(getIntent().getStringExtra(EXTRA_MODEL))) {
            //未展示广告，延迟waitTime后将自身移到后台
            handler.sendEmptyMessageDelayed(MSG_WAIT_FINISH, waitTime)
        } else {
            adShowIng = true
        }
    }

    /**
     * 取消返回键响应
     */
    override fun onBackPressed() {
        //不允许中间页返回
    }

    /**
     * 取消跳转动画
     */
    override fun startActivity(intent: Intent?) {
        // Every Activity started from the relay uses the same transfer animations.
        super.startActivity(intent)
        //使用透明过渡动画
        overridePendingTransition(
            R.anim.adeasy_no_activity_transfer_anim_in,
            R.anim.adeasy_no_activity_transfer_anim_out
        )
    }

    override fun onAdInit() {
        super.onAdInit()
    }

    override fun onAdLoad(adInfo: ADInfo, isSelf: Boolean) {
        // A load event is ignored while the relay is finishing, lacks window focus (for example,
        // while another screen covers it) or already has an ad showing.
        if (isFinishing || !hasWindowFocus() || adShowIng) {
            return
        }
        val model = intent.getStringExtra(EXTRA_MODEL)
        // Interstitial and interstitial-video count as interchangeable. With model "ins", a loaded
        // "ins_video" triggers a show, and the reverse also holds. The "video" mode accepts only a
        // "video" load.
        if (model == adInfo.type || (model == MODEL_INS_VIDEO && adInfo.type == "ins")
            || (model == "ins" && adInfo.type == MODEL_INS_VIDEO)) {
            // If showAd returns false here, no timer is queued. Any timer queued earlier stays
            // pending unless onPause removed it.
            if (showAd(model)) {
                adShowIng = true
                overridePendingTransition(
                    R.anim.adeasy_no_activity_transfer_anim_in,
                    R.anim.adeasy_no_activity_transfer_anim_out
                )
            }
        }
    }

    override fun onAdError(info: ADInfo?, msg: String?) {
        super.onAdError(info, msg)
    }

    override fun onAdShow(adInfo: ADInfo) {
        super.onAdShow(adInfo)
    }

    override fun onAdClose(adInfo: ADInfo, isAward: Boolean) {
        super.onAdClose(adInfo, isAward)
    }

    override fun onAdClick(adInfo: ADInfo) {
        super.onAdClick(adInfo)
    }

    inner class Callback: Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Moving to the back instead of finishing keeps this instance alive for reuse through
            // onNewIntent.
            if (msg.what == MSG_WAIT_FINISH) {
                //移到后台而不是关闭Activity
                moveTaskToBack(true)
            }
            // Every message is reported as handled, including ones other than MSG_WAIT_FINISH.
            return true
        }
    }
}
