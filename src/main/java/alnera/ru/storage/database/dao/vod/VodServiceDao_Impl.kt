/*
 * Reads the vodService table through two Room flows: getServices emits every row as a
 * ServiceEntity list, and getServicesById emits the single row matching a serviceId, or null. Both
 * hand a private query to createFlow keyed on vodService, so any write to that table re-runs them.
 * The two queries map the same five columns in the same way, with packsId kept as raw text.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import alnera.ru.storage.models.vod.ServiceEntity
import kotlin.reflect.KClass

class VodServiceDao_Impl public constructor(
  __db: RoomDatabase,
) : VodServiceDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override fun getServices(): Flow<List<ServiceEntity>> {
    return createFlow(__db, false, arrayOf("vodService")) { _connection ->
      queryServices(_connection)
    }
  }

  public override fun getServicesById(id: Int): Flow<ServiceEntity?> {
    // The id is captured by the lambda, so each re-run after a table change queries the same
    // serviceId.
    return createFlow(__db, false, arrayOf("vodService")) { _connection ->
      queryServiceById(id, _connection)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Returns rows in the order SQLite steps them; an empty table gives an empty list.
     */
    private fun queryServices(_connection: SQLiteConnection): List<ServiceEntity> {
      val _sql: String = "select * from vodService"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
        val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "serviceName")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfPacksId: Int = getColumnIndexOrThrow(_stmt, "packsId")
        val _result: MutableList<ServiceEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ServiceEntity
          val _tmpServiceId: Int
          // toInt keeps only the low 32 bits of the stored integer.
          _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId).toInt()
          val _tmpServiceName: String
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLogo: String
          _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          val _tmpPacksId: String
          // packsId is taken as a single string; no splitting or parsing happens here.
          _tmpPacksId = _stmt.getText(_columnIndexOfPacksId)
          _item = ServiceEntity(_tmpServiceId,_tmpServiceName,_tmpTitle,_tmpLogo,_tmpPacksId)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryServiceById(id: Int, _connection: SQLiteConnection): ServiceEntity? {
      val _sql: String = "select * from vodService where serviceId=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind positions are 1-based, so the single ? in the SQL takes index 1.
        var _argIndex: Int = 1
        // The Int id is widened to Long for binding; for id 42 the query becomes serviceId = 42.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
        val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "serviceName")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfPacksId: Int = getColumnIndexOrThrow(_stmt, "packsId")
        // Only the first matching row is read. If several rows share the serviceId, the rest are
        // ignored. If nothing matches, the result is null, which the flow emits as is.
        val _result: ServiceEntity?
        if (_stmt.step()) {
          val _tmpServiceId: Int
          _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId).toInt()
          val _tmpServiceName: String
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLogo: String
          _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          val _tmpPacksId: String
          _tmpPacksId = _stmt.getText(_columnIndexOfPacksId)
          _result = ServiceEntity(_tmpServiceId,_tmpServiceName,_tmpTitle,_tmpLogo,_tmpPacksId)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
