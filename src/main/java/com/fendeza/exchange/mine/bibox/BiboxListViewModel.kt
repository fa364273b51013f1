/*
 * Fetches a list from the server on an IO coroutine and publishes it to observers through
 * LiveData. getBiboxList first builds a NetWrapper whose callbacks post either to
 * biboxListLiveData or to the inherited errorLiveData. It then runs the request itself and reads
 * the reply's status, data and message fields by the names the configured JSON style gives. At
 * most one callback fires per call, and neither fires when a successful reply carries no data.
 */
package com.fendeza.exchange.mine.bibox

import android.arch.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.base.KteaLiveData
import com.pridanix.ktea.base.KteaViewModel
import com.pridanix.ktea.common.launchIO
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.http.HTTP
import com.pridanix.ktea.http.NetWrapper
import com.pridanix.ktea.http.TokenLose
import com.pridanix.ktea.rxbus.RxBus
import com.fendeza.exchange.entity.bibox.BiboxListEntity

class BiboxListViewModel : KteaViewModel() {

    val biboxListLiveData: KteaLiveData<BiboxListEntity> by lazy { MutableLiveData<BiboxListEntity>() }

    fun getBiboxList() {
        // The call fails at once, before any request, when no JSON style is configured, because
        // every field name read below comes from it.
        val jsonStyle = Settings.jsonObjectStyle() ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
        val netWrapper = NetWrapper<BiboxListEntity>().apply {
            url = "/api/bibox/list"
            onError = {
                errorLiveData.postValue(it)
            }
            onSuccess = {
                biboxListLiveData.postValue(it)
            }
        }
        jobs.plus(launchIO {
            var netResult: BiboxListEntity? = null
            var errorMessage: String? = null
            try {
                val response = HTTP.execute(netWrapper.method, netWrapper.url, netWrapper.params)
                if (response.isSuccessful) {
                    val bodyStr = response.body()!!.string().trim()
                    val jsonBO = bodyStr.toJsonObject()
                    val status = jsonBO.getString(jsonStyle.statusName)
                    // A token-loss status is broadcast on the bus separately from the success
                    // check. Subscribers hear of it even though that status then takes the error
                    // path, unless it also equals the success value.
                    if (jsonStyle.tokenLoseStatusValue != null && status == jsonStyle.tokenLoseStatusValue) {
                        RxBus.BUS.post(TokenLose())
                    }
                    if (status == jsonStyle.successStatusValue) {
                        // A missing or blank data field leaves netResult null, so a successful
                        // reply with no data reaches neither callback.
                        val json = jsonBO.getString(jsonStyle.dataName)?.trim().orEmpty()
                        if (json.isNotEmpty()) netResult = JSON.parseObject(json, BiboxListEntity::class.java)
                    } else {
                        errorMessage = jsonBO.getString(jsonStyle.messageName) ?: ""
                    }
                } else {
                    // Debug builds show the HTTP code and raw error body, while release builds
                    // show the generic localized network error.
                    errorMessage = if (Settings.isDEBUG) "code:${response.code()} ; 连接错误:${response.errorBody()!!.string()}"
                    else Settings.appCtx().getString(R.string.networkError)
                }
            } catch (e: Exception) {
                errorMessage = if (Settings.isDEBUG) "错误:${e.message}"
                else Settings.appCtx().getString(R.string.networkError)
            }
            // A parse failure in the try block lands in the catch, so netResult and errorMessage
            // are never both set here.
            netResult?.let { netWrapper.onSuccess(it) }
            errorMessage?.let { netWrapper.onError(it) }
        })
    }

}
