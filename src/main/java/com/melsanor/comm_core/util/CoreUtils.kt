/*
 * Forwards to utilcode: a color by resource id, and utilcode's unique device id.
 */
package com.melsanor.comm_core.util

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.DeviceUtils

object CoreUtils {
    fun getColor(resId: Int) = ColorUtils.getColor(resId)

    /** A device id that stays the same across starts. */
    fun getUuid(): String = DeviceUtils.getUniqueDeviceId()
}
