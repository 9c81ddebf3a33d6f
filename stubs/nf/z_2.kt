// Stands in for Room's query runner.
package nf

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import c1.w_2

object z_2 {
  // Runs the query on the database, binding a null argument as NULL.
  fun query(database: w_2, query: c1.z_2): Cursor =
    database.a.rawQueryWithFactory({ _, driver, table, program ->
      query.args.forEachIndexed { i, arg ->
        if (arg == null) program.bindNull(i + 1) else program.bindString(i + 1, arg)
      }
      SQLiteCursor(driver, table, program)
    }, query.sql, null, "")
}
