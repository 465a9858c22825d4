package com.melsanor.kaoyan.api

import com.melsanor.comm_core.net.BaseModel
import com.melsanor.kaoyan.entity.AppCheckUpdateResultEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 兼容性升级模块
 */
interface UpgradeApi {
    /**
     * 检查更新
     *
     * 接口描述	检查更新
     * 接口地址	/index.php?r=/app/upgrade
     * 请求方法	POST
     * 请求格式	application/x-www-form-urlencoded
     *
     * @param appId APP_ID
     * @param platform Android/iOS
     * @param version APP当前版本号
     */
    @FormUrlEncoded
    @POST("index.php?r=/app/upgrade")
    suspend fun checkUpdate(
    @Field("app_id") appId: String = "100002",
    @Field("platform") platform: String = "Android",
    @Field("version") version: String = "1.1.4"
    ): BaseModel<AppCheckUpdateResultEntity>
}
