// Stand-in for OPPO's push SDK: the services that the push service starts with a data message.
package com.heytap.msp.push.service

import android.app.Service
import android.content.Context
import android.content.Intent
import com.heytap.msp.push.mode.DataMessage

/** Turns the Intent it is started with into a DataMessage and hands it to processMessage. */
open class DataMessageCallbackService : Service() {

    override fun onBind(intent: Intent?) = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            processMessage(this, DataMessage(intent.getStringExtra("title"), intent.getStringExtra("content"),
                intent.getStringExtra("description")))
        }
        return START_NOT_STICKY
    }

    open fun processMessage(context: Context, message: DataMessage) {}
}

/** The service for the older push service's action, delivered the same way. */
open class CompatibleDataMessageCallbackService : DataMessageCallbackService()
