/*
 * Keeps nullable long values by key in a SQLite table. store creates the table, then pairs a w_2
 * wrapper of the database with an Adapter, whose bind fills the insert statement from one
 * Preference.
 */
package app.bridge

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import c1.e_2
import c1.w_2

/**
 * The Preference entity: a key and its long value, which may be null.
 */
class Preference(@JvmField val key: String, @JvmField val value: Long?) {

  /**
   * Inserts a Preference, replacing the row of the same key.
   */
  class Adapter(database: w_2) :
    e_2(database, "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)") {

    override fun bind(statement: SQLiteStatement, entity: Any?) {
      val preference = entity as Preference
      statement.bindString(1, preference.key)
      // bindLong cannot take a null, so a null value is bound as SQL NULL instead.
      if (preference.value == null) statement.bindNull(2) else statement.bindLong(2, preference.value)
    }
  }

  companion object {
    // The Preference table's schema.
    private const val SCHEMA = "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL PRIMARY KEY, `long_value` INTEGER)"

    // The preference store on an open database, whose Preference table is made if missing.
    @JvmStatic
    fun store(db: SQLiteDatabase): ForwardingAdapter {
      // This must run before Adapter is built, because Adapter's INSERT is compiled against this
      // table.
      db.execSQL(SCHEMA)
      val database = w_2(db)
      return ForwardingAdapter(database, Adapter(database))
    }
  }
}
