/*
 * Implements the banner DAO on a RoomDatabase by preparing SQLite statements on connections that
 * Room hands in. Reads look up column positions by name, step through the result and map each row
 * to an AdsBannersEntity. Writes go through performBlocking inside a write transaction, and insert
 * hands row binding to one AdsBannersInsertAdapter that lives as long as this object.
 * getAdsBanners returns a Flow that reruns its query when ads_banners changes, while every other
 * method blocks the calling thread.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import ru.alnera.ads.api.data.models.entities.AdsBannersEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AdsBannersDao_Impl(
  __db: RoomDatabase,
) : AdsBannersDao {
  private val __db: RoomDatabase

  /**
   * Created once in init and reused for every insert call; it holds the INSERT OR REPLACE text and
   * the order in which fields are bound.
   */
  private val __insertAdapterOfAdsBannersEntity: EntityInsertAdapter<AdsBannersEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAdsBannersEntity = AdsBannersInsertAdapter()
  }


  override fun getAdsBanners(): Flow<List<AdsBannersEntity>> {
    val _sql: String = "SELECT * FROM ads_banners ORDER BY sort"
    // createFlow reruns this block whenever Room reports a write to ads_banners, so collectors get
    // a fresh sorted list after each insert, clear or replace, and an empty table emits an empty
    // list. The false argument means the read is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("ads_banners")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are resolved by column name rather than assumed from SELECT *, so a table
        // whose columns sit in another order still maps correctly, and a missing column throws
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIsOnl: Int = getColumnIndexOrThrow(_stmt, "is_onl")
        val _columnIndexOfIsArh: Int = getColumnIndexOrThrow(_stmt, "is_arh")
        val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "type_sdk")
        val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "type_identity")
        val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "type_block")
        val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "type_device")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfWidthPercent: Int = getColumnIndexOrThrow(_stmt, "width_percent")
        val _columnIndexOfMaxWidthPercent: Int = getColumnIndexOrThrow(_stmt, "max_width_percent")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enable_cache")
        val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _result: MutableList<AdsBannersEntity> = mutableListOf()
        // step returns false once no rows remain, so the loop builds one entity per row in sort
        // order.
        while (_stmt.step()) {
          val _item: AdsBannersEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpIsOnl: Int
          // Integer columns are read as 64-bit values and narrowed with toInt, so only values
          // inside Int range come back unchanged.
          _tmpIsOnl = _stmt.getLong(_columnIndexOfIsOnl).toInt()
          val _tmpIsArh: Int
          _tmpIsArh = _stmt.getLong(_columnIndexOfIsArh).toInt()
          val _tmpTypeSdk: String
          _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
          val _tmpTypeIdentity: String
          _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
          val _tmpTypeBlock: Int
          _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
          val _tmpTypeDevice: Int
          _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
          val _tmpOrientation: Int
          _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
          val _tmpWidthPercent: Double
          _tmpWidthPercent = _stmt.getDouble(_columnIndexOfWidthPercent)
          val _tmpMaxWidthPercent: Double
          _tmpMaxWidthPercent = _stmt.getDouble(_columnIndexOfMaxWidthPercent)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpEnableCache: Boolean
          // Booleans are stored as integers and any non-zero value reads as true, so a stored 2
          // becomes true and would be written back as 1.
          _tmpEnableCache = _stmt.getLong(_columnIndexOfEnableCache).toInt() != 0
          val _tmpWindow: Int
          _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          // Arguments are positional and must follow the constructor parameter order of
          // AdsBannersEntity; swapping two columns of the same type, such as type_block and
          // type_device, would still compile but mix up the values.
          _item =
              AdsBannersEntity(_tmpId,_tmpUrl,_tmpIsOnl,_tmpIsArh,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpWidthPercent,_tmpMaxWidthPercent,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpSort)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or row read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * performBlocking with read-only false and transaction true runs the adapter's bulk insert on a
   * writable connection inside a transaction, so the whole list is written together or not at all;
   * an empty list writes nothing.
   */
  override fun insert(adsBannersEntityList: List<AdsBannersEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAdsBannersEntity.insert(_connection, adsBannersEntityList)
  }

  override fun clear() {
    val _sql: String = "DELETE FROM ads_banners"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE yields no rows, so one step executes it and its return value is not needed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the interface's default replace, which calls clear and insert on this object, inside one
   * outer write transaction, so a failed insert rolls back the delete instead of leaving the table
   * empty.
   */
  override fun replace(adsBannersEntityList: List<AdsBannersEntity>): Unit =
      performBlocking(__db, false, true) { _ ->
    super@AdsBannersDao_Impl.replace(adsBannersEntityList)
  }

  override fun getAdsBannersOneTime(): List<AdsBannersEntity> {
    val _sql: String = "SELECT * FROM ads_banners ORDER BY sort"
    // Uses the same mapping as getAdsBanners but runs once on a read-only connection and returns
    // the list directly, blocking the caller until it is built.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIsOnl: Int = getColumnIndexOrThrow(_stmt, "is_onl")
        val _columnIndexOfIsArh: Int = getColumnIndexOrThrow(_stmt, "is_arh")
        val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "type_sdk")
        val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "type_identity")
        val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "type_block")
        val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "type_device")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfWidthPercent: Int = getColumnIndexOrThrow(_stmt, "width_percent")
        val _columnIndexOfMaxWidthPercent: Int = getColumnIndexOrThrow(_stmt, "max_width_percent")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enable_cache")
        val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _result: MutableList<AdsBannersEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AdsBannersEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpIsOnl: Int
          _tmpIsOnl = _stmt.getLong(_columnIndexOfIsOnl).toInt()
          val _tmpIsArh: Int
          _tmpIsArh = _stmt.getLong(_columnIndexOfIsArh).toInt()
          val _tmpTypeSdk: String
          _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
          val _tmpTypeIdentity: String
          _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
          val _tmpTypeBlock: Int
          _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
          val _tmpTypeDevice: Int
          _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
          val _tmpOrientation: Int
          _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
          val _tmpWidthPercent: Double
          _tmpWidthPercent = _stmt.getDouble(_columnIndexOfWidthPercent)
          val _tmpMaxWidthPercent: Double
          _tmpMaxWidthPercent = _stmt.getDouble(_columnIndexOfMaxWidthPercent)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpEnableCache: Boolean
          _tmpEnableCache = _stmt.getLong(_columnIndexOfEnableCache).toInt() != 0
          val _tmpWindow: Int
          _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          _item =
              AdsBannersEntity(_tmpId,_tmpUrl,_tmpIsOnl,_tmpIsArh,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpWidthPercent,_tmpMaxWidthPercent,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpSort)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because every column maps to a Long, Int, Double, String or
     * Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
