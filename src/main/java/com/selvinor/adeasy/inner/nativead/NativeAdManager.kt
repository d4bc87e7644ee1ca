/*
 * Places native ads into a view container. requestNative picks an AdNative for a tag by weight and
 * posts the rest of the work to the container's message queue. There, assignNative picks an
 * AdParameter by weight, and showNative gets or creates the BaseNativeHandler for that parameter's
 * group and shows the ad. Handlers are cached per group name, and each one gets a
 * NativeListenerAdapter that turns its callbacks into ADInfo reports on the shared listener.
 * destroyAll2 destroys every cached handler and clears the cache.
 */
package com.selvinor.adeasy.inner.nativead

import android.app.Activity
import android.view.ViewGroup

import com.selvinor.adeasy.ADEasy
import com.selvinor.adeasy.base.handler.BaseNativeHandler
import com.selvinor.adeasy.base.info.ADInfo
import com.selvinor.adeasy.base.info.config.base.AdNative
import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.base.info.config.base.Weight
import com.selvinor.adeasy.base.listener.ADHandlerListener
import com.selvinor.adeasy.base.listener.BaseNativeHandlerListener
import com.selvinor.adeasy.base.utils.ADEasyLog

class NativeAdManager(private val activity: Activity, private val listener: ADHandlerListener) {

    private val log = ADEasyLog.create(401)
    private val handlers: MutableMap<String, BaseNativeHandler> = LinkedHashMap()

    fun getActivityName(): String {
        return activity.javaClass.simpleName
    }

    /**
     * A null result from createHandler is not cached, so a later call for the same group tries to
     * create the handler again.
     */
    fun getHandler(groupName: String): BaseNativeHandler? {
        return if (handlers.containsKey(groupName)) {
            handlers[groupName]
        } else {
            BaseNativeHandler.createHandler(groupName).also {
                if (it != null) {
                    handlers[groupName] = it
                }
            }
        }
    }

    /**
     * The group given here, not the parameter's own group, fills ADInfo.group; showNative passes
     * parameter.group, so the two match.
     */
    inner class NativeListenerAdapter(group: String) : BaseNativeHandlerListener {

        override fun onAdShow(parameter: AdParameter) {
            listener.onAdShow(parameter.toInfo())
        }

        override fun onAdClose(parameter: AdParameter, isReward: Boolean) {
            listener.onAdClose(parameter.toInfo(), isReward)
        }

        override fun onAdLoadFail(parameter: AdParameter, msg: String?) {
            listener.onAdLoadFail(parameter.toInfo(), msg)
        }

        override fun onAdClick(parameter: AdParameter) {
            listener.onAdClick(parameter.toInfo())
        }

        override fun onAdError(parameter: AdParameter, msg: String?) {
            listener.onAdError(parameter.toInfo(), msg)
        }

        override fun onAdShowFail(parameter: AdParameter, msg: String?) {
            listener.onAdShowFail(parameter.toInfo(), msg)
        }

        override fun onAdLoad(parameter: AdParameter) {
            // Every load reported through this adapter counts as a success, so the flag is always
            // true.
            listener.onAdLoad(true, parameter.toInfo())
        }

        private fun AdParameter.toInfo(): ADInfo {
            return ADInfo().also {
                it.group = group
                it.code = code
                it.name = name
                it.type = type
            }
        }
    }

    // Picks an entry at random by weight; if it is refused, retries with the remaining entries.
    fun <T : Weight> assignWeighted(list: List<T>, function: (T) -> Boolean): Boolean {
        // Weights [2, 3] give allRatio 5 and randomRatio 0..4. The backward loop picks the last
        // entry at compare 3, for randoms 0–2 (3/5 odds), and the first at compare 5, for randoms
        // 3–4.
        if (list.isEmpty()) {
            log.logWarning(getActivityName(), "assignNative", message = "fail - no platform")
            return false
        }
        var isAssignedSuc = false
        // The copy means refused entries are removed from tempList, and the caller's list stays
        // unchanged.
        val tempList: MutableList<T> = ArrayList()
        tempList.addAll(list)
        var allRatio = 0
        for (entry in tempList) {
            val weight = entry.weight
            if (weight > 0) {
                allRatio += weight
            }
        }
        // If no weight is positive, allRatio and randomRatio are 0, and no non-positive weight can
        // pass randomRatio < compare. Nothing is invoked and the result is false.
        val randomRatio: Int = (Math.random() * allRatio.toDouble()).toInt()
        var compare = 0
        for (i in tempList.indices.reversed()) {
            val entry = tempList[i]
            compare += entry.weight
            if (randomRatio < compare) {
                val ret = function.invoke(entry)
                log.logInfo(getActivityName(), "assignNative", message = "${entry.group}:$ret")
                if (ret) {
                    isAssignedSuc = true
                    break
                } else {
                    tempList.remove(entry)
                    if (tempList.isNotEmpty()) {
                        // Each retry recomputes the total over the entries left, so the refused
                        // entry's weight no longer counts.
                        isAssignedSuc = assignWeighted(tempList, function)
                    }
                    break
                }
            }
        }
        return isAssignedSuc
    }

    fun destroyNative2(tag: String, holdTag: Int) {
        for (handler in handlers.values) {
            handler.destroyNative(tag, holdTag)
        }
    }

    fun destroyAll2() {
        for (handler in handlers.values) {
            handler.destroyAll()
        }
        handlers.clear()
    }

    fun requestNative(viewGroup: ViewGroup, tag: String, holdTag: Int): Boolean {
        val nativeList = ADEasy.getAdCtrlConfig().getNative(tag)
        // A true result only means an entry was picked; the actual placement runs later, once the
        // posted block executes.
        return assignWeighted(nativeList) {
            viewGroup.post {
                assignNative(viewGroup, it.tag, holdTag, it)
            }
            return@assignWeighted true
        }
    }

    private fun assignNative(
            container: ViewGroup,
            tag: String,
            holdTag: Int,
            adNative: AdNative
    ) {
        assignWeighted(adNative.parameterList) {
            showNative(container, tag, holdTag, it)
            return@assignWeighted true
        }
    }

    private fun showNative(
            container: ViewGroup,
            tag: String,
            holdTag: Int,
            parameter: AdParameter
    ) {
        val group = parameter.group
        val handler: BaseNativeHandler? = getHandler(group)
        // Existing natives for this tag and holdTag are destroyed in every cached handler before
        // the new one is shown. This happens even when handler is null and nothing gets shown.
        destroyNative2(tag, holdTag) // try destroy native
        handler?.listener = NativeListenerAdapter(group)
        handler?.showAd(container, parameter, tag, holdTag)
    }
}
