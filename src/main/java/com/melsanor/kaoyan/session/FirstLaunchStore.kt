/*
 * Saves a first-launch flag in the default SharedPreferences. It reads true until setFirstLaunch
 * stores another value.
 */
package com.melsanor.kaoyan.session

import com.blankj.utilcode.util.SPUtils

/**
 * 首次启动APP记录 本地缓存
 */
object FirstLaunchStore {
    //是否是第一次开启应用
    fun isFirstLaunch(): Boolean {
        return SPUtils.getInstance().getBoolean("ISFRIST", true)
    }

    //设置是否是第一次开启应用的标志
    fun setFirstLaunch(firstLaunch: Boolean) {
        SPUtils.getInstance().put("ISFRIST", firstLaunch)
    }
}
