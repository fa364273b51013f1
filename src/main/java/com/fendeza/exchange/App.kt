/*
 * Sets up app-wide state: initSetting stores the application, configures the Settings library with
 * the base URL, the shared activity list and the response field names, and adds common HTTP header
 * params. exitApp later finishes the activities in that list and ends the process, so initSetting
 * must run before exitApp.
 */
package com.fendeza.exchange

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.pridanix.ktea.Settings
import com.pridanix.ktea.http.HttpHead
import com.pridanix.ktea.http.JsonStyle
import com.fendeza.exchange.common.LanguageUtils
import com.fendeza.RetrofitHttps.Urls
import com.fendeza.meililian.MyApplication
import java.util.LinkedList

object App {
    private const val url =  "https://exchange.example/api/"
    /**
     * Handed to Settings as activityStack; App itself never adds to it, so exitApp only sees
     * activities that the Settings side records.
     */
    private val activities = LinkedList<Activity>()
    /**
     * Reading this before initSetting throws UninitializedPropertyAccessException.
     */
    lateinit var appCtx: MyApplication

    fun initSetting(app: MyApplication){
        appCtx = app
        Settings.init {
            appCtx = app
            baseUrl = Urls.at(url)
            activityStack = activities
            DEBUG = false
            // The status comes from "type" and counts as success when it equals "ok", or as a lost
            // token at "999"; the data and the message are both read from "message".
            jsonObjectStyle = JsonStyle().apply {
                statusName = "type"
                dataName = "message"
                messageName = "message"
                successStatusValue = "ok"
                tokenLoseStatusValue = "999"
            }
        }
        HttpHead.params["terminal"] = "app"
        HttpHead.params["language"] = LanguageUtils.getLanAtr(app)
    }

    fun exitApp() {
        // When the list is empty, nothing happens and the process keeps running.
        if (activities.isNotEmpty()) {
            for (activity in activities) {
                activity.finish()
            }
            //清空集合
            activities.clear()
            val am = appCtx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.killBackgroundProcesses(appCtx.packageName)
            System.exit(0)
        }
    }

}
