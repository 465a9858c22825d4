// Stand-in for the channel reader (not served): no APK here carries a packaging channel, so none.
package com.meituan.android.walle

import android.content.Context

object WalleChannelReader {
    /**
     * Always null here, whereas the library reads the channel written into the APK.
     */
    fun getChannel(context: Context): String? = null
}
