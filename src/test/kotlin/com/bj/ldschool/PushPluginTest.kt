/*
 * Checks the channel itself on a phone that has no supported push maker. registerPush for huawei
 * should still answer and unregisterPush should answer notImplemented. An event sent after the
 * cached engine is removed should reach no messenger.
 */
package com.bj.ldschool

import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushPluginTest {

    @Test
    fun startCachesTheEngineAndThePluginAnswersOnTheChannel() {
        FlutterHost.launch("google")
        assertEquals("Push registered for huawei", FlutterHost.registerPush("huawei"))
        assertEquals("notImplemented", FlutterHost.call("unregisterPush"))
        assertEquals(emptyList<Any>(), FlutterHost.heard())
    }

    @Test
    fun anEventWithNoCachedEngineReachesNobody() {
        FlutterHost.launch("google")
        // Taken before removal, because FlutterHost.messenger looks the engine up anew and would
        // throw afterwards.
        val messenger = FlutterHost.messenger
        FlutterEngineCache.getInstance().remove("push_flutter_engine")
        FlutterMessageTool.sendToFlutter("onPushToken", "id")
        FlutterHost.settle()
        assertEquals(emptyList<Any>(), messenger.heardByDart)
    }
}
