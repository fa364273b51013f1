/*
 * Volatile, so the network threads see a token that is set or cleared on any other thread.
 */
package com.pridanix.ktea.http

/**
 * The login token, sent by HttpHeadInterceptor as a header (first = header name, second = value).
 */
object Token {
    @Volatile
    var token: Pair<String, String>? = null

    fun clearToken() {
        token = null
    }
}
