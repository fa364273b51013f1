package com.pridanix.ktea.http

/**
 * Posted on RxBus when a reply says the login token is no longer valid.
 */
class TokenLose
