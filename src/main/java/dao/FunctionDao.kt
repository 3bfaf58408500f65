/*
 * Room access to homepage_function_table: an insert replaces any conflicting row, and rows with a
 * null userId can be deleted in bulk.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.vallalin.fdwork.model.response.function.ResponseFunction

@Dao
interface FunctionDao {

    /**
     * Returns the inserted row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(function: ResponseFunction): Long

    /**
     * Returns the count of rows deleted.
     */
    @Query("DELETE FROM homepage_function_table WHERE userId IS NULL")
    fun deleteWithoutUser(): Int
}
