/*
 * Posts the request's error message to the model's errorLiveData.
 */
package com.fendeza.exchange.trade

internal class OneCloseOutErrorHandler(private val configurer: OneCloseOutConfigurer) : (String) -> Unit {

    override fun invoke(it: String) {
        configurer.model.errorLiveData.postValue(it)
    }
}
