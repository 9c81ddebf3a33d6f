// Stands in for a Flutter plugin's error wrapper.
package w4

import android.util.Log

object b_2 {
  // The error's class name, its message and its stack trace.
  fun wrapError(e: Throwable): List<Any?> = listOf(e.javaClass.simpleName, e.message, Log.getStackTraceString(e))
}
