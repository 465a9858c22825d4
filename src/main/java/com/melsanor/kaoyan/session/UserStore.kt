/*
 * Stores the logged-in user as JSON in SharedPreferences, along with the selected sku name and id.
 * Each save or clear of the user resets HttpRequest and rebuilds the headers, so later requests
 * carry the current token. The user is parsed again on every read; there is no in-memory copy.
 */
package com.melsanor.kaoyan.session

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ObjectUtils
import com.melsanor.comm_core.net.HttpRequest
import com.melsanor.kaoyan.entity.LoginUserInfo

/**
 * 用户信息 本地缓存
 */
object UserStore {

    fun setSkuName(value: String) {
        SPUtils.getInstance().put("skuName", value)
        skuName = value
    }

    /**
     * Used only as the fallback in getSkuName. A stored value always wins.
     */
    private var skuName: String = "工商硕士"
    fun getSkuName(): String {
        return SPUtils.getInstance().getString("skuName", skuName)
    }


    //设置用户数据
    fun saveUserInfo(loginUserInfo: LoginUserInfo) {
        SPUtils.getInstance().put("USER_INFO", GsonUtils.toJson(loginUserInfo))
        HttpRequest.reset();SessionManager.initHeaders()
    }


    fun getUserInfo() =
        GsonUtils.fromJson(SPUtils.getInstance().getString("USER_INFO", ""), LoginUserInfo::class.java)

    //清除用户数据
    fun clearUserInfo() {
        SPUtils.getInstance().put("USER_INFO", "")
        HttpRequest.reset() ;SessionManager.initHeaders()
    }


    //是否登录
    fun isLoggedIn(): Boolean {
        // Requires parsed info, a user object, and a user id above zero. For example, id 0 counts
        // as logged out.
        return (ObjectUtils.isNotEmpty(getUserInfo())
                && ObjectUtils.isNotEmpty(getUserInfo().getUser())
                && getUserInfo().getUser().getUser_id() > 0)
    }

    fun setSkuId(skuId: Int) {
        SPUtils.getInstance().put("SKUID", skuId)
    }

    /**
     * Read-modify-write: loads the stored info, changes the nickname, and saves it back, which
     * also rebuilds the headers. setHeadUrl works the same way.
     */
    fun setNickname(name: String) {
        val userInfo = getUserInfo()
        userInfo.getUser().setNickname(name)
        saveUserInfo(userInfo)
    }

    fun setHeadUrl(head:String){
        val userInfo = getUserInfo()
        userInfo.getUser().setHead_url(head)
        saveUserInfo(userInfo)
    }


    /**
     * With no default given, the library's default is returned until setSkuId has run. PageApi
     * uses this value as its default project_second_id.
     */
    fun getSkuId(): Int = SPUtils.getInstance().getInt("SKUID")

}
