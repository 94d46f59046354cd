/*
 * Initializes the Honor push client only when the device reports support for it, and logs either
 * outcome.
 */
package com.bj.ldschool

import android.content.Context
import android.util.Log
import com.hihonor.push.sdk.HonorPushClient

/**
 * 荣耀消息推送
 */
object HonorPushManager {

    /**
     * 注册荣耀推送
     * @param context 上下文
     */
    fun registerPush(context: Context) {
        // 检查是否支持荣耀推送
        if (HonorPushClient.getInstance().checkSupportHonorPush(context)) {
            HonorPushClient.getInstance().init(context, true)
            Log.d("HonorPushManager", "荣耀Push已注册")
        } else {
            // Unsupported devices get no init call, and nothing is sent to Flutter from here.
            Log.e("HonorPushManager", "不支持荣耀推送")
        }
    }
}
