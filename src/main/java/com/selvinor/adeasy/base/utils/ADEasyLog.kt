package com.selvinor.adeasy.base.utils

import android.util.Log

/**
 * Log lines tagged "ADEasy", each prefixed with the id of the part that wrote it.
 */
class ADEasyLog private constructor(private val id: Int) {

    fun logInfo(name: String, method: String, message: String) {
        Log.i(TAG, format(name, method, message))
    }

    fun logWarning(name: String, method: String, message: String) {
        Log.w(TAG, format(name, method, message))
    }

    private fun format(name: String, method: String, message: String) = "[$id] $name.$method: $message"

    companion object {
        private const val TAG = "ADEasy"

        @JvmStatic
        fun create(id: Int): ADEasyLog = ADEasyLog(id)
    }
}
