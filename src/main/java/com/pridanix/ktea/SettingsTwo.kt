/*
 * Keeps a second configuration of the same Config shape, replaced whole by each init call as
 * Settings does. It shares no state with Settings and exposes no activity stack, so only its own
 * init fills the values its accessors read.
 */
package com.pridanix.ktea

import android.content.Context
import com.pridanix.ktea.http.JsonStyle

/**
 * Configuration of the second client (NetClientTwo and the *Two http functions), set through
 * [init] like [Settings].
 */
object SettingsTwo {

    private var config = Settings.Config()

    @JvmField
    var isDEBUG: Boolean = false

    fun init(block: Settings.Config.() -> Unit) {
        config = Settings.Config().apply(block)
        isDEBUG = config.DEBUG
    }

    fun appCtx(): Context = config.appCtx

    val baseUrl: String
        get() = config.baseUrl

    fun jsonObjectStyle(): JsonStyle? = config.jsonObjectStyle

    fun jsonArrayStyle(): JsonStyle? = config.jsonArrayStyle
}
