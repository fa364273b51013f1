/*
 * Small helpers: logging under one tag that is active only in debug, and a linear mapping between
 * ranges.
 */
package com.pridanix.ktea.common

import android.util.Log
import com.pridanix.ktea.Settings

private const val TAG = "ktea"

/**
 * Logs msg in debug builds.
 */
fun logger(msg: String?) {
    if (Settings.isDEBUG) Log.d(TAG, msg ?: "null")
}

/**
 * Maps this value linearly from [fromLow, fromHigh] onto [toLow, toHigh] (the target range may be
 * reversed); an empty source range gives toLow.
 */
fun Double.mapValueFromRangeToRange(fromLow: Double, fromHigh: Double, toLow: Double, toHigh: Double): Double {
    if (fromHigh == fromLow) return toLow
    // For example, 2.5 mapped from [0, 10] onto [100, 0] gives 100 + 0.25 × -100 = 75. Values
    // outside the source range extrapolate, so 20 gives -100.
    return toLow + (this - fromLow) / (fromHigh - fromLow) * (toHigh - toLow)
}
