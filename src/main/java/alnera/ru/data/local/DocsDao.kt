/*
 * Room DAO for the docs_data table. Writes either insert one row or, through update, replace the
 * table's contents; update only wraps the transactional replaceAll in a deferred Completable.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Single

import alnera.ru.domain.models.config.DocsData

@Dao
interface DocsDao {
    /**
     * Only the first row is read, and an empty table makes the Single end in an error.
     */
    @Query("SELECT * FROM docs_data")
    fun getDocs(): Single<DocsData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(docsData: DocsData): Completable

    /**
     * In one transaction the table is cleared, then the given row is inserted, leaving only that
     * row.
     */
    fun update(data: DocsData): Completable {
        return Completable.fromAction { replaceAll(data) }
    }

    @Query("DELETE FROM docs_data")
    fun clear(): Completable

    @Query("DELETE FROM docs_data")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(data: DocsData)

    @Transaction
    fun replaceAll(data: DocsData) {
        deleteAll()
        insertOne(data)
    }
}
