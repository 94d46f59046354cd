/*
 * Forwards vivo push callbacks to Flutter. The regId goes as a raw string under onPushToken.
 * Pass-through messages go under onPushPassThrough and foreground notifications under
 * onPushArrive, each as a JSON string.
 */
package com.bj.ldschool

import android.content.Context
import android.util.Log
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import org.json.JSONObject

class VivoPushReceiver : OpenClientPushMessageReceiver() {

    // 推送服务初始化成功后会回传唯一的设备 ID
    override fun onReceiveRegId(context: Context, regId: String) {
        Log.d("VivoPushReceiver", "onReceiveRegId: $regId")
        FlutterMessageTool.sendToFlutter("onPushToken", regId)
    }

    // 透传消息（类似自定义消息/静默消息）
    override fun onTransmissionMessage(context: Context, unvarnishedMessage: UnvarnishedMessage) {
        val message = unvarnishedMessage.message
        Log.d("VivoPushReceiver", "onTransmissionMessage: $message")
        FlutterMessageTool.sendToFlutter("onPushPassThrough", JSONObject().apply {
            // A null body becomes an empty string, while msgId is put as it is.
            put("content", message ?: "")
            put("msgId", unvarnishedMessage.msgId)
        }.toString())
    }

    // 通知消息（到达）回调
    override fun onForegroundMessageArrived(msg: UPSNotificationMessage) {
        Log.d("VivoPushReceiver", "onForegroundMessageArrived: $msg")
        FlutterMessageTool.sendToFlutter("onPushArrive", JSONObject().apply {
            // The JSON has title, content and msgId, unlike the Xiaomi arrival event, which sends
            // content, topic, alias and userAccount.
            put("title", msg.title ?: "")
            put("content", msg.content ?: "")
            put("msgId", msg.msgId)
        }.toString())
    }
}
