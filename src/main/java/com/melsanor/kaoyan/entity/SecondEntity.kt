package com.melsanor.kaoyan.entity

/** 二级项目 */
class SecondEntity(val id: Int, val name: String)
