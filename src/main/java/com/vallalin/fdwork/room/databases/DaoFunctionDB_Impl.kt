package com.vallalin.fdwork.room.databases

import dao.DatabaseHolder
import database.TableInvalidationTracker
import delegate.FetchCallback
import sqlite.OpenHelperConfig
import java.util.LinkedHashMap
import kotlin.reflect.KClass

class DaoFunctionDB_Impl : DaoFunctionDB() {

    private val functionDaoLazy: Lazy<DatabaseHolder> = lazy {
        FunctionDao_Impl(this)
    }
    override fun createInvalidationTracker(): TableInvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return TableInvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "homepage_function_table",
        )
    }

    override fun createOpenHelper(): OpenHelperConfig = FetchCallback(this)

    override fun getRequiredTypeConverters(): Set<Class<*>?> = mutableSetOf<Class<*>>()

    override fun getTypeConvertersMap(): MutableMap<KClass<*>?, Any?> {
        val _typeConvertersMap: MutableMap<KClass<*>?, Any?> = mutableMapOf()
        _typeConvertersMap[DatabaseHolder::class] = emptyList<KClass<*>>()
        return _typeConvertersMap
    }


    override fun functionDao(): DatabaseHolder = functionDaoLazy.value

    override fun requiredAutoMigrationSpecs(autoMigrationSpecs: LinkedHashMap<Class<*>, List<Class<*>>>) = mutableListOf<Any>()
}
