package com.melsanor.kaoyan.entity

/** 检查更新的结果 */
class AppCheckUpdateResultEntity(val is_update: Boolean, val version: String, val download_url: String, val notes: String)
