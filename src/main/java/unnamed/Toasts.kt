/*
 * Shows styled toasts made from a TextView with a rounded, coloured background. All three kinds go
 * through typedToast, which builds and shows the toast on the main thread and cancels the previous
 * one, so a new message replaces it instead of queuing. lastToast is touched only inside that
 * main-thread Runnable.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/**
 * Background colours of the three toast kinds.
 */
private const val INFO_COLOR = 0xE6333333.toInt()
private const val ERROR_COLOR = 0xE6D84B4B.toInt()
private const val SUCCESS_COLOR = 0xE62BA36B.toInt()

/**
 * The toast on screen, replaced by the next one.
 */
private var lastToast: Toast? = null

/**
 * Shows msg as a short toast in the given colour, on the main thread; null or blank text is
 * ignored.
 */
private fun typedToast(ctx: Context, msg: String?, color: Int) {
    if (msg.isNullOrBlank()) return
    // Uses the application context so the toast holds no activity, and falls back to ctx when
    // there is none.
    val app = ctx.applicationContext ?: ctx
    val show = Runnable {
        val density = app.resources.displayMetrics.density
        val label = TextView(app).apply {
            text = msg
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER
            // Padding is given in dp: at density 2 it is 32 px horizontally and 20 px vertically.
            val h = (16 * density).toInt()
            val v = (10 * density).toInt()
            setPadding(h, v, h, v)
            background = GradientDrawable().apply {
                cornerRadius = 6 * density
                setColor(color)
            }
        }
        lastToast?.cancel()
        lastToast = Toast(app).apply {
            duration = Toast.LENGTH_SHORT
            @Suppress("DEPRECATION")
            view = label
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }
    // When called off the main thread, the toast is posted to the main looper, because views and
    // toasts need a looper thread.
    if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
}

fun infoToast(ctx: Context, msg: String?) = typedToast(ctx, msg, INFO_COLOR)

fun errorToast(ctx: Context, msg: String?) = typedToast(ctx, msg, ERROR_COLOR)

fun successToast(ctx: Context, msg: String?) = typedToast(ctx, msg, SUCCESS_COLOR)

fun Activity.infoToast(msg: String?) = infoToast(this as Context, msg)

fun Activity.errorToast(msg: String?) = errorToast(this as Context, msg)

fun Activity.successToast(msg: String?) = successToast(this as Context, msg)

/**
 * Fragment-scope forms; nothing is shown while the fragment is not attached.
 */
fun Fragment.errorToast(msg: String?) {
    context?.let { errorToast(it, msg) }
}

fun Fragment.successToast(msg: String?) {
    context?.let { successToast(it, msg) }
}
