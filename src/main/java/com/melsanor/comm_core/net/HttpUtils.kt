/*
 * One shared, mutable header map, which HttpRequest reads on every request.
 */
package com.melsanor.comm_core.net

object HttpUtils {
    private val headers = HashMap<String, String>()

    /** The common request headers, sent with every call of HttpRequest. */
    fun getHashMap() = headers
}
