/*
 * Checks the vivo path. Registration should send Dart one onPushToken. Pass-through and
 * notification messages sent to vivo's receive action should reach Dart as onPushPassThrough and
 * onPushArrive.
 */
package com.bj.ldschool

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VivoPushTest {

    @Test
    fun registrationSendsTheRegIdToFlutter() {
        FlutterHost.launch("vivo")
        FlutterHost.registerPush("vivo")
        assertTrue(FlutterHost.heardToken().isNotEmpty())
    }

    @Test
    fun passThroughAndNotificationReachFlutter() {
        FlutterHost.launch("vivo")
        // No content extra is sent, so the expected content is "" rather than null; msgId 5 goes
        // as a Long extra.
        FlutterHost.push("com.vivo.pushclient.action.RECEIVE", "passThrough", JSONObject("""{"msgId":5}"""))
        FlutterHost.push("com.vivo.pushclient.action.RECEIVE", "notification", JSONObject("""{"title":"t","content":"c","msgId":6}"""))
        assertEquals(listOf("onPushPassThrough" to """{"content":"","msgId":5}""",
            "onPushArrive" to """{"title":"t","content":"c","msgId":6}"""), FlutterHost.heard())
    }
}
