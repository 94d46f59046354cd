/*
 * Forwards Honor push events to Flutter through FlutterMessageTool: a new token goes as the raw
 * string under onPushToken, and each data message goes as a JSON string under onPushMessage, with
 * the data payload under title.
 */
package com.bj.ldschool

import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import org.json.JSONObject

class HonorPushReceiver : HonorMessageService() {
    override fun onNewToken(pushToken: String) {
        FlutterMessageTool.sendToFlutter("onPushToken", pushToken)
    }

    override fun onMessageReceived(msg: HonorPushDataMsg) {
        val jsonObject = JSONObject().apply {
            put("title", msg.data ?: "")
            put("msgId", msg.msgId)
        }
        FlutterMessageTool.sendToFlutter("onPushMessage", jsonObject.toString())
    }

}
