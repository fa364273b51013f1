/*
 * View helpers. They provide a click filter that keeps its last accepted time in each listener,
 * visibility shortcuts, a debounced text watcher that reschedules a single pending Runnable on the
 * view, and dp-to-pixel rounding.
 */
package com.pridanix.ktea.ktExtends

import android.content.Context
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/**
 * Clicks closer together than this (ms) count as one.
 */
private const val SINGLE_CLICK_INTERVAL = 500L

/**
 * Click listener that ignores repeated clicks within SINGLE_CLICK_INTERVAL.
 */
fun View.singleClick(block: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClick = 0L
        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            // Only accepted clicks move lastClick: clicks at 1000, 1300 and 1600 ms run, are
            // dropped (300 < 500) and run again (600 ≥ 500).
            if (now - lastClick >= SINGLE_CLICK_INTERVAL) {
                lastClick = now
                block(v)
            }
        }
    })
}

/**
 * Same as view.singleClick(block).
 */
@JvmName("singleClickOn")
fun singleClick(view: View, block: (View) -> Unit) = view.singleClick(block)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Calls block with the new text once it has stayed unchanged for interval ms (at once for 0),
 * while the view is still on screen.
 */
fun TextView.changed(interval: Int, block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        private var pending: Runnable? = null
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Each change cancels the waiting task. With interval 300, typing "a" and then "ab"
            // 100 ms apart gives one call with "ab", 300 ms after the last change.
            pending?.let { removeCallbacks(it) }
            pending = null
            if (interval <= 0) {
                block(s?.toString().orEmpty())
                return
            }
            // The task reads the view's text when it runs, not the earlier snapshot s.
            val task = Runnable {
                pending = null
                // a screen closed meanwhile no longer wants the text
                if (isAttachedToWindow) block(text.toString())
            }
            pending = task
            postDelayed(task, interval.toLong())
        }
    })
}

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which
 * gives 5 px.
 */
fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
