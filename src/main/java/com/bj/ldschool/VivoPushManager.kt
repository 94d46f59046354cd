/*
 * Initializes the vivo push client with the privacy statement marked as agreed, then turns push
 * on. The listener only logs whether the resulting state is 0.
 */
package com.bj.ldschool

import android.content.Context
import android.util.Log
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.vivo.push.PushConfig

object VivoPushManager {

    fun registerPush(context: Context) {
        // 全局初始化
        val pushConfig = PushConfig.Builder()
            .agreePrivacyStatement(true)
            .build()

        // Initialization comes before turnOnPush, and both run on every registerPush call.
        PushClient.getInstance(context).initialize(pushConfig)

        // 注册推送
        PushClient.getInstance(context).turnOnPush(object : IPushActionListener {
            override fun onStateChanged(state: Int) {
                if (state == 0) {
                    Log.d("VivoPush", "Push 已开启，state=$state")
                } else {
                    Log.e("VivoPush", "Push 开启失败，state=$state")
                }
            }
        })
    }

}
