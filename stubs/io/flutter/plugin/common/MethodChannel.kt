// Stand-in for Flutter's engine: method channels between the app and the Dart side, in one process.
package io.flutter.plugin.common

/** Joins the app's handlers and the Dart side: each channel name has one handler on the app's side. */
class BinaryMessenger {
    private val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

    /** Every invokeMethod that the app made, as the Dart side hears it: channel, method and arguments. */
    val heardByDart = ArrayList<Triple<String, String, Any?>>()

    /** The Dart side's call: answers with the value, "notImplemented" or "error <code>: <message>". */
    fun callFromDart(channel: String, method: String, arguments: Any?): Any? {
        var answer: Any? = null
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error $errorCode: $errorMessage" }
            override fun notImplemented() { answer = "notImplemented" }
        }
        handlers[channel]?.onMethodCall(MethodCall(method, arguments), result) ?: result.notImplemented()
        return answer
    }

    internal fun setHandler(channel: String, handler: MethodChannel.MethodCallHandler) {
        handlers[channel] = handler
    }
}

class MethodCall(val method: String, val arguments: Any?) {
    /**
     * Arguments that are not a Map give null here, while Flutter's MethodCall.argument also reads
     * a JSONObject and throws ClassCastException for other types.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    fun setMethodCallHandler(handler: MethodCallHandler) = messenger.setHandler(name, handler)

    /**
     * Only records the call and returns, whereas Flutter's MethodChannel encodes it and sends it
     * to Dart through the BinaryMessenger.
     */
    fun invokeMethod(method: String, arguments: Any?) {
        messenger.heardByDart.add(Triple(name, method, arguments))
    }
}
