/*
 * Checks ForwardingAdapter in each role its constructors give it: platform view lookup, message
 * replies, named values, settings replies, app set ids, fragment lifecycle dispatch, wait
 * callbacks, method signature tables, the preference store, Sentry property files, review requests
 * and package names. Each test builds its own objects and reads the results back through their
 * public fields. The tests run under Robolectric, so View, SQLiteDatabase, Log and the main looper
 * work on the JVM.
 */
package app.bridge

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.*
import androidx.lifecycle.a0_2
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.appset.AppSetServiceClient
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.tasks.Task
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugin.platform.PlatformViewsController2
import io.flutter.view.AccessibilityBridge
import io.sentry.ILogger
import io.sentry.NoOpLogger
import io.sentry.SentryLevel
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import lg.u_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ForwardingAdapterTest {
  /**
   * This is the Robolectric application; several tests use its context, resources and package name
   * as inputs.
   */
  private val app: Context = RuntimeEnvironment.getApplication()

  @Test
  fun platformViews() {
    val first = PlatformViewsController()
    val second = PlatformViewsController2()
    // One adapter covers both controllers: first holds view 1, which is listed as shown through a
    // virtual display, and second holds view 2.
    val views = ForwardingAdapter(first, second)
    val shown = View(app)
    val held = View(app)
    first.views[1] = shown
    first.virtualDisplays.addAll(listOf(1, 2))
    second.views[2] = held
    // View 2 is held only by second and is not in virtualDisplays, yet the adapter still finds it
    // and reports no virtual display; view 1 comes from first and does use one.
    assertFalse(views.usesVirtualDisplay(2))
    assertSame(held, views.getPlatformViewById(2))
    assertTrue(views.usesVirtualDisplay(1))
    assertSame(shown, views.getPlatformViewById(1))
    val bridge = AccessibilityBridge()
    // One call must set the bridge on both controllers' delegates, and detaching must clear it
    // from both.
    views.setViewCallback(bridge)
    assertSame(bridge, first.accessibilityEventsDelegate.accessibilityBridge)
    assertSame(bridge, second.accessibilityEventsDelegate.accessibilityBridge)
    views.detachAccessibilityBridge()
    assertNull(first.accessibilityEventsDelegate.accessibilityBridge)
    assertNull(second.accessibilityEventsDelegate.accessibilityBridge)
  }

  @Test
  fun messageReply() {
    val replies = ArrayList<Any?>()
    val reply = object : ge.c_2 {
      override fun reply(reply: Any?) {
        replies.add(reply)
      }
    }
    // The adapter wraps a list that already holds "earlier", plus the reply. success answers with
    // the result put in front, so [1, 2] gives [[1, 2], "earlier"].
    val result = ForwardingAdapter(arrayListOf<Any?>("earlier"), reply)
    result.success(listOf(1, 2))
    assertEquals(listOf(listOf(1, 2), "earlier"), replies[0])
    // An error answers with the exception's simple class name, its message, and stack trace text
    // that contains "IllegalStateException: broken".
    result.error(IllegalStateException("broken"))
    val error = replies[1] as List<*>
    assertEquals(listOf("IllegalStateException", "broken"), error.take(2))
    assertTrue((error[2] as String).contains("IllegalStateException: broken"))
  }

  @Test
  fun namedValues() {
    val scope = o_2()
    val a = n_2()
    val b = n_2()
    // e puts the value into the scope under the name given to the adapter and returns that same
    // scope; a second adapter on the same scope adds name b beside a.
    assertSame(scope, ForwardingAdapter(scope, "a").e(a))
    ForwardingAdapter(scope, "b").e(b)
    assertSame(a, scope.values["a"])
    assertSame(b, scope.values["b"])
  }

  @Test
  fun settingsReplyLogsOnlyWhenConfigurationsRemain() {
    val queue = com.google.firebase.messaging.g_2()
    val only = fe.m_2(1)
    queue.sentQueue.add(only)
    // Replying for the only queued configuration removes it and logs nothing, since no
    // configuration is left.
    ForwardingAdapter(only, queue).reply(null)
    assertTrue(queue.sentQueue.isEmpty())
    assertTrue(ShadowLog.getLogsForTag("SettingsChannel").isEmpty())
    val next = fe.m_2(2)
    queue.sentQueue.addAll(listOf(next, fe.m_2(3)))
    // With generations 2 and 3 queued, replying for 2 removes it, leaves 3, and logs exactly one
    // SettingsChannel line ending with 2.
    ForwardingAdapter(next, queue).reply(null)
    assertEquals(1, queue.sentQueue.size)
    assertTrue(ShadowLog.getLogsForTag("SettingsChannel").single().msg.endsWith(" 2"))
  }

  @Test
  fun appSetIdFallsBackToTheSecondClient() {
    val first = AppSetServiceClient()
    val second = AppSetServiceClient()
    // Reads the id from a client's task result; the !! makes the test fail if the task holds no
    // result.
    val id = { client: AppSetIdClient -> client.appSetIdInfo.result!!.id }
    // AppSetServiceClient makes a new random id for each instance, so matching first's id shows
    // that the first client answered when it succeeded.
    assertEquals(id(first), id(ForwardingAdapter(first, second)))
    // This task is complete but holds an exception, so it is not successful and the adapter asks
    // second instead.
    val failing = AppSetIdClient { Task<AppSetIdInfo>().apply { exception = Exception(); isComplete = true } }
    assertEquals(id(second), id(ForwardingAdapter(failing, second)))
  }

  @Test
  fun fragmentDispatchReachesRecursiveCallbacksOfTheParentManager() {
    // child's manager belongs to a fragment of parent. Its host wraps app in a ContextWrapper, so
    // the two hosts have different contexts for the checks below.
    val parent = FragmentManager(FragmentHostCallback(app), null)
    val child = FragmentManager(FragmentHostCallback(ContextWrapper(app)), Fragment(parent))
    val heard = ArrayList<String>()
    // Adds a callback set to manager, named parent or child with * when recursive. Each event is
    // recorded by that name and must arrive with manager itself and, for attach events, with
    // manager's own host context.
    fun register(manager: FragmentManager, recursive: Boolean) {
      val name = (if (manager === parent) "parent" else "child") + if (recursive) "*" else ""
      val hear = { fm: FragmentManager, event: String -> assertSame(manager, fm); heard += "$name $event" }
      // The cast assumes the dispatcher's delegate is the CopyOnWriteArrayList of holders that
      // FragmentManager gives it.
      val callbacks = manager.dispatcher.delegate as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>
      callbacks.add(FragmentLifecycleCallbacksHolder(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
          assertSame(manager.host.context, context)
          hear(fm, "preAttached")
        }
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
          assertSame(manager.host.context, context)
          hear(fm, "attached")
        }
        override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = hear(fm, "preCreated")
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = hear(fm, "created")
        override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = hear(fm, "activityCreated")
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) = hear(fm, "viewCreated")
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) = hear(fm, "started")
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = hear(fm, "resumed")
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = hear(fm, "paused")
        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) = hear(fm, "stopped")
        override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) = hear(fm, "saved")
        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) = hear(fm, "viewDestroyed")
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) = hear(fm, "destroyed")
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) = hear(fm, "detached")
      }, recursive))
    }
    register(parent, false)
    register(parent, true)
    register(child, false)
    register(child, true)
    // f belongs to child, and every event is dispatched on child's dispatcher.
    val f = Fragment(child)
    val events = listOf(
      "preAttached", "attached", "preCreated", "created", "activityCreated", "viewCreated", "started",
      "resumed", "paused", "stopped", "saved", "viewDestroyed", "destroyed", "detached"
    )
    // Sends all fourteen events twice, in the order listed in events: first with recursive false,
    // then with recursive true.
    for (recursive in listOf(false, true)) {
      child.dispatcher.run {
        dispatchFragmentPreAttached(f, recursive)
        dispatchFragmentAttached(f, recursive)
        dispatchFragmentPreCreated(f, null, recursive)
        dispatchFragmentCreated(f, null, recursive)
        dispatchFragmentActivityCreated(f, null, recursive)
        dispatchFragmentViewCreated(f, View(app), null, recursive)
        dispatchFragmentStarted(f, recursive)
        dispatchFragmentResumed(f, recursive)
        dispatchFragmentPaused(f, recursive)
        dispatchFragmentStopped(f, recursive)
        dispatchFragmentSaveInstanceState(f, Bundle(), recursive)
        dispatchFragmentViewDestroyed(f, recursive)
        dispatchFragmentDestroyed(f, recursive)
        dispatchFragmentDetached(f, recursive)
      }
      // With recursive false, the events reach parent's recursive callbacks and both of child's;
      // with true, they reach only the recursive ones. parent's plain callbacks never hear child's
      // events. For example, started with false gives parent* started, child started, child*
      // started.
      val hearers = if (recursive) listOf("parent*", "child*") else listOf("parent*", "child", "child*")
      // Each event must reach every hearer, parent's first, before the next event starts.
      assertEquals(events.flatMap { e -> hearers.map { "$it $e" } }, heard)
      // Cleared so that the second round is compared on its own.
      heard.clear()
    }
  }

  @Test
  fun waitFinished() {
    val flag = x5.p0_2()
    var ran = false
    // onWaitFinished must both set flag.a and run the Runnable.
    ForwardingAdapter(Runnable { ran = true }, flag).onWaitFinished()
    assertTrue(flag.a && ran)
  }

  @Test
  fun methodSignatures() {
    val table = a0_2()
    // Signatures of java/util/List methods are collected into table.
    val list = ForwardingAdapter(table, "java/util/List")
    // The block fills the builder with an int parameter, an Object parameter and an Object return,
    // all carrying the given qualifiers.
    fun defineSet(qualifiers: u_2) = list.defineMethod("set") {
      it.b.add("I" to qualifiers)
      it.b.add("java/lang/Object" to qualifiers)
      it.c = "java/lang/Object" to qualifiers
    }
    val qualifiers = u_2()
    defineSet(qualifiers)
    val key = "java/util/List.set(ILjava/lang/Object;)Ljava/lang/Object;"
    // The entry's b keeps one qualifiers object per parameter, in parameter order.
    assertEquals(listOf(qualifiers, qualifiers), table.a[key]!!.b)
    val again = u_2()
    // Defining the same method again replaces its entry rather than adding a second one: the key
    // set still holds one key, and that entry's return qualifiers a are now again.
    defineSet(again)
    assertEquals(setOf(key), table.a.keys)
    assertSame(again, table.a[key]!!.a)
  }

  @Test
  fun preferenceStore() {
    val db = SQLiteDatabase.create(null)
    val store = Preference.store(db)
    store.setPreference(Preference("a", 1L))
    store.setPreference(Preference("b", 2L))
    // A null value still writes a row, yet it reads back as null, just like a key that was never
    // stored.
    store.setPreference(Preference("none", null))
    assertEquals(1L, store.getPreference("a"))
    assertEquals(2L, store.getPreference("b"))
    assertNull(store.getPreference("missing"))
    assertNull(store.getPreference("none"))
    // Writing a again replaces its row, because the insert is INSERT OR REPLACE and key is the
    // primary key.
    store.setPreference(Preference("a", 3L))
    assertEquals(3L, store.getPreference("a"))
    db.close()
  }

  @Test
  fun sentryProperties() {
    val logged = ArrayList<String>()
    // Records every message it receives and forwards all other calls to NoOpLogger; none of the
    // reads below should log anything.
    val logger = object : ILogger by NoOpLogger.getInstance() {
      override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
        logged.add(message)
      }
    }
    val file = File.createTempFile("sentry", ".properties")
    file.writeText("dsn=https://key@localhost/1\n")
    assertEquals("https://key@localhost/1", ForwardingAdapter(file.path, logger).openPropertiesFile()!!["dsn"])
    // A path that does not exist and a path that is a directory both give null rather than
    // throwing.
    assertNull(ForwardingAdapter(file.path + ".missing", logger).openPropertiesFile())
    assertNull(ForwardingAdapter(file.parent, logger).openPropertiesFile())
    assertTrue(logged.isEmpty())
    file.delete()
  }

  @Test
  fun inAppReview() {
    // With a null service the request fails at once. Its exception carries a Status with code -1
    // and a message that starts with "Review Error(-1):" followed by the description of -1.
    val failed = ForwardingAdapter(u6.e_2(null, app.packageName), null).requestReview()
    val status = (failed.exception as v5.k_2).a
    assertEquals(-1, status.statusCode)
    assertTrue(status.statusMessage!!.startsWith("Review Error(-1): The Play Store app"))
    // With a service, the task stays incomplete until the main looper is idled, so its work runs
    // on that looper.
    val task = ForwardingAdapter(u6.e_2(v6.k_2(), app.packageName), null).requestReview()
    assertFalse(task.isComplete)
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(task.isSuccessful)
    // The result names the package that made the request.
    assertTrue((task.result as String).contains(app.packageName))
  }

  @Test
  fun resourcePackage() {
    class Other(private val resources: Resources) : ContextWrapper(app) {
      override fun getResources() = resources
      override fun getPackageName() = "com.example.other"
    }
    // With the app's own resources, the name is the app's package even though getPackageName
    // returns something else; with system resources, it falls back to getPackageName.
    assertEquals("com.apps42.summarizer.app", ForwardingAdapter.resolvePackageName(Other(app.resources)))
    assertEquals("com.example.other", ForwardingAdapter.resolvePackageName(Other(Resources.getSystem())))
  }
}
