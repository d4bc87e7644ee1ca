/*
 * Holds the process-wide advertising setup: one shared instance returned by getAdConfig,
 * per-platform configs keyed by group, a flat list of all their ad slots, control objects for each
 * ad format, and self-rendered native slot groups. The companion's create functions build platform
 * configs with a fixed group string. putAppConfig stores a config under a key and copies its slots
 * into the flat list after scaling their weights. allParameter and getNative filter those lists,
 * and the toXxx accessors cast whatever is stored under the same fixed strings. Platforms must be
 * registered before lookups, and the key passed to putAppConfig must equal that group string.
 */
package com.selvinor.adeasy.base.info.config.base

import com.selvinor.adeasy.base.info.UserOpt
import com.selvinor.adeasy.base.info.config.AdmobConfig
import com.selvinor.adeasy.base.info.config.BaiduConfig
import com.selvinor.adeasy.base.info.config.ByteDanceConfig
import com.selvinor.adeasy.base.info.config.DangBeiConfig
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
import com.selvinor.adeasy.base.info.config.YomobConfig
import com.selvinor.adeasy.base.info.ctrl.BannerCtrl
import com.selvinor.adeasy.base.info.ctrl.BaseCtrl
import com.selvinor.adeasy.base.info.ctrl.InsCtrl
import com.selvinor.adeasy.base.info.ctrl.NativeCtrl
import com.selvinor.adeasy.base.info.ctrl.SplashCtrl
import com.selvinor.adeasy.base.info.ctrl.VideoCtrl

/**
 * <pre>
 * @desc 广告配置
 * </pre>
 */
class AdConfig {

    var isDebug = false

    /**
     * Keyed by the string passed to putAppConfig. LinkedHashMap keeps first-insertion order, which
     * allAppConfig follows; putting an existing key again replaces the value but keeps its old
     * position.
     */
    val adAppConfigMap: MutableMap<String, PlatformConfig> = LinkedHashMap()

    /**
     * Flat list of every registered platform's slots, in registration order, with weights already
     * multiplied by their platform's weight. It is read through allParameter and
     * getAdParameterList.
     */
    private val adParameterList = ArrayList<AdParameter>()

    //---------------- APP配置基本信息 ---------------
    var channel = ""//渠道

    //---------------- 控制信息 ---------------
    var insCtrl = InsCtrl()

    var videoCtrl = VideoCtrl()

    var bannerCtrl = BannerCtrl()

    var splashCtrl = SplashCtrl()

    /**
     * Its isMergeInterstitial flag is read by allParameter on each call, so changing it affects
     * the next lookup.
     */
    var baseCtrl = BaseCtrl()

    //---------------- 用户信息 ---------------
    var userOpt = UserOpt()

    //---------------- 自渲染广告 ---------------
    var nativeCtrl = NativeCtrl()
    /**
     * Filled by callers directly; getNative filters it by tag.
     */
    val nativeList: MutableList<AdNative> = ArrayList()

    companion object {

        // Created eagerly; every getAdConfig call returns this same object, so all settings are
        // shared across the process.
        private val adConfig = AdConfig()

        @JvmStatic
        fun getAdConfig(): AdConfig {
            return adConfig
        }

        // Each create function returns a new, unregistered config whose group is the exact key its
        // toXxx accessor reads. Pass it to putAppConfig with that same group as the key.
        @JvmStatic
        fun createBaidu(appId: String): BaiduConfig {
            val config = BaiduConfig()
            config.appId = appId
            config.group = "baidu"
            return config
        }

        @JvmStatic
        fun createByteDance(appId: String): ByteDanceConfig {
            val config = ByteDanceConfig()
            config.appId = appId
            config.group = "byteDance"
            return config
        }

        @JvmStatic
        fun createDangBei(appKey: String, appSecret: String): DangBeiConfig {
            val config = DangBeiConfig()
            config.group = "dangBei"
            config.appKey = appKey
            config.appSecret = appSecret
            return config
        }

        @JvmStatic
        fun createFacebook(): FacebookConfig {
            // Only the group is set here; the Huawei and Admob factories likewise take no ids.
            val config = FacebookConfig()
            config.group = "facebook"
            return config
        }

        @JvmStatic
        fun createGDT(appId: String, channelId: Int): GDTConfig {
            val config = GDTConfig()
            config.appId = appId
            config.channelId = channelId
            config.group = "gdt"
            return config
        }

        @JvmStatic
        fun createHuawei(): HuaweiConfig {
            val config = HuaweiConfig()
            config.group = "huaWei"
            return config
        }

        @JvmStatic
        fun createMI(appId: String): MIConfig {
            val config = MIConfig()
            config.appId = appId
            config.group = "mi"
            return config
        }

        @JvmStatic
        fun createMintegral(appId: String, appKey: String): MintegralConfig {
            val config = MintegralConfig()
            config.appId = appId
            config.appKey = appKey
            config.group = "mintegral"
            return config
        }

        @JvmStatic
        fun createMintegralGp(appId: String, appKey: String): MintegralGpConfig {
            val config = MintegralGpConfig()
            config.appId = appId
            config.appKey = appKey
            config.group = "mintegral_gp"
            return config
        }

        @JvmStatic
        fun createAdmob(): AdmobConfig {
            val config = AdmobConfig()
            config.group = "adMob"
            return config
        }

        @JvmStatic
        fun createOneWay(appId: String): OneWayConfig {
            val config = OneWayConfig()
            config.appId = appId
            config.group = "oneWay"
            return config
        }


        @JvmStatic
        fun createOPPO(appId: String): OPPOConfig {
            val config = OPPOConfig()
            config.appId = appId
            config.group = "oppo"
            return config
        }

        @JvmStatic
        fun createOMSdk(appKey: String): OMConfig {
            val config = OMConfig()
            config.group = "omSdk"
            config.appKey = appKey
            return config
        }

        @JvmStatic
        fun createTopOn(appId: String, appKey: String): TopOnConfig {
            val config = TopOnConfig()
            config.group = "topOn"
            config.appId = appId
            config.appKey = appKey
            return config
        }

        @JvmStatic
        fun createUnity(appId: String): UnityConfig {
            val config = UnityConfig()
            config.appId = appId
            config.group = "unity"
            return config
        }

        @JvmStatic
        fun createVIVO(mediaID: String): VIVOConfig {
            val config = VIVOConfig()
            config.mediaID = mediaID
            config.group = "vivo"
            return config
        }

        @JvmStatic
        fun createVungle(appId: String): VungleConfig {
            val config = VungleConfig()
            config.appId = appId
            config.group = "vungle"
            return config
        }


        // channel may be null and is stored as given.
        @JvmStatic
        fun createYomob(appId: String, channel: String?): YomobConfig {
            val config = YomobConfig()
            config.appId = appId
            config.channel = channel
            config.group = "yomob"
            return config
        }
    }

    /**
     * Calls the callback once per registered platform, in map order. The callback must not put a
     * new group, because changing the map during iteration makes the iterator throw
     * ConcurrentModificationException.
     */
    fun allAppConfig(function: (config: PlatformConfig) -> Unit) {
        val iterator = adAppConfigMap.values.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            function(next)
        }
    }

    /**
     * Keeps slots in flat-list order. Example: with slots [ins, ins_video, video], asking for
     * "ins" returns [ins, ins_video] when merging is on and [ins] when it is off; asking for
     * "ins_video" returns [ins_video] either way, because the merge works in one direction only.
     */
    fun allParameter(type: String): List<AdParameter> {
        val arr = ArrayList<AdParameter>()

        // Read once before the loop, so the flag stays fixed for the whole pass.
        val mergeInterstitial = baseCtrl.isMergeInterstitial

        for (parameter in adParameterList) {
            if (parameter.type == type) {
                arr.add(parameter)
            } else if (mergeInterstitial) {
                // interstitial videos also count as interstitials when merged
                if (parameter.type == "ins_video" && type == "ins") {
                    arr.add(parameter)
                }
            }
        }
        return arr
    }


    /**
     * Returns the backing list itself, not a copy, so slots added by later putAppConfig calls
     * appear in it.
     */
    fun getAdParameterList(): List<AdParameter> {
        return adParameterList
    }

    /**
     * Returns null when nothing was put under group.
     */
    fun getAppConfig(group: String): PlatformConfig? {
        if (adAppConfigMap.containsKey(group)) {
            return adAppConfigMap[group]
        }
        return null
    }

    /**
     * A null tag returns every entry. Otherwise only exact matches are kept, so the default tag
     * "any" matches only a request for "any" and is not a wildcard. The result is a new list in
     * nativeList order.
     */
    fun getNative(tag: String?): List<AdNative> {
        val list = ArrayList<AdNative>()
        for (an in nativeList) {
            if (tag != null) {
                if (an.tag != tag) continue
            }
            list.add(an)
        }
        return list
    }


    /**
     * Replaces the map entry for group but always appends the config's slots to the flat list.
     * Each slot's weight is overwritten in place with platform weight times slot weight, e.g.
     * platform 3 and slot 2 give 6, so the slot objects themselves are changed.
     */
    fun putAppConfig(group: String, appConfig: PlatformConfig) {
        adAppConfigMap[group] = appConfig

        val arr = appConfig.parameterValues()
        arr.forEach {
            it.weight = appConfig.weight * it.weight
            adParameterList.add(it)
        }
    }


    //-------------- 获取全局 Config，避免需要强制转换 -----------------------------------

    fun toBaiduConfig(): BaiduConfig {
        // When nothing is stored under "baidu", the map yields null and the cast throws. A config
        // of another type under that key throws ClassCastException. Every toXxx accessor below
        // behaves the same way.
        return adAppConfigMap["baidu"] as BaiduConfig
    }

    fun toByteDanceConfig(): ByteDanceConfig {
        return adAppConfigMap["byteDance"] as ByteDanceConfig
    }

    fun toDangBeiConfig(): DangBeiConfig {
        return adAppConfigMap["dangBei"] as DangBeiConfig
    }

    fun toFacebookConfig(): FacebookConfig {
        return adAppConfigMap["facebook"] as FacebookConfig
    }

    fun toGDTConfig(): GDTConfig {
        return adAppConfigMap["gdt"] as GDTConfig
    }

    fun toHuaweiConfig(): HuaweiConfig {
        return adAppConfigMap["huaWei"] as HuaweiConfig
    }

    fun toMIConfig(): MIConfig {
        return adAppConfigMap["mi"] as MIConfig
    }

    fun toMintegralConfig(): MintegralConfig {
        return adAppConfigMap["mintegral"] as MintegralConfig
    }

    fun toMintegralGpConfig(): MintegralGpConfig {
        return adAppConfigMap["mintegral_gp"] as MintegralGpConfig
    }

    /**
     * Reads the "adMob" key that createAdmob sets.
     */
    fun toMobConfig(): AdmobConfig {
        return adAppConfigMap["adMob"] as AdmobConfig
    }

    fun toOneWayConfig(): OneWayConfig {
        return adAppConfigMap["oneWay"] as OneWayConfig
    }

    fun toOPPOConfig(): OPPOConfig {
        return adAppConfigMap["oppo"] as OPPOConfig
    }

    fun toOmSDKConfig(): OMConfig {
        return adAppConfigMap["omSdk"] as OMConfig
    }

    fun toTopOnConfig(): TopOnConfig {
        return adAppConfigMap["topOn"] as TopOnConfig
    }

    fun toUnityConfig(): UnityConfig {
        return adAppConfigMap["unity"] as UnityConfig
    }

    fun toVIVOConfig(): VIVOConfig {
        return adAppConfigMap["vivo"] as VIVOConfig
    }

    fun toVungleConfig(): VungleConfig {
        return adAppConfigMap["vungle"] as VungleConfig
    }

    fun toYomobConfig(): YomobConfig {
        return adAppConfigMap["yomob"] as YomobConfig
    }
}
