package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.config.MidrollChannelsData

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MidrollChannelsDao_Impl(
  __db: RoomDatabase,
) : MidrollChannelsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfMidrollChannelsData: EntityInsertAdapter<MidrollChannelsData>
  init {
    this.__db = __db
    this.__insertAdapterOfMidrollChannelsData = object : EntityInsertAdapter<MidrollChannelsData>()
        {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `midroll_channels` (`id`,`profile_type`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MidrollChannelsData) {
        statement.bindText(1, entity.id)
        statement.bindText(2, __ProfileType_enumToString(entity.profileType))
      }
    }
  }

  public override fun insert(channels: List<MidrollChannelsData>): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfMidrollChannelsData.insert(_connection, channels)
  }

  public override fun delete(): Completable {
    val _sql: String = "DELETE FROM midroll_channels"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    _connection.prepare("DELETE FROM midroll_channels").use { _stmt ->
      _stmt.step()
    }
  }

  public override fun insertAll(channels: List<MidrollChannelsData>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfMidrollChannelsData.insert(_connection, channels)
  }

  public override fun replaceAll(channels: List<MidrollChannelsData>): Unit = performBlocking(__db, false, true) { _ ->
    super@MidrollChannelsDao_Impl.replaceAll(channels)
  }

  public override fun getChannelIdCount(channelId: String): Flowable<Long> {
    val _sql: String = "SELECT COUNT (id) FROM midroll_channels WHERE id = ?"
    return RxRoom.createFlowable(__db, false, arrayOf("midroll_channels")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, channelId)
        val _result: Long?
        if (_stmt.step()) {
          _result = if (_stmt.isNull(0)) null else _stmt.getLong(0)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun containsChannel(channelId: String): Flow<Long> {
    val _sql: String = "SELECT COUNT (id) FROM midroll_channels WHERE id = ?"
    return createFlow(__db, false, arrayOf("midroll_channels")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, channelId)
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __ProfileType_enumToString(_value: ProfileType): String = when (_value) {
    ProfileType.DEFAULT -> "DEFAULT"
    ProfileType.KIDS -> "KIDS"
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
