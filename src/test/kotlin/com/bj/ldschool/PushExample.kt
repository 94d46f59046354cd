/*
 * Prints each step of the push flow for one vendor instead of asserting anything. It shows what
 * Dart heard after registration, the answer to an optional extra channel call and any permission
 * request, and what Dart heard after each delivery of the message. paths lists, for each vendor,
 * the actions and kind extras that one message is sent through, so the same JSON is sent once per
 * path. A vendor that is not in the map, or a run with no message property, sends nothing.
 */
package com.bj.ldschool

import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The start: `mvn -q test -Dtest=PushExample -Dvendor=xiaomi [-Ddevice=…] [-Dmethod=…] [-Dmessage='{…}']`.
 * Launches MainActivity on a phone of that maker, registers push as the Dart side, and delivers a message.
 */
@RunWith(RobolectricTestRunner::class)
class PushExample {

    /**
     * Each pair is an action and its kind extra, null where the service ignores it; xiaomi's
     * message goes out three times, as arrived, clicked and pass-through.
     */
    private val paths = mapOf(
        "xiaomi" to listOf("com.xiaomi.mipush.RECEIVE_MESSAGE" to "arrived", "com.xiaomi.mipush.RECEIVE_MESSAGE" to "clicked",
            "com.xiaomi.mipush.RECEIVE_MESSAGE" to "passThrough"),
        "oppo" to listOf("com.heytap.mcs.action.RECEIVE_MCS_MESSAGE" to null, "com.coloros.mcs.action.RECEIVE_MCS_MESSAGE" to null),
        "vivo" to listOf("com.vivo.pushclient.action.RECEIVE" to "passThrough", "com.vivo.pushclient.action.RECEIVE" to "notification"),
        "honor" to listOf("com.hihonor.push.action.MESSAGING_EVENT" to null),
    )

    @Test
    fun run() {
        // Sends Robolectric's log output to stdout so the app's log lines appear among the printed
        // steps.
        ShadowLog.stream = System.out
        val vendor = System.getProperty("vendor") ?: "xiaomi"
        // The device defaults to the vendor name, which the support checks match ignoring case, so
        // "oppo" passes the OPPO check.
        val activity = FlutterHost.launch(System.getProperty("device") ?: vendor)
        println("registerPush -> " + FlutterHost.registerPush(vendor))
        printHeard()
        if (vendor == "oppo") println("OppoPushManager.getRegId -> " + OppoPushManager.getRegId(activity))
        System.getProperty("method")?.let { println("$it -> " + FlutterHost.call(it)) }
        // lastRequestedPermission is null when nothing asked for a permission, and then this line
        // prints nothing.
        shadowOf(activity).lastRequestedPermission?.let { println("asked for: " + it.requestedPermissions.joinToString()) }
        // Without a message the run ends here, after registration.
        val message = System.getProperty("message") ?: return
        for ((action, kind) in paths[vendor].orEmpty()) {
            FlutterHost.push(action, kind, JSONObject(message))
            printHeard()
        }
    }

    private fun printHeard() = FlutterHost.heard().forEach { (method, arguments) -> println("Dart heard $method $arguments") }
}
