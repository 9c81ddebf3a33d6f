// Stands in for Kotlin's builders of enhanced method signatures.
package lg

// A type's qualifiers.
class u_2

// A method's return qualifiers and parameter qualifiers.
class i_2(@JvmField val a: u_2, @JvmField val b: List<u_2>)

// Filled by a block: a the name, b the (type, qualifiers) parameters, c the (type, qualifiers) return.
class r_2(@Suppress("UNUSED_PARAMETER") adapter: Any?, @JvmField var a: String) {
  @JvmField
  val b = ArrayList<Pair<String, u_2>>()

  @JvmField
  var c: Pair<String, u_2> = Pair("V", u_2())
}
