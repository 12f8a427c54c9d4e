/*
 * Maps the single-row ads_beat_global table to AdsBeatGlobalData and back for Room. Saves go
 * through one INSERT OR REPLACE adapter built in the constructor and run inside a write
 * transaction when the Completable is subscribed. Reads run the same SELECT through two identical
 * companion helpers, one behind a Flowable that Room re-runs on table changes and one behind a
 * one-shot Single. Both helpers map only the first row, return null for an empty table, and use
 * the private enum pair to turn profile_type text into ProfileType.
 */
package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import kotlin.reflect.KClass

import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.config.AdsBeatGlobalData

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AdsBeatGlobalDao_Impl(
  __db: RoomDatabase,
) : AdsBeatGlobalDao {
  private val db: RoomDatabase

  /**
   * Built once in init and reused for every save; the bind positions 1 to 5 must stay in the same
   * order as the column list in the query text.
   */
  private val insertAdapter: EntityInsertAdapter<AdsBeatGlobalData>
  init {
    this.db = __db
    this.insertAdapter = object : EntityInsertAdapter<AdsBeatGlobalData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ads_beat_global` (`enabled`,`link`,`link_sound`,`ads_after_vitrina`,`profile_type`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AdsBeatGlobalData) {
        // Booleans are stored as INTEGER 1 or 0, and the read helpers turn any non-zero value back
        // into true, so a stored 2 also reads as true.
        val _tmp = if (entity.enabled) 1L else 0L
        statement.bindLong(1, _tmp)
        statement.bindText(2, entity.link)
        statement.bindText(3, entity.linkSound)
        val _tmp_1 = if (entity.adsAfterVitrina) 1L else 0L
        statement.bindLong(4, _tmp_1)
        // profile_type is stored as the constant's name, so ProfileType.KIDS is written as the
        // text KIDS.
        statement.bindText(5, __ProfileType_enumToString(entity.profileType))
      }
    }
  }

  /**
   * The insert runs on subscription as a write inside a transaction; REPLACE swaps out a row that
   * clashes on the table's key instead of failing.
   */
  public override fun saveAdsBeatGlobal(beat: AdsBeatGlobalData): Completable =
      RxRoom.createCompletable(db, false, true) { _connection ->
    insertAdsBeatGlobal(this@AdsBeatGlobalDao_Impl, beat, _connection)
  }

  /**
   * Room re-runs the query after each write to ads_beat_global; an empty table makes the helper
   * return null, which RxJava cannot emit as an item.
   */
  public override fun getAdsBeatGlobalFlowable(): Flowable<AdsBeatGlobalData> {
    val _sql: String = "SELECT * FROM ads_beat_global"
    return RxRoom.createFlowable(db, false, arrayOf("ads_beat_global")) { _connection ->
      queryAdsBeatGlobalFlowable(this@AdsBeatGlobalDao_Impl, _connection, _sql)
    }
  }

  /**
   * One-shot read-only query outside a transaction; a Single cannot carry null, so an empty table
   * reaches the subscriber as an error, not as a value.
   */
  public override fun getAdsBeatGlobal(): Single<AdsBeatGlobalData> {
    val _sql: String = "SELECT * FROM ads_beat_global"
    return RxRoom.createSingle(db, true, false) { _connection ->
      queryAdsBeatGlobal(this@AdsBeatGlobalDao_Impl, _connection, _sql)
    }
  }

  /**
   * The when has no else branch, so a new ProfileType constant will not compile until it is given
   * a mapping here.
   */
  private fun __ProfileType_enumToString(_value: ProfileType): String = when (_value) {
    ProfileType.DEFAULT -> "DEFAULT"
    ProfileType.KIDS -> "KIDS"
  }

  /**
   * Matching is exact and case-sensitive: stored text such as kids, or any unknown value, throws
   * and fails the whole read.
   */
  private fun __ProfileType_stringToEnum(_value: String): ProfileType = when (_value) {
    "DEFAULT" -> ProfileType.DEFAULT
    "KIDS" -> ProfileType.KIDS
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Empty because every column is a boolean, string or enum handled inline here, whereas the
     * teletarget DAO needs Converters.
     */
    public val requiredConverters: List<KClass<*>>
      get() {
        return emptyList()
      }

    private fun insertAdsBeatGlobal(
      __implAdsBeatGlobalDao_Impl: AdsBeatGlobalDao_Impl,
      beat: AdsBeatGlobalData,
      _connection: SQLiteConnection,
    ) {
      __implAdsBeatGlobalDao_Impl.insertAdapter.insert(_connection, beat)
    }

    private fun queryAdsBeatGlobal(
      __implAdsBeatGlobalDao_Impl: AdsBeatGlobalDao_Impl,
      _connection: SQLiteConnection,
      _sql: String,
    ): AdsBeatGlobalData? {
      // step() is called only once, so only the first row is mapped and any further rows are
      // ignored.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name, so the column order of SELECT * does not matter, but a
        // missing column throws before any row is read.
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfLinkSound: Int = getColumnIndexOrThrow(_stmt, "link_sound")
        val _columnIndexOfAdsAfterVitrina: Int = getColumnIndexOrThrow(_stmt, "ads_after_vitrina")
        val _columnIndexOfProfileType: Int = getColumnIndexOrThrow(_stmt, "profile_type")
        val _result: AdsBeatGlobalData?
        if (_stmt.step()) {
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp != 0
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpLinkSound: String
          _tmpLinkSound = _stmt.getText(_columnIndexOfLinkSound)
          val _tmpAdsAfterVitrina: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAdsAfterVitrina).toInt()
          _tmpAdsAfterVitrina = _tmp_1 != 0
          val _tmpProfileType: ProfileType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfProfileType)
          _tmpProfileType = __implAdsBeatGlobalDao_Impl.__ProfileType_stringToEnum(_tmp_2)
          _result = AdsBeatGlobalData(_tmpEnabled,_tmpLink,_tmpLinkSound,_tmpAdsAfterVitrina,_tmpProfileType)
        } else {
          _result = null
        }
        return _result
      } finally {
        // The finally block releases the statement even when a column lookup or the enum
        // conversion throws.
        _stmt.close()
      }
    }

    private fun queryAdsBeatGlobalFlowable(
      __implAdsBeatGlobalDao_Impl: AdsBeatGlobalDao_Impl,
      _connection: SQLiteConnection,
      _sql: String,
    ): AdsBeatGlobalData? {
      // Same mapping as queryAdsBeatGlobal, used for the Flowable path; any change to the row
      // layout must be made in both helpers.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfLinkSound: Int = getColumnIndexOrThrow(_stmt, "link_sound")
        val _columnIndexOfAdsAfterVitrina: Int = getColumnIndexOrThrow(_stmt, "ads_after_vitrina")
        val _columnIndexOfProfileType: Int = getColumnIndexOrThrow(_stmt, "profile_type")
        val _result: AdsBeatGlobalData?
        if (_stmt.step()) {
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp != 0
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpLinkSound: String
          _tmpLinkSound = _stmt.getText(_columnIndexOfLinkSound)
          val _tmpAdsAfterVitrina: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAdsAfterVitrina).toInt()
          _tmpAdsAfterVitrina = _tmp_1 != 0
          val _tmpProfileType: ProfileType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfProfileType)
          _tmpProfileType = __implAdsBeatGlobalDao_Impl.__ProfileType_stringToEnum(_tmp_2)
          _result = AdsBeatGlobalData(_tmpEnabled,_tmpLink,_tmpLinkSound,_tmpAdsAfterVitrina,_tmpProfileType)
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
