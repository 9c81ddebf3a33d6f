// Stands in for Play services measurement's values and their callback.
package com.google.android.gms.internal.measurement

// A value.
open class n_2

// Takes a value and returns its scope.
interface c0_2 {
  fun e(value: n_2): Any
}
