package com.melsanor.kaoyan.entity

/** 变更后的资料 */
class ChangeUser(val nickname: String, val head: String)
