/*
 * Persists one cookie name and value in private shared preferences and mirrors it into
 * HttpHead.params, so the stored pair and that header map stay in step.
 */
package com.pridanix.ktea.http

import android.content.Context
import android.content.SharedPreferences
import com.pridanix.ktea.Settings

/**
 * <p>
 * Cookie 持久化
 * </p>
 */
object Cookie {
    private const val cookieKey = "cookieKey"
    private const val cookieValue = "cookieValue"
    private const val NAME = "cookie"

    /**
     * Opened lazily on first use, so Settings.appCtx() must be ready before any method here runs.
     */
    private val sp: SharedPreferences by lazy { Settings.appCtx().getSharedPreferences(NAME, Context.MODE_PRIVATE) }

    fun getCookie(): Pair<String, String>? {
        val k = sp.getString(cookieKey, "") ?: ""
        val v = sp.getString(cookieValue, "") ?: ""
        // Only a pair with both parts nonempty counts, and reading it puts it back into
        // HttpHead.params.
        if (k.isNotEmpty() && v.isNotEmpty()) {
            HttpHead.params[k] = v
            return Pair(k, v)
        }
        return null
    }

    fun setCookie(value: Pair<String, String>?) {
        if (null == value) {
            return
        }
        HttpHead.params[value.first] = value.second
        // Fixed keys mean a new pair replaces the earlier one in preferences.
        with(sp.edit()) {
            putString(cookieKey, value.first)
            putString(cookieValue, value.second)
            apply()
            commit()
        }
    }

    fun clearCookie() {
        val k = sp.getString(cookieKey, "") ?: ""
        if (k.isNotEmpty()) {
            val v = sp.getString(cookieValue, "") ?: ""
            // Nothing is removed unless both stored parts are nonempty.
            if (v.isNotEmpty()) {
                HttpHead.params.remove(k)
                with(sp.edit()) {
                    remove(cookieKey)
                    remove(cookieValue)
                    apply()
                    commit()
                }
            }
        }
    }
}
