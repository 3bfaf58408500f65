/*
 * Provides the base a concrete database builds on: overridable hooks for the open helper,
 * migration specs and type converters, and accessors over lateinit state. Transactions and
 * connection checks all go through connectionManager, and the invalidation tracker comes from
 * internalTracker. Both are lateinit, so they must be assigned before any accessor or
 * performTransaction runs; otherwise the read throws UninitializedPropertyAccessException.
 */
package app.database

import barrier.CloseCallback
import kotlinx.coroutines.CoroutineScope
import options.DatabaseOptions
import sqlite.OpenHelperConfig
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

public abstract class BaseDatabase {

    /**
     * Subclasses must override this, because the default throws NotImplementedError the moment it
     * is called.
     */
    public open fun createOpenHelper(): OpenHelperConfig =
        throw NotImplementedError()

    // No auto migrations are declared, so the converted specs are not used.
    public open fun requiredAutoMigrationSpecs(
        autoMigrationSpecs: LinkedHashMap<KClass<*>, Any?>
    ): List<Any> {
        // The key conversion builds a new map whose result is dropped, so the argument has no
        // effect on the returned value.
        autoMigrationSpecs
            .mapKeys { (klass, _) ->
                klass.java
            }
        return emptyList()
    }

    /**
     * The empty set is mapped from Class to KClass, so the result is always an empty
     * Set<KClass<*>>.
     */
    public open fun getRequiredTypeConverters(): Set<KClass<*>> =
        emptySet<Class<*>>().map { it.kotlin }.toSet()

    public open fun getTypeConvertersMap(): Map<KClass<*>, List<KClass<*>>> =
        emptyMap<Class<*>, List<Class<*>>>().entries.associate { (typeConverterClass, typeConverters) ->
            typeConverterClass.kotlin to typeConverters.map { it.kotlin }
        }

    public fun getInvalidationTracker(): InvalidationTracker = internalTracker

    /**
     * This is true only while the connection manager reports a current connection.
     */
    public fun hasConnection(): Boolean =
        connectionManager.currentConnection() != null

    /**
     * If there is no sqliteConnection, the safe call yields null, and comparing with true turns
     * that into false.
     */
    public fun isDatabaseOpen(): Boolean =
        connectionManager.sqliteConnection?.isOpen == true

    internal var allowMainThreadQueries: Boolean = true

    /**
     * The read-only flag and the block go unchanged to the transaction helper, which decides how
     * the transaction runs.
     */
    public suspend fun <R> performTransaction(isReadOnly: Boolean, func: suspend (Any?) -> R): R =
        connectionManager.transactionHelper.runInTransaction(isReadOnly, func)

    public val closeCallback: CloseCallback = CloseCallback(::onClosed)

    // Runs when the close callback fires.
    private fun onClosed() {
    }

    internal lateinit var coroutineScope: CoroutineScope
    internal lateinit var transactionContext: CoroutineContext
    internal lateinit var queryExecutor: Executor
    /**
     * Each thread sees its own depth, and a thread reads null until it sets a value.
     */
    internal val transactionDepth: ThreadLocal<Int> = ThreadLocal()
    internal lateinit var databaseOptions: DatabaseOptions
    internal lateinit var connectionManager: ConnectionManager
    internal lateinit var internalTracker: InvalidationTracker
    public abstract fun createInvalidationTracker(): InvalidationTracker
    internal val autoMigrationSpecsMap: LinkedHashMap<Any, Any> = LinkedHashMap()
}
