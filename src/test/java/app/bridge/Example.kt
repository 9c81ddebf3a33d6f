/*
 * Stores two preferences in a fresh database and prints each lookup, including a key that was
 * never stored.
 */
package app.bridge

import android.database.sqlite.SQLiteDatabase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The preference store on a database: mvn -q test -Dtest=Example
@RunWith(RobolectricTestRunner::class)
class Example {
  @Test
  fun run() {
    // A null path opens an in-memory database, which is gone once it is closed.
    val db = SQLiteDatabase.create(null)
    val store = Preference.store(db)
    store.setPreference(Preference("launches", 3L))
    store.setPreference(Preference("last_review", 1765843200L))
    for (key in listOf("launches", "last_review", "missing")) println("$key = ${store.getPreference(key)}")
    db.close()
  }
}
