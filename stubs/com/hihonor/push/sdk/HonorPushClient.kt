// Stand-in for Honor's push SDK and its push server: the support check reads the phone's maker, and
// init derives a token from the app's package and starts the app's messaging service with it.
package com.hihonor.push.sdk

import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.UUID

object HonorPushClient {

    fun getInstance() = this

    fun checkSupportHonorPush(context: Context) = Build.MANUFACTURER.equals("honor", ignoreCase = true)

    fun init(context: Context, isAutoInit: Boolean) {
        if (!isAutoInit) return
        val token = UUID.nameUUIDFromBytes("honor:${context.packageName}".toByteArray()).toString()
        context.startService(Intent("com.hihonor.push.action.MESSAGING_EVENT").setPackage(context.packageName).putExtra("token", token))
    }
}
