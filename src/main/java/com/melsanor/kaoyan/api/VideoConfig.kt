/*
 * Groups video playback constants: the enum lists four quality labels, and the companion exposes
 * only the second mode value and the playback key through getters.
 */
package com.melsanor.kaoyan.api

class VideoConfig {
    /**画质相关*/
    enum class VideoQuality(quality: String) {
        original("original"),
        hd("hd"),
        sd("sd"),
        smooth("smooth")
    }

    companion object {
        private const val readFlagKey = "ISREAD"
        private const val modeOne = 1
        private const val modeTwo = 2
        private const val playKey = "backplay"
        fun getModeTwo(): Int {
            return modeTwo
        }
        fun getPlayKey(): String{
            return playKey
        }
    }
}
