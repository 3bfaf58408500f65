package com.vallalin.fdwork.room.databases

import dao.DatabaseHolder
import app.database.BaseDatabase

abstract class DaoFunctionDB: BaseDatabase() {

    abstract fun functionDao(): DatabaseHolder
}
