// Stand-in for the analytics SDK (not served): init takes its arguments and sends nothing.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    /**
     * Ignores every argument here, whereas the real SDK initializes with them.
     */
    fun init(context: Context, appKey: String, channel: String?, deviceType: Int, pushSecret: String?) {}
}
