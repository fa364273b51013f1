/*
 * Wraps each subclass's base context with LanguageUtils.checkLanguage before the activity attaches
 * it, so its resources resolve through the returned context.
 */
package com.fendeza.exchange.base

import android.content.Context
import com.fendeza.exchange.common.LanguageUtils
import com.pridanix.ktea.base.KteaActivity

/**
 * Common base of the app's activities, built on KteaActivity; shows them in the chosen language.
 */
abstract class BaseActivity : KteaActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageUtils.checkLanguage(newBase))
    }
}
