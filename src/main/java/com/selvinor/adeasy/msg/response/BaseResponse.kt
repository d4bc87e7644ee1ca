/*
 * Generic response envelope with a result code and typed info records.
 */
package com.selvinor.adeasy.msg.response

open class BaseResponse<T> {
    var resultCode: Int = 0
    var infoList: List<T> = ArrayList()


    /**
     * Returns null on an empty list rather than throwing.
     */
    fun firstInfo(): T? {
        return if (infoList.isNullOrEmpty()) {
            null
        } else {
            infoList.first()
        }
    }

    companion object {
        const val RESULT_OK = 1
        const val RESULT_FAIL = 0
    }
}
