// Stand-in for Xiaomi's push SDK: the receiver base, its messages, and how an Intent becomes one of them.
package com.xiaomi.mipush.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MiPushCommandMessage(val command: String?, val commandArguments: List<String>?, val resultCode: Long)

class MiPushMessage(val content: String?, val topic: String?, val alias: String?, val userAccount: String?)

/** An Intent with a "command" is a command result; else "kind" says arrived, clicked or pass-through. */
abstract class PushMessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val command = intent.getStringExtra("command")
        if (command != null) {
            val arguments = intent.getStringArrayExtra("commandArguments")?.toList()
            return onReceiveRegisterResult(context, MiPushCommandMessage(command, arguments, intent.getLongExtra("resultCode", 0)))
        }
        val message = MiPushMessage(intent.getStringExtra("content"), intent.getStringExtra("topic"),
            intent.getStringExtra("alias"), intent.getStringExtra("userAccount"))
        when (intent.getStringExtra("kind")) {
            "arrived" -> onNotificationMessageArrived(context, message)
            "clicked" -> onNotificationMessageClicked(context, message)
            else -> onReceivePassThroughMessage(context, message)
        }
    }

    open fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {}

    open fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {}

    open fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {}

    open fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {}
}
