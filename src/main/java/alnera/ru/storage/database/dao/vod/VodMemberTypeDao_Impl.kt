/*
 * Turns the vodMemberTypeFilter table into a Flow of MemberTypeEntity lists. getMemberType gives
 * queryMemberTypes to Room's createFlow, which runs it and runs it again whenever that table is
 * reported changed.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import alnera.ru.storage.models.vod.MemberTypeEntity
import kotlin.reflect.KClass

class VodMemberTypeDao_Impl public constructor(
  __db: RoomDatabase,
) : VodMemberTypeDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override fun getMemberType(): Flow<List<MemberTypeEntity>> {
    return createFlow(__db, false, arrayOf("vodMemberTypeFilter")) { _connection ->
      queryMemberTypes(_connection)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun queryMemberTypes(_connection: SQLiteConnection): List<MemberTypeEntity> {
      val _sql: String = "select * from vodMemberTypeFilter"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Both columns are looked up by name, so a missing type or title column throws before any
        // row is built.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _result: MutableList<MemberTypeEntity> = mutableListOf()
        // Each stepped row adds one entity in query order; if there are no rows, the result is an
        // empty list.
        while (_stmt.step()) {
          val _item: MemberTypeEntity
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          _item = MemberTypeEntity(_tmpType,_tmpTitle)
          _result.add(_item)
        }
        return _result
      } finally {
        // The statement is closed in finally, so it is released on both return and exception.
        _stmt.close()
      }
    }
  }
}
