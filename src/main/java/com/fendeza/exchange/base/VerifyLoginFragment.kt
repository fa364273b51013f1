/*
 * Fragment base that reacts to a shared login-lost stream. While its view exists, each emission of
 * KteaActivity.loginObservable clears the token, shows a toast and opens LoginActivity.
 */
package com.fendeza.exchange.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.BOEX.R
import com.pridanix.ktea.base.KteaActivity
import com.pridanix.ktea.http.Token
import com.fendeza.meililian.Activity.LoginActivity
import io.reactivex.disposables.CompositeDisposable
import unnamed.infoToast

abstract class VerifyLoginFragment : BaseFragment() {
    protected val disposables by lazy {
        CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 登录失效时清除token并跳转登录页
        disposables.add(
            KteaActivity.loginObservable
                .subscribe {
                    Token.clearToken()
                    activity?.infoToast(getString(R.string.token_lose))
                    activity?.startActivity(Intent(activity, LoginActivity::class.java))
                }
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the view's subscription but keeps the composite usable, so the next
        // onCreateView can add a fresh one; dispose would make later adds be disposed at once.
        disposables.clear()
    }
}
