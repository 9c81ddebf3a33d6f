/*
 * Routes calls from several unrelated interfaces through two untyped slots, owner and delegate,
 * and each method casts them to the types it needs, so an instance only works for the methods that
 * match how its slots were filled. Platform-view lookups ask the delegate controller first and
 * fall back to the owner controller. Fragment lifecycle events go up the parent manager chain
 * before the local callback list is walked. The other methods read and write preferences in a
 * database, load a properties file, register method signatures into a map, and start a review
 * request or return a task carrying an error. No method checks the slot types first, so a
 * mismatched instance fails with a ClassCastException.
 */
package app.bridge

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.a0_2

import c1.z_2

import com.apps42.summarizer.app.R
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import io.flutter.plugin.platform.PlatformViewsAccessibilityDelegate
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugin.platform.PlatformViewsController2
import io.flutter.view.AccessibilityBridge
import io.sentry.ILogger
import io.sentry.SentryLevel

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import java.util.Properties
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentLifecycleCallbacksHolder

import x5.p0_2

/**
 * An adapter that bridges different interfaces and forwards calls.
 *
 * The meaning of [owner] and [delegate] depends on the interface or helper method in use.
 */
class ForwardingAdapter :
  AppSetIdClient,
  c0_2,
  kd.a_2,
  ge.c_2,
  PlatformViewsAccessibilityDelegate,
  me.l_2 {

  /**
   * First slot, cast differently by each method, for example to a platform views controller, a
   * fragment manager, a database, a file path, an internal class name, a list or a runnable.
   */
  @JvmField
  var owner: Any? = null

  /**
   * Second slot, also cast per method, for example to a controller, a callback list, a reply
   * target, a logger or a map holder; any method that casts it to a non-null type throws while it
   * is null.
   */
  @JvmField
  var delegate: Any? = null

  /**
   * Assigns the two slots in the order given.
   */
  constructor(owner: Any?, delegate: Any?) {
    this.owner = owner
    this.delegate = delegate
  }

  /**
   * Takes the slots in reverse order; variant is not read, so it only tells this overload apart
   * from the first one.
   */
  constructor(delegate: Any?, owner: Any?, variant: Int) {
    this.delegate = delegate
    this.owner = owner
  }

  /**
   * Variant 4 leaves both slots empty, variant 5 creates a map in [delegate],
   * any other variant creates a lock in [owner] and a map in [delegate].
   */
  constructor(variant: Int) {
    if (variant != 4) {
      if (variant != 5) {
        // Any variant other than 4 and 5, for example 0 or -1, takes this path; the LinkedHashMap
        // keeps insertion order, unlike the plain HashMap chosen for variant 5.
        owner = ReentrantLock()
        delegate = LinkedHashMap<Any?, Any?>()
      } else {
        delegate = HashMap<Any?, Any?>()
      }
    }
  }

  /**
   * Stores the holder whose map defineMethod fills, and the internal class name that prefixes
   * every signature key it builds.
   */
  constructor(delegate: a0_2, className: String) {
    this.delegate = delegate
    this.owner = className
  }

  /**
   * Leaves both slots null, so the public fields must be set before any method is called.
   */
  constructor()

  /**
   * Returns false as soon as the delegate controller knows the id, so the owner controller is
   * asked only about ids the delegate does not hold.
   */
  override fun usesVirtualDisplay(viewId: Int): Boolean {
    return if ((delegate as PlatformViewsController2).getPlatformViewById(viewId) != null) {
      false
    } else {
      (owner as PlatformViewsController).usesVirtualDisplay(viewId)
    }
  }

  /**
   * On a hit the delegate controller is queried twice; otherwise the owner controller answers, and
   * it may also return null.
   */
  override fun getPlatformViewById(viewId: Int): View? {
    return if ((delegate as PlatformViewsController2).getPlatformViewById(viewId) != null) {
      (delegate as PlatformViewsController2).getPlatformViewById(viewId)
    } else {
      (owner as PlatformViewsController).getPlatformViewById(viewId)
    }
  }

  /**
   * Forwards the wrapped error to the reply held in [delegate].
   */
  override fun error(e: Exception) {
    (delegate as ge.c_2).reply(w4.b_2.wrapError(e))
  }

  /**
   * Owner is detached first; if its cast or call throws, the delegate controller is never reached.
   */
  override fun detachAccessibilityBridge() {
    (owner as PlatformViewsController).detachAccessibilityBridge()
    (delegate as PlatformViewsController2).detachAccessibilityBridge()
  }

  /**
   * Passes the string in delegate and the value to owner's u method, then returns owner itself so
   * calls can be chained.
   */
  override fun e(value: com.google.android.gms.internal.measurement.n_2): o_2 {
    (owner as o_2).u(
      delegate as String,
      value
    )

    return owner as o_2
  }

  /**
   * Sets the same bridge on both controllers, mirroring detachAccessibilityBridge, which clears
   * them in the same order.
   */
  fun setViewCallback(viewCallback: AccessibilityBridge) {
    (owner as PlatformViewsController).accessibilityEventsDelegate.accessibilityBridge = viewCallback
    (delegate as PlatformViewsController2).accessibilityEventsDelegate.accessibilityBridge = viewCallback
  }

  /**
   * Removes the config generation in [owner] from the queue once the reply arrives.
   */
  override fun reply(reply: Any?) {
    // The reply value is ignored; only the arrival of a reply triggers removal.
    val queue = (delegate as com.google.firebase.messaging.g_2).sentQueue as ConcurrentLinkedQueue<Any?>
    // Removal matches by equals, so only the generation held in owner leaves the queue, and an
    // absent generation leaves it unchanged.
    queue.remove(owner as fe.m_2)
    // The error is logged only when entries remain after the removal, and it reports the removed
    // generation's number.
    if (!queue.isEmpty()) {
      Log.e(
        "SettingsChannel",
        "The queue becomes empty after removing config generation " +
            (owner as fe.m_2).generationNumber
      )
    }
  }

  /**
   * Delegates to the client in owner and returns the task produced by passing its app set id task
   * through j with an m.k_2 built from 19 and this adapter.
   */
  override fun getAppSetIdInfo(): Task<AppSetIdInfo> {
    return (owner as AppSetIdClient).appSetIdInfo.j(
      m.k_2(19, this)
    )
  }

  /*
   * Fragment lifecycle dispatch: each event goes to the parent fragment's manager first,
   * then to the registered callbacks; with recursive set, only callbacks registered as
   * recursive are notified.
   */

  fun dispatchFragmentActivityCreated(f: Fragment, savedInstanceState: Bundle?, recursive: Boolean) {
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      // Forwarding with true makes the parent's dispatcher notify only its recursive callbacks, so
      // an ancestor's non-recursive callbacks never see a child manager's fragments.
      parentManager.dispatcher.dispatchFragmentActivityCreated(f, savedInstanceState, true)
    }

    // A CopyOnWriteArrayList iterates a snapshot, so callbacks added or removed during dispatch do
    // not disturb this loop.
    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      // Example: an event forwarded from a child arrives with recursive true, so a holder whose
      // recursive flag is false is skipped, while a direct call with false notifies every holder.
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentActivityCreated(owner as FragmentManager, f, savedInstanceState)
    }
  }

  fun dispatchFragmentAttached(f: Fragment, recursive: Boolean) {
    // The context is read from the host before anything is dispatched, and the parent chain is
    // notified before local callbacks, so ancestors see the attach first.
    val context: Context = (owner as FragmentManager).host.context
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentAttached(f, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentAttached(owner as FragmentManager, f, context)
    }
  }

  fun dispatchFragmentCreated(f: Fragment, savedInstanceState: Bundle?, recursive: Boolean) {
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentCreated(f, savedInstanceState, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentCreated(owner as FragmentManager, f, savedInstanceState)
    }
  }

  fun dispatchFragmentDestroyed(f: Fragment, recursive: Boolean) {
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentDestroyed(f, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentDestroyed(owner as FragmentManager, f)
    }
  }

  fun dispatchFragmentDetached(f: Fragment, recursive: Boolean) {
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentDetached(f, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentDetached(owner as FragmentManager, f)
    }
  }

  fun dispatchFragmentPaused(f: Fragment, recursive: Boolean) {
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentPaused(f, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentPaused(owner as FragmentManager, f)
    }
  }

  fun dispatchFragmentPreAttached(f: Fragment, recursive: Boolean) {
    // Same order as dispatchFragmentAttached: the host context is captured, ancestors are
    // notified, then each local callback receives that context.
    val context: Context = (owner as FragmentManager).host.context
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentPreAttached(f, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentPreAttached(owner as FragmentManager, f, context)
    }
  }

  fun dispatchFragmentPreCreated(f: Fragment, savedInstanceState: Bundle?, recursive: Boolean) {
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentPreCreated(f, savedInstanceState, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentPreCreated(owner as FragmentManager, f, savedInstanceState)
    }
  }

  /**
   * The flag on delegate is set before the runnable in owner runs, so the runnable already sees it
   * set.
   */
  override fun onWaitFinished() {
    (delegate as p0_2).a = true
    (owner as Runnable).run()
  }

  fun dispatchFragmentResumed(f: Fragment, recursive: Boolean) {
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentResumed(f, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentResumed(owner as FragmentManager, f)
    }
  }

  /**
   * The same outState Bundle goes to the parent chain and then to the local callbacks, so entries
   * written earlier are visible to later callbacks.
   */
  fun dispatchFragmentSaveInstanceState(f: Fragment, outState: Bundle, recursive: Boolean) {
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentSaveInstanceState(f, outState, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentSaveInstanceState(owner as FragmentManager, f, outState)
    }
  }

  fun dispatchFragmentStarted(f: Fragment, recursive: Boolean) {
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentStarted(f, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentStarted(owner as FragmentManager, f)
    }
  }

  fun dispatchFragmentStopped(f: Fragment, recursive: Boolean) {
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentStopped(f, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentStopped(owner as FragmentManager, f)
    }
  }

  /**
   * Prepends the result list to the list in [owner] and hands it to the reply in [delegate].
   */
  override fun success(
    result: Any?
  ) {
    // A null result is inserted as a null element; existing entries shift right, so a list [a, b]
    // becomes [result, a, b] before it is sent as the reply.
    val list = result as List<Any?>?
    (owner as ArrayList<Any?>).add(0, list)
    (delegate as ge.c_2).reply(owner as ArrayList<Any?>)
  }

  fun dispatchFragmentViewCreated(
    f: Fragment, v: View, savedInstanceState: Bundle?,
    recursive: Boolean
  ) {
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentViewCreated(f, v, savedInstanceState, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentViewCreated(owner as FragmentManager, f, v, savedInstanceState)
    }
  }

  fun dispatchFragmentViewDestroyed(f: Fragment, recursive: Boolean) {
    val parent = (owner as FragmentManager).parent
    if (parent != null) {
      val parentManager = parent.parentFragmentManager
      parentManager.dispatcher.dispatchFragmentViewDestroyed(f, true)
    }

    for (cb in (delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>)) {
      if (recursive && !(cb).recursive) {
        continue
      }

      (cb).callback.onFragmentViewDestroyed(owner as FragmentManager, f)
    }
  }

  /**
   * Registers a method signature of the class whose internal name is in [owner]:
   * the key is "internalName.name(params)ret", the value holds the return and parameter qualifiers.
   */
  fun defineMethod(name: String, block: (lg.r_2) -> Unit) {
    // Entries land in the a field of the holder in delegate; put overwrites, so a repeated
    // signature replaces the earlier entry.
    val signatures = (delegate as a0_2).a
    val builder = lg.r_2(this, name)
    // The block runs before any builder field is read, so the name, parameters and return type it
    // sets are what the key is built from.
    block.invoke(builder)
    val internalName = owner as String
    // Each parameter is a pair of a type string and a qualifier; the first parts build the
    // descriptor and the second parts the stored value.
    val parameters = builder.b as ArrayList<Pair<*, *>>
    val parameterTypes = parameters.map { it.first as String }
    val returnType = builder.c.first as String
    val methodName = builder.a
    // Parameter types are each transformed by mg.e0_2.e and joined with no separator; a return
    // type longer than one character is wrapped, so java/lang/String becomes Ljava/lang/String;
    // while V stays V.
    val descriptor = StringBuilder().append(methodName).append('(')
      .append(parameterTypes.joinToString(separator = "", transform = mg.e0_2.e)).append(')')
      .append(if (returnType.length > 1) "L$returnType;" else returnType).toString()
    // Example: internal name a/B with descriptor foo()V gives the key a/B.foo()V.
    val signature = "$internalName.$descriptor"
    val returnQualifier = builder.c.second as lg.u_2
    val parameterQualifiers = parameters.map { it.second as lg.u_2 }
    signatures.put(signature, lg.i_2(returnQualifier, parameterQualifiers))
  }

  fun getPreference(key: String?): Long? {
    // The query has a single placeholder, bound at index 1 to the key.
    val statement: z_2 = z_2.acquire(1, "SELECT long_value FROM Preference where `key`=?")
    statement.bindString(1, key)
    (owner as c1.w_2).b()
    val cursor: Cursor = nf.z_2.query(owner as c1.w_2, statement)
    try {
      // Returns null both when no row matches and when long_value is SQL NULL; otherwise the first
      // row's value.
      return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
    } finally {
      // The cursor is closed and the statement released in finally, so both happen whether reading
      // returns or throws.
      cursor.close()
      statement.release()
    }
  }

  /**
   * An exception from insert still reaches the caller, after endTransaction has run without the
   * success mark.
   */
  fun setPreference(preference: Preference) {
    (owner as c1.w_2).b()
    (owner as c1.w_2).beginTransaction()
    // setTransactionSuccessful() is only reached if insert succeeds, while endTransaction() runs
    // whether or not insert throws.
    try {
      (delegate as c1.e_2).insert(preference)
      (owner as c1.w_2).setTransactionSuccessful()
    } finally {
      (owner as c1.w_2).endTransaction()
    }
  }

  fun openPropertiesFile(): Properties? {
    try {
      val propertiesFile = File(owner as String)
      // A missing path, a directory or an unreadable file returns null without logging; only an
      // IOException while opening or loading is logged.
      if (propertiesFile.isFile && propertiesFile.canRead()) {
        val properties = Properties()
        // use closes the stream even when load throws, and that IOException is then caught below.
        BufferedInputStream(FileInputStream(propertiesFile)).use { input ->
          properties.load(input)
        }
        return properties
      } else {
        return null
      }
    } catch (e: IOException) {
      (delegate as ILogger).log(
        SentryLevel.ERROR,
        e,
        "Failed to load Sentry configuration from file: %s",
        owner as String,
      )
      return null
    }
  }

  /**
   * Starts the in-app review request, or fails with error code -1 when the Play Store service is missing.
   */
  fun requestReview(): t6.o_2 {
    val manager = owner as u6.e_2
    val logger: o3.a_2 = u6.e_2.c
    logger.c("requestInAppReview (%s)", manager.b)
    // A null service means the request cannot be sent, so an error task is built instead.
    val service: v6.k_2? = manager.a
    val task: t6.o_2
    if (service == null) {
      // The message is written only when Log.ERROR is loggable for the tag.
      if (Log.isLoggable("PlayCore", Log.ERROR)) {
        Log.e(
          "PlayCore",
          o3.a_2.e(logger.a, "Play Store app is either not installed or not the official version")
        )
      }
      val locale = Locale.getDefault()
      val errorCodes: HashMap<Any?, Any?> = w6.a_2.a
      val errorCode: Int = -1
      // If the error-code table has no entry for -1, the description is empty and the message is
      // just "Review Error(-1): ".
      val errorDescription = if (!errorCodes.containsKey(errorCode)) ""
      else (errorCodes[errorCode] as String?) +
          " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
          (w6.a_2.b[errorCode] as String?) + ")"
      val message = String.format(locale, "Review Error(%d): %s", errorCode, errorDescription)
      val status = Status(errorCode, message, null, null)
      // The Status holding -1 and the message is wrapped in v5.k_2 and passed to Tasks.c, so the
      // caller gets the error through the returned task rather than a thrown exception.
      task = Tasks.c(v5.k_2(status))
    } else {
      val completionSource = t6.h_2()
      // The same completion source fills both source arguments of the request and of the runnable,
      // so they all complete one task.
      val request = v6.j_2(manager, completionSource, completionSource)
      val runnable = v6.h_2(service, completionSource, completionSource, request)
      // The work is posted through service.a(); the caller gets the source's task at once, and it
      // completes later.
      service.a().post(runnable)
      task = completionSource.a
    }
    return task
  }

  companion object {
    /**
     * Returns the package name of the app's resources.
     *
     * @param context the application context.
     * @return the package name of the resources, or the application package name if it is not
     * found.
     */
    @JvmStatic
    fun resolvePackageName(context: Context): String {
      try {
        // The package that holds this string resource is reported, which can differ from the
        // application package; a missing resource falls back to getPackageName.
        return context.getResources()
          .getResourcePackageName(R.string.common_google_play_services_unknown_issue)
      } catch (e: Resources.NotFoundException) {
        return context.getPackageName()
      }
    }
  }
}
