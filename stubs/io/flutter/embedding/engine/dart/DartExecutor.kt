// Stand-in for Flutter's engine: the Dart side's executor, which carries the messenger of its channels.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger

class DartExecutor {
    val binaryMessenger = BinaryMessenger()
}
