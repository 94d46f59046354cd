/*
 * Turns Xiaomi push callbacks into Flutter events. A successful register command sends the regId
 * as onPushToken. Notification arrival, click and pass-through each send the same four-key JSON
 * under a different method name. parseMessage stores the content and at most one target field in
 * member variables, which each callback then reads, so it must run before the JSON is built.
 */
package com.bj.ldschool

import android.content.Context
import android.util.Log
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import org.json.JSONObject

class MiPushReceiver : PushMessageReceiver() {

    // 定义用于存储解析后的消息内容的成员变量
    private var mMessage: String? = null
    private var mTopic: String? = null
    private var mAlias: String? = null
    private var mUserAccount: String? = null

    // 保存 RegId，以便后续操作使用
    private var mRegId: String? = null


    // 注册结果回调
    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        val command = message.command
        val arguments = message.commandArguments
        // The regId is the first command argument; a null or empty list leaves it null, and it is
        // then sent as an empty string.
        val regId = if (!arguments.isNullOrEmpty()) arguments[0] else null

        // Other commands are ignored, and a failed register only logs its result code.
        if ("register" == command) {
            if (message.resultCode == 0L) {
                mRegId = regId
                Log.d("MyPushReceiver", "注册成功，RegId: $mRegId")
                FlutterMessageTool.sendToFlutter("onPushToken", mRegId ?: "")
            } else {
                Log.e("MyPushReceiver", "注册失败，错误码: ${message.resultCode}")
            }
        }

    }

    // 客户端点击通知
    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        Log.d("MyPushReceiver", "通知被点击: ${message.content}")
        parseMessage(message)
        val jsonObject = JSONObject().apply {
            put("content", mMessage ?: "")
            put("topic", mTopic ?: "")
            put("alias", mAlias ?: "")
            put("userAccount", mUserAccount ?: "")
        }
        // Unset fields become empty strings, so Flutter always receives all four keys.
        FlutterMessageTool.sendToFlutter("onPushClick", jsonObject.toString())
    }

    // 通知到达
    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        Log.d("MyPushReceiver", "通知到达: ${message.content}")
        parseMessage(message)
        val jsonObject = JSONObject().apply {
            put("content", mMessage ?: "")
            put("topic", mTopic ?: "")
            put("alias", mAlias ?: "")
            put("userAccount", mUserAccount ?: "")
        }
        FlutterMessageTool.sendToFlutter("onPushArrive", jsonObject.toString())
    }

    // 收到透传消息
    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        Log.d("MyPushReceiver", "收到透传消息: ${message.content}")
        parseMessage(message)
        val jsonObject = JSONObject().apply {
            put("content", mMessage ?: "")
            put("topic", mTopic ?: "")
            put("alias", mAlias ?: "")
            put("userAccount", mUserAccount ?: "")
        }
        FlutterMessageTool.sendToFlutter("onPushPassThrough", jsonObject.toString())
    }


    // 解析消息并存储到成员变量中
    private fun parseMessage(message: MiPushMessage) {
        mMessage = message.content
        // These are cleared on every call, so a value from an earlier message on this instance is
        // not carried over.
        mTopic = null
        mAlias = null
        mUserAccount = null

        // Only the first non-empty field of topic, alias and user account is kept; for example, a
        // message with both a topic and an alias yields the topic and an empty alias.
        if (!message.topic.isNullOrEmpty()) {
            mTopic = message.topic
        } else if (!message.alias.isNullOrEmpty()) {
            mAlias = message.alias
        } else if (!message.userAccount.isNullOrEmpty()) {
            mUserAccount = message.userAccount
        }
    }
}
