// Stands in for the Play Store's review service, which is not rebuilt.
package v6

import android.os.Handler
import android.os.Looper
import t6.h_2 as Source
import u6.e_2

// The service; a() gives its Handler on the main looper.
class k_2 {
  private val handler = Handler(Looper.getMainLooper())

  fun a(): Handler = handler
}

// The manager's request for a review flow.
class j_2(@JvmField val a: e_2, @JvmField val b: Source, @JvmField val c: Source) {
  // Completes the task with a result that names the package that asked.
  fun d() = c.b("review:" + a.b)
}

// Carries out the request on the service.
class h_2(@JvmField val a: k_2, @JvmField val b: Source, @JvmField val c: Source, @JvmField val d: j_2) : Runnable {
  override fun run() = d.d()
}
