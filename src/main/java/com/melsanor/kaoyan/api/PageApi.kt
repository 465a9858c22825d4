package com.melsanor.kaoyan.api

import com.melsanor.comm_core.net.BaseModel
import com.melsanor.kaoyan.entity.PageDetailsEntity
import com.melsanor.kaoyan.session.UserStore
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 配置项页面
 */
interface PageApi {
    /**
     * 页面详情
     * @param pageIds 页面ID
     */
    @FormUrlEncoded
    @POST("index.php?r=/page/info")
    suspend fun requestPageDetails(
        @Field("page_id") pageIds: String? = null,
        @Field("app_id") appId: String = "100002",
        @Field("project_second_id") projectSecondId: Int = UserStore.getSkuId(),
    ): BaseModel<PageDetailsEntity>
}
