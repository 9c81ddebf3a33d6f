// Stands in for the table of method signatures.
package androidx.lifecycle

import lg.i_2

class a0_2 {
  // Signature to its info.
  @JvmField
  val a = LinkedHashMap<String, i_2>()
}
