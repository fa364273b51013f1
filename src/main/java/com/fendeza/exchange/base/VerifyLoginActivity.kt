/*
 * On token loss, clears the stored token, shows a toast and opens LoginActivity, leaving this
 * activity unfinished beneath it.
 */
package com.fendeza.exchange.base

import android.content.Intent
import com.example.BOEX.R
import com.pridanix.ktea.http.Token
import com.fendeza.meililian.Activity.LoginActivity

abstract class VerifyLoginActivity : BaseActivity() {
    override fun tokenLoseDoing() {
        Token.clearToken()
        infoToast(getString(R.string.token_lose))
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
