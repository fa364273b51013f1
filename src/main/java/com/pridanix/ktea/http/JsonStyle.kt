/*
 * Plain holder read by httpBase. Every field starts as null, and a null tokenLoseStatusValue turns
 * off the lost-token post.
 */
package com.pridanix.ktea.http

/**
 * Describes the reply envelope: the names of its status, data and message fields and the status
 * values meaning success and a lost token.
 */
class JsonStyle {
    var statusName: String? = null
    var dataName: String? = null
    var messageName: String? = null
    var successStatusValue: String? = null
    var tokenLoseStatusValue: String? = null
}
