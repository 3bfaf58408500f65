/*
 * Backs DaoFunctionDB with a single SQLite table, homepage_function_table. The open delegate
 * creates that table, and on open it checks the live schema against the expected column set. The
 * invalidation tracker watches that same table. The DAO is built once, on first request, and
 * shared after that.
 */
package com.vallalin.fdwork.room.databases

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import dao.FunctionDao
import dao.FunctionDao_Impl
import kotlin.reflect.KClass

// Room's generated implementation of DaoFunctionDB, written by hand (no Room compiler in the build).
class DaoFunctionDB_Impl : DaoFunctionDB() {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers all receive the same
     * FunctionDao_Impl.
     */
    private val functionDaoLazy: Lazy<FunctionDao> = lazy {
        FunctionDao_Impl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The version and identity hash here must equal the hash that createAllTables writes,
        // because Room compares the stored hash on open to detect a changed schema.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(
            1,
            "169878c4f8207e5a1ee623cfc7f16893",
            "169878c4f8207e5a1ee623cfc7f16893"
        ) {
            override fun createAllTables(connection: SQLiteConnection) {
                // This column list must match onValidateSchema exactly: every column is nullable
                // except id, and `order` is quoted because it is an SQL keyword.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `homepage_function_table` (`children` TEXT, `code` TEXT, `disabled` INTEGER, `isBtn` INTEGER, `isCheck` INTEGER, `isHide` INTEGER, `label` TEXT, `order` INTEGER, `pid` TEXT, `value` TEXT, `userId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single master row holding the identity hash, even when
                // this runs again.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '169878c4f8207e5a1ee623cfc7f16893')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only the entity table is dropped; room_master_table survives a destructive
                // reset.
                connection.execSQL("DROP TABLE IF EXISTS `homepage_function_table`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Starts change tracking on the open connection, so observers of
                // homepage_function_table hear about writes.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected TableInfo: eleven nullable columns with primary-key position 0,
            // plus id as NOT NULL with primary-key position 1, and no foreign keys or indices. It
            // then compares that with what SQLite reports; a missing `userId` column, for example,
            // makes the two differ and returns a failure carrying both descriptions.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columns: MutableMap<String, TableInfo.Column> = mutableMapOf()
                for ((name, type) in listOf(
                    "children" to "TEXT", "code" to "TEXT", "disabled" to "INTEGER", "isBtn" to "INTEGER",
                    "isCheck" to "INTEGER", "isHide" to "INTEGER", "label" to "TEXT", "order" to "INTEGER",
                    "pid" to "TEXT", "value" to "TEXT", "userId" to "TEXT"
                )) {
                    _columns[name] = TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                }
                _columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                val _info = TableInfo("homepage_function_table", _columns, mutableSetOf(), mutableSetOf())
                val _existing = TableInfo.read(connection, "homepage_function_table")
                if (_info != _existing) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "homepage_function_table(com.vallalin.fdwork.model.response.function.ResponseFunction).\n Expected:\n$_info\n Found:\n$_existing"
                    )
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // There are no shadow or view tables, so only the one named table is tracked.
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "homepage_function_table",
        )
    }

    override fun clearAllTables() {
        // Deletes every row of the single table and passes false for foreign-key handling, since
        // none are declared.
        super.performClear(false, "homepage_function_table")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Reports the converters FunctionDao_Impl says it needs, keyed by the DAO interface.
        _typeConvertersMap[FunctionDao::class] = FunctionDao_Impl.getRequiredConverters()
        return _typeConvertersMap
    }

    /**
     * No auto-migrations exist, so both of these return empty collections.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf()

    override fun functionDao(): FunctionDao = functionDaoLazy.value
}
