package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import io.reactivex.Single
import javax.`annotation`.processing.Generated
import alnera.ru.domain.models.FavouriteData
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FavouritesDao_Impl(
  __db: RoomDatabase,
) : FavouritesDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFavouriteData: EntityInsertAdapter<FavouriteData>
  init {
    this.__db = __db
    this.__insertAdapterOfFavouriteData = object : EntityInsertAdapter<FavouriteData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `favourites` (`channel_id`,`flag`,`fav_sort`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavouriteData) {
        statement.bindLong(1, entity.channelId.toLong())
        val _tmp: Int = if (entity.flag) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.favSort.toLong())
      }
    }
  }

  public override fun addChannel(favouriteData: FavouriteData): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfFavouriteData.insert(_connection, favouriteData)
  }

  public override fun saveFavouriteChannel(channel: FavouriteData): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfFavouriteData.insert(_connection, channel)
  }

  public override fun updateFavourites(favouriteData: List<FavouriteData>): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfFavouriteData.insert(_connection, favouriteData)
  }

  public override fun getChannelById(channelId: Int): Single<List<FavouriteData>> {
    val _sql: String = "SELECT * FROM favourites WHERE channel_id = ?"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, channelId.toLong())
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _columnIndexOfFavSort: Int = getColumnIndexOrThrow(_stmt, "fav_sort")
        val _result: MutableList<FavouriteData> = ArrayList()
        while (_stmt.step()) {
          val _tmpChannelId: Int = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpFlag: Boolean = _stmt.getLong(_columnIndexOfFlag).toInt() != 0
          val _tmpFavSort: Int = _stmt.getLong(_columnIndexOfFavSort).toInt()
          _result.add(FavouriteData(_tmpChannelId, _tmpFlag, _tmpFavSort))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteFavouriteChannel(channelId: Long): Completable {
    val _sql: String = "DELETE FROM favourites WHERE channel_id = ?"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, channelId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getFavouriteChannels(): Single<List<FavouriteData>> {
    val _sql: String = "SELECT * FROM favourites ORDER BY fav_sort"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _columnIndexOfFavSort: Int = getColumnIndexOrThrow(_stmt, "fav_sort")
        val _result: MutableList<FavouriteData> = ArrayList()
        while (_stmt.step()) {
          val _tmpChannelId: Int = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpFlag: Boolean = _stmt.getLong(_columnIndexOfFlag).toInt() != 0
          val _tmpFavSort: Int = _stmt.getLong(_columnIndexOfFavSort).toInt()
          _result.add(FavouriteData(_tmpChannelId, _tmpFlag, _tmpFavSort))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getLastFavouriteSort(): Single<Int> {
    val _sql: String = "SELECT MAX(fav_sort) FROM favourites"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          _result = if (_stmt.isNull(0)) null else _stmt.getLong(0).toInt()
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getLastFavouriteSortAsList(): Single<List<Int>> {
    val _sql: String = "SELECT MAX(fav_sort) FROM favourites"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Int> = ArrayList()
        while (_stmt.step()) {
          if (!_stmt.isNull(0)) {
            _result.add(_stmt.getLong(0).toInt())
          }
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getFavouritesCount(): Single<Int> {
    val _sql: String = "SELECT COUNT(channel_id) FROM favourites"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          _result = if (_stmt.isNull(0)) null else _stmt.getLong(0).toInt()
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateFavourites(favouriteData: FavouriteData): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfFavouriteData.insert(_connection, favouriteData)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
