/*
 * Maps ads_teletarget rows (channel_id, tz, url) to AdsTeletargetData for Room. The timezone list
 * is written to tz text and read back through the Converters instance registered on the database,
 * which is fetched on first bind or read. Completable methods do their work on subscription, while
 * deleteAll, insertAll and the replace run at once through performBlocking, all as writes inside a
 * transaction. The query helper collects every row, and Room re-runs it whenever ads_teletarget
 * changes.
 */
package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.reactivex.Completable
import io.reactivex.Flowable

import kotlin.Lazy
import kotlin.reflect.KClass

import alnera.ru.domain.Converters
import alnera.ru.domain.models.config.AdsTeletargetData

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AdsTeletargetDao_Impl(
  __db: RoomDatabase,
) : AdsTeletargetDao {
  private val db: RoomDatabase

  /**
   * Resolved on first use, not in the constructor; if no Converters was registered with the
   * database, checkNotNull throws IllegalStateException at that point.
   */
  private val convertersLazy: Lazy<Converters> = lazy {
    converterFromDatabase(__db)
  }

  private val insertAdapter: EntityInsertAdapter<AdsTeletargetData>
  init {
    this.db = __db
    this.insertAdapter = object : EntityInsertAdapter<AdsTeletargetData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ads_teletarget` (`channel_id`,`tz`,`url`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AdsTeletargetData) {
        statement.bindText(1, entity.channelId)
        statement.bindText(2, __converters().fromCategory(entity.timezone))
        statement.bindText(3, entity.url)
      }
    }
  }

  public override fun insert(list: List<AdsTeletargetData>): Completable =
      RxRoom.createCompletable(db, false, true) { _connection ->
    insertAdsTeletargetData(this@AdsTeletargetDao_Impl, list, _connection)
  }

  public override fun delete(): Completable = RxRoom.createCompletable(db, false, true) { _connection ->
        deleteAdsTeletarget(_connection)
      }

  public override fun deleteAll(): Unit = performBlocking(db, false, true) { _connection ->
    deleteAdsTeletarget(_connection)
  }

  public override fun insertAll(list: List<AdsTeletargetData>): Unit = performBlocking(db, false, true) { _connection ->
    insertAdsTeletargetData(this@AdsTeletargetDao_Impl, list, _connection)
  }

  /**
   * Wraps the interface's default body in a blocking write transaction; the connection goes unused
   * because that body calls deleteAll and insertAll itself.
   */
  public override fun replaceAdsTeletargetData(list: List<AdsTeletargetData>): Unit = performBlocking(db, false, true) { _ ->
    super@AdsTeletargetDao_Impl.replaceAdsTeletargetData(list)
  }

  public override fun getAdsTeletargetData(): Flowable<List<AdsTeletargetData>> {
    val _sql: String = "SELECT * FROM ads_teletarget"
    return RxRoom.createFlowable(db, false, arrayOf("ads_teletarget")) { _connection ->
      queryAdsTeletargetData(this@AdsTeletargetDao_Impl, _connection, _sql)
    }
  }

  private fun __converters(): Converters = convertersLazy.value

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() {
        return listOf<KClass<*>>(Converters::class)
      }

    private fun insertAdsTeletargetData(
      __implAdsTeletargetDao_Impl: AdsTeletargetDao_Impl,
      list: List<AdsTeletargetData>,
      _connection: SQLiteConnection,
    ) {
      __implAdsTeletargetDao_Impl.insertAdapter.insert(_connection, list)
    }

    private fun deleteAdsTeletarget(_connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM ads_teletarget")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun queryAdsTeletargetData(
      __implAdsTeletargetDao_Impl: AdsTeletargetDao_Impl,
      _connection: SQLiteConnection,
      _sql: String,
    ): List<AdsTeletargetData> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "tz")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _result: MutableList<AdsTeletargetData> = mutableListOf()
        // Every row is collected, and an empty table gives an empty list rather than null, so the
        // Flowable still emits.
        while (_stmt.step()) {
          val _item: AdsTeletargetData
          val _tmpChannelId: String
          _tmpChannelId = _stmt.getText(_columnIndexOfChannelId)
          val _tmpTimezone: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTimezone)
          // The tz text is parsed back into List<Int> by the same Converters that wrote it in
          // bind.
          _tmpTimezone = __implAdsTeletargetDao_Impl.__converters().toCategory(_tmp)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          _item = AdsTeletargetData(_tmpChannelId,_tmpTimezone,_tmpUrl)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun `converterFromDatabase`(db: RoomDatabase): Converters =
        checkNotNull(db.getTypeConverter(Converters::class))
  }
}
