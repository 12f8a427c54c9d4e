/*
 * Implements AdsBodyPrimitivesDao over the ads_body_primitives table, which holds single settings
 * of the ads answer. Writes go through performBlocking as a write inside a transaction, while the
 * one-column reads run read-only without one. Those reads use the two companion helpers, which
 * step once and so read only the first row. The yandex_sdk_url and applovin_sdk_key reads are also
 * offered as Flows, built with createFlow on the table name, so they emit again after that table
 * changes. replace runs the interface's default replace inside one write transaction, so whatever
 * it writes commits together.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import ru.alnera.ads.api.data.models.entities.AdsBodyPrimitivesEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AdsBodyPrimitivesDao_Impl(
  __db: RoomDatabase,
) : AdsBodyPrimitivesDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAdsBodyPrimitivesEntity: EntityInsertAdapter<AdsBodyPrimitivesEntity>
  init {
    this.__db = __db
    // INSERT OR REPLACE deletes a stored row that conflicts on a unique key and inserts the new
    // one, instead of failing.
    this.__insertAdapterOfAdsBodyPrimitivesEntity = object : EntityInsertAdapter<AdsBodyPrimitivesEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ads_body_primitives` (`id`,`yandex_sdk_url`,`interval_request_v`,`cache_ttl_v`,`applovin_sdk_key`) VALUES (?,?,?,?,?)"

      // Bind indices are 1-based and follow the column order of the query above; the three Int
      // fields are widened to Long for binding.
      protected override fun bind(statement: SQLiteStatement, entity: AdsBodyPrimitivesEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.yandexSdkUrl)
        statement.bindLong(3, entity.intervalRequestV.toLong())
        statement.bindLong(4, entity.cacheTtlV.toLong())
        statement.bindText(5, entity.applovinSdkKey)
      }
    }
  }

  override fun insert(adsBodyPrimitivesEntity: AdsBodyPrimitivesEntity): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAdsBodyPrimitivesEntity.insert(_connection, adsBodyPrimitivesEntity)
  }

  /**
   * Deletes every row; one step runs the statement, and the statement is closed even if step
   * throws.
   */
  override fun clear() {
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM ads_body_primitives")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun replace(adsBodyPrimitivesEntity: AdsBodyPrimitivesEntity): Unit =
      performBlocking(__db, false, true) { _ ->
    super@AdsBodyPrimitivesDao_Impl.replace(adsBodyPrimitivesEntity)
  }

  override fun getYandexSdkUrl(): Flow<String?> =
      createFlow(__db, false, arrayOf("ads_body_primitives")) { _connection ->
    queryText(_connection, "SELECT yandex_sdk_url FROM ads_body_primitives")
  }

  /**
   * Null when the table is empty or the value is NULL; with several rows, only the first one read
   * counts.
   */
  override fun getIntervalRequestV(): Int? = performBlocking(__db, true, false) { _connection ->
    queryInt(_connection, "SELECT interval_request_v FROM ads_body_primitives")
  }

  override fun getCacheTtlV(): Int? = performBlocking(__db, true, false) { _connection ->
    queryInt(_connection, "SELECT cache_ttl_v FROM ads_body_primitives")
  }

  override fun getAppLovinSdkKey(): String? = performBlocking(__db, true, false) { _connection ->
    queryText(_connection, "SELECT applovin_sdk_key FROM ads_body_primitives")
  }

  override fun getAppLovinSdkKeyFlow(): Flow<String?> =
      createFlow(__db, false, arrayOf("ads_body_primitives")) { _connection ->
    queryText(_connection, "SELECT applovin_sdk_key FROM ads_body_primitives")
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** The first row's single column, or null when there is no row or the value is NULL. */
    private fun queryText(_connection: SQLiteConnection, _sql: String): String? {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads the column as Long and narrows it to Int; like queryText, it returns null for no row
     * or a NULL value.
     */
    private fun queryInt(_connection: SQLiteConnection, _sql: String): Int? {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
      } finally {
        _stmt.close()
      }
    }
  }
}
