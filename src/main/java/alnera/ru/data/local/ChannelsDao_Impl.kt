/*
 * Stores channel rows in the channels table and reads them back, either alone or joined with the
 * favourites table, using a Converters instance that the database provides. Every write sends each
 * ChannelData through one shared insert adapter, which binds 29 columns in a fixed order and
 * replaces rows that conflict. Every read prepares a statement, finds each column's index by name
 * once, and then steps through the rows to build ChannelData objects, with Converters turning
 * stored text back into categories, foreign-player data and stream data. Results come in three
 * forms: blocking calls that run at once on the caller's thread, Single and Completable values
 * that run once per subscription, and Flowable values that run again whenever a watched table
 * changes. The lazily fetched Converters instance is the only state the methods share, and each
 * prepared statement is closed in a finally block, so an exception during a read or write does not
 * leave it open.
 */
package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.RxRoom.Companion.createFlowable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlin.reflect.KClass
import alnera.ru.domain.Converters
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.ForeignPlayerData
import alnera.ru.domain.models.playlist.StreamData

/**
 * Implements ChannelsDao on the given RoomDatabase. The database reference is used to open
 * connections, to run transactions and to look up the Converters instance, and the class keeps no
 * state between calls apart from the lazy converter and the insert adapter.
 */
internal class ChannelsDao_Impl(
    private val __db: RoomDatabase,
) : ChannelsDao {
  /**
   * Resolved on first access and reused afterwards, so the converter lookup runs at most once per
   * DAO instance. The first bind or read that touches categories, foreign player or stream data
   * triggers it, so a DAO that only counts or deletes rows never performs the lookup.
   */
  private val __converters: Lazy<Converters> = lazy {
    // checkNotNull throws IllegalStateException when the database has no Converters instance
    // registered. The failure therefore appears at the first conversion, not when the DAO is
    // constructed.
    checkNotNull(__db.getTypeConverter(Converters::class))
  }

  /**
   * The one adapter used by both insert and saveChannel. It prepares the statement from
   * createQuery and calls bind for each entity, so a single channel and a batch produce identical
   * column values.
   */
  private val __insertAdapterOfChannelData: EntityInsertAdapter<ChannelData> = object :
      EntityInsertAdapter<ChannelData>() {
    // INSERT OR REPLACE deletes any existing row that would break a unique or primary-key
    // constraint and then writes the new row. Saving a channel again therefore overwrites every
    // column, including flag and fav_sort. The 29 column names and the 29 placeholders must stay
    // in the same order as the bind indices that follow.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `channels` (`id`,`name_ru`,`address`,`sort_index`,`access`,`number`,`image`,`is_foreign`,`region_code`,`sort`,`drm_status`,`is_federal`,`use_foreign_player`,`owner`,`categories`,`vitrina_events_url`,`has_epg`,`stream_tz`,`with_url_sound`,`foreign_player_key`,`foreign_player`,`is_vitrina`,`stream_data`,`fav_sort`,`flag`,`use_external_player`,`external_player_code`,`drm`,`keyserver`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds placeholders 1 to 29 by position. When a column is added or moved, the SQL list and
    // every later index must change together, or values land in the wrong columns without any
    // error. Booleans are stored as 1 or 0, and only number, image and foreign_player can be
    // stored as NULL.
    protected override fun bind(statement: SQLiteStatement, entity: ChannelData) {
      // id, ruName and address are non-null Kotlin strings, so they are bound as text with no null
      // branch. The readers later call getText on these columns without an isNull check, which
      // relies on that.
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.ruName)
      statement.bindText(3, entity.address)
      // Int fields are widened to Long for SQLite. The readers narrow them back with toInt, so
      // every Int value comes back unchanged; for example, a sortIndex of 7 is stored as 7 and
      // read as 7.
      statement.bindLong(4, entity.sortIndex.toLong())
      // true is stored as 1 and false as 0. Every reader treats any non-zero integer as true, so a
      // stored 1 reads back as true and a stored 0 as false.
      val _tmp: Int = if (entity.access) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      // Copying the property to a local reads it once and lets the null check smart-cast it. A
      // null number is stored as SQL NULL, not as text, and the readers' isNull test turns it back
      // into null.
      val _tmpNumber: String? = entity.number
      if (_tmpNumber == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpNumber)
      }
      // image follows the same rule as number: a null value becomes SQL NULL, and a non-null value
      // is stored as text.
      val _tmpImage: String? = entity.image
      if (_tmpImage == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpImage)
      }
      val _tmp_1: Int = if (entity.isForeign) 1 else 0
      statement.bindLong(8, _tmp_1.toLong())
      // regionCode, sort and drmStatus are stored as plain integers with no range check here. A
      // drmStatus of 2 is written as 2 and read back as 2.
      statement.bindLong(9, entity.regionCode.toLong())
      statement.bindLong(10, entity.sort.toLong())
      statement.bindLong(11, entity.drmStatus.toLong())
      val _tmp_2: Int = if (entity.isFederal) 1 else 0
      statement.bindLong(12, _tmp_2.toLong())
      val _tmp_3: Int = if (entity.useForeignPlayer) 1 else 0
      statement.bindLong(13, _tmp_3.toLong())
      statement.bindText(14, entity.owner)
      // Categories are stored as one text value made by Converters.fromCategory, and every read
      // turns that text back into a List<Int> with toCategory. A list survives a save and reload
      // only while these two functions reverse each other.
      statement.bindText(15, __converters.value.fromCategory(entity.categories))
      statement.bindText(16, entity.vitrinaEventsUrl)
      val _tmp_4: Int = if (entity.hasEpg) 1 else 0
      statement.bindLong(17, _tmp_4.toLong())
      // The property is named streamTimeZone but its column is stream_tz. The readers look up the
      // column by that name, so both places must change together.
      statement.bindLong(18, entity.streamTimeZone.toLong())
      val _tmp_5: Int = if (entity.withUrlSound) 1 else 0
      statement.bindLong(19, _tmp_5.toLong())
      val _tmp_6: Int = if (entity.foreignPlayerKey) 1 else 0
      statement.bindLong(20, _tmp_6.toLong())
      // The converter runs even when foreignPlayer is null, and a null result from
      // fromForeignPlayer is stored as NULL. The readers skip toForeignPlayer for a NULL column,
      // so a channel saved without foreign-player data reads back with null.
      val _tmpForeignPlayer: ForeignPlayerData? = entity.foreignPlayer
      val _tmp_7: String? = __converters.value.fromForeignPlayer(_tmpForeignPlayer)
      if (_tmp_7 == null) {
        statement.bindNull(21)
      } else {
        statement.bindText(21, _tmp_7)
      }
      val _tmp_8: Int = if (entity.isVitrina) 1 else 0
      statement.bindLong(22, _tmp_8.toLong())
      // Stream data is converted with fromStream and bound as non-null text. Every reader passes
      // this column to toStream with no null check.
      statement.bindText(23, __converters.value.fromStream(entity.stream))
      statement.bindLong(24, entity.favSort.toLong())
      // The fav property is written to the column named flag. getChannels and getFavouriteChannels
      // may replace this value with the favourites table's flag when they read.
      val _tmp_9: Int = if (entity.fav) 1 else 0
      statement.bindLong(25, _tmp_9.toLong())
      val _tmp_10: Int = if (entity.useExternalPlayer) 1 else 0
      statement.bindLong(26, _tmp_10.toLong())
      // externalPlayerCode is a non-null string and is bound as text in every row.
      statement.bindText(27, entity.externalPlayerCode)
      val _tmp_11: Int = if (entity.drm) 1 else 0
      statement.bindLong(28, _tmp_11.toLong())
      // keyServer is stored in the lowercase column keyserver, the name the readers look up.
      statement.bindText(29, entity.keyServer)
    }
  }

  /**
   * Writes the whole list in one write transaction and blocks the calling thread until it
   * finishes. If any row fails, the exception propagates and none of this call's rows are kept. An
   * empty list opens a transaction and writes nothing.
   */
  public override fun insert(channels: List<ChannelData>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfChannelData.insert(_connection, channels)
  }

  /**
   * Returns a Completable that does nothing until it is subscribed. Each subscription writes the
   * channel in its own write transaction, then completes or reports the database error, so
   * subscribing twice writes the row twice, and the second write replaces the first.
   */
  public override fun saveChannel(channel: ChannelData): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfChannelData.insert(_connection, channel)
  }

  // Runs the interface's default implementation inside a transaction.
  public override fun saveChannels(channels: List<ChannelData>): Unit = performBlocking(__db, false,
      true) { _ ->
    super@ChannelsDao_Impl.saveChannels(channels)
  }

  /**
   * Emits the full channel list ordered by sort_index, then emits a new list each time the
   * channels or favourites table is modified. A change to a favourite therefore reaches
   * subscribers without a new subscription.
   */
  public override fun getChannels(): Flowable<List<ChannelData>> {
    // The LEFT JOIN keeps every channel, even one with no favourites row. COALESCE uses
    // favourites.flag when it is not NULL and falls back to channels.flag otherwise. For example,
    // a favourites row with flag 0 overrides a channel flag of 1 and reads as not favourite, while
    // a channel with no favourites row and a flag of 1 reads as favourite. channels.* and
    // favourites.* can also supply columns named flag and fav_sort, so reordering the select list
    // can change which column a lookup by name finds.
    val _sql: String = "SELECT COALESCE(favourites.flag, channels.flag) AS flag, channels.*, favourites.* FROM channels LEFT JOIN favourites ON channels.id = favourites.channel_id ORDER BY channels.sort_index"
    // inTransaction is false, and the table array names the tables whose changes rerun the lambda.
    // A table that the SQL reads but that is missing from this array would not trigger a new
    // emission.
    return createFlowable(__db, false, arrayOf("channels", "favourites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a column lookup or a converter throws. In
      // that case the error ends this run and is passed to the subscriber.
      try {
        // Indexes are found by name once per run, not once per row. getColumnIndexOrThrow throws
        // if the result has no column with that name, so renaming a column in the table without
        // updating these strings makes every read fail.
        val _cursorIndexOfFav: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "name_ru")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sort_index")
        val _cursorIndexOfAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _cursorIndexOfIsForeign: Int = getColumnIndexOrThrow(_stmt, "is_foreign")
        val _cursorIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _cursorIndexOfDrmStatus: Int = getColumnIndexOrThrow(_stmt, "drm_status")
        val _cursorIndexOfIsFederal: Int = getColumnIndexOrThrow(_stmt, "is_federal")
        val _cursorIndexOfUseForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "use_foreign_player")
        val _cursorIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _cursorIndexOfVitrinaEventsUrl: Int = getColumnIndexOrThrow(_stmt, "vitrina_events_url")
        val _cursorIndexOfHasEpg: Int = getColumnIndexOrThrow(_stmt, "has_epg")
        val _cursorIndexOfStreamTimeZone: Int = getColumnIndexOrThrow(_stmt, "stream_tz")
        val _cursorIndexOfWithUrlSound: Int = getColumnIndexOrThrow(_stmt, "with_url_sound")
        val _cursorIndexOfForeignPlayerKey: Int = getColumnIndexOrThrow(_stmt, "foreign_player_key")
        val _cursorIndexOfForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "foreign_player")
        val _cursorIndexOfIsVitrina: Int = getColumnIndexOrThrow(_stmt, "is_vitrina")
        val _cursorIndexOfStream: Int = getColumnIndexOrThrow(_stmt, "stream_data")
        val _cursorIndexOfFavSort: Int = getColumnIndexOrThrow(_stmt, "fav_sort")
        val _cursorIndexOfUseExternalPlayer: Int = getColumnIndexOrThrow(_stmt, "use_external_player")
        val _cursorIndexOfExternalPlayerCode: Int = getColumnIndexOrThrow(_stmt, "external_player_code")
        val _cursorIndexOfDrm: Int = getColumnIndexOrThrow(_stmt, "drm")
        val _cursorIndexOfKeyServer: Int = getColumnIndexOrThrow(_stmt, "keyserver")
        // Starts empty, so a table with no channels emits an empty list rather than nothing.
        val _result: MutableList<ChannelData> = mutableListOf()
        // step moves to the next row and returns false after the last one, which ends the loop.
        // Rows arrive in the ORDER BY sequence, and the list keeps that order.
        while (_stmt.step()) {
          val _item: ChannelData
          val _tmpFav: Boolean
          // The favourite state comes from the coalesced flag column, and any non-zero integer
          // counts as favourite.
          _tmpFav = _stmt.getLong(_cursorIndexOfFav).toInt() != 0
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpRuName: String
          _tmpRuName = _stmt.getText(_cursorIndexOfRuName)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          val _tmpSortIndex: Int
          // Values read as Long are narrowed with toInt, which keeps only the low 32 bits. Values
          // written by the insert adapter come from Int fields, so they fit exactly.
          _tmpSortIndex = _stmt.getLong(_cursorIndexOfSortIndex).toInt()
          val _tmpAccess: Boolean
          _tmpAccess = _stmt.getLong(_cursorIndexOfAccess).toInt() != 0
          // Nullable columns are checked with isNull before getText, so a stored NULL becomes a
          // Kotlin null instead of being read as text.
          val _tmpNumber: String?
          if (_stmt.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_cursorIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_cursorIndexOfImage)
          }
          val _tmpIsForeign: Boolean
          _tmpIsForeign = _stmt.getLong(_cursorIndexOfIsForeign).toInt() != 0
          val _tmpRegionCode: Int
          _tmpRegionCode = _stmt.getLong(_cursorIndexOfRegionCode).toInt()
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_cursorIndexOfSort).toInt()
          val _tmpDrmStatus: Int
          _tmpDrmStatus = _stmt.getLong(_cursorIndexOfDrmStatus).toInt()
          val _tmpIsFederal: Boolean
          _tmpIsFederal = _stmt.getLong(_cursorIndexOfIsFederal).toInt() != 0
          val _tmpUseForeignPlayer: Boolean
          _tmpUseForeignPlayer = _stmt.getLong(_cursorIndexOfUseForeignPlayer).toInt() != 0
          val _tmpOwner: String
          _tmpOwner = _stmt.getText(_cursorIndexOfOwner)
          val _tmpCategories: List<Int>
          val _tmp: String
          // The categories text is read as non-null and always passed to toCategory. Any change to
          // the stored format has to be matched in that converter.
          _tmp = _stmt.getText(_cursorIndexOfCategories)
          _tmpCategories = __converters.value.toCategory(_tmp)
          val _tmpVitrinaEventsUrl: String
          _tmpVitrinaEventsUrl = _stmt.getText(_cursorIndexOfVitrinaEventsUrl)
          val _tmpHasEpg: Boolean
          _tmpHasEpg = _stmt.getLong(_cursorIndexOfHasEpg).toInt() != 0
          val _tmpStreamTimeZone: Int
          _tmpStreamTimeZone = _stmt.getLong(_cursorIndexOfStreamTimeZone).toInt()
          val _tmpWithUrlSound: Boolean
          _tmpWithUrlSound = _stmt.getLong(_cursorIndexOfWithUrlSound).toInt() != 0
          val _tmpForeignPlayerKey: Boolean
          _tmpForeignPlayerKey = _stmt.getLong(_cursorIndexOfForeignPlayerKey).toInt() != 0
          val _tmpForeignPlayer: ForeignPlayerData?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfForeignPlayer)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfForeignPlayer)
          }
          // toForeignPlayer runs only for non-NULL text. A NULL foreign_player column gives a null
          // ForeignPlayerData without calling the converter.
          if (_tmp_1 == null) {
            _tmpForeignPlayer = null
          } else {
            _tmpForeignPlayer = __converters.value.toForeignPlayer(_tmp_1)
          }
          val _tmpIsVitrina: Boolean
          _tmpIsVitrina = _stmt.getLong(_cursorIndexOfIsVitrina).toInt() != 0
          val _tmpStream: StreamData
          val _tmp_2: String
          // The stream text is read as non-null and passed to toStream on every row, which matches
          // the non-null binding in the insert adapter.
          _tmp_2 = _stmt.getText(_cursorIndexOfStream)
          _tmpStream = __converters.value.toStream(_tmp_2)
          val _tmpFavSort: Int
          _tmpFavSort = _stmt.getLong(_cursorIndexOfFavSort).toInt()
          val _tmpUseExternalPlayer: Boolean
          _tmpUseExternalPlayer = _stmt.getLong(_cursorIndexOfUseExternalPlayer).toInt() != 0
          val _tmpExternalPlayerCode: String
          _tmpExternalPlayerCode = _stmt.getText(_cursorIndexOfExternalPlayerCode)
          val _tmpDrm: Boolean
          _tmpDrm = _stmt.getLong(_cursorIndexOfDrm).toInt() != 0
          val _tmpKeyServer: String
          _tmpKeyServer = _stmt.getText(_cursorIndexOfKeyServer)
          // Arguments are passed by position in constructor order, which matches the order of the
          // insert columns. The favourite value is the 25th argument, right after favSort. Adding
          // a constructor parameter means updating this call and the same call in every other
          // reader.
          _item = ChannelData(_tmpId,_tmpRuName,_tmpAddress,_tmpSortIndex,_tmpAccess,_tmpNumber,_tmpImage,_tmpIsForeign,_tmpRegionCode,_tmpSort,_tmpDrmStatus,_tmpIsFederal,_tmpUseForeignPlayer,_tmpOwner,_tmpCategories,_tmpVitrinaEventsUrl,_tmpHasEpg,_tmpStreamTimeZone,_tmpWithUrlSound,_tmpForeignPlayerKey,_tmpForeignPlayer,_tmpIsVitrina,_tmpStream,_tmpFavSort,_tmpFav,_tmpUseExternalPlayer,_tmpExternalPlayerCode,_tmpDrm,_tmpKeyServer)
          _result.add(_item)
        }
        // The filled list is the value of the lambda, and createFlowable emits it to subscribers.
        _result
      } finally {
        // Closing here frees the statement after each run, whether the run ends normally or with
        // an exception.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of getChannels. It uses the same joined query and row mapping, runs once per
   * subscription, and does not emit again when the tables change.
   */
  public override fun getChannelsSingle(): Single<List<ChannelData>> {
    // This SQL must stay identical to the query in getChannels if both methods are to return the
    // same list for the same data.
    val _sql: String = "SELECT COALESCE(favourites.flag, channels.flag) AS flag, channels.*, favourites.* FROM channels LEFT JOIN favourites ON channels.id = favourites.channel_id ORDER BY channels.sort_index"
    // The query is stored as a function value and handed to createSingle, which runs it each time
    // the Single is subscribed.
    val _functionValue: (SQLiteConnection) -> List<ChannelData> = { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Here too, flag is listed first so the favourite state comes from the coalesced column
        // that the query puts first.
        val _cursorIndexOfFav: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "name_ru")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sort_index")
        val _cursorIndexOfAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _cursorIndexOfIsForeign: Int = getColumnIndexOrThrow(_stmt, "is_foreign")
        val _cursorIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _cursorIndexOfDrmStatus: Int = getColumnIndexOrThrow(_stmt, "drm_status")
        val _cursorIndexOfIsFederal: Int = getColumnIndexOrThrow(_stmt, "is_federal")
        val _cursorIndexOfUseForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "use_foreign_player")
        val _cursorIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _cursorIndexOfVitrinaEventsUrl: Int = getColumnIndexOrThrow(_stmt, "vitrina_events_url")
        val _cursorIndexOfHasEpg: Int = getColumnIndexOrThrow(_stmt, "has_epg")
        val _cursorIndexOfStreamTimeZone: Int = getColumnIndexOrThrow(_stmt, "stream_tz")
        val _cursorIndexOfWithUrlSound: Int = getColumnIndexOrThrow(_stmt, "with_url_sound")
        val _cursorIndexOfForeignPlayerKey: Int = getColumnIndexOrThrow(_stmt, "foreign_player_key")
        val _cursorIndexOfForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "foreign_player")
        val _cursorIndexOfIsVitrina: Int = getColumnIndexOrThrow(_stmt, "is_vitrina")
        val _cursorIndexOfStream: Int = getColumnIndexOrThrow(_stmt, "stream_data")
        val _cursorIndexOfFavSort: Int = getColumnIndexOrThrow(_stmt, "fav_sort")
        val _cursorIndexOfUseExternalPlayer: Int = getColumnIndexOrThrow(_stmt, "use_external_player")
        val _cursorIndexOfExternalPlayerCode: Int = getColumnIndexOrThrow(_stmt, "external_player_code")
        val _cursorIndexOfDrm: Int = getColumnIndexOrThrow(_stmt, "drm")
        val _cursorIndexOfKeyServer: Int = getColumnIndexOrThrow(_stmt, "keyserver")
        val _result: MutableList<ChannelData> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChannelData
          val _tmpFav: Boolean
          // Non-zero means favourite, using the same coalescing as in getChannels.
          _tmpFav = _stmt.getLong(_cursorIndexOfFav).toInt() != 0
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpRuName: String
          _tmpRuName = _stmt.getText(_cursorIndexOfRuName)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_cursorIndexOfSortIndex).toInt()
          val _tmpAccess: Boolean
          _tmpAccess = _stmt.getLong(_cursorIndexOfAccess).toInt() != 0
          val _tmpNumber: String?
          if (_stmt.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_cursorIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_cursorIndexOfImage)
          }
          val _tmpIsForeign: Boolean
          _tmpIsForeign = _stmt.getLong(_cursorIndexOfIsForeign).toInt() != 0
          val _tmpRegionCode: Int
          _tmpRegionCode = _stmt.getLong(_cursorIndexOfRegionCode).toInt()
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_cursorIndexOfSort).toInt()
          val _tmpDrmStatus: Int
          _tmpDrmStatus = _stmt.getLong(_cursorIndexOfDrmStatus).toInt()
          val _tmpIsFederal: Boolean
          _tmpIsFederal = _stmt.getLong(_cursorIndexOfIsFederal).toInt() != 0
          val _tmpUseForeignPlayer: Boolean
          _tmpUseForeignPlayer = _stmt.getLong(_cursorIndexOfUseForeignPlayer).toInt() != 0
          val _tmpOwner: String
          _tmpOwner = _stmt.getText(_cursorIndexOfOwner)
          val _tmpCategories: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_cursorIndexOfCategories)
          _tmpCategories = __converters.value.toCategory(_tmp)
          val _tmpVitrinaEventsUrl: String
          _tmpVitrinaEventsUrl = _stmt.getText(_cursorIndexOfVitrinaEventsUrl)
          val _tmpHasEpg: Boolean
          _tmpHasEpg = _stmt.getLong(_cursorIndexOfHasEpg).toInt() != 0
          val _tmpStreamTimeZone: Int
          _tmpStreamTimeZone = _stmt.getLong(_cursorIndexOfStreamTimeZone).toInt()
          val _tmpWithUrlSound: Boolean
          _tmpWithUrlSound = _stmt.getLong(_cursorIndexOfWithUrlSound).toInt() != 0
          val _tmpForeignPlayerKey: Boolean
          _tmpForeignPlayerKey = _stmt.getLong(_cursorIndexOfForeignPlayerKey).toInt() != 0
          val _tmpForeignPlayer: ForeignPlayerData?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfForeignPlayer)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfForeignPlayer)
          }
          if (_tmp_1 == null) {
            _tmpForeignPlayer = null
          } else {
            _tmpForeignPlayer = __converters.value.toForeignPlayer(_tmp_1)
          }
          val _tmpIsVitrina: Boolean
          _tmpIsVitrina = _stmt.getLong(_cursorIndexOfIsVitrina).toInt() != 0
          val _tmpStream: StreamData
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_cursorIndexOfStream)
          _tmpStream = __converters.value.toStream(_tmp_2)
          val _tmpFavSort: Int
          _tmpFavSort = _stmt.getLong(_cursorIndexOfFavSort).toInt()
          val _tmpUseExternalPlayer: Boolean
          _tmpUseExternalPlayer = _stmt.getLong(_cursorIndexOfUseExternalPlayer).toInt() != 0
          val _tmpExternalPlayerCode: String
          _tmpExternalPlayerCode = _stmt.getText(_cursorIndexOfExternalPlayerCode)
          val _tmpDrm: Boolean
          _tmpDrm = _stmt.getLong(_cursorIndexOfDrm).toInt() != 0
          val _tmpKeyServer: String
          _tmpKeyServer = _stmt.getText(_cursorIndexOfKeyServer)
          _item = ChannelData(_tmpId,_tmpRuName,_tmpAddress,_tmpSortIndex,_tmpAccess,_tmpNumber,_tmpImage,_tmpIsForeign,_tmpRegionCode,_tmpSort,_tmpDrmStatus,_tmpIsFederal,_tmpUseForeignPlayer,_tmpOwner,_tmpCategories,_tmpVitrinaEventsUrl,_tmpHasEpg,_tmpStreamTimeZone,_tmpWithUrlSound,_tmpForeignPlayerKey,_tmpForeignPlayer,_tmpIsVitrina,_tmpStream,_tmpFavSort,_tmpFav,_tmpUseExternalPlayer,_tmpExternalPlayerCode,_tmpDrm,_tmpKeyServer)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // The arguments run the read as read-only and outside a transaction. An empty table produces
    // an empty list, which the Single emits as a normal value.
    return RxRoom.createSingle(__db, true, false, _functionValue)
  }

  /**
   * Looks up one channel by id in the channels table only, with no favourites join. Its fav and
   * favSort values therefore come from the row's own flag and fav_sort columns, and a favourites
   * entry for that id has no effect on them.
   */
  public override fun getChannelById(channelId: String): Single<ChannelData> {
    // LIMIT 1 returns at most one row, even if more than one row has the same id.
    val _sql: String = "SELECT * FROM channels WHERE id = ? LIMIT 1"
    // The lambda returns ChannelData? because the id may match no row.
    val _functionValue: (SQLiteConnection) -> ChannelData? = { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds channelId to the only placeholder. SQL parameter positions start at 1, which is
        // why _argIndex starts at 1.
        _stmt.bindText(_argIndex, channelId)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "name_ru")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sort_index")
        val _cursorIndexOfAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _cursorIndexOfIsForeign: Int = getColumnIndexOrThrow(_stmt, "is_foreign")
        val _cursorIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _cursorIndexOfDrmStatus: Int = getColumnIndexOrThrow(_stmt, "drm_status")
        val _cursorIndexOfIsFederal: Int = getColumnIndexOrThrow(_stmt, "is_federal")
        val _cursorIndexOfUseForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "use_foreign_player")
        val _cursorIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _cursorIndexOfVitrinaEventsUrl: Int = getColumnIndexOrThrow(_stmt, "vitrina_events_url")
        val _cursorIndexOfHasEpg: Int = getColumnIndexOrThrow(_stmt, "has_epg")
        val _cursorIndexOfStreamTimeZone: Int = getColumnIndexOrThrow(_stmt, "stream_tz")
        val _cursorIndexOfWithUrlSound: Int = getColumnIndexOrThrow(_stmt, "with_url_sound")
        val _cursorIndexOfForeignPlayerKey: Int = getColumnIndexOrThrow(_stmt, "foreign_player_key")
        val _cursorIndexOfForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "foreign_player")
        val _cursorIndexOfIsVitrina: Int = getColumnIndexOrThrow(_stmt, "is_vitrina")
        val _cursorIndexOfStream: Int = getColumnIndexOrThrow(_stmt, "stream_data")
        val _cursorIndexOfFavSort: Int = getColumnIndexOrThrow(_stmt, "fav_sort")
        // flag comes from channels.* here, because this query selects no favourites columns.
        val _cursorIndexOfFav: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _cursorIndexOfUseExternalPlayer: Int = getColumnIndexOrThrow(_stmt, "use_external_player")
        val _cursorIndexOfExternalPlayerCode: Int = getColumnIndexOrThrow(_stmt, "external_player_code")
        val _cursorIndexOfDrm: Int = getColumnIndexOrThrow(_stmt, "drm")
        val _cursorIndexOfKeyServer: Int = getColumnIndexOrThrow(_stmt, "keyserver")
        val _result: ChannelData?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpRuName: String
          _tmpRuName = _stmt.getText(_cursorIndexOfRuName)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_cursorIndexOfSortIndex).toInt()
          val _tmpAccess: Boolean
          _tmpAccess = _stmt.getLong(_cursorIndexOfAccess).toInt() != 0
          val _tmpNumber: String?
          if (_stmt.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_cursorIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_cursorIndexOfImage)
          }
          val _tmpIsForeign: Boolean
          _tmpIsForeign = _stmt.getLong(_cursorIndexOfIsForeign).toInt() != 0
          val _tmpRegionCode: Int
          _tmpRegionCode = _stmt.getLong(_cursorIndexOfRegionCode).toInt()
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_cursorIndexOfSort).toInt()
          val _tmpDrmStatus: Int
          _tmpDrmStatus = _stmt.getLong(_cursorIndexOfDrmStatus).toInt()
          val _tmpIsFederal: Boolean
          _tmpIsFederal = _stmt.getLong(_cursorIndexOfIsFederal).toInt() != 0
          val _tmpUseForeignPlayer: Boolean
          _tmpUseForeignPlayer = _stmt.getLong(_cursorIndexOfUseForeignPlayer).toInt() != 0
          val _tmpOwner: String
          _tmpOwner = _stmt.getText(_cursorIndexOfOwner)
          val _tmpCategories: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_cursorIndexOfCategories)
          _tmpCategories = __converters.value.toCategory(_tmp)
          val _tmpVitrinaEventsUrl: String
          _tmpVitrinaEventsUrl = _stmt.getText(_cursorIndexOfVitrinaEventsUrl)
          val _tmpHasEpg: Boolean
          _tmpHasEpg = _stmt.getLong(_cursorIndexOfHasEpg).toInt() != 0
          val _tmpStreamTimeZone: Int
          _tmpStreamTimeZone = _stmt.getLong(_cursorIndexOfStreamTimeZone).toInt()
          val _tmpWithUrlSound: Boolean
          _tmpWithUrlSound = _stmt.getLong(_cursorIndexOfWithUrlSound).toInt() != 0
          val _tmpForeignPlayerKey: Boolean
          _tmpForeignPlayerKey = _stmt.getLong(_cursorIndexOfForeignPlayerKey).toInt() != 0
          val _tmpForeignPlayer: ForeignPlayerData?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfForeignPlayer)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfForeignPlayer)
          }
          if (_tmp_1 == null) {
            _tmpForeignPlayer = null
          } else {
            _tmpForeignPlayer = __converters.value.toForeignPlayer(_tmp_1)
          }
          val _tmpIsVitrina: Boolean
          _tmpIsVitrina = _stmt.getLong(_cursorIndexOfIsVitrina).toInt() != 0
          val _tmpStream: StreamData
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_cursorIndexOfStream)
          _tmpStream = __converters.value.toStream(_tmp_2)
          val _tmpFavSort: Int
          _tmpFavSort = _stmt.getLong(_cursorIndexOfFavSort).toInt()
          val _tmpFav: Boolean
          _tmpFav = _stmt.getLong(_cursorIndexOfFav).toInt() != 0
          val _tmpUseExternalPlayer: Boolean
          _tmpUseExternalPlayer = _stmt.getLong(_cursorIndexOfUseExternalPlayer).toInt() != 0
          val _tmpExternalPlayerCode: String
          _tmpExternalPlayerCode = _stmt.getText(_cursorIndexOfExternalPlayerCode)
          val _tmpDrm: Boolean
          _tmpDrm = _stmt.getLong(_cursorIndexOfDrm).toInt() != 0
          val _tmpKeyServer: String
          _tmpKeyServer = _stmt.getText(_cursorIndexOfKeyServer)
          _result =
              ChannelData(_tmpId,_tmpRuName,_tmpAddress,_tmpSortIndex,_tmpAccess,_tmpNumber,_tmpImage,_tmpIsForeign,_tmpRegionCode,_tmpSort,_tmpDrmStatus,_tmpIsFederal,_tmpUseForeignPlayer,_tmpOwner,_tmpCategories,_tmpVitrinaEventsUrl,_tmpHasEpg,_tmpStreamTimeZone,_tmpWithUrlSound,_tmpForeignPlayerKey,_tmpForeignPlayer,_tmpIsVitrina,_tmpStream,_tmpFavSort,_tmpFav,_tmpUseExternalPlayer,_tmpExternalPlayerCode,_tmpDrm,_tmpKeyServer)
        } else {
          // When no row has this id, the lambda returns null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // When the lambda returns null, createSingle reports an error to the subscriber instead of
    // emitting a value. A missing id is therefore a failed Single here, while isChannelExist and
    // getChannelByIdAsList report the same case as an empty list.
    return RxRoom.createSingle(__db, true, false, _functionValue)
  }

  /**
   * Counts the rows in channels whose id equals channelId. The result is 0 when none match, and it
   * can be greater than 1 only if ids are not unique.
   */
  public override fun getChannelCountById(channelId: String): Single<Int> {
    // COUNT(id) skips rows whose id is NULL, so it counts only rows that have a matching id.
    val _sql: String = "SELECT COUNT(id) FROM channels WHERE id = ?"
    val _functionValue: (SQLiteConnection) -> Int? = { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is the only bound value; like the other lookups, it compares channels.id directly
        // with the given text.
        _stmt.bindText(_argIndex, channelId)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // The count is narrowed to Int. A missing id still yields a row containing 0, so the
            // Single succeeds with 0 rather than failing.
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          // This branch covers a step that returns no row; COUNT itself returns a row even when
          // nothing matches.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // Runs read-only and outside a transaction, once for each subscription.
    return RxRoom.createSingle(__db, true, false, _functionValue)
  }

  /**
   * Returns a list of zero or one channel for the id, read from channels alone. An empty list
   * means there is no such row, and unlike getChannelById the Single still succeeds in that case.
   */
  public override fun isChannelExist(channelId: String): Single<List<ChannelData>> {
    // Same SQL as getChannelById; only the way an empty result is reported differs.
    val _sql: String = "SELECT * FROM channels WHERE id = ? LIMIT 1"
    val _functionValue: (SQLiteConnection) -> List<ChannelData> = { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, channelId)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "name_ru")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sort_index")
        val _cursorIndexOfAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _cursorIndexOfIsForeign: Int = getColumnIndexOrThrow(_stmt, "is_foreign")
        val _cursorIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _cursorIndexOfDrmStatus: Int = getColumnIndexOrThrow(_stmt, "drm_status")
        val _cursorIndexOfIsFederal: Int = getColumnIndexOrThrow(_stmt, "is_federal")
        val _cursorIndexOfUseForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "use_foreign_player")
        val _cursorIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _cursorIndexOfVitrinaEventsUrl: Int = getColumnIndexOrThrow(_stmt, "vitrina_events_url")
        val _cursorIndexOfHasEpg: Int = getColumnIndexOrThrow(_stmt, "has_epg")
        val _cursorIndexOfStreamTimeZone: Int = getColumnIndexOrThrow(_stmt, "stream_tz")
        val _cursorIndexOfWithUrlSound: Int = getColumnIndexOrThrow(_stmt, "with_url_sound")
        val _cursorIndexOfForeignPlayerKey: Int = getColumnIndexOrThrow(_stmt, "foreign_player_key")
        val _cursorIndexOfForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "foreign_player")
        val _cursorIndexOfIsVitrina: Int = getColumnIndexOrThrow(_stmt, "is_vitrina")
        val _cursorIndexOfStream: Int = getColumnIndexOrThrow(_stmt, "stream_data")
        val _cursorIndexOfFavSort: Int = getColumnIndexOrThrow(_stmt, "fav_sort")
        // flag and fav_sort are the channels table's own values in this query.
        val _cursorIndexOfFav: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _cursorIndexOfUseExternalPlayer: Int = getColumnIndexOrThrow(_stmt, "use_external_player")
        val _cursorIndexOfExternalPlayerCode: Int = getColumnIndexOrThrow(_stmt, "external_player_code")
        val _cursorIndexOfDrm: Int = getColumnIndexOrThrow(_stmt, "drm")
        val _cursorIndexOfKeyServer: Int = getColumnIndexOrThrow(_stmt, "keyserver")
        // Stays empty when no row matches, and that empty list is how a missing channel is
        // reported.
        val _result: MutableList<ChannelData> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChannelData
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpRuName: String
          _tmpRuName = _stmt.getText(_cursorIndexOfRuName)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_cursorIndexOfSortIndex).toInt()
          val _tmpAccess: Boolean
          _tmpAccess = _stmt.getLong(_cursorIndexOfAccess).toInt() != 0
          val _tmpNumber: String?
          if (_stmt.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_cursorIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_cursorIndexOfImage)
          }
          val _tmpIsForeign: Boolean
          _tmpIsForeign = _stmt.getLong(_cursorIndexOfIsForeign).toInt() != 0
          val _tmpRegionCode: Int
          _tmpRegionCode = _stmt.getLong(_cursorIndexOfRegionCode).toInt()
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_cursorIndexOfSort).toInt()
          val _tmpDrmStatus: Int
          _tmpDrmStatus = _stmt.getLong(_cursorIndexOfDrmStatus).toInt()
          val _tmpIsFederal: Boolean
          _tmpIsFederal = _stmt.getLong(_cursorIndexOfIsFederal).toInt() != 0
          val _tmpUseForeignPlayer: Boolean
          _tmpUseForeignPlayer = _stmt.getLong(_cursorIndexOfUseForeignPlayer).toInt() != 0
          val _tmpOwner: String
          _tmpOwner = _stmt.getText(_cursorIndexOfOwner)
          val _tmpCategories: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_cursorIndexOfCategories)
          _tmpCategories = __converters.value.toCategory(_tmp)
          val _tmpVitrinaEventsUrl: String
          _tmpVitrinaEventsUrl = _stmt.getText(_cursorIndexOfVitrinaEventsUrl)
          val _tmpHasEpg: Boolean
          _tmpHasEpg = _stmt.getLong(_cursorIndexOfHasEpg).toInt() != 0
          val _tmpStreamTimeZone: Int
          _tmpStreamTimeZone = _stmt.getLong(_cursorIndexOfStreamTimeZone).toInt()
          val _tmpWithUrlSound: Boolean
          _tmpWithUrlSound = _stmt.getLong(_cursorIndexOfWithUrlSound).toInt() != 0
          val _tmpForeignPlayerKey: Boolean
          _tmpForeignPlayerKey = _stmt.getLong(_cursorIndexOfForeignPlayerKey).toInt() != 0
          val _tmpForeignPlayer: ForeignPlayerData?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfForeignPlayer)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfForeignPlayer)
          }
          if (_tmp_1 == null) {
            _tmpForeignPlayer = null
          } else {
            _tmpForeignPlayer = __converters.value.toForeignPlayer(_tmp_1)
          }
          val _tmpIsVitrina: Boolean
          _tmpIsVitrina = _stmt.getLong(_cursorIndexOfIsVitrina).toInt() != 0
          val _tmpStream: StreamData
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_cursorIndexOfStream)
          _tmpStream = __converters.value.toStream(_tmp_2)
          val _tmpFavSort: Int
          _tmpFavSort = _stmt.getLong(_cursorIndexOfFavSort).toInt()
          val _tmpFav: Boolean
          _tmpFav = _stmt.getLong(_cursorIndexOfFav).toInt() != 0
          val _tmpUseExternalPlayer: Boolean
          _tmpUseExternalPlayer = _stmt.getLong(_cursorIndexOfUseExternalPlayer).toInt() != 0
          val _tmpExternalPlayerCode: String
          _tmpExternalPlayerCode = _stmt.getText(_cursorIndexOfExternalPlayerCode)
          val _tmpDrm: Boolean
          _tmpDrm = _stmt.getLong(_cursorIndexOfDrm).toInt() != 0
          val _tmpKeyServer: String
          _tmpKeyServer = _stmt.getText(_cursorIndexOfKeyServer)
          _item =
              ChannelData(_tmpId,_tmpRuName,_tmpAddress,_tmpSortIndex,_tmpAccess,_tmpNumber,_tmpImage,_tmpIsForeign,_tmpRegionCode,_tmpSort,_tmpDrmStatus,_tmpIsFederal,_tmpUseForeignPlayer,_tmpOwner,_tmpCategories,_tmpVitrinaEventsUrl,_tmpHasEpg,_tmpStreamTimeZone,_tmpWithUrlSound,_tmpForeignPlayerKey,_tmpForeignPlayer,_tmpIsVitrina,_tmpStream,_tmpFavSort,_tmpFav,_tmpUseExternalPlayer,_tmpExternalPlayerCode,_tmpDrm,_tmpKeyServer)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // A list is never null, so this Single always succeeds unless the query or a converter throws.
    return RxRoom.createSingle(__db, true, false, _functionValue)
  }

  /**
   * Observable form of isChannelExist. It runs again and emits after each change to the channels
   * table, so a subscriber sees the channel appear after a save and disappear after
   * deleteChannels.
   */
  public override fun isChannelExistFlowable(channelId: String): Flowable<List<ChannelData>> {
    val _sql: String = "SELECT * FROM channels WHERE id = ? LIMIT 1"
    // Only channels is watched, so changes to favourites do not trigger a new emission. This query
    // reads no favourites data anyway.
    return createFlowable(__db, false, arrayOf("channels")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, channelId)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "name_ru")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sort_index")
        val _cursorIndexOfAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _cursorIndexOfIsForeign: Int = getColumnIndexOrThrow(_stmt, "is_foreign")
        val _cursorIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _cursorIndexOfDrmStatus: Int = getColumnIndexOrThrow(_stmt, "drm_status")
        val _cursorIndexOfIsFederal: Int = getColumnIndexOrThrow(_stmt, "is_federal")
        val _cursorIndexOfUseForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "use_foreign_player")
        val _cursorIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _cursorIndexOfVitrinaEventsUrl: Int = getColumnIndexOrThrow(_stmt, "vitrina_events_url")
        val _cursorIndexOfHasEpg: Int = getColumnIndexOrThrow(_stmt, "has_epg")
        val _cursorIndexOfStreamTimeZone: Int = getColumnIndexOrThrow(_stmt, "stream_tz")
        val _cursorIndexOfWithUrlSound: Int = getColumnIndexOrThrow(_stmt, "with_url_sound")
        val _cursorIndexOfForeignPlayerKey: Int = getColumnIndexOrThrow(_stmt, "foreign_player_key")
        val _cursorIndexOfForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "foreign_player")
        val _cursorIndexOfIsVitrina: Int = getColumnIndexOrThrow(_stmt, "is_vitrina")
        val _cursorIndexOfStream: Int = getColumnIndexOrThrow(_stmt, "stream_data")
        val _cursorIndexOfFavSort: Int = getColumnIndexOrThrow(_stmt, "fav_sort")
        // As in the other plain lookups, the favourite state here is the channels row's own flag.
        val _cursorIndexOfFav: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _cursorIndexOfUseExternalPlayer: Int = getColumnIndexOrThrow(_stmt, "use_external_player")
        val _cursorIndexOfExternalPlayerCode: Int = getColumnIndexOrThrow(_stmt, "external_player_code")
        val _cursorIndexOfDrm: Int = getColumnIndexOrThrow(_stmt, "drm")
        val _cursorIndexOfKeyServer: Int = getColumnIndexOrThrow(_stmt, "keyserver")
        val _result: MutableList<ChannelData> = mutableListOf()
        // Because of LIMIT 1, the loop body runs at most once per emission.
        while (_stmt.step()) {
          val _item: ChannelData
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpRuName: String
          _tmpRuName = _stmt.getText(_cursorIndexOfRuName)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_cursorIndexOfSortIndex).toInt()
          val _tmpAccess: Boolean
          _tmpAccess = _stmt.getLong(_cursorIndexOfAccess).toInt() != 0
          val _tmpNumber: String?
          if (_stmt.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_cursorIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_cursorIndexOfImage)
          }
          val _tmpIsForeign: Boolean
          _tmpIsForeign = _stmt.getLong(_cursorIndexOfIsForeign).toInt() != 0
          val _tmpRegionCode: Int
          _tmpRegionCode = _stmt.getLong(_cursorIndexOfRegionCode).toInt()
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_cursorIndexOfSort).toInt()
          val _tmpDrmStatus: Int
          _tmpDrmStatus = _stmt.getLong(_cursorIndexOfDrmStatus).toInt()
          val _tmpIsFederal: Boolean
          _tmpIsFederal = _stmt.getLong(_cursorIndexOfIsFederal).toInt() != 0
          val _tmpUseForeignPlayer: Boolean
          _tmpUseForeignPlayer = _stmt.getLong(_cursorIndexOfUseForeignPlayer).toInt() != 0
          val _tmpOwner: String
          _tmpOwner = _stmt.getText(_cursorIndexOfOwner)
          val _tmpCategories: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_cursorIndexOfCategories)
          _tmpCategories = __converters.value.toCategory(_tmp)
          val _tmpVitrinaEventsUrl: String
          _tmpVitrinaEventsUrl = _stmt.getText(_cursorIndexOfVitrinaEventsUrl)
          val _tmpHasEpg: Boolean
          _tmpHasEpg = _stmt.getLong(_cursorIndexOfHasEpg).toInt() != 0
          val _tmpStreamTimeZone: Int
          _tmpStreamTimeZone = _stmt.getLong(_cursorIndexOfStreamTimeZone).toInt()
          val _tmpWithUrlSound: Boolean
          _tmpWithUrlSound = _stmt.getLong(_cursorIndexOfWithUrlSound).toInt() != 0
          val _tmpForeignPlayerKey: Boolean
          _tmpForeignPlayerKey = _stmt.getLong(_cursorIndexOfForeignPlayerKey).toInt() != 0
          val _tmpForeignPlayer: ForeignPlayerData?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfForeignPlayer)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfForeignPlayer)
          }
          if (_tmp_1 == null) {
            _tmpForeignPlayer = null
          } else {
            _tmpForeignPlayer = __converters.value.toForeignPlayer(_tmp_1)
          }
          val _tmpIsVitrina: Boolean
          _tmpIsVitrina = _stmt.getLong(_cursorIndexOfIsVitrina).toInt() != 0
          val _tmpStream: StreamData
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_cursorIndexOfStream)
          _tmpStream = __converters.value.toStream(_tmp_2)
          val _tmpFavSort: Int
          _tmpFavSort = _stmt.getLong(_cursorIndexOfFavSort).toInt()
          val _tmpFav: Boolean
          _tmpFav = _stmt.getLong(_cursorIndexOfFav).toInt() != 0
          val _tmpUseExternalPlayer: Boolean
          _tmpUseExternalPlayer = _stmt.getLong(_cursorIndexOfUseExternalPlayer).toInt() != 0
          val _tmpExternalPlayerCode: String
          _tmpExternalPlayerCode = _stmt.getText(_cursorIndexOfExternalPlayerCode)
          val _tmpDrm: Boolean
          _tmpDrm = _stmt.getLong(_cursorIndexOfDrm).toInt() != 0
          val _tmpKeyServer: String
          _tmpKeyServer = _stmt.getText(_cursorIndexOfKeyServer)
          _item =
              ChannelData(_tmpId,_tmpRuName,_tmpAddress,_tmpSortIndex,_tmpAccess,_tmpNumber,_tmpImage,_tmpIsForeign,_tmpRegionCode,_tmpSort,_tmpDrmStatus,_tmpIsFederal,_tmpUseForeignPlayer,_tmpOwner,_tmpCategories,_tmpVitrinaEventsUrl,_tmpHasEpg,_tmpStreamTimeZone,_tmpWithUrlSound,_tmpForeignPlayerKey,_tmpForeignPlayer,_tmpIsVitrina,_tmpStream,_tmpFavSort,_tmpFav,_tmpUseExternalPlayer,_tmpExternalPlayerCode,_tmpDrm,_tmpKeyServer)
          _result.add(_item)
        }
        // Each emission is a new list of zero or one channel, built from the data at the moment of
        // the change.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and mapping as isChannelExist. It returns the matching channel as a list of zero or
   * one element and never fails because the id is missing.
   */
  public override fun getChannelByIdAsList(channelId: String): Single<List<ChannelData>> {
    // Filters on id only, so the result does not depend on any favourites row.
    val _sql: String = "SELECT * FROM channels WHERE id = ? LIMIT 1"
    val _functionValue: (SQLiteConnection) -> List<ChannelData> = { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, channelId)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "name_ru")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sort_index")
        val _cursorIndexOfAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _cursorIndexOfIsForeign: Int = getColumnIndexOrThrow(_stmt, "is_foreign")
        val _cursorIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _cursorIndexOfDrmStatus: Int = getColumnIndexOrThrow(_stmt, "drm_status")
        val _cursorIndexOfIsFederal: Int = getColumnIndexOrThrow(_stmt, "is_federal")
        val _cursorIndexOfUseForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "use_foreign_player")
        val _cursorIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _cursorIndexOfVitrinaEventsUrl: Int = getColumnIndexOrThrow(_stmt, "vitrina_events_url")
        val _cursorIndexOfHasEpg: Int = getColumnIndexOrThrow(_stmt, "has_epg")
        val _cursorIndexOfStreamTimeZone: Int = getColumnIndexOrThrow(_stmt, "stream_tz")
        val _cursorIndexOfWithUrlSound: Int = getColumnIndexOrThrow(_stmt, "with_url_sound")
        val _cursorIndexOfForeignPlayerKey: Int = getColumnIndexOrThrow(_stmt, "foreign_player_key")
        val _cursorIndexOfForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "foreign_player")
        val _cursorIndexOfIsVitrina: Int = getColumnIndexOrThrow(_stmt, "is_vitrina")
        val _cursorIndexOfStream: Int = getColumnIndexOrThrow(_stmt, "stream_data")
        val _cursorIndexOfFavSort: Int = getColumnIndexOrThrow(_stmt, "fav_sort")
        // flag is read from the channels row, since no join supplies another one.
        val _cursorIndexOfFav: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _cursorIndexOfUseExternalPlayer: Int = getColumnIndexOrThrow(_stmt, "use_external_player")
        val _cursorIndexOfExternalPlayerCode: Int = getColumnIndexOrThrow(_stmt, "external_player_code")
        val _cursorIndexOfDrm: Int = getColumnIndexOrThrow(_stmt, "drm")
        val _cursorIndexOfKeyServer: Int = getColumnIndexOrThrow(_stmt, "keyserver")
        val _result: MutableList<ChannelData> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChannelData
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpRuName: String
          _tmpRuName = _stmt.getText(_cursorIndexOfRuName)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_cursorIndexOfSortIndex).toInt()
          val _tmpAccess: Boolean
          _tmpAccess = _stmt.getLong(_cursorIndexOfAccess).toInt() != 0
          val _tmpNumber: String?
          if (_stmt.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_cursorIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_cursorIndexOfImage)
          }
          val _tmpIsForeign: Boolean
          _tmpIsForeign = _stmt.getLong(_cursorIndexOfIsForeign).toInt() != 0
          val _tmpRegionCode: Int
          _tmpRegionCode = _stmt.getLong(_cursorIndexOfRegionCode).toInt()
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_cursorIndexOfSort).toInt()
          val _tmpDrmStatus: Int
          _tmpDrmStatus = _stmt.getLong(_cursorIndexOfDrmStatus).toInt()
          val _tmpIsFederal: Boolean
          _tmpIsFederal = _stmt.getLong(_cursorIndexOfIsFederal).toInt() != 0
          val _tmpUseForeignPlayer: Boolean
          _tmpUseForeignPlayer = _stmt.getLong(_cursorIndexOfUseForeignPlayer).toInt() != 0
          val _tmpOwner: String
          _tmpOwner = _stmt.getText(_cursorIndexOfOwner)
          val _tmpCategories: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_cursorIndexOfCategories)
          _tmpCategories = __converters.value.toCategory(_tmp)
          val _tmpVitrinaEventsUrl: String
          _tmpVitrinaEventsUrl = _stmt.getText(_cursorIndexOfVitrinaEventsUrl)
          val _tmpHasEpg: Boolean
          _tmpHasEpg = _stmt.getLong(_cursorIndexOfHasEpg).toInt() != 0
          val _tmpStreamTimeZone: Int
          _tmpStreamTimeZone = _stmt.getLong(_cursorIndexOfStreamTimeZone).toInt()
          val _tmpWithUrlSound: Boolean
          _tmpWithUrlSound = _stmt.getLong(_cursorIndexOfWithUrlSound).toInt() != 0
          val _tmpForeignPlayerKey: Boolean
          _tmpForeignPlayerKey = _stmt.getLong(_cursorIndexOfForeignPlayerKey).toInt() != 0
          val _tmpForeignPlayer: ForeignPlayerData?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfForeignPlayer)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfForeignPlayer)
          }
          if (_tmp_1 == null) {
            _tmpForeignPlayer = null
          } else {
            _tmpForeignPlayer = __converters.value.toForeignPlayer(_tmp_1)
          }
          val _tmpIsVitrina: Boolean
          _tmpIsVitrina = _stmt.getLong(_cursorIndexOfIsVitrina).toInt() != 0
          val _tmpStream: StreamData
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_cursorIndexOfStream)
          _tmpStream = __converters.value.toStream(_tmp_2)
          val _tmpFavSort: Int
          _tmpFavSort = _stmt.getLong(_cursorIndexOfFavSort).toInt()
          val _tmpFav: Boolean
          _tmpFav = _stmt.getLong(_cursorIndexOfFav).toInt() != 0
          val _tmpUseExternalPlayer: Boolean
          _tmpUseExternalPlayer = _stmt.getLong(_cursorIndexOfUseExternalPlayer).toInt() != 0
          val _tmpExternalPlayerCode: String
          _tmpExternalPlayerCode = _stmt.getText(_cursorIndexOfExternalPlayerCode)
          val _tmpDrm: Boolean
          _tmpDrm = _stmt.getLong(_cursorIndexOfDrm).toInt() != 0
          val _tmpKeyServer: String
          _tmpKeyServer = _stmt.getText(_cursorIndexOfKeyServer)
          _item =
              ChannelData(_tmpId,_tmpRuName,_tmpAddress,_tmpSortIndex,_tmpAccess,_tmpNumber,_tmpImage,_tmpIsForeign,_tmpRegionCode,_tmpSort,_tmpDrmStatus,_tmpIsFederal,_tmpUseForeignPlayer,_tmpOwner,_tmpCategories,_tmpVitrinaEventsUrl,_tmpHasEpg,_tmpStreamTimeZone,_tmpWithUrlSound,_tmpForeignPlayerKey,_tmpForeignPlayer,_tmpIsVitrina,_tmpStream,_tmpFavSort,_tmpFav,_tmpUseExternalPlayer,_tmpExternalPlayerCode,_tmpDrm,_tmpKeyServer)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // Runs read-only and outside a transaction, once per subscription, like the other plain
    // lookups.
    return RxRoom.createSingle(__db, true, false, _functionValue)
  }

  /**
   * Blocking count of every row in channels. It runs read-only on the calling thread, without a
   * transaction.
   */
  public override fun getChannelsCount(): Int {
    val _sql: String = "SELECT COUNT(id) FROM channels"
    // The lambda's Int result is returned directly by performBlocking to the caller.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT returns one row even for an empty table, so this branch normally reads 0 or more.
        // The fallback to 0 applies only if no row comes back.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is narrowed to Int, and counts up to Int.MAX_VALUE come back exactly.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits only favourite channels, ordered by the favourites table's fav_sort, and emits again
   * when channels or favourites change.
   */
  public override fun getFavouriteChannels(): Flowable<List<ChannelData>> {
    // The INNER JOIN drops every channel that has no favourites row with flag 1, so every emitted
    // channel has fav set to true. channel_id is cast to TEXT before it is compared with
    // channels.id: a channel_id stored as the integer 42 becomes the text '42' and matches a
    // channel whose id is '42'. A channel with several such favourites rows appears once for each
    // of them. trimMargin removes the leading bars and the blank first and last lines and leaves
    // the SQL otherwise unchanged.
    val _sql: String = """
        |
        |    SELECT
        |        favourites.flag AS flag,
        |        channels.*,
        |        favourites.fav_sort AS fav_sort
        |    FROM channels
        |    INNER JOIN favourites
        |        ON CAST(favourites.channel_id AS TEXT) = channels.id
        |       AND favourites.flag = 1
        |    ORDER BY favourites.fav_sort
        |
        """.trimMargin()
    // Both tables are watched. Marking a channel as favourite or no longer favourite changes the
    // favourites table and causes a new emission, and so does editing a channel's own columns.
    return createFlowable(__db, false, arrayOf("channels", "favourites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // This flag is favourites.flag, which the join condition fixes at 1 for every row
        // returned.
        val _cursorIndexOfFav: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "name_ru")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sort_index")
        val _cursorIndexOfAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _cursorIndexOfIsForeign: Int = getColumnIndexOrThrow(_stmt, "is_foreign")
        val _cursorIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _cursorIndexOfDrmStatus: Int = getColumnIndexOrThrow(_stmt, "drm_status")
        val _cursorIndexOfIsFederal: Int = getColumnIndexOrThrow(_stmt, "is_federal")
        val _cursorIndexOfUseForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "use_foreign_player")
        val _cursorIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _cursorIndexOfVitrinaEventsUrl: Int = getColumnIndexOrThrow(_stmt, "vitrina_events_url")
        val _cursorIndexOfHasEpg: Int = getColumnIndexOrThrow(_stmt, "has_epg")
        val _cursorIndexOfStreamTimeZone: Int = getColumnIndexOrThrow(_stmt, "stream_tz")
        val _cursorIndexOfWithUrlSound: Int = getColumnIndexOrThrow(_stmt, "with_url_sound")
        val _cursorIndexOfForeignPlayerKey: Int = getColumnIndexOrThrow(_stmt, "foreign_player_key")
        val _cursorIndexOfForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "foreign_player")
        val _cursorIndexOfIsVitrina: Int = getColumnIndexOrThrow(_stmt, "is_vitrina")
        val _cursorIndexOfStream: Int = getColumnIndexOrThrow(_stmt, "stream_data")
        // fav_sort is aliased from favourites and placed after channels.*, which has its own
        // fav_sort column. With two columns of the same name, the index returned by the name
        // lookup decides which one fills favSort, so keep this in mind when changing the select
        // list.
        val _cursorIndexOfFavSort: Int = getColumnIndexOrThrow(_stmt, "fav_sort")
        val _cursorIndexOfUseExternalPlayer: Int = getColumnIndexOrThrow(_stmt, "use_external_player")
        val _cursorIndexOfExternalPlayerCode: Int = getColumnIndexOrThrow(_stmt, "external_player_code")
        val _cursorIndexOfDrm: Int = getColumnIndexOrThrow(_stmt, "drm")
        val _cursorIndexOfKeyServer: Int = getColumnIndexOrThrow(_stmt, "keyserver")
        val _result: MutableList<ChannelData> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChannelData
          val _tmpFav: Boolean
          // Non-zero means favourite. Since the join keeps only rows whose favourites flag is 1,
          // this value is expected to be true.
          _tmpFav = _stmt.getLong(_cursorIndexOfFav).toInt() != 0
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpRuName: String
          _tmpRuName = _stmt.getText(_cursorIndexOfRuName)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_cursorIndexOfSortIndex).toInt()
          val _tmpAccess: Boolean
          _tmpAccess = _stmt.getLong(_cursorIndexOfAccess).toInt() != 0
          val _tmpNumber: String?
          if (_stmt.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_cursorIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_cursorIndexOfImage)
          }
          val _tmpIsForeign: Boolean
          _tmpIsForeign = _stmt.getLong(_cursorIndexOfIsForeign).toInt() != 0
          val _tmpRegionCode: Int
          _tmpRegionCode = _stmt.getLong(_cursorIndexOfRegionCode).toInt()
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_cursorIndexOfSort).toInt()
          val _tmpDrmStatus: Int
          _tmpDrmStatus = _stmt.getLong(_cursorIndexOfDrmStatus).toInt()
          val _tmpIsFederal: Boolean
          _tmpIsFederal = _stmt.getLong(_cursorIndexOfIsFederal).toInt() != 0
          val _tmpUseForeignPlayer: Boolean
          _tmpUseForeignPlayer = _stmt.getLong(_cursorIndexOfUseForeignPlayer).toInt() != 0
          val _tmpOwner: String
          _tmpOwner = _stmt.getText(_cursorIndexOfOwner)
          val _tmpCategories: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_cursorIndexOfCategories)
          _tmpCategories = __converters.value.toCategory(_tmp)
          val _tmpVitrinaEventsUrl: String
          _tmpVitrinaEventsUrl = _stmt.getText(_cursorIndexOfVitrinaEventsUrl)
          val _tmpHasEpg: Boolean
          _tmpHasEpg = _stmt.getLong(_cursorIndexOfHasEpg).toInt() != 0
          val _tmpStreamTimeZone: Int
          _tmpStreamTimeZone = _stmt.getLong(_cursorIndexOfStreamTimeZone).toInt()
          val _tmpWithUrlSound: Boolean
          _tmpWithUrlSound = _stmt.getLong(_cursorIndexOfWithUrlSound).toInt() != 0
          val _tmpForeignPlayerKey: Boolean
          _tmpForeignPlayerKey = _stmt.getLong(_cursorIndexOfForeignPlayerKey).toInt() != 0
          val _tmpForeignPlayer: ForeignPlayerData?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfForeignPlayer)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfForeignPlayer)
          }
          if (_tmp_1 == null) {
            _tmpForeignPlayer = null
          } else {
            _tmpForeignPlayer = __converters.value.toForeignPlayer(_tmp_1)
          }
          val _tmpIsVitrina: Boolean
          _tmpIsVitrina = _stmt.getLong(_cursorIndexOfIsVitrina).toInt() != 0
          val _tmpStream: StreamData
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_cursorIndexOfStream)
          _tmpStream = __converters.value.toStream(_tmp_2)
          val _tmpFavSort: Int
          // Order follows favourites.fav_sort in the SQL, so the list order and this value are
          // linked only through that column.
          _tmpFavSort = _stmt.getLong(_cursorIndexOfFavSort).toInt()
          val _tmpUseExternalPlayer: Boolean
          _tmpUseExternalPlayer = _stmt.getLong(_cursorIndexOfUseExternalPlayer).toInt() != 0
          val _tmpExternalPlayerCode: String
          _tmpExternalPlayerCode = _stmt.getText(_cursorIndexOfExternalPlayerCode)
          val _tmpDrm: Boolean
          _tmpDrm = _stmt.getLong(_cursorIndexOfDrm).toInt() != 0
          val _tmpKeyServer: String
          _tmpKeyServer = _stmt.getText(_cursorIndexOfKeyServer)
          _item = ChannelData(_tmpId,_tmpRuName,_tmpAddress,_tmpSortIndex,_tmpAccess,_tmpNumber,_tmpImage,_tmpIsForeign,_tmpRegionCode,_tmpSort,_tmpDrmStatus,_tmpIsFederal,_tmpUseForeignPlayer,_tmpOwner,_tmpCategories,_tmpVitrinaEventsUrl,_tmpHasEpg,_tmpStreamTimeZone,_tmpWithUrlSound,_tmpForeignPlayerKey,_tmpForeignPlayer,_tmpIsVitrina,_tmpStream,_tmpFavSort,_tmpFav,_tmpUseExternalPlayer,_tmpExternalPlayerCode,_tmpDrm,_tmpKeyServer)
          _result.add(_item)
        }
        // An empty favourites table, or one with no flag of 1, produces an empty list that is
        // still emitted.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the channel with the lowest sort_index as a list of zero or one element, read from
   * channels without the favourites join. If several rows share the lowest sort_index, which one
   * comes back is not defined by the SQL.
   */
  public override fun getFirstChannel(): Single<List<ChannelData>> {
    // ORDER BY sort_index with LIMIT 1 picks the smallest value. For example, rows with sort_index
    // 3, 1 and 2 return the row with 1.
    val _sql: String = "SELECT * FROM channels ORDER BY sort_index LIMIT 1"
    val _functionValue: (SQLiteConnection) -> List<ChannelData> = { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfRuName: Int = getColumnIndexOrThrow(_stmt, "name_ru")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sort_index")
        val _cursorIndexOfAccess: Int = getColumnIndexOrThrow(_stmt, "access")
        val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _cursorIndexOfIsForeign: Int = getColumnIndexOrThrow(_stmt, "is_foreign")
        val _cursorIndexOfRegionCode: Int = getColumnIndexOrThrow(_stmt, "region_code")
        val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _cursorIndexOfDrmStatus: Int = getColumnIndexOrThrow(_stmt, "drm_status")
        val _cursorIndexOfIsFederal: Int = getColumnIndexOrThrow(_stmt, "is_federal")
        val _cursorIndexOfUseForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "use_foreign_player")
        val _cursorIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _cursorIndexOfVitrinaEventsUrl: Int = getColumnIndexOrThrow(_stmt, "vitrina_events_url")
        val _cursorIndexOfHasEpg: Int = getColumnIndexOrThrow(_stmt, "has_epg")
        val _cursorIndexOfStreamTimeZone: Int = getColumnIndexOrThrow(_stmt, "stream_tz")
        val _cursorIndexOfWithUrlSound: Int = getColumnIndexOrThrow(_stmt, "with_url_sound")
        val _cursorIndexOfForeignPlayerKey: Int = getColumnIndexOrThrow(_stmt, "foreign_player_key")
        val _cursorIndexOfForeignPlayer: Int = getColumnIndexOrThrow(_stmt, "foreign_player")
        val _cursorIndexOfIsVitrina: Int = getColumnIndexOrThrow(_stmt, "is_vitrina")
        val _cursorIndexOfStream: Int = getColumnIndexOrThrow(_stmt, "stream_data")
        val _cursorIndexOfFavSort: Int = getColumnIndexOrThrow(_stmt, "fav_sort")
        // The favourite state here is the channels row's own flag.
        val _cursorIndexOfFav: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _cursorIndexOfUseExternalPlayer: Int = getColumnIndexOrThrow(_stmt, "use_external_player")
        val _cursorIndexOfExternalPlayerCode: Int = getColumnIndexOrThrow(_stmt, "external_player_code")
        val _cursorIndexOfDrm: Int = getColumnIndexOrThrow(_stmt, "drm")
        val _cursorIndexOfKeyServer: Int = getColumnIndexOrThrow(_stmt, "keyserver")
        val _result: MutableList<ChannelData> = mutableListOf()
        // The loop runs at most once, and an empty table leaves the list empty.
        while (_stmt.step()) {
          val _item: ChannelData
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpRuName: String
          _tmpRuName = _stmt.getText(_cursorIndexOfRuName)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          val _tmpSortIndex: Int
          _tmpSortIndex = _stmt.getLong(_cursorIndexOfSortIndex).toInt()
          val _tmpAccess: Boolean
          _tmpAccess = _stmt.getLong(_cursorIndexOfAccess).toInt() != 0
          val _tmpNumber: String?
          if (_stmt.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_cursorIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_cursorIndexOfImage)
          }
          val _tmpIsForeign: Boolean
          _tmpIsForeign = _stmt.getLong(_cursorIndexOfIsForeign).toInt() != 0
          val _tmpRegionCode: Int
          _tmpRegionCode = _stmt.getLong(_cursorIndexOfRegionCode).toInt()
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_cursorIndexOfSort).toInt()
          val _tmpDrmStatus: Int
          _tmpDrmStatus = _stmt.getLong(_cursorIndexOfDrmStatus).toInt()
          val _tmpIsFederal: Boolean
          _tmpIsFederal = _stmt.getLong(_cursorIndexOfIsFederal).toInt() != 0
          val _tmpUseForeignPlayer: Boolean
          _tmpUseForeignPlayer = _stmt.getLong(_cursorIndexOfUseForeignPlayer).toInt() != 0
          val _tmpOwner: String
          _tmpOwner = _stmt.getText(_cursorIndexOfOwner)
          val _tmpCategories: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_cursorIndexOfCategories)
          _tmpCategories = __converters.value.toCategory(_tmp)
          val _tmpVitrinaEventsUrl: String
          _tmpVitrinaEventsUrl = _stmt.getText(_cursorIndexOfVitrinaEventsUrl)
          val _tmpHasEpg: Boolean
          _tmpHasEpg = _stmt.getLong(_cursorIndexOfHasEpg).toInt() != 0
          val _tmpStreamTimeZone: Int
          _tmpStreamTimeZone = _stmt.getLong(_cursorIndexOfStreamTimeZone).toInt()
          val _tmpWithUrlSound: Boolean
          _tmpWithUrlSound = _stmt.getLong(_cursorIndexOfWithUrlSound).toInt() != 0
          val _tmpForeignPlayerKey: Boolean
          _tmpForeignPlayerKey = _stmt.getLong(_cursorIndexOfForeignPlayerKey).toInt() != 0
          val _tmpForeignPlayer: ForeignPlayerData?
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfForeignPlayer)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfForeignPlayer)
          }
          if (_tmp_1 == null) {
            _tmpForeignPlayer = null
          } else {
            _tmpForeignPlayer = __converters.value.toForeignPlayer(_tmp_1)
          }
          val _tmpIsVitrina: Boolean
          _tmpIsVitrina = _stmt.getLong(_cursorIndexOfIsVitrina).toInt() != 0
          val _tmpStream: StreamData
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_cursorIndexOfStream)
          _tmpStream = __converters.value.toStream(_tmp_2)
          val _tmpFavSort: Int
          _tmpFavSort = _stmt.getLong(_cursorIndexOfFavSort).toInt()
          val _tmpFav: Boolean
          _tmpFav = _stmt.getLong(_cursorIndexOfFav).toInt() != 0
          val _tmpUseExternalPlayer: Boolean
          _tmpUseExternalPlayer = _stmt.getLong(_cursorIndexOfUseExternalPlayer).toInt() != 0
          val _tmpExternalPlayerCode: String
          _tmpExternalPlayerCode = _stmt.getText(_cursorIndexOfExternalPlayerCode)
          val _tmpDrm: Boolean
          _tmpDrm = _stmt.getLong(_cursorIndexOfDrm).toInt() != 0
          val _tmpKeyServer: String
          _tmpKeyServer = _stmt.getText(_cursorIndexOfKeyServer)
          _item =
              ChannelData(_tmpId,_tmpRuName,_tmpAddress,_tmpSortIndex,_tmpAccess,_tmpNumber,_tmpImage,_tmpIsForeign,_tmpRegionCode,_tmpSort,_tmpDrmStatus,_tmpIsFederal,_tmpUseForeignPlayer,_tmpOwner,_tmpCategories,_tmpVitrinaEventsUrl,_tmpHasEpg,_tmpStreamTimeZone,_tmpWithUrlSound,_tmpForeignPlayerKey,_tmpForeignPlayer,_tmpIsVitrina,_tmpStream,_tmpFavSort,_tmpFav,_tmpUseExternalPlayer,_tmpExternalPlayerCode,_tmpDrm,_tmpKeyServer)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // Runs read-only and outside a transaction. An empty table gives a successful empty list, not
    // an error.
    return RxRoom.createSingle(__db, true, false, _functionValue)
  }

  /**
   * Deletes every row in channels in one blocking write transaction. Observers of channels, such
   * as getChannels and isChannelExistFlowable, then run their queries again and emit. This
   * statement does not touch the favourites table.
   */
  public override fun deleteChannels(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM channels")
    try {
      // A DELETE returns no rows; one step runs the statement, and its return value is not needed.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Holds only a static description of what this DAO needs from the database, with no instance
   * state.
   */
  public companion object {
    /**
     * Lists Converters as the only converter class this DAO needs, the same class the lazy
     * __converters field looks up on the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(Converters::class)
  }
}
