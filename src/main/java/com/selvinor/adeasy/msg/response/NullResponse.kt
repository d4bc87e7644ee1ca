/*
 * Response type whose info list holds plain strings and which adds no fields.
 */
package com.selvinor.adeasy.msg.response

class NullResponse : BaseResponse<String>()
