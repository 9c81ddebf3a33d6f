// Stands in for Flutter's platform views controllers; the engine is not rebuilt, they keep views by id.
package io.flutter.plugin.platform

import android.view.View
import io.flutter.view.j_2

// The platform views seen as one.
interface l_2 {
  fun a(viewId: Int): Boolean
  fun b(viewId: Int): View?
  fun d()
}

// Holds the accessibility bridge in a.
class a_2 {
  @JvmField
  var a: j_2? = null
}

// The first controller; views shown through a virtual display are in virtualDisplays.
class r_2 {
  @JvmField
  val i = a_2()

  @JvmField
  val views = HashMap<Int, View>()

  @JvmField
  val virtualDisplays = HashSet<Int>()

  fun a(viewId: Int): Boolean = viewId in virtualDisplays

  fun b(viewId: Int): View? = views[viewId]

  // Detaches the accessibility bridge.
  fun d() {
    i.a = null
  }
}

// The second controller.
class q_2 {
  @JvmField
  val h = a_2()

  @JvmField
  val views = HashMap<Int, View>()

  fun b(viewId: Int): View? = views[viewId]

  fun d() {
    h.a = null
  }
}
