// Stands in for Play Core's review error codes.
package w6

object a_2 {
  // Error code to description.
  @JvmField
  val a = hashMapOf<Any?, Any?>(-1 to "The Play Store app is missing or is not the official version.")

  // Error code to its constant's name.
  @JvmField
  val b = hashMapOf<Any?, Any?>(-1 to "PLAY_STORE_NOT_FOUND")
}
