/*
 * Request type whose info list holds plain strings and which adds no fields.
 */
package com.selvinor.adeasy.msg.request

class NullRequest : BaseRequest<String>()
