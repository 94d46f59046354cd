/*
 * Checks the OPPO path. On an OPPO phone, registration should send Dart the id that
 * OppoPushManager.getRegId returns, and requestOppoNotificationPermission should ask the launched
 * activity for POST_NOTIFICATIONS. On a vivo phone nothing should be heard. Data messages sent
 * through either OPPO action should leave out the fields that were not sent.
 */
package com.bj.ldschool

import android.Manifest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OppoPushTest {

    @Test
    fun registrationOnAnOppoPhoneGivesTheTokenAndThePermissionIsAsked() {
        val activity = FlutterHost.launch("OPPO")
        FlutterHost.registerPush("oppo")
        // The id is read back after registering, so the test expects Dart to get the same value
        // getRegId gives.
        assertEquals(listOf("onPushToken" to OppoPushManager.getRegId(activity)), FlutterHost.heard())
        assertEquals("Requested Oppo notification permission", FlutterHost.call("requestOppoNotificationPermission"))
        // Robolectric records the last permission request; HeytapPushManager asks only when the
        // Context given to init is an Activity.
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.toList())
    }

    @Test
    fun anotherMakersPhoneGetsNoToken() {
        FlutterHost.launch("vivo")
        FlutterHost.registerPush("oppo")
        assertEquals(emptyList<Any>(), FlutterHost.heard())
    }

    @Test
    fun dataMessagesThroughBothServicesLeaveMissingFieldsOut() {
        FlutterHost.launch("OPPO")
        FlutterHost.push("com.heytap.mcs.action.RECEIVE_MCS_MESSAGE", null, JSONObject("""{"title":"t","content":"c","description":"d"}"""))
        FlutterHost.push("com.coloros.mcs.action.RECEIVE_MCS_MESSAGE", null, JSONObject("""{"content":"c"}"""))
        // Unlike the Honor and Xiaomi paths, absent fields are dropped from the map, not sent as
        // empty strings.
        assertEquals(listOf("onPushMessage" to """{"title":"t","content":"c","description":"d"}""",
            "onPushMessage" to """{"content":"c"}"""), FlutterHost.heard())
    }
}
