/*
 * Room DAO for the categories table with two read paths, a Flowable that runs again when the table
 * changes and a one-shot Single. Its update clears the table and then inserts, both in one
 * transaction.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Flowable
import io.reactivex.Single

import alnera.ru.domain.models.playlist.CategoriesData

@Dao
interface CategoriesDao {
    @Query("SELECT * FROM categories")
    fun getCategoriesFlowable(): Flowable<List<CategoriesData>>

    @Transaction
    fun update(categories: List<CategoriesData>) {
        clear()
        insert(categories)
    }

    @Query("SELECT * FROM categories")
    fun getCategories(): Single<List<CategoriesData>>

    @Query("DELETE FROM categories")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(categories: List<CategoriesData>)
}
