// Stands in for AndroidX's fragments and their manager.
package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.view.View
import app.bridge.ForwardingAdapter
import java.util.concurrent.CopyOnWriteArrayList

// A fragment's host.
class FragmentHostCallback(@JvmField val context: Context)

// A fragment manager: parent is its parent fragment or null, dispatcher hands on lifecycle events.
class FragmentManager(@JvmField val host: FragmentHostCallback, @JvmField val parent: Fragment?) {
  /**
   * This manager holds only a host, a parent and this dispatcher; the AndroidX manager also keeps
   * its fragments, a back stack and saved state.
   */
  @JvmField
  val dispatcher = ForwardingAdapter(this, CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>())

  // Hears the lifecycle of a manager's fragments; each method does nothing until overridden.
  abstract class FragmentLifecycleCallbacks {
    open fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {}
    open fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {}
    open fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {}
    open fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {}
    open fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {}
    open fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {}
    open fun onFragmentStarted(fm: FragmentManager, f: Fragment) {}
    open fun onFragmentResumed(fm: FragmentManager, f: Fragment) {}
    open fun onFragmentPaused(fm: FragmentManager, f: Fragment) {}
    open fun onFragmentStopped(fm: FragmentManager, f: Fragment) {}
    open fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {}
    open fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {}
    open fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {}
    open fun onFragmentDetached(fm: FragmentManager, f: Fragment) {}
  }
}

// A fragment and the manager that it belongs to.
open class Fragment(@JvmField var fragmentManager: FragmentManager? = null) {
  val parentFragmentManager: FragmentManager
    get() = fragmentManager ?: throw IllegalStateException("Fragment $this not associated with a fragment manager.")
}

// Registered callbacks, and whether they hear child managers too.
class FragmentLifecycleCallbacksHolder(
  @JvmField val callback: FragmentManager.FragmentLifecycleCallbacks,
  @JvmField val recursive: Boolean
)
