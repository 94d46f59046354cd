package com.bj.ldschool

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HonorPushTest {

    @Test
    fun registrationOnAnHonorPhoneGivesTheToken() {
        FlutterHost.launch("HONOR")
        FlutterHost.call("registerPush", mapOf("vendor" to "honor"))
        val (method, token) = FlutterHost.heard().single()
        assertEquals("onPushToken", method)
        assertTrue((token as String).isNotEmpty())
    }

    @Test
    fun anotherMakersPhoneGetsNoToken() {
        FlutterHost.launch("Xiaomi")
        FlutterHost.call("registerPush", mapOf("vendor" to "honor"))
        assertEquals(emptyList<Any>(), FlutterHost.heard())
    }

    @Test
    fun dataMessagesReachFlutterWithTheirDataAsTitle() {
        FlutterHost.launch("HONOR")
        FlutterHost.push("com.hihonor.push.action.MESSAGING_EVENT", null, JSONObject("""{"data":"d","msgId":3}"""))
        FlutterHost.push("com.hihonor.push.action.MESSAGING_EVENT", null, JSONObject("""{"msgId":4}"""))
        assertEquals(listOf("onPushMessage" to """{"title":"d","msgId":3}""", "onPushMessage" to """{"title":"","msgId":4}"""),
            FlutterHost.heard())
    }
}
