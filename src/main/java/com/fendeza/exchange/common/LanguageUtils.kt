/*
 * Stores the user's chosen language code in private SharedPreferences and applies it to a Context.
 * setLanAtr writes the code, and getLanAtr reads it back (default zh) and caches it in
 * DataBean.appLanguage. checkLanguage maps the code to a Locale for the running API level. Callers
 * must use the Context that checkLanguage returns, since on Android N and above the locale is
 * carried only by a new configuration context.
 */
package com.fendeza.exchange.common

import android.content.Context
import android.os.Build
import com.fendeza.meililian.Bean.DataBean
import java.util.Locale

object LanguageUtils {
    val FILE_NAME = "DATA"
    val Language = "language"
    val LANG_ZH = "zh"//中文
    val LANG_EN = "en"//English
    val LANG_KR = "kr"//韩语
    val LANG_JP = "jp"//日语


    /**
     * 写入
     * @param context
     */
    fun setLanAtr(language: String, context: Context) {
        val sp = context.getSharedPreferences(
            FILE_NAME, Context.MODE_PRIVATE
        )
        val editor = sp.edit()
        // Any string is stored; codes other than the four constants fall to the else branches of
        // checkLanguage.
        editor.putString(Language, language)
        // commit writes synchronously, so a getLanAtr right after sees the new value; its Boolean
        // result is ignored.
        editor.commit()

    }


    /**
     * 读取
     * @param context
     * @return
     */
    fun getLanAtr(context: Context): String {
        val sp = context.getSharedPreferences(
            FILE_NAME, Context.MODE_PRIVATE
        )
        DataBean.appLanguage = sp.getString(Language, "zh")
        return DataBean.appLanguage
    }

    /**
     * Activity、application、service都具有getResources();
     * @param context
     */
    fun checkLanguage(context: Context): Context {
        val languageName = getLanAtr(context)
        val resources = context.resources
        val configuration = resources.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The stored codes are not ISO codes: kr becomes Locale.KOREA (ko_KR) and jp becomes
            // Locale.JAPAN (ja_JP), while zh and en map to language-only locales.
            if (languageName == LANG_ZH) {
                configuration.setLocale(Locale.CHINESE)
            } else if (languageName == LANG_EN) {
                configuration.setLocale(Locale.ENGLISH)
            } else if (languageName == LANG_KR) {
                configuration.setLocale(Locale.KOREA)
            } else if (languageName == LANG_JP) {
                configuration.setLocale(Locale.JAPAN)
            } else {
                val currentConfiguration =
                    context.resources.configuration
                configuration.setLocale(currentConfiguration.locales[0])
            }
            // From N on, the configuration is applied by building a new Context instead of
            // updating the shared Resources.
            return context.createConfigurationContext(configuration)

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (languageName == LANG_ZH) {
                configuration.setLocale(Locale.CHINESE)
            } else if (languageName == LANG_EN) {
                configuration.setLocale(Locale.ENGLISH)
            } else if (languageName == LANG_KR) {
                configuration.setLocale(Locale.KOREA)
            } else if (languageName == LANG_JP) {
                configuration.setLocale(Locale.JAPAN)
            } else {
                configuration.setLocale(Locale.getDefault())
            }
            // Below N, the Resources of the given context are updated in place and the same
            // context is returned.
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            return context

        } else {
            if (languageName == LANG_ZH) {
                configuration.locale = Locale.CHINESE
            } else if (languageName == LANG_EN) {
                configuration.locale = Locale.ENGLISH
            } else if (languageName == LANG_KR) {
                configuration.locale = Locale.KOREA
            } else if (languageName == LANG_JP) {
                configuration.locale = Locale.JAPAN
            } else {
                configuration.locale = Locale.getDefault()
            }

            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            return context
        }


    }
}
