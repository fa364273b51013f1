/*
 * A horizontal staggered grid that scrolls itself by 2 px every 20 ms, about 100 px per second,
 * while canRun is true. The loop keeps ticking when paused and only skips the scroll. Touch down
 * pauses it, while lifting, cancelling or an outside touch resumes it. Detaching cancels the job
 * for good.
 */
package com.pridanix.ktea.views

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.AttributeSet
import android.view.MotionEvent
import com.pridanix.ktea.common.launchUI
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 功能:自动滚动的RecyclerView
 * 用户手指在屏幕上滑动时自动滚动停止,否则以一定速度自动滚动
 *
 */
class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Created on first access. After it is cancelled, the lazy value stays cancelled, so start()
     * on a re-attached view sets canRun but no longer scrolls.
     */
    private val job: Job by lazy {
        launchUI {
            while (isActive) {
                if (canRun) scrollBy(2, 0)
                delay(20)
            }
        }
    }

    internal var canRun = false

    /**
     * Replaces any existing layout manager, with `lines` rows laid out horizontally.
     */
    fun start(lines: Int) {
        layoutManager = StaggeredGridLayoutManager(
            lines,
            StaggeredGridLayoutManager.HORIZONTAL
        )
        canRun = true
        job.start()
    }

    /**
     * Only clears the flag. A later ACTION_UP sets it back to true, so touching resumes scrolling
     * even after stop().
     */
    fun stop() {
        canRun = false
    }

    /**
     * If start() was never called, this creates the job only to cancel it.
     */
    override fun onDetachedFromWindow() {
        canRun = false
        job.cancel()
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> canRun = false
            MotionEvent.ACTION_OUTSIDE,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> canRun = true
        }
        return super.onTouchEvent(e)
    }

}
