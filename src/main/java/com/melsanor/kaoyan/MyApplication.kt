/*
 * Sets up process-wide state when the app process starts, and tracks every live activity so other
 * code can close them. onCreate stores the singleton, sets the HTTP base URL and the shared
 * request headers, and styles toasts. It then starts the question, analytics and verification
 * SDKs, and registers lifecycle callbacks last. Those callbacks push each created activity onto a
 * shared stack and remove it on destroy, and finishAll and finishActivity walk that stack.
 * getInstance returns null until onCreate has run.
 */
package com.melsanor.kaoyan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.webkit.WebView
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.blankj.utilcode.util.ToastUtils
import com.meituan.android.walle.WalleChannelReader
import com.melsanor.comm_core.net.HttpRequest
import com.melsanor.comm_core.util.CoreUtils
import com.melsanor.kaoyan.session.ServerConfig
import com.melsanor.kaoyan.session.SessionManager
import com.melsanor.kaoyan.ui.question.QuestionInit
import com.umeng.commonsdk.UMConfigure
import java.util.Stack

class MyApplication : Application() {
    companion object {
        private var instance: MyApplication? = null
        fun getInstance(): MyApplication? {
            return instance
        }

        /**
         * Holds activities from oldest to newest. Only the lifecycle callbacks add or remove
         * entries, so it lists activities that were created and not yet destroyed.
         */
        private val activityStack = Stack<Activity>()

        /**
         * 结束所有Activity
         */
        fun finishAll() {
            if (activityStack.isEmpty()) {
                return
            }
            // finish() only asks the activity to close. The entry leaves the stack later, in
            // onActivityDestroyed.
            for (activity in activityStack) {
                activity.finish()
            }
        }

        /**
         * 结束指定的Activity
         */
        fun finishActivity(activityClass: Class<out Activity?>) {
            if (activityStack.isEmpty()) {
                return
            }
            for (activity in activityStack) {
                // Compares the exact runtime class, so an instance of a subclass does not match.
                // Because of the break, only the oldest matching instance is finished.
                if (activity.javaClass == activityClass) {
                    activity.finish()
                    break
                }
            }
        }

        /**
         * Returns the stack object itself rather than a copy, so callers see later additions and
         * removals.
         */
        val activities: Stack<Activity>
           get() = activityStack

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        // From Android P on, one WebView data directory cannot be shared by several processes. A
        // suffix named after the process gives each process its own directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) WebView.setDataDirectorySuffix(
            Application.getProcessName()
        )

        instance = this

        // Runs before any request is sent. initHeaders reads the stored login, so a returning
        // user's id and token are in the headers from the start.
        HttpRequest.setBaseUrl(ServerConfig.getBaseUrl())
        SessionManager.initHeaders()

        ToastUtils.getDefaultMaker().setBgColor(Color.parseColor("#a0000000")).setGravity(Gravity.CENTER, 0, 0)
            .setTextColor(CoreUtils.getColor(R.color.white))

        QuestionInit.init()
        // umeng初始化
        UMConfigure.init(
            this, "YOUR_UMENG_APP_KEY", WalleChannelReader.getChannel(this),
            UMConfigure.DEVICE_TYPE_PHONE, null
        )
        JVerificationInterface.init(this)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityStack.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityStack.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

}
