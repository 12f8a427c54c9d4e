/*
 * Carries out the epg table's reads and writes for Room. Writes run through performBlocking or
 * performSuspending as transactions on a writable connection. Reads go through query, which
 * returns a flow that builds an EpgEntity from each result row. Inserts use one adapter that binds
 * an entity's sixteen fields to the insert statement's placeholders.
 */
package alnera.ru.storage.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import alnera.ru.storage.models.epg.EpgEntity

/**
 * Room data-access implementation for the epg table, in the form Room generates. Every statement is
 * closed in a finally block.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class EpgDao_Impl(
  private val __db: RoomDatabase,
) : EpgDao {
  private val __insertAdapterOfEpgEntity = object : EntityInsertAdapter<EpgEntity>() {
    // OR REPLACE: a row whose id is already stored overwrites the old row.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `epg` (`id`,`timestamp`,`channel_id`,`time_start`,`time_stop`,`date`,`date_title`,`title`,`sub_title`,`description`,`rating`,`video_url`,`ads_code`,`preview_url`,`day_diff`,`msk_datetime_start`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: EpgEntity) {
      // Indexes run from 1 in the column order of the insert statement above, so a new column
      // needs both lists changed together.
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.timestamp)
      statement.bindLong(3, entity.channelId)
      statement.bindLong(4, entity.timeStart)
      statement.bindLong(5, entity.timeStop)
      statement.bindText(6, entity.date)
      statement.bindText(7, entity.dateTitle)
      statement.bindText(8, entity.title)
      statement.bindText(9, entity.subTitle)
      statement.bindText(10, entity.description)
      statement.bindText(11, entity.rating)
      statement.bindText(12, entity.videoUrl)
      // The two nullable fields bind NULL when absent.
      entity.adsCode?.let { statement.bindText(13, it) } ?: statement.bindNull(13)
      entity.previewUrl?.let { statement.bindText(14, it) } ?: statement.bindNull(14)
      // Widened to Long to bind, and narrowed back with toInt when read.
      statement.bindLong(15, entity.dayDiff.toLong())
      statement.bindText(16, entity.mskDateTimeStart)
    }
  }

  /**
   * All rows go in under one transaction, so a failure partway writes none of the list.
   */
  public override fun insert(epg: List<EpgEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfEpgEntity.insert(_connection, epg)
  }

  /**
   * Removes the channel's programmes stored under the given date string; other dates stay.
   */
  public override fun clearByDate(channelId: Long, date: String): Unit = execute("DELETE FROM epg WHERE channel_id = ? AND date = ?") {
    it.bindLong(1, channelId)
    it.bindText(2, date)
  }

  public override fun clearAll(): Unit = execute("DELETE FROM epg") {}

  /**
   * One prepared statement serves every entity: after each step, reset readies it for the next id.
   * An empty list deletes nothing.
   */
  public override suspend fun deleteEpgList(epg: List<EpgEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM `epg` WHERE `id` = ?")
    try {
      for (entity in epg) {
        _stmt.bindLong(1, entity.id)
        _stmt.step()
        _stmt.reset()
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every programme of the channel inside a transaction and returns Unit.
   */
  public override suspend fun clear(channelId: Long): Unit? = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM epg WHERE channel_id = ?")
    try {
      _stmt.bindLong(1, channelId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }

  public override fun getEpgFlow(channelId: Long): Flow<List<EpgEntity>> =
    query("SELECT * FROM epg WHERE channel_id = ? ORDER BY time_start ASC", channelId)

  /**
   * The programme covering the timestamp, with both ends inclusive. It returns at most one row,
   * the earliest start, and an empty list when no programme covers the timestamp.
   */
  public override fun getEpgFromTimeFlow(channelId: Long, timestamp: Long): Flow<List<EpgEntity>> =
    query("SELECT * FROM epg WHERE channel_id = ? and time_start<=? and time_stop>=?  ORDER BY time_start ASC limit 1", channelId, timestamp, timestamp)

  /**
   * Three cases share the window: a programme inside it, one that starts before and ends inside,
   * and one that starts inside and ends after. With a window of 1000 to 2000, 1200–1800 fits the
   * first case, 900–1500 the second and 1500–2100 the third.
   */
  public override fun getDailyEpgFlow(channelId: Long, timeStart: Long, timeStop: Long): Flow<List<EpgEntity>> =
    query("SELECT * FROM epg WHERE channel_id = ? AND ((time_start >= ? AND time_stop <= ?) OR (time_start < ? AND time_stop > ? AND time_stop < ?) OR (time_stop > ? AND time_start > ? AND time_start < ?)) ORDER BY time_start ASC",
      channelId, timeStart, timeStop, timeStart, timeStart, timeStop, timeStop, timeStart, timeStop)

  /**
   * Only the start must fall in the window, both ends inclusive; a programme may end after
   * timeStop.
   */
  public override fun getDailyEpgCut(channelId: Long, timeStart: Long, timeStop: Long): Flow<List<EpgEntity>> =
    query("SELECT * FROM epg WHERE channel_id = ? AND (time_start BETWEEN ? AND ?) ORDER BY time_start ASC", channelId, timeStart, timeStop)

  /**
   * Shared by the blocking deletes: it prepares the SQL, lets the caller bind, steps once and
   * closes the statement in finally.
   */
  private fun execute(sql: String, bind: (SQLiteStatement) -> Unit): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      bind(_stmt)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /** Binds the arguments in order and re-runs whenever the epg table changes. */
  private fun query(sql: String, vararg args: Long): Flow<List<EpgEntity>> = createFlow(__db, false, arrayOf("epg")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      // Each argument goes to the placeholder in the same position, counting from 1, so args must
      // follow the order of the placeholders in the SQL.
      args.forEachIndexed { index, value -> _stmt.bindLong(index + 1, value) }
      val _result = mutableListOf<EpgEntity>()
      // step returns false after the last row; getColumnIndexOrThrow fails the read if a column is
      // missing.
      while (_stmt.step()) {
        _result.add(
          EpgEntity(
            id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
            timestamp = _stmt.getLong(getColumnIndexOrThrow(_stmt, "timestamp")),
            channelId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "channel_id")),
            timeStart = _stmt.getLong(getColumnIndexOrThrow(_stmt, "time_start")),
            timeStop = _stmt.getLong(getColumnIndexOrThrow(_stmt, "time_stop")),
            date = _stmt.getText(getColumnIndexOrThrow(_stmt, "date")),
            dateTitle = _stmt.getText(getColumnIndexOrThrow(_stmt, "date_title")),
            title = _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
            subTitle = _stmt.getText(getColumnIndexOrThrow(_stmt, "sub_title")),
            description = _stmt.getText(getColumnIndexOrThrow(_stmt, "description")),
            rating = _stmt.getText(getColumnIndexOrThrow(_stmt, "rating")),
            videoUrl = _stmt.getText(getColumnIndexOrThrow(_stmt, "video_url")),
            adsCode = getColumnIndexOrThrow(_stmt, "ads_code").let { if (_stmt.isNull(it)) null else _stmt.getText(it) },
            previewUrl = getColumnIndexOrThrow(_stmt, "preview_url").let { if (_stmt.isNull(it)) null else _stmt.getText(it) },
            dayDiff = _stmt.getLong(getColumnIndexOrThrow(_stmt, "day_diff")).toInt(),
            mskDateTimeStart = _stmt.getText(getColumnIndexOrThrow(_stmt, "msk_datetime_start"))
          )
        )
      }
      // The list is empty when no row matches.
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Every entity field maps to a plain SQLite type, so no converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
