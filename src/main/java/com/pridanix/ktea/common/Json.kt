package com.pridanix.ktea.common

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * Parses this text as a JSON object.
 */
fun String.toJsonObject(): JSONObject = JSON.parseObject(this)

/**
 * Parses text as a JSON object (the same as text.toJsonObject()).
 */
@JvmName("parseJsonObject")
fun toJsonObject(text: String): JSONObject = text.toJsonObject()
