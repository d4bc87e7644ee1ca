/*
 * Request whose info records carry startup details; BaseRequest.toInitRequest fills one and
 * attaches it.
 */
package com.selvinor.adeasy.msg.request

class InitRequest : BaseRequest<InitRequest.Info>(){
    inner class Info {
        var isTest: Boolean = false
        var country: String = ""
        var ver = 0
        var token = ""
        var pkg = ""
    }
}
