package com.pridanix.ktea.http

/**
 * 请求的方式
 * */
enum class Method {
    /**
     * Plain GET request.
     */
    GET,    // GET 请求
    POST,   // POST 请求
    /**
     * Marks a file upload request.
     */
    FILE    // FILE 上传文件请求
}
