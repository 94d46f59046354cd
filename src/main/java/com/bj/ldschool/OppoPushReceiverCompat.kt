/*
 * Does the same as OppoPushReceiver for the compatible data message service: each message goes to
 * Flutter as onPushMessage with title, content and description, and a null field drops its key.
 */
package com.bj.ldschool

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService
import org.json.JSONObject

//兼容低版本旧透传服务
class OppoPushReceiverCompat : CompatibleDataMessageCallbackService() {
    override fun processMessage(context: Context, message: DataMessage) {
        // 处理推送消息
        FlutterMessageTool.sendToFlutter("onPushMessage", JSONObject().apply {
            put("title", message.title)
            put("content", message.content)
            put("description", message.description)
        }.toString())
    }
}
