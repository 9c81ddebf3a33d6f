// Stands in for Play Core's task and its completion source.
package t6

import com.google.android.gms.tasks.Task

open class o_2 : Task<Any?>()

// A completion source; a is its task.
class h_2 {
  @JvmField
  val a = o_2()

  fun b(result: Any?) {
    a.result = result
    a.isComplete = true
  }
}
