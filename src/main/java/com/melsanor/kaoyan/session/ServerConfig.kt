/*
 * Reads base_url from string resources on every call, without caching.
 */
package com.melsanor.kaoyan.session

import com.blankj.utilcode.util.StringUtils
import com.melsanor.kaoyan.R

object ServerConfig {
    /** The server address, from the setting base_url. */
    fun getBaseUrl(): String = StringUtils.getString(R.string.base_url)
}
