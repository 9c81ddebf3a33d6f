// Stands in for Play services' continuations, one job a case.
package m

import app.bridge.ForwardingAdapter
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class k_2<T>(@JvmField val a: Int, @JvmField val b: Any?) : Continuation<T, Task<T>> {
  @Suppress("UNCHECKED_CAST")
  override fun then(task: Task<T>): Task<T> = when (a) {
    // Keeps a successful task, else asks the adapter's delegate client.
    19 -> if (task.isSuccessful) task
      else ((b as ForwardingAdapter).delegate as AppSetIdClient).appSetIdInfo as Task<T>
    else -> throw IllegalArgumentException("case $a")
  }
}
