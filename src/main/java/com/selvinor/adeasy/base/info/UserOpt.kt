/*
 * Holds whether the user pays; it starts false and is readable anywhere but writable only inside
 * this class.
 */
package com.selvinor.adeasy.base.info

class UserOpt {

    // 是否付费
    var isPaying = false
        private set

}
