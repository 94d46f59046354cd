/*
 * Ties the Flutter engine's lifetime to push delivery: the engine is cached under the key that
 * FlutterMessageTool and PushPlugin look up, and it is removed on destroy.
 */
package com.bj.ldschool

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

class MainActivity : FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // 将 FlutterEngine 缓存，供推送接收时使用
        FlutterEngineCache.getInstance().put("push_flutter_engine", flutterEngine)
        // This must follow the put above, because PushPlugin's init reads the cached engine with
        // !! and would throw if it were absent.
        PushPlugin(this)
    }

    override fun onDestroy() {
        // 移除缓存，销毁后的推送不再发往已失效的 FlutterEngine
        FlutterEngineCache.getInstance().remove("push_flutter_engine")
        super.onDestroy()
    }
}
