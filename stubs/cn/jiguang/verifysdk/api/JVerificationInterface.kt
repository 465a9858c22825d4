// Stand-in for the phone-verification SDK (not served): init only; there is no sign-in service here.
package cn.jiguang.verifysdk.api

import android.content.Context

object JVerificationInterface {
    /**
     * Does nothing here, whereas the real SDK starts its initialization.
     */
    fun init(context: Context) {}
}
