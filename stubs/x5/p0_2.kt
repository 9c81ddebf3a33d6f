// Stands in for the holder of a wait's flag.
package x5

class p0_2 {
  // Set when the wait has finished.
  @JvmField
  var a = false
}
