package com.pridanix.ktea.http

/**
 * Posted on RxBus by the *Two http functions when a reply says the login token is no longer valid.
 */
class TokenLoseTwo
