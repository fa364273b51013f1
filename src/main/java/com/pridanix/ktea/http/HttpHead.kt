/*
 * Keeps one process-wide mutable map of string keys to string values.
 */
package com.pridanix.ktea.http

import android.support.v4.util.ArrayMap

object HttpHead {
    /**
     * Created once, on first access.
     */
    val params by lazy {
        ArrayMap<String, String>()
    }
}
