/*
 * Stores and reads advertisement records in the SQLite table ads, converting between AdsData
 * objects and rows. Writes go through one insert adapter whose bind step maps the 21 AdsData
 * properties onto the placeholders of an INSERT OR REPLACE, using a shared Converters instance for
 * the channel list and the parameter map. Each reactive read wraps a companion query function in a
 * Flowable that watches the ads table, so it runs again and emits a fresh list whenever that table
 * changes. The query functions filter rows by type_ads (one also by typeSdk), order them by sort
 * and rebuild AdsData column by column. Inserts and deletes come in a deferred Completable form
 * and a blocking form that share the same companion helpers, and each runs inside a write
 * transaction.
 */
package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createCompletable
import androidx.room.RxRoom.Companion.createFlowable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlin.reflect.KClass
import alnera.ru.domain.Converters
import alnera.ru.domain.models.config.AdsData

/**
 * Implements AdsDao against the RoomDatabase passed in, which is used both to run statements and
 * to supply the Converters instance; the suppressed warnings concern the shadowed names, unchecked
 * casts and underscore-prefixed locals used throughout the class.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class AdsDao_Impl(
  __db: RoomDatabase,
) : AdsDao {
  /**
   * Database that every read, write and transaction in this class runs against, and the source of
   * the type converter instance.
   */
  private val db: RoomDatabase

  /**
   * Held as a Lazy so the converter is looked up on the first bind or row mapping rather than at
   * construction; Kotlin's default lazy is synchronized, so concurrent first uses on different
   * threads still share one instance.
   */
  private val convertersLazy: Lazy<Converters>

  /**
   * Single insert adapter shared by insert and insertAll; it pairs the INSERT text with the
   * mapping from AdsData properties to numbered placeholders.
   */
  private val insertAdapterOfAdsData: EntityInsertAdapter<AdsData>

  /**
   * db is assigned first because both the lazy and the adapter reach the database through this
   * instance; the lazy reads db only when it is first evaluated.
   */
  init {
    db = __db
    // If the database has no Converters registered, loadConverters throws, but that happens on the
    // first converters() call, not while this object is being built.
    convertersLazy = lazy { loadConverters(db) }
    // On a uniqueness conflict, such as an existing row with the same key, OR REPLACE deletes the
    // old row and inserts the new one instead of failing; inserting an AdsData with key 7 while
    // row 7 exists overwrites every column of row 7.
    insertAdapterOfAdsData = object : EntityInsertAdapter<AdsData>() {
      // nullif(?, 0) stores a zero key as NULL so SQLite assigns a new row id
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ads` (`key`,`id`,`url`,`online`,`archive`,`typeSdk`,`typeIdentity`,`typeBlock`,`typeDevice`,`orientation`,`code`,`enableCache`,`window`,`channels`,`sort`,`widthPercent`,`maxWidthPercent`,`adParams`,`owner`,`type_ads`,`is_send_to_monitoring`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers must follow the column list in the query text exactly, 1 being key and
      // 21 being is_send_to_monitoring; adding or reordering a column means changing that list,
      // every index here, and the reads in all seven query functions.
      protected override fun bind(statement: SQLiteStatement, entity: AdsData) {
        // The Int key widens to Long without loss; a nonzero key such as 12 addresses row 12 and
        // replaces it if that row is present.
        statement.bindLong(1, entity.key.toLong())
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.url)
        // online and archive are stored as plain integers with no boolean conversion, unlike
        // enableCache further down.
        statement.bindLong(4, entity.online.toLong())
        statement.bindLong(5, entity.archive.toLong())
        statement.bindText(6, entity.typeSdk)
        statement.bindText(7, entity.typeIdentity)
        statement.bindLong(8, entity.typeBlock.toLong())
        statement.bindLong(9, entity.typeDevice.toLong())
        statement.bindLong(10, entity.orientation.toLong())
        statement.bindText(11, entity.code)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the query functions
        // read the value back with a != 0 test.
        val _tmp: Int = if (entity.enableCache) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        statement.bindLong(13, entity.window.toLong())
        // The List<Int> of channels is flattened into a single TEXT value by the shared converter;
        // reads rebuild it with toCategory, so the two conversions must stay inverse for a value
        // to survive the round trip.
        val _tmp_1: String = converters().fromCategory(entity.channels)
        statement.bindText(14, _tmp_1)
        statement.bindLong(15, entity.sort.toLong())
        // Copying the nullable property into a local lets Kotlin smart-cast it to Double in the
        // else branch; a null width is stored as SQL NULL, not as 0.
        val _tmpWidthPercent: Double? = entity.widthPercent
        if (_tmpWidthPercent == null) {
          statement.bindNull(16)
        } else {
          statement.bindDouble(16, _tmpWidthPercent)
        }
        // Same handling as widthPercent: a missing maxWidthPercent stays NULL, so reads give back
        // null rather than 0.0.
        val _tmpMaxWidthPercent: Double? = entity.maxWidthPercent
        if (_tmpMaxWidthPercent == null) {
          statement.bindNull(17)
        } else {
          statement.bindDouble(17, _tmpMaxWidthPercent)
        }
        // The adParams map is stored as TEXT through fromLinkedHashMap and turned back into a map
        // on read with toLinkedHashMap.
        val _tmp_2: String = converters().fromLinkedHashMap(entity.adParams)
        statement.bindText(18, _tmp_2)
        // owner is the only nullable text column; null binds SQL NULL, and reads check it with
        // isNull before calling getText.
        val _tmpOwner: String? = entity.owner
        if (_tmpOwner == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpOwner)
        }
        // type_ads is the value every read filters on; only default, default_target, banner,
        // midroll and midroll_target are matched, so a row stored with any other value is returned
        // by none of the queries here.
        statement.bindText(20, entity.typeAds)
        // isSendToMonitoring uses the same 1/0 encoding as enableCache.
        val _tmp_3: Int = if (entity.isSendToMonitoring) 1 else 0
        statement.bindLong(21, _tmp_3.toLong())
      }
    }
  }

  /**
   * The first call runs loadConverters through the lazy, and later calls return the cached
   * instance.
   */
  private fun converters(): Converters = convertersLazy.value

  /**
   * Nothing is written until the Completable is subscribed; the flags ask for a writable
   * connection inside a transaction, so if any row fails the whole batch is rolled back and the
   * Completable signals the error.
   */
  public override fun insert(ads: List<AdsData>): Completable = createCompletable(db, false, true) { _connection ->
      insertAds(this, ads, _connection)
  }

  /**
   * Emits teletarget-SDK ads typed default or default_target, ordered by sort; subscribing runs
   * the query, each later write to ads runs it again, and the false flag means the read is not
   * wrapped in a transaction.
   */
  public override fun getHbbTeletarget(): Flowable<List<AdsData>> {
    return createFlowable(db, false, arrayOf("ads")) { _connection -> queryHbbTeletarget(this, _connection) }
  }

  /**
   * Emits only banner rows, but change tracking is per table, so a write to any row of ads, banner
   * or not, triggers a new query and emission.
   */
  public override fun getBanners(): Flowable<List<AdsData>> {
    return createFlowable(db, false, arrayOf("ads")) { _connection -> queryBanners(this, _connection) }
  }

  /**
   * Emits midroll_target rows only; getAllMidrolls returns these together with plain midroll rows.
   */
  public override fun getTargetMidrolls(): Flowable<List<AdsData>> {
    return createFlowable(db, false, arrayOf("ads")) { _connection -> queryTargetMidrolls(this, _connection) }
  }

  /**
   * Emits rows typed default only; getAllWithTarget adds the default_target rows, and
   * getAllTargetPrerolls returns those alone.
   */
  public override fun getAllDefaultAds(): Flowable<List<AdsData>> {
    return createFlowable(db, false, arrayOf("ads")) { _connection -> queryAllDefaultAds(this, _connection) }
  }

  /**
   * Emits midroll and midroll_target rows interleaved by sort rather than grouped by type: a
   * midroll with sort 1, a midroll_target with sort 2 and a midroll with sort 3 come out in that
   * order.
   */
  public override fun getAllMidrolls(): Flowable<List<AdsData>> {
    return createFlowable(db, false, arrayOf("ads")) { _connection -> queryAllMidrolls(this, _connection) }
  }

  /**
   * Emits default and default_target rows for any typeSdk; getHbbTeletarget returns this same set
   * narrowed to teletarget.
   */
  public override fun getAllWithTarget(): Flowable<List<AdsData>> {
    return createFlowable(db, false, arrayOf("ads")) { _connection -> queryAllWithTarget(this, _connection) }
  }

  /**
   * Emits default_target rows only, ordered by sort.
   */
  public override fun getAllTargetPrerolls(): Flowable<List<AdsData>> {
    return createFlowable(db, false, arrayOf("ads")) { _connection -> queryAllTargetPrerolls(this, _connection) }
  }

  /**
   * Deferred clear of the whole table inside a write transaction; once it commits, every Flowable
   * above is invalidated and emits its list again, now empty.
   */
  public override fun delete(): Completable = createCompletable(db, false, true) { _connection ->
      deleteAllAds(_connection)
  }

  /**
   * Runs the same DELETE as delete() but at once on the calling thread, returning only after the
   * table has been emptied.
   */
  public override fun deleteAll(): Unit = performBlocking(db, false, true) { _connection ->
      deleteAllAds(_connection)
  }

  /**
   * Blocking form of insert, with the same adapter and the same replace-on-conflict behavior,
   * finished before it returns.
   */
  public override fun insertAll(ads: List<AdsData>): Unit = performBlocking(db, false, true) { _connection ->
      insertAds(this, ads, _connection)
  }

  /**
   * Wraps the interface's own default replaceAll in a write transaction opened here; the lambda
   * ignores its connection and only calls that default body.
   */
  public override fun replaceAll(ads: List<AdsData>): Unit = performBlocking(db, false, true) { _ ->
      super@AdsDao_Impl.replaceAll(ads)
  }

  public companion object {
    /**
     * Names Converters as the single type converter class this DAO depends on, so the database can
     * know which instance to supply when loadConverters asks for it.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(Converters::class)

    /**
     * Companion helpers take the DAO as _this so they can reach its instance state, the insert
     * adapter and the converters, without being instance methods.
     */
    private fun insertAds(
      _this: AdsDao_Impl,
      ads: List<AdsData>,
      _connection: SQLiteConnection,
    ) {
      // The adapter prepares its INSERT on the given connection and binds and steps each entity in
      // turn; the transaction around it is opened by the caller, insert or insertAll.
      _this.insertAdapterOfAdsData.insert(_connection, ads)
    }

    /**
     * Reads teletarget-SDK ads typed default or default_target; when no row matches, the loop
     * never runs and an empty list is returned.
     */
    private fun queryHbbTeletarget(_this: AdsDao_Impl, _connection: SQLiteConnection): List<AdsData> {
      // The parentheses matter: AND binds tighter than OR, so without them every default row from
      // any SDK would match and only default_target rows would be limited to teletarget.
      val _sql: String = "SELECT * FROM ads WHERE (ads.type_ads = 'default' OR ads.type_ads = 'default_target') AND ads.typeSdk = 'teletarget' ORDER BY sort"
      // The statement is closed in the finally block whether mapping finishes or a column lookup
      // or converter throws part way through.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are found once by name before any row is stepped, so SELECT * works
        // whatever the table's column order; an absent column throws here, before any row is read.
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfArchive: Int = getColumnIndexOrThrow(_stmt, "archive")
        val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "typeSdk")
        val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "typeIdentity")
        val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "typeBlock")
        val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "typeDevice")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enableCache")
        val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfWidthPercent: Int = getColumnIndexOrThrow(_stmt, "widthPercent")
        val _columnIndexOfMaxWidthPercent: Int = getColumnIndexOrThrow(_stmt, "maxWidthPercent")
        val _columnIndexOfAdParams: Int = getColumnIndexOrThrow(_stmt, "adParams")
        val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _columnIndexOfTypeAds: Int = getColumnIndexOrThrow(_stmt, "type_ads")
        val _columnIndexOfIsSendToMonitoring: Int = getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
        // Rows are appended in the order the statement returns them, which is ascending sort; rows
        // with equal sort values have no defined relative order.
        val _result: MutableList<AdsData> = mutableListOf()
        // step() returns true while a row is available and false after the last one, which ends
        // the loop.
        while (_stmt.step()) {
          val _item: AdsData
          val _tmpKey: Int
          // SQLite integers come back as Long and are narrowed with toInt(), which keeps the low
          // 32 bits; values written from the Int properties of AdsData always fit.
          _tmpKey = _stmt.getLong(_columnIndexOfKey).toInt()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpOnline: Int
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline).toInt()
          val _tmpArchive: Int
          _tmpArchive = _stmt.getLong(_columnIndexOfArchive).toInt()
          val _tmpTypeSdk: String
          _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
          val _tmpTypeIdentity: String
          _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
          val _tmpTypeBlock: Int
          _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
          val _tmpTypeDevice: Int
          _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
          val _tmpOrientation: Int
          _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpEnableCache: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnableCache).toInt()
          // Any nonzero stored value reads as true, whether 1 or 2; only 0 gives false.
          _tmpEnableCache = _tmp != 0
          val _tmpWindow: Int
          _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
          val _tmpChannels: List<Int>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfChannels)
          // Decoding uses the same lazily created Converters instance that encoded the value in
          // bind.
          _tmpChannels = _this.converters().toCategory(_tmp_1)
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          // isNull is checked first so a NULL width becomes Kotlin null; SQLite reports NULL as
          // 0.0 through a plain double read, which would make a missing width look like a real
          // one.
          val _tmpWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfWidthPercent)) {
            _tmpWidthPercent = null
          } else {
            _tmpWidthPercent = _stmt.getDouble(_columnIndexOfWidthPercent)
          }
          val _tmpMaxWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfMaxWidthPercent)) {
            _tmpMaxWidthPercent = null
          } else {
            _tmpMaxWidthPercent = _stmt.getDouble(_columnIndexOfMaxWidthPercent)
          }
          val _tmpAdParams: Map<String, String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfAdParams)
          _tmpAdParams = _this.converters().toLinkedHashMap(_tmp_2)
          // owner gets the same isNull guard; the other text columns are read directly, in line
          // with their non-null types in AdsData.
          val _tmpOwner: String?
          if (_stmt.isNull(_columnIndexOfOwner)) {
            _tmpOwner = null
          } else {
            _tmpOwner = _stmt.getText(_columnIndexOfOwner)
          }
          val _tmpTypeAds: String
          _tmpTypeAds = _stmt.getText(_columnIndexOfTypeAds)
          val _tmpIsSendToMonitoring: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt()
          _tmpIsSendToMonitoring = _tmp_3 != 0
          // Arguments are positional and must follow the AdsData constructor order; swapping two
          // neighbouring Int or String arguments would still compile but put values in the wrong
          // fields.
          _item =
              AdsData(_tmpKey,_tmpId,_tmpUrl,_tmpOnline,_tmpArchive,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpChannels,_tmpSort,_tmpWidthPercent,_tmpMaxWidthPercent,_tmpAdParams,_tmpOwner,_tmpTypeAds,_tmpIsSendToMonitoring)
          _result.add(_item) 
        }
        // Returning inside try still runs the finally block, so the statement is closed before the
        // list reaches the Flowable.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads rows whose type_ads equals banner, in ascending sort order; the row mapping repeats
     * the one above, so a schema change has to be applied to every query function alike.
     */
    private fun queryBanners(_this: AdsDao_Impl, _connection: SQLiteConnection): List<AdsData> {
      val _sql: String = "SELECT * FROM ads WHERE ads.type_ads = 'banner' ORDER BY sort"
      // Prepared on the connection handed in for this run; each emission of the Flowable prepares
      // and closes its own statement.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfArchive: Int = getColumnIndexOrThrow(_stmt, "archive")
        val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "typeSdk")
        val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "typeIdentity")
        val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "typeBlock")
        val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "typeDevice")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enableCache")
        val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
        // channels is read as text and decoded into a List<Int> after the other scalar fields.
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfWidthPercent: Int = getColumnIndexOrThrow(_stmt, "widthPercent")
        val _columnIndexOfMaxWidthPercent: Int = getColumnIndexOrThrow(_stmt, "maxWidthPercent")
        val _columnIndexOfAdParams: Int = getColumnIndexOrThrow(_stmt, "adParams")
        val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _columnIndexOfTypeAds: Int = getColumnIndexOrThrow(_stmt, "type_ads")
        val _columnIndexOfIsSendToMonitoring: Int = getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
        val _result: MutableList<AdsData> = mutableListOf()
        while (_stmt.step()) {
          val _item: AdsData
          val _tmpKey: Int
          _tmpKey = _stmt.getLong(_columnIndexOfKey).toInt()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpOnline: Int
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline).toInt()
          val _tmpArchive: Int
          _tmpArchive = _stmt.getLong(_columnIndexOfArchive).toInt()
          val _tmpTypeSdk: String
          _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
          val _tmpTypeIdentity: String
          _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
          val _tmpTypeBlock: Int
          _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
          val _tmpTypeDevice: Int
          _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
          val _tmpOrientation: Int
          _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpEnableCache: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnableCache).toInt()
          // enableCache becomes a Boolean again: 0 gives false, anything else gives true.
          _tmpEnableCache = _tmp != 0
          val _tmpWindow: Int
          _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
          val _tmpChannels: List<Int>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfChannels)
          _tmpChannels = _this.converters().toCategory(_tmp_1)
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfWidthPercent)) {
            _tmpWidthPercent = null
          } else {
            _tmpWidthPercent = _stmt.getDouble(_columnIndexOfWidthPercent)
          }
          val _tmpMaxWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfMaxWidthPercent)) {
            _tmpMaxWidthPercent = null
          } else {
            _tmpMaxWidthPercent = _stmt.getDouble(_columnIndexOfMaxWidthPercent)
          }
          val _tmpAdParams: Map<String, String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfAdParams)
          // If the converter throws on a stored text it cannot decode, the whole query fails and
          // the Flowable errors, rather than only this row being skipped.
          _tmpAdParams = _this.converters().toLinkedHashMap(_tmp_2)
          val _tmpOwner: String?
          if (_stmt.isNull(_columnIndexOfOwner)) {
            _tmpOwner = null
          } else {
            _tmpOwner = _stmt.getText(_columnIndexOfOwner)
          }
          val _tmpTypeAds: String
          _tmpTypeAds = _stmt.getText(_columnIndexOfTypeAds)
          val _tmpIsSendToMonitoring: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt()
          _tmpIsSendToMonitoring = _tmp_3 != 0
          _item =
              AdsData(_tmpKey,_tmpId,_tmpUrl,_tmpOnline,_tmpArchive,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpChannels,_tmpSort,_tmpWidthPercent,_tmpMaxWidthPercent,_tmpAdParams,_tmpOwner,_tmpTypeAds,_tmpIsSendToMonitoring)
          // Each row becomes a new AdsData object, and nothing is kept between emissions.
          _result.add(_item) 
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads only midroll_target rows.
     */
    private fun queryTargetMidrolls(_this: AdsDao_Impl, _connection: SQLiteConnection): List<AdsData> {
      val _sql: String = "SELECT * FROM ads WHERE ads.type_ads = 'midroll_target' ORDER BY sort"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfArchive: Int = getColumnIndexOrThrow(_stmt, "archive")
        val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "typeSdk")
        val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "typeIdentity")
        val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "typeBlock")
        val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "typeDevice")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enableCache")
        val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfWidthPercent: Int = getColumnIndexOrThrow(_stmt, "widthPercent")
        val _columnIndexOfMaxWidthPercent: Int = getColumnIndexOrThrow(_stmt, "maxWidthPercent")
        val _columnIndexOfAdParams: Int = getColumnIndexOrThrow(_stmt, "adParams")
        val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _columnIndexOfTypeAds: Int = getColumnIndexOrThrow(_stmt, "type_ads")
        val _columnIndexOfIsSendToMonitoring: Int = getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
        val _result: MutableList<AdsData> = mutableListOf()
        // One pass per matching row; three midroll_target rows stored with sort 5, 1 and 3 come
        // back as 1, 3, 5.
        while (_stmt.step()) {
          val _item: AdsData
          val _tmpKey: Int
          _tmpKey = _stmt.getLong(_columnIndexOfKey).toInt()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpOnline: Int
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline).toInt()
          val _tmpArchive: Int
          _tmpArchive = _stmt.getLong(_columnIndexOfArchive).toInt()
          val _tmpTypeSdk: String
          _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
          val _tmpTypeIdentity: String
          _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
          val _tmpTypeBlock: Int
          _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
          val _tmpTypeDevice: Int
          _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
          val _tmpOrientation: Int
          _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpEnableCache: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnableCache).toInt()
          _tmpEnableCache = _tmp != 0
          val _tmpWindow: Int
          _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
          val _tmpChannels: List<Int>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfChannels)
          // Channels are decoded with toCategory, the inverse of the fromCategory call used in
          // bind.
          _tmpChannels = _this.converters().toCategory(_tmp_1)
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfWidthPercent)) {
            _tmpWidthPercent = null
          } else {
            _tmpWidthPercent = _stmt.getDouble(_columnIndexOfWidthPercent)
          }
          val _tmpMaxWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfMaxWidthPercent)) {
            _tmpMaxWidthPercent = null
          } else {
            _tmpMaxWidthPercent = _stmt.getDouble(_columnIndexOfMaxWidthPercent)
          }
          val _tmpAdParams: Map<String, String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfAdParams)
          _tmpAdParams = _this.converters().toLinkedHashMap(_tmp_2)
          val _tmpOwner: String?
          if (_stmt.isNull(_columnIndexOfOwner)) {
            _tmpOwner = null
          } else {
            _tmpOwner = _stmt.getText(_columnIndexOfOwner)
          }
          val _tmpTypeAds: String
          _tmpTypeAds = _stmt.getText(_columnIndexOfTypeAds)
          val _tmpIsSendToMonitoring: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt()
          // is_send_to_monitoring is decoded like enableCache, with any nonzero value meaning
          // true.
          _tmpIsSendToMonitoring = _tmp_3 != 0
          _item =
              AdsData(_tmpKey,_tmpId,_tmpUrl,_tmpOnline,_tmpArchive,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpChannels,_tmpSort,_tmpWidthPercent,_tmpMaxWidthPercent,_tmpAdParams,_tmpOwner,_tmpTypeAds,_tmpIsSendToMonitoring)
          _result.add(_item) 
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads rows typed default only; default_target rows are left out.
     */
    private fun queryAllDefaultAds(_this: AdsDao_Impl, _connection: SQLiteConnection): List<AdsData> {
      val _sql: String = "SELECT * FROM ads WHERE ads.type_ads = 'default' ORDER BY sort"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfArchive: Int = getColumnIndexOrThrow(_stmt, "archive")
        val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "typeSdk")
        val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "typeIdentity")
        val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "typeBlock")
        val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "typeDevice")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enableCache")
        val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfWidthPercent: Int = getColumnIndexOrThrow(_stmt, "widthPercent")
        val _columnIndexOfMaxWidthPercent: Int = getColumnIndexOrThrow(_stmt, "maxWidthPercent")
        val _columnIndexOfAdParams: Int = getColumnIndexOrThrow(_stmt, "adParams")
        val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _columnIndexOfTypeAds: Int = getColumnIndexOrThrow(_stmt, "type_ads")
        val _columnIndexOfIsSendToMonitoring: Int = getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
        val _result: MutableList<AdsData> = mutableListOf()
        while (_stmt.step()) {
          val _item: AdsData
          val _tmpKey: Int
          // key is read back as the row id SQLite assigned, including the one chosen for rows
          // inserted with key 0.
          _tmpKey = _stmt.getLong(_columnIndexOfKey).toInt()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpOnline: Int
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline).toInt()
          val _tmpArchive: Int
          _tmpArchive = _stmt.getLong(_columnIndexOfArchive).toInt()
          val _tmpTypeSdk: String
          _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
          val _tmpTypeIdentity: String
          _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
          val _tmpTypeBlock: Int
          _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
          val _tmpTypeDevice: Int
          _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
          val _tmpOrientation: Int
          _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpEnableCache: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnableCache).toInt()
          _tmpEnableCache = _tmp != 0
          val _tmpWindow: Int
          _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
          val _tmpChannels: List<Int>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfChannels)
          _tmpChannels = _this.converters().toCategory(_tmp_1)
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfWidthPercent)) {
            _tmpWidthPercent = null
          } else {
            _tmpWidthPercent = _stmt.getDouble(_columnIndexOfWidthPercent)
          }
          val _tmpMaxWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfMaxWidthPercent)) {
            _tmpMaxWidthPercent = null
          } else {
            _tmpMaxWidthPercent = _stmt.getDouble(_columnIndexOfMaxWidthPercent)
          }
          val _tmpAdParams: Map<String, String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfAdParams)
          // adParams is decoded back into a map; its keys and values are whatever
          // fromLinkedHashMap wrote.
          _tmpAdParams = _this.converters().toLinkedHashMap(_tmp_2)
          val _tmpOwner: String?
          if (_stmt.isNull(_columnIndexOfOwner)) {
            _tmpOwner = null
          } else {
            _tmpOwner = _stmt.getText(_columnIndexOfOwner)
          }
          val _tmpTypeAds: String
          _tmpTypeAds = _stmt.getText(_columnIndexOfTypeAds)
          val _tmpIsSendToMonitoring: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt()
          _tmpIsSendToMonitoring = _tmp_3 != 0
          _item =
              AdsData(_tmpKey,_tmpId,_tmpUrl,_tmpOnline,_tmpArchive,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpChannels,_tmpSort,_tmpWidthPercent,_tmpMaxWidthPercent,_tmpAdParams,_tmpOwner,_tmpTypeAds,_tmpIsSendToMonitoring)
          _result.add(_item) 
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads midroll and midroll_target rows together in a single list.
     */
    private fun queryAllMidrolls(_this: AdsDao_Impl, _connection: SQLiteConnection): List<AdsData> {
      // The WHERE clause contains only ORs, so no parentheses are needed; the two types come back
      // mixed in one sort order.
      val _sql: String = "SELECT * FROM ads WHERE ads.type_ads = 'midroll_target' OR ads.type_ads = 'midroll' ORDER BY sort"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfArchive: Int = getColumnIndexOrThrow(_stmt, "archive")
        val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "typeSdk")
        val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "typeIdentity")
        val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "typeBlock")
        val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "typeDevice")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enableCache")
        val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfWidthPercent: Int = getColumnIndexOrThrow(_stmt, "widthPercent")
        val _columnIndexOfMaxWidthPercent: Int = getColumnIndexOrThrow(_stmt, "maxWidthPercent")
        val _columnIndexOfAdParams: Int = getColumnIndexOrThrow(_stmt, "adParams")
        val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _columnIndexOfTypeAds: Int = getColumnIndexOrThrow(_stmt, "type_ads")
        val _columnIndexOfIsSendToMonitoring: Int = getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
        val _result: MutableList<AdsData> = mutableListOf()
        while (_stmt.step()) {
          val _item: AdsData
          val _tmpKey: Int
          _tmpKey = _stmt.getLong(_columnIndexOfKey).toInt()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpOnline: Int
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline).toInt()
          val _tmpArchive: Int
          _tmpArchive = _stmt.getLong(_columnIndexOfArchive).toInt()
          val _tmpTypeSdk: String
          _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
          val _tmpTypeIdentity: String
          _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
          val _tmpTypeBlock: Int
          _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
          val _tmpTypeDevice: Int
          _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
          val _tmpOrientation: Int
          _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpEnableCache: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnableCache).toInt()
          _tmpEnableCache = _tmp != 0
          val _tmpWindow: Int
          _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
          val _tmpChannels: List<Int>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfChannels)
          _tmpChannels = _this.converters().toCategory(_tmp_1)
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfWidthPercent)) {
            _tmpWidthPercent = null
          } else {
            _tmpWidthPercent = _stmt.getDouble(_columnIndexOfWidthPercent)
          }
          val _tmpMaxWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfMaxWidthPercent)) {
            _tmpMaxWidthPercent = null
          } else {
            _tmpMaxWidthPercent = _stmt.getDouble(_columnIndexOfMaxWidthPercent)
          }
          val _tmpAdParams: Map<String, String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfAdParams)
          _tmpAdParams = _this.converters().toLinkedHashMap(_tmp_2)
          val _tmpOwner: String?
          if (_stmt.isNull(_columnIndexOfOwner)) {
            _tmpOwner = null
          } else {
            _tmpOwner = _stmt.getText(_columnIndexOfOwner)
          }
          val _tmpTypeAds: String
          _tmpTypeAds = _stmt.getText(_columnIndexOfTypeAds)
          val _tmpIsSendToMonitoring: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt()
          // The last field read completes the values for the AdsData constructor below.
          _tmpIsSendToMonitoring = _tmp_3 != 0
          _item =
              AdsData(_tmpKey,_tmpId,_tmpUrl,_tmpOnline,_tmpArchive,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpChannels,_tmpSort,_tmpWidthPercent,_tmpMaxWidthPercent,_tmpAdParams,_tmpOwner,_tmpTypeAds,_tmpIsSendToMonitoring)
          _result.add(_item) 
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads default and default_target rows for any typeSdk.
     */
    private fun queryAllWithTarget(_this: AdsDao_Impl, _connection: SQLiteConnection): List<AdsData> {
      // This is the getHbbTeletarget condition without the typeSdk test, so its result always
      // contains that query's rows.
      val _sql: String = "SELECT * FROM ads WHERE ads.type_ads = 'default' OR ads.type_ads = 'default_target' ORDER BY sort"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfArchive: Int = getColumnIndexOrThrow(_stmt, "archive")
        val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "typeSdk")
        val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "typeIdentity")
        val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "typeBlock")
        val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "typeDevice")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enableCache")
        val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfWidthPercent: Int = getColumnIndexOrThrow(_stmt, "widthPercent")
        val _columnIndexOfMaxWidthPercent: Int = getColumnIndexOrThrow(_stmt, "maxWidthPercent")
        val _columnIndexOfAdParams: Int = getColumnIndexOrThrow(_stmt, "adParams")
        val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _columnIndexOfTypeAds: Int = getColumnIndexOrThrow(_stmt, "type_ads")
        val _columnIndexOfIsSendToMonitoring: Int = getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
        val _result: MutableList<AdsData> = mutableListOf()
        while (_stmt.step()) {
          val _item: AdsData
          val _tmpKey: Int
          _tmpKey = _stmt.getLong(_columnIndexOfKey).toInt()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpOnline: Int
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline).toInt()
          val _tmpArchive: Int
          _tmpArchive = _stmt.getLong(_columnIndexOfArchive).toInt()
          val _tmpTypeSdk: String
          _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
          val _tmpTypeIdentity: String
          _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
          val _tmpTypeBlock: Int
          _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
          val _tmpTypeDevice: Int
          _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
          val _tmpOrientation: Int
          _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpEnableCache: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnableCache).toInt()
          _tmpEnableCache = _tmp != 0
          val _tmpWindow: Int
          _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
          val _tmpChannels: List<Int>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfChannels)
          _tmpChannels = _this.converters().toCategory(_tmp_1)
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfWidthPercent)) {
            _tmpWidthPercent = null
          } else {
            _tmpWidthPercent = _stmt.getDouble(_columnIndexOfWidthPercent)
          }
          val _tmpMaxWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfMaxWidthPercent)) {
            _tmpMaxWidthPercent = null
          } else {
            _tmpMaxWidthPercent = _stmt.getDouble(_columnIndexOfMaxWidthPercent)
          }
          val _tmpAdParams: Map<String, String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfAdParams)
          _tmpAdParams = _this.converters().toLinkedHashMap(_tmp_2)
          val _tmpOwner: String?
          if (_stmt.isNull(_columnIndexOfOwner)) {
            _tmpOwner = null
          } else {
            _tmpOwner = _stmt.getText(_columnIndexOfOwner)
          }
          val _tmpTypeAds: String
          _tmpTypeAds = _stmt.getText(_columnIndexOfTypeAds)
          val _tmpIsSendToMonitoring: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt()
          _tmpIsSendToMonitoring = _tmp_3 != 0
          _item =
              AdsData(_tmpKey,_tmpId,_tmpUrl,_tmpOnline,_tmpArchive,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpChannels,_tmpSort,_tmpWidthPercent,_tmpMaxWidthPercent,_tmpAdParams,_tmpOwner,_tmpTypeAds,_tmpIsSendToMonitoring)
          _result.add(_item) 
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads default_target rows only, the subset that getAllWithTarget adds to the default rows.
     */
    private fun queryAllTargetPrerolls(_this: AdsDao_Impl, _connection: SQLiteConnection): List<AdsData> {
      val _sql: String = "SELECT * FROM ads WHERE ads.type_ads = 'default_target' ORDER BY sort"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfArchive: Int = getColumnIndexOrThrow(_stmt, "archive")
        val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "typeSdk")
        val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "typeIdentity")
        val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "typeBlock")
        val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "typeDevice")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enableCache")
        val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
        val _columnIndexOfChannels: Int = getColumnIndexOrThrow(_stmt, "channels")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfWidthPercent: Int = getColumnIndexOrThrow(_stmt, "widthPercent")
        val _columnIndexOfMaxWidthPercent: Int = getColumnIndexOrThrow(_stmt, "maxWidthPercent")
        val _columnIndexOfAdParams: Int = getColumnIndexOrThrow(_stmt, "adParams")
        val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _columnIndexOfTypeAds: Int = getColumnIndexOrThrow(_stmt, "type_ads")
        val _columnIndexOfIsSendToMonitoring: Int = getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
        val _result: MutableList<AdsData> = mutableListOf()
        while (_stmt.step()) {
          val _item: AdsData
          val _tmpKey: Int
          // With no rows of this type the loop never runs, and the Flowable emits an empty list
          // rather than nothing.
          _tmpKey = _stmt.getLong(_columnIndexOfKey).toInt()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpOnline: Int
          _tmpOnline = _stmt.getLong(_columnIndexOfOnline).toInt()
          val _tmpArchive: Int
          _tmpArchive = _stmt.getLong(_columnIndexOfArchive).toInt()
          val _tmpTypeSdk: String
          _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
          val _tmpTypeIdentity: String
          _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
          val _tmpTypeBlock: Int
          _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
          val _tmpTypeDevice: Int
          _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
          val _tmpOrientation: Int
          _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpEnableCache: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnableCache).toInt()
          _tmpEnableCache = _tmp != 0
          val _tmpWindow: Int
          _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
          val _tmpChannels: List<Int>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfChannels)
          _tmpChannels = _this.converters().toCategory(_tmp_1)
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfWidthPercent)) {
            _tmpWidthPercent = null
          } else {
            _tmpWidthPercent = _stmt.getDouble(_columnIndexOfWidthPercent)
          }
          val _tmpMaxWidthPercent: Double?
          if (_stmt.isNull(_columnIndexOfMaxWidthPercent)) {
            _tmpMaxWidthPercent = null
          } else {
            _tmpMaxWidthPercent = _stmt.getDouble(_columnIndexOfMaxWidthPercent)
          }
          val _tmpAdParams: Map<String, String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfAdParams)
          // The converter instance is resolved through _this, since this function belongs to the
          // companion and has no instance of its own.
          _tmpAdParams = _this.converters().toLinkedHashMap(_tmp_2)
          val _tmpOwner: String?
          if (_stmt.isNull(_columnIndexOfOwner)) {
            _tmpOwner = null
          } else {
            _tmpOwner = _stmt.getText(_columnIndexOfOwner)
          }
          val _tmpTypeAds: String
          _tmpTypeAds = _stmt.getText(_columnIndexOfTypeAds)
          val _tmpIsSendToMonitoring: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt()
          _tmpIsSendToMonitoring = _tmp_3 != 0
          _item =
              AdsData(_tmpKey,_tmpId,_tmpUrl,_tmpOnline,_tmpArchive,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpChannels,_tmpSort,_tmpWidthPercent,_tmpMaxWidthPercent,_tmpAdParams,_tmpOwner,_tmpTypeAds,_tmpIsSendToMonitoring)
          _result.add(_item) 
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Removes every row of ads; on an already empty table it changes nothing and does not fail.
     */
    private fun deleteAllAds(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM ads"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so one step() runs it to completion, and its Boolean result is
        // not needed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Asks the database for its registered Converters instance; checkNotNull throws
     * IllegalStateException when none is registered, and that surfaces on the first insert or
     * read, not at construction.
     */
    private fun loadConverters(__db: RoomDatabase): Converters {
      val _converter: Converters? = __db.getTypeConverter(Converters::class)
      return checkNotNull(_converter)
    }
  }
}
