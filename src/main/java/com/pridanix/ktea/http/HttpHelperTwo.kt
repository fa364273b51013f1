package com.pridanix.ktea.http

import com.alibaba.fastjson.JSON
import com.pridanix.ktea.Settings
import com.pridanix.ktea.common.launchUI
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.rxbus.RxBus
import kotlinx.coroutines.CoroutineScope

/**
 * Parses the response on the calling coroutine, then hands the result to onSuccess or onError on
 * the UI and suspends until those callbacks finish.
 */
suspend inline fun <reified T : Any> CoroutineScope.httpBaseUITwo(wrapper: NetWrapperTwo<T>, style: JsonStyle) {
    // response body 中存在的数据
    var data: T? = null
    var errorMsg: String? = null

    try {
        with(HTTPTwo.executeTwo(wrapper.method, wrapper.url, wrapper.params)) {
            if (this.isSuccessful) {
                // 获取body
                val responseDataStr = this.body()!!.string()
                val jsonObject = responseDataStr.trim().toJsonObject()

                // body 内容
                val status = jsonObject.getString(style.statusName)

                // A lost-token status is posted on the bus but not returned early, so it still
                // falls through to the success or error branch below.
                if (style.tokenLoseStatusValue != null && status == style.tokenLoseStatusValue) {
                    // 登录失效的 返回状态
                    RxBus.BUS.post(TokenLoseTwo())
                }

                if (status == style.successStatusValue) {
                    // 请求数据成功
                    val dataStr = jsonObject.getString(style.dataName).trim()
                    // An empty data field yields null, so neither onSuccess nor onError runs when
                    // status is success but data is empty.
                    data = if (dataStr.isEmpty()) null else JSON.parseObject(dataStr, T::class.java)
                } else {
                    errorMsg = jsonObject.getString(style.messageName)
                }
            } else {
                // 网络请求失败
                if (Settings.isDEBUG) {
                    // 调试阶段显示错误详情
                    errorMsg = "code:" + this.code() + " ; 连接错误:" + this.errorBody()!!.string()
                } else {
                    errorMsg = Settings.appCtx().getString(com.pridanix.ktea.R.string.networkError)
                }
            }
        }
    } catch (e: Exception) {
        // Any failure, including a missing body or JSON parse error, becomes an error message;
        // debug builds show the exception text.
        if (Settings.isDEBUG) {
            // 调试阶段显示错误详情
            errorMsg = "错误:" + e.message
        } else {
            errorMsg = Settings.appCtx().getString(com.pridanix.ktea.R.string.networkError)
        }
    }

    // 进入 UI 环境
    val uiJob = launchUI {
        // Both callbacks can run only if data and errorMsg are both set, which this flow never
        // does; usually exactly one runs.
        data?.let { wrapper.onSuccess(it) }
        errorMsg?.let { wrapper.onError(it) }
    }
    // 等待 UI job 完成
    uiJob.join()
}
