package com.bj.ldschool

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel

object FlutterMessageTool {

    fun sendToFlutter(method: String, arguments: String) {
        try {
            // The key must match the one MainActivity uses to cache the engine; until that has
            // happened, or once MainActivity is destroyed, events are only logged and dropped.
            val engine = FlutterEngineCache.getInstance().get("push_flutter_engine")
            if (engine != null) {
                // Posting to the main looper keeps invokeMethod on the platform thread, as Flutter
                // channels require. The try only covers the lookup and the post, not the call run
                // later.
                Handler(Looper.getMainLooper()).post {
                    // The channel name must match the one PushPlugin listens on, so both
                    // directions share one channel.
                    val channel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.bj.ldschool/push_channel")
                    channel.invokeMethod(method, arguments)
                }
            } else {
                Log.e("FlutterMessageTool", "FlutterEngine 未找到，无法发送事件")
            }
        } catch (e: Exception) {
            Log.e("FlutterMessageTool", "向 Flutter 发送事件失败", e)
        }
    }
}
