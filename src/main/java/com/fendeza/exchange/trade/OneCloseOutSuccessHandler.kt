/*
 * Posts the successful response string to the model's oneCloseOut.
 */
package com.fendeza.exchange.trade

internal class OneCloseOutSuccessHandler(private val configurer: OneCloseOutConfigurer) : (String) -> Unit {

    override fun invoke(it: String) {
        configurer.model.oneCloseOut.postValue(it)
    }
}
