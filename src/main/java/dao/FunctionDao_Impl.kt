/*
 * Implements FunctionDao. insertAdapter maps a ResponseFunction onto one INSERT OR REPLACE row,
 * storing children as Gson JSON and the Booleans as 1/0. Both DAO methods run their work through
 * performBlocking as writes inside a transaction.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.compose.lambda.ComposeLambda
import app.model.nav.SemanticsLambda
import com.google.gson.Gson
import com.vallalin.fdwork.model.response.function.ResponseFunction
import kotlin.reflect.KClass

// Room's generated implementation of FunctionDao, written by hand (no Room compiler in the build).
@Suppress("UNCHECKED_CAST")
class FunctionDao_Impl(__db: RoomDatabase) : FunctionDao {

    private val __db: RoomDatabase = __db

    val insertAdapter: EntityInsertAdapter<ResponseFunction> = object : EntityInsertAdapter<ResponseFunction>() {
        // nullif(?, 0) writes an id of 0 as NULL, so the table can assign the key instead of
        // replacing the row with id 0.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `homepage_function_table` (`children`,`code`,`disabled`,`isBtn`,`isCheck`,`isHide`,`label`,`order`,`pid`,`value`,`userId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

        // Bind indexes are 1-based and follow the column list in createQuery, so adding a column
        // means changing both.
        override fun bind(statement: SQLiteStatement, entity: ResponseFunction) {
            val children = entity.children
            // A new Gson writes children as JSON text, and null stays SQL NULL.
            if (children == null) statement.bindNull(1) else statement.bindText(1, Gson().toJson(children))
            bindText(statement, 2, entity.code)
            bindBoolean(statement, 3, entity.disabled)
            bindBoolean(statement, 4, entity.isBtn)
            bindBoolean(statement, 5, entity.isCheck)
            bindBoolean(statement, 6, entity.isHide)
            bindText(statement, 7, entity.label)
            val order = entity.order
            // The order is widened to Long, and null is bound as NULL.
            if (order == null) statement.bindNull(8) else statement.bindLong(8, order.toLong())
            bindText(statement, 9, entity.pid)
            bindText(statement, 10, entity.value)
            bindText(statement, 11, entity.userId)
            statement.bindLong(12, entity.id.toLong())
        }

        private fun bindText(statement: SQLiteStatement, index: Int, value: String?) {
            if (value == null) statement.bindNull(index) else statement.bindText(index, value)
        }

        private fun bindBoolean(statement: SQLiteStatement, index: Int, value: Boolean?) {
            // true is stored as 1 and false as 0, and null stays NULL.
            if (value == null) statement.bindNull(index) else statement.bindLong(index, if (value) 1L else 0L)
        }
    }

    override fun insert(function: ResponseFunction): Long =
        performBlocking(__db, false, true, ComposeLambda(12, this, function) as (SQLiteConnection) -> Long)

    override fun deleteWithoutUser(): Int =
        performBlocking(__db, false, true, SemanticsLambda(19) as (SQLiteConnection) -> Int)

    companion object {
        // No type converters are needed, because children is serialized inline in bind.
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
