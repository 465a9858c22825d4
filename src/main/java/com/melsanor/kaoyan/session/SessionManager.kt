/*
 * Keeps the login state and the shared HTTP header map in step. UserStore rebuilds the headers
 * whenever it saves or clears the user, so the headers follow the stored user.
 */
package com.melsanor.kaoyan.session

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.AppUtils
import com.orhanobut.logger.Logger
import com.melsanor.comm_core.net.HttpUtils
import com.melsanor.comm_core.util.CoreUtils
import com.melsanor.kaoyan.entity.LoginUserInfo

object SessionManager {


    /*用户信息*/
    fun login(userInfo: LoginUserInfo) {
        // Clears the previous user first. The following save then rebuilds the headers a second
        // time with the new token.
        logout()
        UserStore.saveUserInfo(userInfo)

    }


    /*退出*/
    fun logout() {
        UserStore.clearUserInfo()
    }




    /**
     * Fills the map returned by HttpUtils. Device fields are written on every call, and the user
     * fields come from the stored login.
     */
    fun initHeaders() {
        HttpUtils.getHashMap()["platform"] = "2"
        HttpUtils.getHashMap()["v"] = AppUtils.getAppVersionName() //客户端版本
        HttpUtils.getHashMap()["app_id"] = "100002"
        HttpUtils.getHashMap()["uuid"] = CoreUtils.getUuid()
        HttpUtils.getHashMap()["registrationid"] = SPUtils.getInstance().getString("registrationid")

        if (UserStore.isLoggedIn()) {
            Logger.d(" userId = " + UserStore.getUserInfo().getUser().getUser_id().toString())
            HttpUtils.getHashMap()["userId"] =
                UserStore.getUserInfo().getUser().getUser_id().toString()
            HttpUtils.getHashMap()["X-Api-Key"] = UserStore.getUserInfo().getToken()
        } else {
            Logger.d(" userId = is null ")
            HttpUtils.getHashMap()["userId"] = ""
            HttpUtils.getHashMap()["X-Api-Key"] = ""
        }
    }
}
