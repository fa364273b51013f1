/*
 * Sets up a POST to the handle_list endpoint and routes its string result or error into the
 * ContractModel through the two handler classes.
 */
package com.fendeza.exchange.trade

import com.pridanix.ktea.http.Method
import com.pridanix.ktea.http.NetWrapper

internal class OneCloseOutConfigurer(val model: ContractModel) : (NetWrapper<String>) -> Unit {

    override fun invoke(wrapper: NetWrapper<String>) {
        with(wrapper) {
            url = "/api/lever/handle_list"
            method = Method.POST
            onError = OneCloseOutErrorHandler(this@OneCloseOutConfigurer)
            onSuccess = OneCloseOutSuccessHandler(this@OneCloseOutConfigurer)
        }
    }
}
