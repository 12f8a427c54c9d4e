/*
 * Keeps an ordered list of favourite channel ids in the favourite_channel table on top of Room,
 * and reads them back joined with full channel rows. Each write runs through performSuspending on
 * a writable connection inside a transaction. Reads either return a single integer or, in
 * getFavouriteChannels, a Flow that re-queries whenever either table changes. Positions are
 * shifted by updatePositionAfterDelete after a removal, and deleteFavouriteChannel runs the
 * interface's default body inside one transaction, so all the calls it makes commit or roll back
 * together.
 */
package alnera.ru.storage.database.dao.playlist

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import alnera.ru.storage.models.playlist.ChannelEntity
import alnera.ru.storage.models.playlist.FavouriteChannelEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class FavouriteChannelDao_Impl(
  __db: RoomDatabase
) : FavouriteChannelDao {
  private val __db: RoomDatabase
  /**
   * Built once in init and reused for both insert methods, so the SQL text and the bind order live
   * in one place.
   */
  private val __insertAdapterOfFavouriteChannelEntity: EntityInsertAdapter<FavouriteChannelEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfFavouriteChannelEntity = object :
        EntityInsertAdapter<FavouriteChannelEntity>() {
      // OR REPLACE makes a uniqueness conflict overwrite the existing row instead of throwing, so
      // inserting the same favourite again updates its position.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `favourite_channel` (`favChannelId`,`position`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavouriteChannelEntity) {
        statement.bindLong(1, entity.favChannelId)
        // The Int position is widened to Long because SQLite statements bind every integer as a
        // 64-bit value.
        statement.bindLong(2, entity.position.toLong())
      }
    }
  }

  /**
   * The two flags mean not read-only and run in a transaction, so Room opens a writer connection
   * and commits after the insert.
   */
  public override suspend fun insertOneFavouriteChannel(favouriteChannel: FavouriteChannelEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavouriteChannelEntity.insert(_connection, favouriteChannel)
  }

  /**
   * The whole list goes in within one transaction, so a failure part way leaves none of it stored;
   * an empty list writes nothing.
   */
  public override suspend fun insertFavouriteChannels(favouriteChannels: List<FavouriteChannelEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavouriteChannelEntity.insert(_connection, favouriteChannels)
  }

  public override suspend fun deleteAllFavouriteChannels(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favourite_channel"
    // One step is enough because DELETE yields no result rows; an empty table just affects
    // nothing.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * If no row has this id, the statement matches nothing and completes without error.
   */
  public override suspend fun deleteOneFavouriteChannel(favChannelId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favourite_channel WHERE favourite_channel.favChannelId = ? "
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, favChannelId)
      _stmt.step()
    }
  }

  public override suspend fun updatePositionAfterDelete(position: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE favourite_channel SET position = position - 1 WHERE position > ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, position.toLong())
      _stmt.step()
    }
  }

  /**
   * The default implementation runs inside performInTransactionSuspending, so every DAO call it
   * makes shares one transaction.
   */
  public override suspend fun deleteFavouriteChannel(channelId: Long): Unit = performInTransactionSuspending(__db) {
    super.deleteFavouriteChannel(channelId)
  }

  public override fun getFavouriteChannels(): Flow<List<ChannelEntity>> {
    // isFavorite is supplied by the query as the constant 1. Because the join is filtered by
    // WHERE, favourites with no matching channel row are left out, and results follow the stored
    // position.
    val _sql: String = "SELECT *, 1 AS isFavorite FROM favourite_channel" +
            " JOIN channel WHERE channel.channelId = favourite_channel.favChannelId" +
            " ORDER BY favourite_channel.position ASC"
    // The Flow emits a new list each time Room invalidates favourite_channel or channel, which
    // re-runs this block.
    return createFlow(__db, false, arrayOf("favourite_channel", "channel")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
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
        while (_stmt.step()) {
          val _item: ChannelEntity
          val _tmpChannelId: Long = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpChannelName: String
          _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
          val _tmpIsPublic: Boolean
          val _tmp: Int
          // Booleans are stored as integers, and any nonzero value reads as true.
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
          val _tmpIndex: Long
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex)
          val _tmpStream: String
          _tmpStream = _stmt.getText(_columnIndexOfStream)
          val _tmpStreamSound: String
          _tmpStreamSound = _stmt.getText(_columnIndexOfStreamSound)
          val _tmpStreamArchive: String
          _tmpStreamArchive = _stmt.getText(_columnIndexOfStreamArchive)
          _item = ChannelEntity(_tmpChannelId,_tmpChannelName,_tmpIsPublic,_tmpImage,_tmpSort,_tmpDayArchive,_tmpPacksId,_tmpCategory,_tmpIsDemo,_tmpIsFavorite,_tmpTimeZone,_tmpIndex,_tmpStream,_tmpStreamSound,_tmpStreamArchive)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Read-only and outside a transaction. COUNT(*) always yields one row, so the 0 branch is only a
   * fallback.
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM favourite_channel"
    _connection.prepare(_sql).use { _stmt ->
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    }
  }

  /**
   * When the channel is not a favourite this returns 0, the same value a row stored at position 0
   * would return.
   */
  public override suspend fun getPosition(channelId: Long): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT position FROM favourite_channel WHERE favChannelId = ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, channelId)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    }
  }

  public companion object {
    /**
     * The entities here need no type converters, so Room is handed an empty list.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
