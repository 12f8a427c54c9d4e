package alnera.ru.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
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

    /**
     * As in PacksDao.update, delete and insert commit separately. If insert fails, payment is left
     * empty.
     */
    fun update(payment: PaymentData) = delete().andThen(insert(payment))

}
