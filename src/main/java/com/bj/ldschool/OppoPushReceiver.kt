/*
 * Forwards each OPPO data message to Flutter as onPushMessage, with title, content and description
 * in a JSON string. A null field is passed to put unchanged, which leaves that key out.
 */
package com.bj.ldschool

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService
import org.json.JSONObject

class OppoPushReceiver : DataMessageCallbackService() {
    override fun processMessage(context: Context, message: DataMessage) {
        // 处理推送消息
        FlutterMessageTool.sendToFlutter("onPushMessage", JSONObject().apply {
            put("title", message.title)
            put("content", message.content)
            put("description", message.description)
        }.toString())
    }
}
