// Stand-in for Honor's push SDK: the messaging service base, and how an Intent becomes a token or a data message.
package com.hihonor.push.sdk

import android.app.Service
import android.content.Intent

class HonorPushDataMsg(val data: String?, val msgId: Long)

/** An Intent with a "token" carries a new token; else it carries a data message. */
abstract class HonorMessageService : Service() {

    override fun onBind(intent: Intent?) = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val token = intent?.getStringExtra("token")
        when {
            token != null -> onNewToken(token)
            intent != null -> onMessageReceived(HonorPushDataMsg(intent.getStringExtra("data"), intent.getLongExtra("msgId", 0)))
        }
        return START_NOT_STICKY
    }

    open fun onNewToken(pushToken: String) {}

    open fun onMessageReceived(msg: HonorPushDataMsg) {}
}
