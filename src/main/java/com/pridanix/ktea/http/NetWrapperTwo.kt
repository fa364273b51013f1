package com.pridanix.ktea.http

/**
 * 请求体的构建
 * */
class NetWrapperTwo<T> {

    var method: MethodTwo = MethodTwo.GET
    lateinit var url: String

    /**
     * Reads never return null; an unset field is given a new empty map on first read, which is
     * kept so writes to it remain.
     */
    var params: MutableMap<String, Any>? = null
        get() = field ?: mutableMapOf<String, Any>().also { field = it }

    // 请求成功
    lateinit var onSuccess: (T) -> Unit

    // 请求失败 msg
    lateinit var onError: (String) -> Unit


}
