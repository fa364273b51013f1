/*
 * Holds the framework's global configuration. init builds a fresh Config, runs the caller's block
 * on it and swaps it in whole, so any field the block leaves out goes back to its default. Every
 * accessor reads the current Config, so appCtx or baseUrl called before init throw, because their
 * lateinit fields are unset. isDEBUG is copied out at init so that hot paths such as logger read a
 * plain field.
 */
package com.pridanix.ktea

import android.app.Activity
import android.content.Context
import com.pridanix.ktea.http.JsonStyle
import java.util.LinkedList

/**
 * Global configuration of the framework, set once at start-up through [init].
 */
object Settings {

    /**
     * The values [init] fills in.
     */
    class Config {
        lateinit var appCtx: Context
        lateinit var baseUrl: String
        // Every KteaActivity adds itself here while it lives.
        var activityStack: LinkedList<Activity> = LinkedList()
        var DEBUG: Boolean = false
        // Envelope of object replies and, if it differs, of list replies.
        var jsonObjectStyle: JsonStyle? = null
        var jsonArrayStyle: JsonStyle? = null
    }

    private var config = Config()

    /**
     * Field rather than property, so that the function isDEBUG() can stand beside it.
     */
    @JvmField
    var isDEBUG: Boolean = false

    fun init(block: Config.() -> Unit) {
        config = Config().apply(block)
        isDEBUG = config.DEBUG
    }

    fun isDEBUG(): Boolean = isDEBUG

    fun appCtx(): Context = config.appCtx

    val baseUrl: String
        get() = config.baseUrl

    val activityStack: LinkedList<Activity>
        get() = config.activityStack

    fun jsonObjectStyle(): JsonStyle? = config.jsonObjectStyle

    fun jsonArrayStyle(): JsonStyle? = config.jsonArrayStyle
}
