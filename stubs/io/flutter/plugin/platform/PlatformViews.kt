// Stands in for Flutter's platform views controllers; the engine is not rebuilt, they keep views by id.
package io.flutter.plugin.platform

import android.view.View
import io.flutter.view.AccessibilityBridge

// The platform views seen as one by accessibility.
interface PlatformViewsAccessibilityDelegate {
  /**
   * The Flutter interface also has attachAccessibilityBridge, which is absent here.
   */
  fun usesVirtualDisplay(viewId: Int): Boolean
  fun getPlatformViewById(viewId: Int): View?
  fun detachAccessibilityBridge()
}

// Holds the accessibility bridge.
class AccessibilityEventsDelegate {
  @JvmField
  var accessibilityBridge: AccessibilityBridge? = null
}

// The first controller; views shown through a virtual display are in virtualDisplays.
class PlatformViewsController {
  @JvmField
  val accessibilityEventsDelegate = AccessibilityEventsDelegate()

  @JvmField
  val views = HashMap<Int, View>()

  @JvmField
  val virtualDisplays = HashSet<Int>()

  /**
   * Reads a plain set, whereas Flutter checks its virtual display controllers.
   */
  fun usesVirtualDisplay(viewId: Int): Boolean = viewId in virtualDisplays

  fun getPlatformViewById(viewId: Int): View? = views[viewId]

  fun detachAccessibilityBridge() {
    accessibilityEventsDelegate.accessibilityBridge = null
  }
}

// The second controller.
class PlatformViewsController2 {
  @JvmField
  val accessibilityEventsDelegate = AccessibilityEventsDelegate()

  @JvmField
  val views = HashMap<Int, View>()

  fun getPlatformViewById(viewId: Int): View? = views[viewId]

  fun detachAccessibilityBridge() {
    accessibilityEventsDelegate.accessibilityBridge = null
  }
}
