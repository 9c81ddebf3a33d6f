// Stands in for Play Core's review manager.
package u6

import o3.a_2
import v6.k_2

// a its service, null when the Play Store is missing; b the asking package's name.
class e_2(@JvmField val a: k_2?, @JvmField val b: String) {
  companion object {
    @JvmField
    val c = a_2("ReviewService")
  }
}
