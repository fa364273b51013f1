/*
 * Ties each screen into framework state. The activity is in the shared stack from onCreate to
 * onDestroy, and initData runs after the subclass's onCreate has returned. Lost-token events are
 * handled only between onResume and onPause, so one posted TokenLose reaches just the foreground
 * screen, not every screen in the stack.
 */
package com.pridanix.ktea.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.pridanix.ktea.Settings
import com.pridanix.ktea.http.TokenLose
import com.pridanix.ktea.rxbus.RxBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Activity base: keeps itself in Settings.activityStack while it lives, calls [initData] once the
 * subclass's onCreate is done, and calls [tokenLoseDoing] when a request reports a lost token
 * while it is in the foreground.
 */
abstract class KteaActivity : AppCompatActivity() {

    companion object {
        /**
         * Fires on the main thread when TokenLose is posted; replies of requests sent together
         * count once.
         */
        @JvmStatic
        val loginObservable: Observable<TokenLose> by lazy {
            // throttleFirst keeps the first event and drops the rest for one second: events at 0,
            // 300 and 900 ms give one call. The throttle state belongs to each subscription, so it
            // starts over on every onResume.
            RxBus.BUS.toObservable(TokenLose::class.java)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private var tokenLoseDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Settings.activityStack.add(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initData()
    }

    override fun onResume() {
        super.onResume()
        // A new subscription on each resume; the dispose in onPause keeps a paused screen from
        // acting on the event.
        tokenLoseDisposable = loginObservable.subscribe { tokenLoseDoing() }
    }

    override fun onPause() {
        tokenLoseDisposable?.dispose()
        tokenLoseDisposable = null
        super.onPause()
    }

    override fun onDestroy() {
        Settings.activityStack.remove(this)
        super.onDestroy()
    }

    /**
     * Sets up views and data; runs after onCreate (content view set).
     */
    open fun initData() {}

    /**
     * What to do when the login token is lost; nothing by default.
     */
    open fun tokenLoseDoing() {}

    open fun infoToast(msg: String?) = unnamed.infoToast(this, msg)

    open fun errorToast(msg: String?) = unnamed.errorToast(this, msg)
}
