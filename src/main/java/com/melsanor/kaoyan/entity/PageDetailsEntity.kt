package com.melsanor.kaoyan.entity

/** 页面详情 */
class PageDetailsEntity(val title: String, val content: String)
