// Stand-in for Xiaomi's push SDK and its push server: registration derives the regId from the app's
// own input and delivers the "register" result to the app's receiver, as the phone's push service would.
package com.xiaomi.mipush.sdk

import android.content.Context
import android.content.Intent
import java.util.UUID

object MiPushClient {

    fun registerPush(context: Context, appId: String, appKey: String) {
        val regId = UUID.nameUUIDFromBytes("$appId:$appKey:${context.packageName}".toByteArray()).toString()
        context.sendBroadcast(Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context.packageName)
            .putExtra("command", "register").putExtra("commandArguments", arrayOf(regId)))
    }
}
