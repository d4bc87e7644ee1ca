/*
 * Generic request envelope holding a token and a list of typed info records; toInitRequest builds
 * an InitRequest carrying one filled Info.
 */
package com.selvinor.adeasy.msg.request

import com.selvinor.adeasy.inner.d.j

open class BaseRequest<T> {
    val code = j.d_3.d().d()

    var token: String = ""
    val infoList: MutableList<T> = ArrayList()

    /**
     * Appends, so the info is the first entry only when the list is still empty.
     */
    fun setFirstInfo(info: T) {
        infoList.add(info)
    }

    companion object {

        fun toInitRequest(
            isTest: Boolean,
            country: String,
            ver: Int,
            token: String,
            pkg: String
        ): InitRequest {
            val request = InitRequest()
            val info = request.Info()
            info.isTest = isTest
            info.country = country
            info.ver = ver
            info.token = token
            info.pkg = pkg
            request.setFirstInfo(info)
            return request
        }
    }

}
