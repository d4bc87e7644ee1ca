package com.selvinor.adeasy.base.listener

import com.selvinor.adeasy.listener.AdListener

/**
 * The handlers' listener is the public AdListener: the same seven callbacks.
 */
typealias ADHandlerListener = AdListener
