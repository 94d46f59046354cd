// Stand-in for OPPO's push SDK and its push server: registration derives the registerID from the app's
// own input and hands it to the callback; the notification permission is asked through the Activity given to init.
package com.heytap.msp.push

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import com.heytap.msp.push.callback.ICallBackResultService
import java.util.UUID

object HeytapPushManager {

    private var context: Context? = null
    private var registerID: String? = null

    fun init(context: Context, needLog: Boolean) {
        this.context = context
    }

    fun isSupportPush(context: Context) = Build.MANUFACTURER.equals("oppo", ignoreCase = true)

    fun register(context: Context, appKey: String, appSecret: String, callback: ICallBackResultService) {
        val id = UUID.nameUUIDFromBytes("$appKey:$appSecret:${context.packageName}".toByteArray()).toString()
        registerID = id
        callback.onRegister(0, id, context.packageName, null)
    }

    fun getRegisterID() = registerID

    fun requestNotificationPermission() {
        (context as? Activity)?.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
    }
}
