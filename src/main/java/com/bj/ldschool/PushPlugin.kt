/*
 * Listens on the push channel for calls from Flutter. registerPush picks a vendor manager by the
 * vendor argument, and requestOppoNotificationPermission forwards to OppoPushManager. Events sent
 * back to Flutter use the same channel name through FlutterMessageTool.
 */
package com.bj.ldschool

import android.content.Context
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PushPlugin(private val context: Context) : MethodChannel.MethodCallHandler {

    private val channel: MethodChannel

    init {
        // 通过 FlutterEngine 创建 channel
        val flutterEngine = FlutterEngineCache.getInstance().get("push_flutter_engine")!!
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        channel = MethodChannel(messenger, "com.bj.ldschool/push_channel")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "registerPush") {
            val vendor = call.argument<String>("vendor") // xiaomi / oppo / etc.
            when (vendor) {
                "xiaomi" -> MiPushManager.registerPush(context)
                "oppo" -> OppoPushManager.registerPush(context)
                "vivo" -> VivoPushManager.registerPush(context)
                "honor" -> HonorPushManager.registerPush(context)
            }
            // Success is returned even for an unknown or missing vendor, where no manager runs;
            // for example, a null vendor replies "Push registered for null".
            result.success("Push registered for $vendor")
        } else if (call.method == "requestOppoNotificationPermission") {
            OppoPushManager.requestNotificationPermission()
            result.success("Requested Oppo notification permission")
        } else {
            result.notImplemented()
        }
    }
}
