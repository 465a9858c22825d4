package com.melsanor.kaoyan.entity

/** 上传图片的地址 */
class UpImgEntity(val url: String)
