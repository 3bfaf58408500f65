/*
 * List counterpart of the reply envelope, with items arriving in either result or response.
 */
package com.vallalin.fdwork.model.response

open class ResponseCommonItems<T> {
    var result: List<T>? = null
    var response: List<T>? = null
}
