/*
 * Saves and reads AdsBeatData rows in the ads_beat table through Room's RxJava wrappers. All
 * writes go through one insert adapter; reads look up each column by name and map it back into
 * AdsBeatData. Booleans are stored as 0/1 integers and ProfileType as its constant name, and the
 * two private converters must stay in step for rows to round-trip. The Flowable query re-emits
 * when ads_beat changes, while the Single query fetches one row by id.
 */
package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import kotlin.reflect.KClass

import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.config.AdsBeatData

@Suppress("ktlint:standard:property-naming", "RedundantVisibilityModifier")
public class AdsBeatDao_Impl(
  __db: RoomDatabase,
) : AdsBeatDao {
  private val db: RoomDatabase

  /**
   * Created once in init and reused for every saveAdsBeats call.
   */
  private val insertAdapterOfAdsBeatData: EntityInsertAdapter<AdsBeatData>

  init {
    this.db = __db
    insertAdapterOfAdsBeatData = object : EntityInsertAdapter<AdsBeatData>() {
      // With INSERT OR REPLACE, a row that hits a uniqueness conflict deletes the existing row and
      // inserts the new one instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ads_beat` (`id`,`enabled`,`link`,`link_sound`,`delay`,`delay_old`,`text`,`ads_after_vitrina`,`profile_type`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(
        statement: SQLiteStatement,
        entity: AdsBeatData,
      ) {
        // Placeholder indexes 1 to 9 must match the column order in createQuery, so any column
        // change has to update both.
        statement.bindLong(1, entity.id)
        // Stored as 1 or 0; readers treat any nonzero value as true.
        val _tmp: Long = if (entity.enabled) 1L else 0L
        statement.bindLong(2, _tmp)
        statement.bindText(3, entity.link)
        statement.bindText(4, entity.linkSound)
        statement.bindText(5, entity.delay)
        statement.bindText(6, entity.delayOld)
        statement.bindText(7, entity.text)
        val _tmp_1: Long = if (entity.adsAfterVitrina) 1L else 0L
        statement.bindLong(8, _tmp_1)
        // Stored by constant name, which __ProfileType_stringToEnum must be able to parse back.
        statement.bindText(9, __ProfileType_enumToString(entity.profileType))
      }
    }
  }

  /**
   * Runs as a writable transaction, so the whole list is inserted as one unit. An empty list
   * inserts nothing and just completes.
   */
  public override fun saveAdsBeats(beats: List<AdsBeatData>): Completable = RxRoom.createCompletable(db, false, true) { _connection ->
    insertAdapterOfAdsBeatData.insert(_connection, beats)
  }

  public override fun getAdsBeatsFlowable(): Flowable<List<AdsBeatData>> {
    val _sql: String = "SELECT * FROM ads_beat"
    // Emits the current rows on subscription and again each time ads_beat is invalidated, for
    // example after saveAdsBeats. An empty table emits an empty list.
    return RxRoom.createFlowable(db, false, arrayOf("ads_beat")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
          val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
          val _columnIndexOfLinkSound: Int = getColumnIndexOrThrow(_stmt, "link_sound")
          val _columnIndexOfDelay: Int = getColumnIndexOrThrow(_stmt, "delay")
          val _columnIndexOfDelayOld: Int = getColumnIndexOrThrow(_stmt, "delay_old")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
          val _columnIndexOfAdsAfterVitrina: Int = getColumnIndexOrThrow(_stmt, "ads_after_vitrina")
          val _columnIndexOfProfileType: Int = getColumnIndexOrThrow(_stmt, "profile_type")
          val _result: MutableList<AdsBeatData> = mutableListOf<AdsBeatData>()
          while (_stmt.step()) {
            val _item: AdsBeatData
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpEnabled: Boolean
            val _tmp: Int
            // Any nonzero value counts as true: 1 maps to true and 0 maps to false.
            _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
            _tmpEnabled = _tmp != 0
            val _tmpLink: String
            _tmpLink = _stmt.getText(_columnIndexOfLink)
            val _tmpLinkSound: String
            _tmpLinkSound = _stmt.getText(_columnIndexOfLinkSound)
            val _tmpDelay: String
            _tmpDelay = _stmt.getText(_columnIndexOfDelay)
            val _tmpDelayOld: String
            _tmpDelayOld = _stmt.getText(_columnIndexOfDelayOld)
            val _tmpText: String
            _tmpText = _stmt.getText(_columnIndexOfText)
            val _tmpAdsAfterVitrina: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfAdsAfterVitrina).toInt()
            _tmpAdsAfterVitrina = _tmp_1 != 0
            val _tmpTmpProfileType: String
            _tmpTmpProfileType = _stmt.getText(_columnIndexOfProfileType)
            val _tmpProfileType: ProfileType
            // An unrecognised stored string throws here, which fails the whole emission rather
            // than skipping that row.
            _tmpProfileType = __ProfileType_stringToEnum(_tmpTmpProfileType)
            _item = AdsBeatData(_tmpId,_tmpEnabled,_tmpLink,_tmpLinkSound,_tmpDelay,_tmpDelayOld,_tmpText,_tmpAdsAfterVitrina,_tmpProfileType)
            _result.add(_item)
          }
          _result
      } finally {
          // Closing in finally releases the statement even when a column lookup or enum conversion
          // throws.
          _stmt.close()
      }
    }
  }

  public override fun getAdsBeat(channelId: String): Single<AdsBeatData> {
    val _sql: String = "SELECT * FROM ads_beat WHERE ads_beat.id = ?"
    // Read-only and outside a transaction. channelId is bound as text to the single placeholder.
    return RxRoom.createSingle(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, channelId)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
          val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
          val _columnIndexOfLinkSound: Int = getColumnIndexOrThrow(_stmt, "link_sound")
          val _columnIndexOfDelay: Int = getColumnIndexOrThrow(_stmt, "delay")
          val _columnIndexOfDelayOld: Int = getColumnIndexOrThrow(_stmt, "delay_old")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
          val _columnIndexOfAdsAfterVitrina: Int = getColumnIndexOrThrow(_stmt, "ads_after_vitrina")
          val _columnIndexOfProfileType: Int = getColumnIndexOrThrow(_stmt, "profile_type")
          val _result: AdsBeatData?
          if (_stmt.step()) {
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpEnabled: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
            _tmpEnabled = _tmp != 0
            val _tmpLink: String
            _tmpLink = _stmt.getText(_columnIndexOfLink)
            val _tmpLinkSound: String
            _tmpLinkSound = _stmt.getText(_columnIndexOfLinkSound)
            val _tmpDelay: String
            _tmpDelay = _stmt.getText(_columnIndexOfDelay)
            val _tmpDelayOld: String
            _tmpDelayOld = _stmt.getText(_columnIndexOfDelayOld)
            val _tmpText: String
            _tmpText = _stmt.getText(_columnIndexOfText)
            val _tmpAdsAfterVitrina: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfAdsAfterVitrina).toInt()
            _tmpAdsAfterVitrina = _tmp_1 != 0
            val _tmpTmpProfileType: String
            _tmpTmpProfileType = _stmt.getText(_columnIndexOfProfileType)
            val _tmpProfileType: ProfileType
            _tmpProfileType = __ProfileType_stringToEnum(_tmpTmpProfileType)
            _result = AdsBeatData(_tmpId,_tmpEnabled,_tmpLink,_tmpLinkSound,_tmpDelay,_tmpDelayOld,_tmpText,_tmpAdsAfterVitrina,_tmpProfileType)
          } else {
            // A null result makes Room's Single signal an error instead of emitting a value.
            _result = null
          }
          _result
      } finally {
          _stmt.close()
      }
    }
  }

  /**
   * This when has no else branch, so adding a ProfileType constant stops compilation until it is
   * mapped here. The reverse converter must be updated by hand.
   */
  private fun __ProfileType_enumToString(_value: ProfileType): String = when (_value) {
      ProfileType.DEFAULT ->       "DEFAULT"
      ProfileType.KIDS ->       "KIDS"
  }

  /**
   * Matching is exact and case-sensitive, so "kids" throws IllegalArgumentException.
   */
  private fun __ProfileType_stringToEnum(_value: String): ProfileType = when (_value) {
      "DEFAULT" ->       ProfileType.DEFAULT
      "KIDS" ->       ProfileType.KIDS
      else ->       throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Empty because the enum conversion is done by the private functions above rather than by type
     * converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
