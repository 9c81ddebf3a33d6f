// Stands in for Room's database, insertion adapter and query, over Android's SQLite.
package c1

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

// A database; a is the SQLite database that it wraps.
open class w_2(@JvmField val a: SQLiteDatabase) {
  // The check before use.
  fun b() {
    check(a.isOpen) { "Cannot access a closed database" }
  }

  fun beginTransaction() = a.beginTransaction()

  fun setTransactionSuccessful() = a.setTransactionSuccessful()

  fun endTransaction() = a.endTransaction()
}

// Inserts entities through the statement of sql; bind fills it from one entity.
abstract class e_2(database: w_2, sql: String) {
  private val statement: SQLiteStatement = database.a.compileStatement(sql)

  abstract fun bind(statement: SQLiteStatement, entity: Any?)

  fun insert(entity: Any?) {
    statement.clearBindings()
    bind(statement, entity)
    statement.executeInsert()
  }
}

// A query: its sql and its arguments, bound from index 1.
class z_2 private constructor(@JvmField val sql: String, argCount: Int) {
  @JvmField
  val args = arrayOfNulls<String>(argCount)

  fun bindString(index: Int, value: String?) {
    args[index - 1] = value
  }

  fun release() {
    args.fill(null)
  }

  companion object {
    fun acquire(argCount: Int, sql: String) = z_2(sql, argCount)
  }
}
