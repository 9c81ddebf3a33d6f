// Stands in for Kotlin's JVM type descriptors.
package mg

object e0_2 {
  // A type longer than one character is written as "L...;", a one-character type as it is.
  @JvmField
  val e: (String) -> CharSequence = { if (it.length > 1) "L$it;" else it }
}
