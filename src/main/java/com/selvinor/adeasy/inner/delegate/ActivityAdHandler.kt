/*
 * Base for a platform handler tied to the activity given at construction. Subclasses must supply
 * banner creation for one unit inside a given parent, plus their per-activity setup. Creation,
 * pause, resume, destroy and permission results are open to override.
 */
package com.selvinor.adeasy.inner.delegate

import android.app.Activity
import android.view.ViewGroup
import com.selvinor.adeasy.base.imp.PlatformHandlerImp
import com.selvinor.adeasy.base.info.config.base.AdParameter
import com.selvinor.adeasy.base.listener.ADHandlerListener

/**
 * A platform handler bound to one activity. The lifecycle hooks do nothing here.
 */
abstract class ActivityAdHandler(val activity: Activity) : PlatformHandlerImp {

    open fun onCreate(activity: Activity, listener: ADHandlerListener) {}

    abstract fun onCreateBanner(activity: Activity, parent: ViewGroup, parameter: AdParameter)

    abstract fun onInitActivity(activity: Activity)

    open fun onDestroy(activity: Activity) {}

    open fun onPause(activity: Activity) {}

    open fun onResume(activity: Activity) {}

    open fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
    }
}
