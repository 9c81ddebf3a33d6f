// Stands in for Play services' tasks.
package com.google.android.gms.tasks

// A task: once complete, its result or its failure.
open class Task<T> {
  @JvmField
  var isComplete = false

  /**
   * Can be read even before completion, whereas the Play services getResult throws in that case.
   */
  @JvmField
  var result: T? = null

  @JvmField
  var exception: Exception? = null

  val isSuccessful: Boolean
    get() = isComplete && exception == null

  // Hands this task to the continuation and returns the task that it gives.
  fun <R> j(continuation: Continuation<T, Task<R>>): Task<R> = continuation.then(this)
}

fun interface Continuation<T, R> {
  fun then(task: Task<T>): R
}

object Tasks {
  // A failed task.
  fun c(exception: Exception): t6.o_2 = t6.o_2().apply {
    this.exception = exception
    isComplete = true
  }
}
