package com.pridanix.ktea.http

/**
 * 请求体的构建
 * */
class NetWrapperTwo<T> {

    var method: MethodTwo = MethodTwo.GET
    lateinit var url: String

    /**
     * Reads never return null, but an unset field gives a new empty map each time, so writes to it
     * are lost.
     */
    var params: MutableMap<String, Any>? = null
        get() = field ?: mutableMapOf()

    // 请求成功
    lateinit var onSuccess: (T) -> Unit

    // 请求失败 msg
    lateinit var onError: (String) -> Unit


}
