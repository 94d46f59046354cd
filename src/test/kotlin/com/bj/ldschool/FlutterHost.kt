/*
 * Runs the app under Robolectric by acting as the Flutter host, the Dart side and the push server.
 * launch sets Build.MANUFACTURER and takes MainActivity through setup. The messenger is then
 * looked up in FlutterEngineCache under "push_flutter_engine", so tests launch before they call or
 * read what was heard. call and push both end in settle, which idles the main looper and runs each
 * queued started service until none is left, so the work they set off has finished when they
 * return. heard empties heardByDart, so each reading shows only the events since the one before.
 */
package com.bj.ldschool

import android.app.Service
import android.content.Intent
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** Plays the Flutter host, the Dart side and the phone's push service under Robolectric. */
object FlutterHost {

    /**
     * A getter rather than a stored value, so it always gives the application of the test now
     * running.
     */
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Looked up on every use, so it follows whichever engine is cached now; the !! throws
     * NullPointerException when none is.
     */
    val messenger get() = FlutterEngineCache.getInstance().get("push_flutter_engine")!!.dartExecutor.binaryMessenger

    /** Sets the phone's maker and launches MainActivity, as the Flutter host does. */
    fun launch(device: String): MainActivity {
        // The support checks in HeytapPushManager and HonorPushClient compare Build.MANUFACTURER
        // ignoring case, so "HONOR" passes the "honor" check.
        ShadowBuild.setManufacturer(device)
        // setup() takes the activity through create, start and resume, so its onCreate has run
        // before any channel call.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The Dart side's call on the channel; answers once the app has done its work. */
    fun call(method: String, arguments: Any? = null) =
        messenger.callFromDart("com.bj.ldschool/push_channel", method, arguments).also { settle() }

    /**
     * The vendor goes as a one-entry map, the only argument form that MethodCall.argument reads by
     * key.
     */
    fun registerPush(vendor: String) = call("registerPush", mapOf("vendor" to vendor))

    /** The one event the Dart side heard, which must be onPushToken: its token. */
    fun heardToken(): String {
        // single() throws unless exactly one event was heard, and heard() empties the list, so a
        // second heardToken finds nothing.
        val (method, token) = heard().single()
        assertEquals("onPushToken", method)
        return token as String
    }

    /** What the Dart side heard since the last look: method and arguments. */
    fun heard() = messenger.heardByDart.map { it.second to it.third }.also { messenger.heardByDart.clear() }

    /** Plays the push server: the fields go as extras, to the service or the receiver that the manifest declares. */
    fun push(action: String, kind: String?, fields: JSONObject) {
        // Every push carries "kind", null when not given; the receiver bases read it to pick a
        // callback, such as Xiaomi's "clicked".
        val intent = Intent(action).setPackage(app.packageName).putExtra("kind", kind)
        for (key in fields.keys()) {
            // JSON numbers go as Long extras because the receivers read msgId and resultCode with
            // getLongExtra; {"msgId":3} arrives as Integer 3 and is put as 3L, where an Int extra
            // would read as the default 0.
            when (val value = fields.get(key)) {
                is Number -> intent.putExtra(key, value.toLong())
                else -> intent.putExtra(key, value.toString())
            }
        }
        // An action that resolves to a declared service is started and then run by settle(); any
        // other action is broadcast to the receivers that match it.
        if (app.packageManager.resolveService(intent, 0) != null) app.startService(intent) else app.sendBroadcast(intent)
        settle()
    }

    /** Does Android's part: runs posted work and broadcasts, and each service that was started. */
    @Suppress("UNCHECKED_CAST")
    fun settle() {
        // Loops because running one service can post work or start another service; it stops only
        // when idling leaves no started service queued.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Takes the next started intent off Robolectric's queue.
            val intent = shadowOf(app).nextStartedService ?: return
            // The class name comes from the manifest entry the intent resolves to; the !! throws
            // if a started intent matches no declared service.
            val name = app.packageManager.resolveService(intent, 0)!!.serviceInfo.name
            // create() runs onCreate, then onStartCommand gets flags 0 and startId 1; the service
            // is never destroyed.
            Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().startCommand(0, 1)
        }
    }
}
