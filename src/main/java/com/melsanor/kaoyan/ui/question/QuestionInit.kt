/*
 * Empty init hook, so calling it does nothing.
 */
package com.melsanor.kaoyan.ui.question

/**
 * 题库模块初始化; the question screens are not part of this code.
 */
object QuestionInit {
    fun init() {}
}
