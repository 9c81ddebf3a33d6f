/*
 * Maps names to n_2 values; u replaces any value already held under the same name.
 */
package app.bridge

import com.google.android.gms.internal.measurement.n_2

/**
 * A scope that holds values by name.
 */
class o_2 {

  @JvmField
  val values = HashMap<String, n_2>()

  // Sets the value of a name.
  fun u(name: String, value: n_2) {
    values[name] = value
  }
}
