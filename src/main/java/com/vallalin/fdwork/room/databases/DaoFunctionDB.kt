/*
 * Room database at schema version 1 holding ResponseFunction rows and handing out their
 * FunctionDao, with schema export turned off.
 */
package com.vallalin.fdwork.room.databases

import androidx.room.Database
import androidx.room.RoomDatabase
import com.vallalin.fdwork.model.response.function.ResponseFunction
import dao.FunctionDao

@Database(entities = [ResponseFunction::class], version = 1, exportSchema = false)
abstract class DaoFunctionDB: RoomDatabase() {

    abstract fun functionDao(): FunctionDao
}
