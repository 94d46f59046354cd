/*
 * Checks the Xiaomi path. Registration should answer the Dart call with "Push registered for
 * xiaomi" and send one onPushToken. A register result with a nonzero resultCode should send
 * nothing, and each message kind should reach its own Dart method.
 */
package com.bj.ldschool

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiPushTest {

    /**
     * Register results and all message kinds share this action; the "command" and "kind" extras
     * pick the callback in PushMessageReceiver.
     */
    private val action = "com.xiaomi.mipush.RECEIVE_MESSAGE"

    @Test
    fun registrationSendsTheRegIdToFlutter() {
        FlutterHost.launch("Xiaomi")
        assertEquals("Push registered for xiaomi", FlutterHost.registerPush("xiaomi"))
        assertTrue(FlutterHost.heardToken().isNotEmpty())
    }

    @Test
    fun aFailedRegisterResultSendsNoToken() {
        FlutterHost.launch("Xiaomi")
        // resultCode 22022 goes as a Long extra, so onReceiveRegisterResult sees it as nonzero;
        // commandArguments is absent, so the argument list is null.
        FlutterHost.push(action, null, JSONObject("""{"command":"register","resultCode":22022}"""))
        assertEquals(emptyList<Any>(), FlutterHost.heard())
    }

    @Test
    fun eachKindReachesItsMethodWithOnlyItsOwnTarget() {
        FlutterHost.launch("Xiaomi")
        FlutterHost.push(action, "arrived", JSONObject("""{"content":"c1","topic":"t","alias":"a"}"""))
        FlutterHost.push(action, "clicked", JSONObject("""{"content":"c2","alias":"a","userAccount":"u"}"""))
        FlutterHost.push(action, "passThrough", JSONObject("""{"userAccount":"u"}"""))
        // Each expected map keeps only the field its method owns: arrived keeps topic but blanks
        // alias, and clicked keeps alias but blanks userAccount, though both fields were sent.
        assertEquals(listOf(
            "onPushArrive" to """{"content":"c1","topic":"t","alias":"","userAccount":""}""",
            "onPushClick" to """{"content":"c2","topic":"","alias":"a","userAccount":""}""",
            "onPushPassThrough" to """{"content":"","topic":"","alias":"","userAccount":"u"}"""), FlutterHost.heard())
    }
}
