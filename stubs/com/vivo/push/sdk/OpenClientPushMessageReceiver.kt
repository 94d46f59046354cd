// Stand-in for vivo's push SDK: the receiver base, and how an Intent becomes a regId or a message.
package com.vivo.push.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage

/** An Intent with a "regId" carries the regId; else "kind" says notification or pass-through. */
abstract class OpenClientPushMessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val regId = intent.getStringExtra("regId")
        val content = intent.getStringExtra("content")
        val msgId = intent.getLongExtra("msgId", 0)
        when {
            regId != null -> onReceiveRegId(context, regId)
            intent.getStringExtra("kind") == "notification" ->
                onForegroundMessageArrived(UPSNotificationMessage(intent.getStringExtra("title"), content, msgId))
            else -> onTransmissionMessage(context, UnvarnishedMessage(content, msgId))
        }
    }

    open fun onReceiveRegId(context: Context, regId: String) {}

    open fun onTransmissionMessage(context: Context, unvarnishedMessage: UnvarnishedMessage) {}

    open fun onForegroundMessageArrived(msg: UPSNotificationMessage) {}
}
