// Stands in for Play Core's logger.
package o3

import android.util.Log
import java.util.Locale

// A logger whose lines start with its tag a.
class a_2(@JvmField val a: String) {
  // Logs at info.
  fun c(format: String, vararg args: Any?) {
    if (Log.isLoggable("PlayCore", Log.INFO)) {
      Log.i("PlayCore", e(a, String.format(Locale.US, format, *args)))
    }
  }

  companion object {
    // The line to log.
    @JvmStatic
    fun e(tag: String, message: String): String = "$tag : $message"
  }
}
