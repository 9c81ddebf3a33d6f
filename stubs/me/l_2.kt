// Stands in for a Flutter method call's result.
package me

interface l_2 {
  fun success(result: Any?)

  fun error(e: Exception)
}
