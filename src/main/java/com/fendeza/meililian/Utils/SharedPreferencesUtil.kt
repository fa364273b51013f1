/*
 * Wraps one private SharedPreferences file with typed put and get calls. The runtime type of the
 * value or default picks the typed accessor. Every call that takes a context stores its
 * application context in appContext, and the gesture-flag calls reuse it. Those calls therefore do
 * nothing until some other call has passed a context. Writes use apply, so the new value can be
 * read at once while the disk write happens in the background.
 */
package com.fendeza.meililian.Utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preferences file. Values keep their type (String, Boolean, Int, Long, Float);
 * `get` returns the type of its default. Kotlin may write `SharedPreferencesUtil[ctx, key, def]`.
 */
object SharedPreferencesUtil {
    private const val FILE_NAME = "share_data"
    private const val GESTURE_FLAG = "gesture_flag"

    /** Application context seen last, for the calls that take none. */
    private var appContext: Context? = null

    /**
     * Keeps the application context rather than an activity, so the stored reference does not hold
     * a screen alive. Falls back to the given context when there is no application context.
     */
    @JvmStatic
    fun getInstence(context: Context): SharedPreferences {
        appContext = context.applicationContext ?: context
        return appContext!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun put(context: Context, key: String, value: Any?) {
        val editor = getInstence(context).edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            // A null value deletes the key, so a later get returns the caller's default.
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /**
     * A stored type that differs from the default's type ends in the catch. Example: a key stored
     * as Int 5, read with default "0", makes getString throw ClassCastException, and the catch
     * returns "5". Read with default false, the same key returns false.
     */
    @JvmStatic
    operator fun get(context: Context, key: String, defaultValue: Any?): Any? {
        val sp = getInstence(context)
        return try {
            when (defaultValue) {
                is String -> sp.getString(key, defaultValue)
                is Boolean -> sp.getBoolean(key, defaultValue)
                is Int -> sp.getInt(key, defaultValue)
                is Long -> sp.getLong(key, defaultValue)
                is Float -> sp.getFloat(key, defaultValue)
                else -> sp.all[key] ?: defaultValue
            }
        } catch (e: ClassCastException) {
            // stored under another type: give the raw value in the default's form where possible
            val raw = sp.all[key]
            if (defaultValue is String && raw != null) raw.toString() else defaultValue
        }
    }

    /** Whether gesture unlock is on (false when no context has been seen yet). */
    @JvmStatic
    fun getGestureFlag(): Boolean {
        // With no context seen yet there is no file to read, so the flag reads as off and
        // putGestureFlag drops its value.
        val ctx = appContext ?: return false
        return getInstence(ctx).getBoolean(GESTURE_FLAG, false)
    }

    @JvmStatic
    fun putGestureFlag(flag: Boolean) {
        val ctx = appContext ?: return
        getInstence(ctx).edit().putBoolean(GESTURE_FLAG, flag).apply()
    }
}
