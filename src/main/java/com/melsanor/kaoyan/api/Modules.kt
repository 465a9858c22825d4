/*
 * Marker interfaces only; none of them declares a call.
 */
package com.melsanor.kaoyan.api

/** The modules that AppApi joins; their calls are not part of this code. */
interface BaseApi
interface AccountApi
interface CourseApi
interface QuestionApi
interface LiveApi
interface OrderApi
