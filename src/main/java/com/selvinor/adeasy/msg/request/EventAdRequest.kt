/*
 * Request whose info records name an ad type, an ad platform and an event string.
 */
package com.selvinor.adeasy.msg.request

class EventAdRequest : BaseRequest<EventAdRequest.Info>() {
    inner class Info {
        var adType = ""
        var adPlatform = ""
        var event = ""
    }
}
