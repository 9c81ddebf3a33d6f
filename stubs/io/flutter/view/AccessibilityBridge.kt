// Stands in for Flutter's accessibility bridge.
package io.flutter.view

/**
 * Takes no arguments, whereas the Flutter bridge needs a view, a channel and system managers.
 */
open class AccessibilityBridge
