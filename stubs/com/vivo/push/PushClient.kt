// Stand-in for vivo's push SDK and its push server: turnOnPush derives the regId from the app's package,
// delivers it to the app's receiver as the phone's push service would, and reports the state.
package com.vivo.push

import android.content.Context
import android.content.Intent
import java.util.UUID

interface IPushActionListener {
    fun onStateChanged(state: Int)
}

class PushConfig private constructor(val agreePrivacyStatement: Boolean) {
    class Builder {
        private var agree = false

        fun agreePrivacyStatement(agree: Boolean) = apply { this.agree = agree }

        fun build() = PushConfig(agree)
    }
}

class PushClient private constructor(private val context: Context) {

    private var config: PushConfig? = null

    fun initialize(config: PushConfig) {
        this.config = config
    }

    /** State 0 when push is on; 1 before initialize with the privacy statement agreed. */
    fun turnOnPush(listener: IPushActionListener) {
        if (config?.agreePrivacyStatement != true) return listener.onStateChanged(1)
        val regId = UUID.nameUUIDFromBytes("vivo:${context.packageName}".toByteArray()).toString()
        context.sendBroadcast(Intent("com.vivo.pushclient.action.RECEIVE").setPackage(context.packageName).putExtra("regId", regId))
        listener.onStateChanged(0)
    }

    companion object {
        private var instance: PushClient? = null

        fun getInstance(context: Context) = instance ?: PushClient(context.applicationContext).also { instance = it }
    }
}
