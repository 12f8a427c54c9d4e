/*
 * Implements PaymentDao on one RoomDatabase, with one insert adapter that writes PaymentData rows
 * into the payment table using insert-or-replace. Write methods come in two kinds: the Completable
 * ones run their work in a write transaction only when subscribed, and the Unit ones run it
 * blocking on the calling thread. getPaymentData instead returns LiveData that runs the query
 * again whenever the payment table changes.
 */
package alnera.ru.data.local

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createCompletable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import alnera.ru.domain.models.config.PaymentData
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
class PaymentDao_Impl(
  __db: RoomDatabase,
) : PaymentDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPaymentData: EntityInsertAdapter<PaymentData>
  init {
    this.__db = __db
    this.__insertAdapterOfPaymentData = object : EntityInsertAdapter<PaymentData>() {
      // nullif binds an id of 0 as NULL instead of 0, and OR REPLACE overwrites any existing row
      // that conflicts on a unique key.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `payment` (`id`,`paymentMethod`,`paymentMethodUrl`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PaymentData) {
        // The Int id is widened to Long for binding, and parameter indexes start at 1 in the order
        // of the column list.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.paymentMethod)
        statement.bindText(3, entity.paymentMethodUrl)
      }
    }
  }

  /**
   * Nothing runs until subscription; the flags request a writable connection inside a transaction.
   */
  public override fun insert(payment: PaymentData): Completable = createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfPaymentData.insert(_connection, payment)
  }

  public override fun delete(): Completable {
    val _sql: String = "DELETE FROM payment"
    return createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // finally closes the prepared statement even when step throws.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getPaymentData(): LiveData<List<PaymentData>> {
    val _sql: String = "SELECT * FROM payment"
    val tableNames: Array<String> = arrayOf("payment")
    // Passing false runs the query outside a transaction, and any invalidation of the payment
    // table triggers a fresh query and a new list.
    return __db.invalidationTracker.createLiveData(tableNames, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, so the column order of SELECT * does not matter; a
        // missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPaymentMethod: Int = getColumnIndexOrThrow(_stmt, "paymentMethod")
        val _columnIndexOfPaymentMethodUrl: Int = getColumnIndexOrThrow(_stmt, "paymentMethodUrl")
        val _result: MutableList<PaymentData> = mutableListOf()
        while (_stmt.step()) {
          // The stored Long is narrowed to Int, so values outside the Int range wrap.
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPaymentMethod: String = _stmt.getText(_columnIndexOfPaymentMethod)
          val _tmpPaymentMethodUrl: String = _stmt.getText(_columnIndexOfPaymentMethodUrl)
          _result.add(PaymentData(_tmpId, _tmpPaymentMethod, _tmpPaymentMethodUrl))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    _connection.prepare("DELETE FROM payment").use { _stmt ->
      _stmt.step()
    }
  }

  public override fun insertOne(payment: PaymentData): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPaymentData.insert(_connection, payment)
  }

  /**
   * The interface's default replaceAll runs inside a single transaction, so its steps commit or
   * roll back together.
   */
  public override fun replaceAll(payment: PaymentData): Unit = performBlocking(__db, false, true) { _ ->
    super@PaymentDao_Impl.replaceAll(payment)
  }

  public companion object {
    /**
     * No type converters are needed because every column maps to an Int or a String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
