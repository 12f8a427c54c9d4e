/*
 * Stores and reads channel rows of a Room database for the PlaylistDao interface. Writes go
 * through one shared insert adapter that binds a ChannelEntity into an INSERT OR REPLACE
 * statement, and clearTable empties the table. Reads return Flows: Room re-runs each query
 * whenever a watched table changes, and each re-run maps every result row back into a
 * ChannelEntity. All methods share the one RoomDatabase held in __db. No call order is required,
 * but inserts or deletes made here cause every open read Flow on the channel table to emit again.
 */
package alnera.ru.storage.database.dao.playlist

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import alnera.ru.storage.models.playlist.ChannelEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RedundantVisibilityModifier")
public class PlaylistDao_Impl(
  db: RoomDatabase,
) : PlaylistDao {
  /**
   * Shared by insert and insertOneChannel. Rows that conflict on a unique key of channel are
   * replaced in full rather than rejected, so inserting a channel that already exists overwrites
   * every column, isFavorite included.
   */
  private val insertAdapterOfChannelEntity: EntityInsertAdapter<ChannelEntity> = object :
      EntityInsertAdapter<ChannelEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `channel` (`channelId`,`channelName`,`isPublic`,`image`,`sort`,`dayArchive`,`packsId`,`category`,`isDemo`,`isFavorite`,`timeZone`,`index`,`stream`,`streamSound`,`streamArchive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholder numbers follow the column order in createQuery, not the order of the
    // ChannelEntity constructor. Adding or moving a column means changing both the query and these
    // indexes together.
    protected override fun bind(statement: SQLiteStatement, entity: ChannelEntity) {
      statement.bindLong(1, entity.channelId)
      statement.bindText(2, entity.channelName)
      // The Booleans isPublic, isDemo and isFavorite are stored as 1 or 0 because SQLite has no
      // boolean type, and the readers below turn any nonzero value back into true.
      val _tmp: Int = if (entity.isPublic) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      // image is the only nullable field written here. A null image is stored as SQL NULL instead
      // of text.
      val _tmpImage: String? = entity.image
      if (_tmpImage == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpImage)
      }
      statement.bindLong(5, entity.sort.toLong())
      statement.bindLong(6, entity.dayArchive.toLong())
      statement.bindText(7, entity.packsId)
      statement.bindLong(8, entity.category)
      val _tmp_1: Int = if (entity.isDemo) 1 else 0
      statement.bindLong(9, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.isFavorite) 1 else 0
      statement.bindLong(10, _tmp_2.toLong())
      statement.bindLong(11, entity.timeZone)
      statement.bindLong(12, entity.index)
      statement.bindText(13, entity.stream)
      statement.bindText(14, entity.streamSound)
      statement.bindText(15, entity.streamArchive)
    }
  }

  /**
   * The single database handed to every createFlow and performSuspending call in this class.
   */
  private val __db: RoomDatabase = db

  /**
   * Unlike the other reads, isFavorite here does not come from the stored channel column. It is 1
   * when a favourite_channel row with the same id exists, because the LEFT JOIN keeps channels
   * that have no match and gives them NULL in f.favChannelId.
   */
  public override fun getChannels(): Flow<List<ChannelEntity>> {
    val _sql: String =
        "SELECT c.channelId, c.channelName, c.isPublic, c.image, c.sort, c.dayArchive, c.packsId, c.category, c.isDemo, CASE WHEN f.favChannelId IS NOT NULL THEN 1 ELSE 0 END AS isFavorite, c.timeZone,c.stream, c.streamSound, c.streamArchive, c.`index`FROM channel c LEFT JOIN favourite_channel f ON c.channelId = f.favChannelId ORDER BY c.`index`"
    // Both joined tables are watched, so adding or removing a favourite re-emits the whole list
    // even when channel itself does not change.
    return createFlow(__db, false, arrayOf("channel", "favourite_channel")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // These positions are fixed and must match the SELECT list exactly. index is selected last
        // (position 14), while the insert and the constructor place it before stream, so
        // reordering the SELECT without renumbering here would read the wrong columns.
        val _columnIndexOfChannelId: Int = 0
        val _columnIndexOfChannelName: Int = 1
        val _columnIndexOfIsPublic: Int = 2
        val _columnIndexOfImage: Int = 3
        val _columnIndexOfSort: Int = 4
        val _columnIndexOfDayArchive: Int = 5
        val _columnIndexOfPacksId: Int = 6
        val _columnIndexOfCategory: Int = 7
        val _columnIndexOfIsDemo: Int = 8
        val _columnIndexOfIsFavorite: Int = 9
        val _columnIndexOfTimeZone: Int = 10
        val _columnIndexOfStream: Int = 11
        val _columnIndexOfStreamSound: Int = 12
        val _columnIndexOfStreamArchive: Int = 13
        val _columnIndexOfIndex: Int = 14
        val _result: MutableList<ChannelEntity> = mutableListOf()
        // Each step moves to the next row in index order, and an empty table yields an empty list
        // rather than null.
        while (_stmt.step()) {
          val _item: ChannelEntity
          val _tmpChannelId: Long
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpChannelName: String
          _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
          val _tmpIsPublic: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp != 0
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpSort: Int
          // sort and dayArchive are stored as 64-bit integers but narrowed with toInt, which keeps
          // only the low 32 bits of larger values.
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpDayArchive: Int
          _tmpDayArchive = _stmt.getLong(_columnIndexOfDayArchive).toInt()
          val _tmpPacksId: String
          _tmpPacksId = _stmt.getText(_columnIndexOfPacksId)
          val _tmpCategory: Long
          _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
          val _tmpIsDemo: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDemo).toInt()
          _tmpIsDemo = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpTimeZone: Long
          _tmpTimeZone = _stmt.getLong(_columnIndexOfTimeZone)
          val _tmpStream: String
          _tmpStream = _stmt.getText(_columnIndexOfStream)
          val _tmpStreamSound: String
          _tmpStreamSound = _stmt.getText(_columnIndexOfStreamSound)
          val _tmpStreamArchive: String
          _tmpStreamArchive = _stmt.getText(_columnIndexOfStreamArchive)
          val _tmpIndex: Long
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex)
          // Constructor argument order differs from the column positions: index is passed before
          // stream, streamSound and streamArchive.
          _item = ChannelEntity(_tmpChannelId,_tmpChannelName,_tmpIsPublic,_tmpImage,_tmpSort,_tmpDayArchive,_tmpPacksId,_tmpCategory,_tmpIsDemo,_tmpIsFavorite,_tmpTimeZone,_tmpIndex,_tmpStream,_tmpStreamSound,_tmpStreamArchive)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed on every path, including when a getText or a constructor call
        // throws partway through the rows.
        _stmt.close()
      }
    }
  }

  /**
   * Only the channel table is watched, and isFavorite is read from the stored channel column, so
   * changes to favourite_channel do not re-emit this Flow.
   */
  public override fun getChannelById(channelId: Long): Flow<ChannelEntity?> {
    val _sql: String = "SELECT * FROM channel WHERE channel.channelId = ?"
    return createFlow(__db, false, arrayOf("channel")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding happens inside the Flow block, so the id is bound again each time a change to
        // channel re-runs the query.
        _stmt.bindLong(_argIndex, channelId)
        // Columns are looked up by name because SELECT * gives no fixed order. A missing column
        // makes getColumnIndexOrThrow throw instead of reading a wrong position.
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfDayArchive: Int = getColumnIndexOrThrow(_stmt, "dayArchive")
        val _columnIndexOfPacksId: Int = getColumnIndexOrThrow(_stmt, "packsId")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfIsDemo: Int = getColumnIndexOrThrow(_stmt, "isDemo")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "timeZone")
        val _columnIndexOfStream: Int = getColumnIndexOrThrow(_stmt, "stream")
        val _columnIndexOfStreamSound: Int = getColumnIndexOrThrow(_stmt, "streamSound")
        val _columnIndexOfStreamArchive: Int = getColumnIndexOrThrow(_stmt, "streamArchive")
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _result: ChannelEntity?
        if (_stmt.step()) {
          val _tmpChannelId: Long
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpChannelName: String
          _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
          val _tmpIsPublic: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp != 0
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpDayArchive: Int
          _tmpDayArchive = _stmt.getLong(_columnIndexOfDayArchive).toInt()
          val _tmpPacksId: String
          _tmpPacksId = _stmt.getText(_columnIndexOfPacksId)
          val _tmpCategory: Long
          _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
          val _tmpIsDemo: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDemo).toInt()
          _tmpIsDemo = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpTimeZone: Long
          _tmpTimeZone = _stmt.getLong(_columnIndexOfTimeZone)
          val _tmpStream: String
          _tmpStream = _stmt.getText(_columnIndexOfStream)
          val _tmpStreamSound: String
          _tmpStreamSound = _stmt.getText(_columnIndexOfStreamSound)
          val _tmpStreamArchive: String
          _tmpStreamArchive = _stmt.getText(_columnIndexOfStreamArchive)
          val _tmpIndex: Long
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex)
          _result = ChannelEntity(_tmpChannelId,_tmpChannelName,_tmpIsPublic,_tmpImage,_tmpSort,_tmpDayArchive,_tmpPacksId,_tmpCategory,_tmpIsDemo,_tmpIsFavorite,_tmpTimeZone,_tmpIndex,_tmpStream,_tmpStreamSound,_tmpStreamArchive)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The whole list is written in one write transaction, so either every row is stored or, when one
   * fails, none are. An empty list writes nothing.
   */
  public override suspend fun insert(channels: List<ChannelEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    insertAdapterOfChannelEntity.insert(_connection, channels)
  }

  /**
   * Uses the same adapter and conflict rule as insert, for a single entity.
   */
  public override suspend fun insertOneChannel(channel: ChannelEntity): Unit = performSuspending(__db, false, true) { _connection ->
    insertAdapterOfChannelEntity.insert(_connection, channel)
  }

  /**
   * Removes every row from channel but leaves favourite_channel as it is. Every open Flow that
   * watches channel then emits again, usually an empty list or null.
   */
  public override suspend fun clearTable(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM channel"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // One step is enough, since DELETE produces no result rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The SQL text is built once per call with one placeholder per list element, so the statement
   * always has as many parameters as the list has ids. For example, ids [5, 9] give "IN (?,?)".
   */
  public override fun getListChannelsById(channelIdList: List<Long>): Flow<List<ChannelEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM channel WHERE channel.channelId IN (")
    val _inputSize: Int = channelIdList.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ORDER BY `index`")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("channel")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameters are numbered from 1 in list order. With [5, 9], 5 goes to parameter 1 and 9
        // to parameter 2.
        var _argIndex: Int = 1
        for (_item: Long in channelIdList) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfDayArchive: Int = getColumnIndexOrThrow(_stmt, "dayArchive")
        val _columnIndexOfPacksId: Int = getColumnIndexOrThrow(_stmt, "packsId")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfIsDemo: Int = getColumnIndexOrThrow(_stmt, "isDemo")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "timeZone")
        // Because columns are found by name, it does not matter that index is looked up before the
        // stream columns here.
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfStream: Int = getColumnIndexOrThrow(_stmt, "stream")
        val _columnIndexOfStreamSound: Int = getColumnIndexOrThrow(_stmt, "streamSound")
        val _columnIndexOfStreamArchive: Int = getColumnIndexOrThrow(_stmt, "streamArchive")
        val _result: MutableList<ChannelEntity> = mutableListOf()
        // Rows come back sorted by index, not in the order of channelIdList. Repeating an id in
        // the list still returns that channel only once, since IN tests membership.
        while (_stmt.step()) {
          val _item_1: ChannelEntity
          val _tmpChannelId: Long
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpChannelName: String
          _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
          val _tmpIsPublic: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp != 0
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpDayArchive: Int
          _tmpDayArchive = _stmt.getLong(_columnIndexOfDayArchive).toInt()
          val _tmpPacksId: String
          _tmpPacksId = _stmt.getText(_columnIndexOfPacksId)
          val _tmpCategory: Long
          _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
          val _tmpIsDemo: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDemo).toInt()
          _tmpIsDemo = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpTimeZone: Long
          _tmpTimeZone = _stmt.getLong(_columnIndexOfTimeZone)
          val _tmpStream: String
          _tmpStream = _stmt.getText(_columnIndexOfStream)
          val _tmpStreamSound: String
          _tmpStreamSound = _stmt.getText(_columnIndexOfStreamSound)
          val _tmpStreamArchive: String
          _tmpStreamArchive = _stmt.getText(_columnIndexOfStreamArchive)
          val _tmpIndex: Long
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex)
          _item_1 = ChannelEntity(_tmpChannelId,_tmpChannelName,_tmpIsPublic,_tmpImage,_tmpSort,_tmpDayArchive,_tmpPacksId,_tmpCategory,_tmpIsDemo,_tmpIsFavorite,_tmpTimeZone,_tmpIndex,_tmpStream,_tmpStreamSound,_tmpStreamArchive)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The pattern is built in SQL as '%' + searchText + '%', so any channel whose name contains the
   * text matches. SQLite LIKE ignores case only for ASCII letters by default, and % or _ inside
   * searchText act as wildcards.
   */
  public override fun searchChannelByName(searchText: String): Flow<List<ChannelEntity>> {
    val _sql: String =
        "SELECT * FROM channel WHERE channel.channelName LIKE '%' || ? || '%' ORDER BY `index`"
    return createFlow(__db, false, arrayOf("channel")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // An empty searchText turns the pattern into '%%', which matches every row whose
        // channelName is not NULL.
        _stmt.bindText(_argIndex, searchText)
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
        val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfDayArchive: Int = getColumnIndexOrThrow(_stmt, "dayArchive")
        val _columnIndexOfPacksId: Int = getColumnIndexOrThrow(_stmt, "packsId")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfIsDemo: Int = getColumnIndexOrThrow(_stmt, "isDemo")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "timeZone")
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfStream: Int = getColumnIndexOrThrow(_stmt, "stream")
        val _columnIndexOfStreamSound: Int = getColumnIndexOrThrow(_stmt, "streamSound")
        val _columnIndexOfStreamArchive: Int = getColumnIndexOrThrow(_stmt, "streamArchive")
        val _result: MutableList<ChannelEntity> = mutableListOf()
        // Matches are read in index order, and when nothing matches the Flow emits an empty list.
        while (_stmt.step()) {
          val _item: ChannelEntity
          val _tmpChannelId: Long
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpChannelName: String
          _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
          val _tmpIsPublic: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPublic).toInt()
          _tmpIsPublic = _tmp != 0
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpDayArchive: Int
          _tmpDayArchive = _stmt.getLong(_columnIndexOfDayArchive).toInt()
          val _tmpPacksId: String
          _tmpPacksId = _stmt.getText(_columnIndexOfPacksId)
          val _tmpCategory: Long
          _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
          val _tmpIsDemo: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDemo).toInt()
          _tmpIsDemo = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          val _tmpTimeZone: Long
          _tmpTimeZone = _stmt.getLong(_columnIndexOfTimeZone)
          val _tmpStream: String
          _tmpStream = _stmt.getText(_columnIndexOfStream)
          val _tmpStreamSound: String
          _tmpStreamSound = _stmt.getText(_columnIndexOfStreamSound)
          val _tmpStreamArchive: String
          _tmpStreamArchive = _stmt.getText(_columnIndexOfStreamArchive)
          val _tmpIndex: Long
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex)
          _item = ChannelEntity(_tmpChannelId,_tmpChannelName,_tmpIsPublic,_tmpImage,_tmpSort,_tmpDayArchive,_tmpPacksId,_tmpCategory,_tmpIsDemo,_tmpIsFavorite,_tmpTimeZone,_tmpIndex,_tmpStream,_tmpStreamSound,_tmpStreamArchive)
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
     * The list is empty because every column is bound and read with inline conversions: Booleans
     * become 1 or 0 and Int values are widened to Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
