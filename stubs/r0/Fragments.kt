// Stands in for AndroidX's fragments and their manager.
package r0

import android.content.Context
import android.os.Bundle
import android.view.View
import app.bridge.ForwardingAdapter
import java.util.concurrent.CopyOnWriteArrayList

// A fragment's host, whose b is its Context.
class g0_2(@JvmField val b: Context)

// A fragment manager: v its host, x its parent fragment or null, n its dispatcher.
class a1_2(@JvmField val v: g0_2, @JvmField val x: e0_2?) {
  @JvmField
  val n = ForwardingAdapter(this, CopyOnWriteArrayList<m0_2>())

  // Hears the lifecycle of a manager's fragments; each method does nothing until overridden.
  abstract class FragmentLifecycleCallbacks {
    open fun onFragmentPreAttached(fm: a1_2, f: e0_2, context: Context) {}
    open fun onFragmentAttached(fm: a1_2, f: e0_2, context: Context) {}
    open fun onFragmentPreCreated(fm: a1_2, f: e0_2, savedInstanceState: Bundle?) {}
    open fun onFragmentCreated(fm: a1_2, f: e0_2, savedInstanceState: Bundle?) {}
    open fun onFragmentActivityCreated(fm: a1_2, f: e0_2, savedInstanceState: Bundle?) {}
    open fun onFragmentViewCreated(fm: a1_2, f: e0_2, v: View, savedInstanceState: Bundle?) {}
    open fun onFragmentStarted(fm: a1_2, f: e0_2) {}
    open fun onFragmentResumed(fm: a1_2, f: e0_2) {}
    open fun onFragmentPaused(fm: a1_2, f: e0_2) {}
    open fun onFragmentStopped(fm: a1_2, f: e0_2) {}
    open fun onFragmentSaveInstanceState(fm: a1_2, f: e0_2, outState: Bundle) {}
    open fun onFragmentViewDestroyed(fm: a1_2, f: e0_2) {}
    open fun onFragmentDestroyed(fm: a1_2, f: e0_2) {}
    open fun onFragmentDetached(fm: a1_2, f: e0_2) {}
  }
}

// A fragment; a is the manager that it belongs to.
open class e0_2(@JvmField var a: a1_2? = null) {
  fun n(): a1_2 = a ?: throw IllegalStateException("Fragment $this not associated with a fragment manager.")
}

// Registered callbacks: a the callbacks, b whether they hear child managers too.
class m0_2(@JvmField val a: a1_2.FragmentLifecycleCallbacks, @JvmField val b: Boolean)
