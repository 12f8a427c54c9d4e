/*
 * Declares Room access to the payment table. Payments are observed as LiveData and written one at
 * a time, replacing on conflict. replaceAll swaps the table's contents by clearing it and
 * inserting one payment in a single transaction.
 */
package alnera.ru.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import alnera.ru.domain.models.config.PaymentData

@Dao
interface PaymentDao {

    @Query("SELECT * FROM payment")
    fun getPaymentData(): LiveData<List<PaymentData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(packs: PaymentData): Completable

    @Query("DELETE FROM payment")
    fun delete(): Completable

    @Query("DELETE FROM payment")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(payment: PaymentData)

    @Transaction
    fun replaceAll(payment: PaymentData) {
        // Because the table is cleared first, it holds only this payment once the transaction
        // commits.
        deleteAll()
        insertOne(payment)
    }

    /**
     * As in PacksDao.update, delete and insert share one transaction. If insert fails, the
     * previous payment stays.
     */
    fun update(payment: PaymentData): Completable = Completable.fromAction { replaceAll(payment) }

}
