/*
 * Registers with Xiaomi push only from the app's main process, using the app id and key constants.
 * shouldInit decides this by matching the current pid and the main process name against the
 * running process list.
 */
package com.bj.ldschool

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import com.xiaomi.mipush.sdk.MiPushClient

object MiPushManager {

    private const val APP_ID = "YOUR_MI_APP_ID"
    private const val APP_KEY = "YOUR_MI_APP_KEY"

    fun registerPush(context: Context) {
        if (shouldInit(context)) {
            MiPushClient.registerPush(context.applicationContext, APP_ID, APP_KEY)
        } else {
            Log.d("MIPushManager", "当前不是主进程，跳过小米推送注册")
        }
    }

    private fun shouldInit(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // If the system returns no process list, registration is skipped rather than assumed to be
        // in the main process.
        val processes = am.runningAppProcesses ?: return false
        val mainProcessName = context.applicationInfo.processName
        val myPid = Process.myPid()
        // This is true only when one entry has both this pid and the main process name; a
        // sub-process of the same app fails the name check.
        return processes.any { it.pid == myPid && mainProcessName == it.processName }
    }
}
