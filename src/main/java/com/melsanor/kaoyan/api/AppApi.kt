package com.melsanor.kaoyan.api

import com.melsanor.comm_core.net.BaseModel
import com.melsanor.kaoyan.entity.ChangeUser
import com.melsanor.kaoyan.entity.SecondEntity
import com.melsanor.kaoyan.entity.UpImgEntity
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 所有接口的集合
 */
interface AppApi :
    BaseApi
    ,AccountApi
    ,CourseApi
    ,QuestionApi
    ,UpgradeApi
    ,LiveApi
    ,PageApi
    ,OrderApi
    {

    //上传图片
    @Multipart
    @POST("index.php?r=upload/image")
    suspend fun uploadImage(
        @Part body: MultipartBody.Part
    ): BaseModel<UpImgEntity>

    /**
     * 变更资料:修改用户名,修改用户头像
     */
    @FormUrlEncoded
    @POST("index.php?r=user/update")
    suspend fun updateUser(
        @Field("nickname") nickname: String,
        @Field("head") headUrl: String
    ): BaseModel<ChangeUser>

    //当前应用的二级项目列表
    @FormUrlEncoded
    @POST("index.php?r=project/second")
    suspend fun getSecond(
        @Field("app_id") appId: String = "100002"
    ): BaseModel<MutableList<SecondEntity>>
}
