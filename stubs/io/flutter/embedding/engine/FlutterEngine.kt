// Stand-in for Flutter's engine: an engine with its Dart executor, and the cache that keeps engines by id.
package io.flutter.embedding.engine

import io.flutter.embedding.engine.dart.DartExecutor

/**
 * Built with no Context here, whereas every FlutterEngine constructor in Flutter takes one.
 */
class FlutterEngine {
    val dartExecutor = DartExecutor()
}

object FlutterEngineCache {
    private val engines = HashMap<String, FlutterEngine>()

    fun getInstance() = this

    fun put(engineId: String, engine: FlutterEngine) {
        engines[engineId] = engine
    }

    fun get(engineId: String) = engines[engineId]

    fun remove(engineId: String) = engines.remove(engineId)
}
