/*
 * Declares Retrofit calls that each take a full URL: a GET with a query map, a form-encoded POST
 * with a field map and a multipart POST with a part map, all returning raw bodies.
 */
package com.pridanix.ktea.http

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Keeps Map value types free of wildcards so that Retrofit can read them.
 */
@JvmSuppressWildcards
interface API {
    @GET
    fun getCall(@Url url: String, @QueryMap params: Map<String, Any>): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun postCall(@Url url: String, @FieldMap params: Map<String, Any>): Call<ResponseBody>

    @Multipart
    @POST
    fun fileCall(@Url url: String, @PartMap params: Map<String, RequestBody>): Call<ResponseBody>
}
