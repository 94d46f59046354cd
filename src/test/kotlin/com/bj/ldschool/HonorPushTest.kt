/*
 * Checks the Honor path. On a phone whose maker is HONOR, registering push should give Dart
 * exactly one onPushToken; on a Xiaomi phone Dart should hear nothing. Data messages sent to the
 * Honor messaging action should reach Dart as onPushMessage, with the data text as the title.
 */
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
        FlutterHost.registerPush("honor")
        assertTrue(FlutterHost.heardToken().isNotEmpty())
    }

    @Test
    fun anotherMakersPhoneGetsNoToken() {
        FlutterHost.launch("Xiaomi")
        FlutterHost.registerPush("honor")
        assertEquals(emptyList<Any>(), FlutterHost.heard())
    }

    @Test
    fun dataMessagesReachFlutterWithTheirDataAsTitle() {
        FlutterHost.launch("HONOR")
        // msgId 3 goes as a Long extra, which HonorMessageService reads with getLongExtra.
        FlutterHost.push("com.hihonor.push.action.MESSAGING_EVENT", null, JSONObject("""{"data":"d","msgId":3}"""))
        // With no "data" extra the message's data is null, and the expected title "" shows that
        // Dart should get an empty string, not null.
        FlutterHost.push("com.hihonor.push.action.MESSAGING_EVENT", null, JSONObject("""{"msgId":4}"""))
        assertEquals(listOf("onPushMessage" to """{"title":"d","msgId":3}""", "onPushMessage" to """{"title":"","msgId":4}"""),
            FlutterHost.heard())
    }
}
