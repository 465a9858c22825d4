package com.melsanor.comm_core.net

/**
 * 接口返回的统一结构
 */
class BaseModel<T>(val code: Int, val msg: String?, val data: T?)
