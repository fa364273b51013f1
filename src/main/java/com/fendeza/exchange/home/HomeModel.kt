/*
 * Loads the home screen's banner list and news list from two endpoints and publishes them through
 * LiveData. Each fetch method builds a NetWrapper holding the URL and two callbacks, then launches
 * a background job. The job reads the response as a JSON envelope and interprets it with the
 * configured JsonStyle's status, data and message field names. The outcome goes to the wrapper's
 * callbacks, which post either to the matching list LiveData or to errorLiveData. A token-lost
 * status is also broadcast on RxBus.
 */
package com.fendeza.exchange.home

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
import com.fendeza.exchange.entity.home.BannerEntity
import com.fendeza.exchange.entity.home.NewsEntity

class HomeModel : KteaViewModel() {
    /**
     * Created on first access; getBanner posts each successfully parsed, non-null banner list
     * here.
     */
    val bannerLiveData: KteaLiveData<List<BannerEntity>> by lazy { MutableLiveData<List<BannerEntity>>() }
    val newsLiveData: KteaLiveData<List<NewsEntity>> by lazy { MutableLiveData<List<NewsEntity>>() }
    fun getBanner() {
        val jobList = jobs
        // The array style is preferred and the object style is the fallback; with neither set, the
        // call throws before any request starts.
        val jsonStyle = Settings.jsonArrayStyle() ?: Settings.jsonObjectStyle() ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
        val wrapper = NetWrapper<List<BannerEntity>>().apply {
            url = "api/slide_show/list"
            // HTML error pages are not passed on as error messages
            onError = { if (!it.contains("<html") && !it.contains("<HTML")) errorLiveData.postValue(it) }
            onSuccess = { bannerLiveData.postValue(it) }
        }
        jobList + launchIO {
            var result: List<BannerEntity>? = null
            var error: String? = null
            try {
                val response = HTTP.execute(wrapper.method, wrapper.url, wrapper.params)
                if (response.isSuccessful) {
                    // The body is trimmed before parsing, and the status field is read and
                    // compared as a string.
                    val json = response.body()!!.string().trim().toJsonObject()
                    val status = json.getString(jsonStyle.statusName)
                    // This check is separate from the success check. A token-lost status that
                    // differs from the success value also falls through to the error branch, so
                    // its message is reported too.
                    if (jsonStyle.tokenLoseStatusValue != null && status == jsonStyle.tokenLoseStatusValue) {
                        RxBus.BUS.post(TokenLose())
                    }
                    if (status == jsonStyle.successStatusValue) {
                        // A missing or blank data field leaves result null; with error also null,
                        // a successful empty response posts nothing at all.
                        val data = json.getString(jsonStyle.dataName)?.trim().orEmpty()
                        result = if (data.isNotEmpty()) JSON.parseArray(data, BannerEntity::class.java) else null
                    } else {
                        // A missing message field becomes "", so onError still runs and posts an
                        // empty string.
                        error = json.getString(jsonStyle.messageName) ?: ""
                    }
                } else if (Settings.isDEBUG()) {
                    // Debug builds expose the HTTP code and the raw error body; release builds
                    // show only the localized network error text.
                    error = "code:${response.code()} ; 连接错误:${response.errorBody()!!.string()}"
                } else {
                    error = Settings.appCtx().getString(R.string.networkError)
                }
            } catch (e: Exception) {
                error = if (Settings.isDEBUG()) {
                    "错误:${e.message}"
                } else {
                    Settings.appCtx().getString(R.string.networkError)
                }
            }
            // result and error are assigned on mutually exclusive paths, so at most one callback
            // fires per request.
            if (result != null) wrapper.onSuccess(result)
            if (error != null) wrapper.onError(error)
        }
    }

    /**
     * Same flow as getBanner; only the URL, the parsed entity class and the target LiveData
     * differ.
     */
    fun getNews() {
        val jobList = jobs
        val jsonStyle = Settings.jsonArrayStyle() ?: Settings.jsonObjectStyle() ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
        val wrapper = NetWrapper<List<NewsEntity>>().apply {
            url = "api/news/lunbo"
            // HTML error pages are not passed on as error messages
            onError = { if (!it.contains("<html") && !it.contains("<HTML")) errorLiveData.postValue(it) }
            onSuccess = { newsLiveData.postValue(it) }
        }
        jobList + launchIO {
            var result: List<NewsEntity>? = null
            var error: String? = null
            try {
                val response = HTTP.execute(wrapper.method, wrapper.url, wrapper.params)
                if (response.isSuccessful) {
                    val json = response.body()!!.string().trim().toJsonObject()
                    val status = json.getString(jsonStyle.statusName)
                    if (jsonStyle.tokenLoseStatusValue != null && status == jsonStyle.tokenLoseStatusValue) {
                        RxBus.BUS.post(TokenLose())
                    }
                    if (status == jsonStyle.successStatusValue) {
                        val data = json.getString(jsonStyle.dataName)?.trim().orEmpty()
                        result = if (data.isNotEmpty()) JSON.parseArray(data, NewsEntity::class.java) else null
                    } else {
                        error = json.getString(jsonStyle.messageName) ?: ""
                    }
                } else if (Settings.isDEBUG()) {
                    error = "code:${response.code()} ; 连接错误:${response.errorBody()!!.string()}"
                } else {
                    error = Settings.appCtx().getString(R.string.networkError)
                }
            } catch (e: Exception) {
                error = if (Settings.isDEBUG()) {
                    "错误:${e.message}"
                } else {
                    Settings.appCtx().getString(R.string.networkError)
                }
            }
            if (result != null) wrapper.onSuccess(result)
            if (error != null) wrapper.onError(error)
        }
    }
}
