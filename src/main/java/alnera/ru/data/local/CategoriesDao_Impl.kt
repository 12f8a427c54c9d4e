/*
 * Implements CategoriesDao over a RoomDatabase and maps each categories row to CategoriesData by
 * column name. Reads prepare SELECT * and step through every row: the Flowable is tied to the
 * categories table so Room reruns it after writes, while the Single runs once, read-only. Writes
 * go through performBlocking with a transaction. Update re-enters the interface default, whose
 * clear and insert calls dispatch back to this class's overrides.
 */
package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import io.reactivex.Flowable
import io.reactivex.Single

import kotlin.reflect.KClass

import alnera.ru.domain.models.playlist.CategoriesData

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class CategoriesDao_Impl(
  private val __db: RoomDatabase,
) : CategoriesDao {
  /**
   * Positions 1 to 6 must stay aligned with the column list in the SQL, and OR REPLACE makes a row
   * that clashes on a unique key overwrite the stored one instead of failing.
   */
  private val __insertAdapterOfCategoriesData: EntityInsertAdapter<CategoriesData> = object :
      EntityInsertAdapter<CategoriesData>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `categories` (`id`,`identifier`,`ru_name`,`en_name`,`sort`,`type`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CategoriesData) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.identifier)
      statement.bindText(3, entity.ruName)
      statement.bindText(4, entity.enName)
      statement.bindLong(5, entity.sort.toLong())
      statement.bindText(6, entity.type)
    }
  }

  public override fun getCategoriesFlowable(): Flowable<List<CategoriesData>> = RxRoom.createFlowable(__db,
      false, arrayOf("categories"), {_connection ->
      val _sql: String = "SELECT * FROM categories"
      // Each column index is looked up once before the loop, and a missing column throws; an empty
      // table yields an empty list rather than an error.
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
        val _columnIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "ru_name")
        val _columnIndexOfEnName: Int = getColumnIndexOrThrow(_stmt, "en_name")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: MutableList<CategoriesData> = mutableListOf()
        while (_stmt.step()) {
          val _item: CategoriesData
          val _tmpId: Int
          // Int fields are stored as Long and read back with toInt, which keeps only the low 32
          // bits, so a stored 4294967297 would come back as 1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
          val _tmpRuName: String
          _tmpRuName = _stmt.getText(_columnIndexOfRuName)
          val _tmpEnName: String
          _tmpEnName = _stmt.getText(_columnIndexOfEnName)
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          _item = CategoriesData(_tmpId,_tmpIdentifier,_tmpRuName,_tmpEnName,_tmpSort,_tmpType)
          _result.add(_item)
        }
        _result
      }
    })

  public override fun insert(categories: List<CategoriesData>) {
    return performBlocking(__db, false, true) {_connection ->
      __insertAdapterOfCategoriesData.insert(_connection, categories)
    }
  }

  public override fun update(categories: List<CategoriesData>) {
    // The delete and the insert commit or roll back together, so if the insert throws, the old
    // rows remain.
    return performBlocking(__db, false, true) {_connection ->
      super@CategoriesDao_Impl.update(categories)
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM categories"
    return performBlocking(__db, false, true) {_connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  public override fun getCategories(): Single<List<CategoriesData>> {
    val _sql: String = "SELECT * FROM categories"
    // Read-only and outside a transaction, this query runs once per subscription and emits the
    // current rows.
    return RxRoom.createSingle(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
        val _columnIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "ru_name")
        val _columnIndexOfEnName: Int = getColumnIndexOrThrow(_stmt, "en_name")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: MutableList<CategoriesData> = mutableListOf()
        while (_stmt.step()) {
          val _item: CategoriesData
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
          val _tmpRuName: String
          _tmpRuName = _stmt.getText(_columnIndexOfRuName)
          val _tmpEnName: String
          _tmpEnName = _stmt.getText(_columnIndexOfEnName)
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          _item = CategoriesData(_tmpId,_tmpIdentifier,_tmpRuName,_tmpEnName,_tmpSort,_tmpType)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, since every column maps to an Int or a String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
