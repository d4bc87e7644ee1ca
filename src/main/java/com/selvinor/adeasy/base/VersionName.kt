/*
 * Holds the library's version name and integer version code as compile-time constants.
 */
package com.selvinor.adeasy.base

internal object VersionName {
    const val VERSION_NAME = "3-t15"
    const val VERSION_CODE = 3
}
