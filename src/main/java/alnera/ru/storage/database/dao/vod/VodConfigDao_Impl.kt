/*
 * Implements the VOD configuration DAO on Room. It writes service, filter, collection, category,
 * genre, country, year and member-type rows with insert-or-replace adapters, and reads services,
 * genres and country filters back into entity objects. Each insert adapter is built once in the
 * constructor and reused by the matching insert method, which runs its batch inside a write
 * transaction. Reads prepare a statement, bind arguments, look up columns by name, step through
 * the rows and always close the statement. insertConfig wraps the interface's default body in one
 * suspending transaction.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import alnera.ru.storage.models.vod.CollectionsEntity
import alnera.ru.storage.models.vod.CountryFiltersEntity
import alnera.ru.storage.models.vod.FilterEntity
import alnera.ru.storage.models.vod.GenresEntity
import alnera.ru.storage.models.vod.MemberTypeEntity
import alnera.ru.storage.models.vod.ServiceEntity
import alnera.ru.storage.models.vod.VodCategoryEntity
import alnera.ru.storage.models.vod.VodConfigEntity
import alnera.ru.storage.models.vod.YearFiltersEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class VodConfigDao_Impl(
  __db: RoomDatabase,
) : VodConfigDao {
  /**
   * The one database every method goes through, for both the blocking writes and the suspending
   * reads and writes.
   */
  private val __db: RoomDatabase

  /**
   * Built once in the constructor and reused by insertService, so the INSERT text and binding
   * logic are not rebuilt on every call.
   */
  private val __insertAdapterOfServiceEntity: EntityInsertAdapter<ServiceEntity>

  private val __insertAdapterOfFilterEntity: EntityInsertAdapter<FilterEntity>

  private val __insertAdapterOfCollectionsEntity: EntityInsertAdapter<CollectionsEntity>

  private val __insertAdapterOfVodCategoryEntity: EntityInsertAdapter<VodCategoryEntity>

  private val __insertAdapterOfGenresEntity: EntityInsertAdapter<GenresEntity>

  private val __insertAdapterOfCountryFiltersEntity: EntityInsertAdapter<CountryFiltersEntity>

  private val __insertAdapterOfYearFiltersEntity: EntityInsertAdapter<YearFiltersEntity>

  private val __insertAdapterOfMemberTypeEntity: EntityInsertAdapter<MemberTypeEntity>
  /**
   * All adapters must be assigned here, before any insert method runs, because the methods use the
   * fields directly with no null check.
   */
  init {
    // The constructor parameter has the same name as the property, so the qualified assignment is
    // what stores the database.
    this.__db = __db
    this.__insertAdapterOfServiceEntity = object : EntityInsertAdapter<ServiceEntity>() {
      // INSERT OR REPLACE means a new row that clashes with an existing row on a primary or unique
      // key deletes that row first, so re-inserting a service with a known key overwrites it
      // rather than failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vodService` (`serviceId`,`serviceName`,`title`,`logo`,`packsId`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ServiceEntity) {
        // Placeholders are 1-based and bound in the column order of the query text, so the
        // parameter positions here must follow that list if a column is added or reordered.
        statement.bindLong(1, entity.serviceId.toLong())
        statement.bindText(2, entity.serviceName)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.logo)
        statement.bindText(5, entity.packsId)
      }
    }
    this.__insertAdapterOfFilterEntity = object : EntityInsertAdapter<FilterEntity>() {
      // Only filterName and title are written; a conflict on a key of vodFilter replaces the whole
      // stored row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vodFilter` (`filterName`,`title`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FilterEntity) {
        statement.bindText(1, entity.filterName)
        statement.bindText(2, entity.title)
      }
    }
    this.__insertAdapterOfCollectionsEntity = object : EntityInsertAdapter<CollectionsEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vodCollections` (`id`,`title`,`type`,`prettyUrl`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CollectionsEntity) {
        // id is widened from Int to Long because SQLite statements bind integers only as 64-bit
        // values.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.type)
        statement.bindText(4, entity.prettyUrl)
      }
    }
    // These five adapters are separate classes constructed here, while the first three are
    // anonymous objects; all are used the same way by their insert methods.
    this.__insertAdapterOfVodCategoryEntity = VodCategoryEntityInsertAdapter()
    this.__insertAdapterOfGenresEntity = GenresEntityInsertAdapter()
    this.__insertAdapterOfCountryFiltersEntity = CountryFiltersEntityInsertAdapter()
    this.__insertAdapterOfYearFiltersEntity = YearFiltersEntityInsertAdapter()
    this.__insertAdapterOfMemberTypeEntity = MemberTypeEntityInsertAdapter()
  }

  // Runs the interface's default insertConfig inside a single transaction.
  public override suspend fun insertConfig(config: VodConfigEntity): Unit = performInTransactionSuspending(__db) {
    // Writes made on this database from inside the default body share this transaction, so if the
    // body throws they are all rolled back together.
    super@VodConfigDao_Impl.insertConfig(config)
  }

  /**
   * Blocking variant that holds the caller's thread until the write transaction ends; the
   * false/true flags request a writable connection inside a transaction, so the whole list commits
   * or none of it does.
   */
  public override fun insertService(serviceEntity: List<ServiceEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfServiceEntity.insert(_connection, serviceEntity)
  }

  public override fun insertFilter(serviceEntity: List<FilterEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfFilterEntity.insert(_connection, serviceEntity)
  }

  public override fun insertCollections(serviceEntity: List<CollectionsEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCollectionsEntity.insert(_connection, serviceEntity)
  }

  /**
   * Suspending counterpart of the blocking inserts, with the same writable, transactional flags,
   * so a failure partway through the list leaves none of it stored.
   */
  public override suspend fun insertCategory(category: List<VodCategoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVodCategoryEntity.insert(_connection, category)
  }

  public override suspend fun insertGenres(categories: List<GenresEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfGenresEntity.insert(_connection, categories)
  }

  public override suspend fun insertCountryFilters(categories: List<CountryFiltersEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCountryFiltersEntity.insert(_connection, categories)
  }

  public override suspend fun insertYearFilters(categories: List<YearFiltersEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfYearFiltersEntity.insert(_connection, categories)
  }

  public override suspend fun insertMemberType(categories: List<MemberTypeEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMemberTypeEntity.insert(_connection, categories)
  }

  /**
   * The true/false flags ask for a read-only connection without a transaction, since the method
   * issues a single SELECT.
   */
  public override suspend fun getServiceById(id: Int): ServiceEntity? {
    val _sql: String = "select * from vodService where serviceId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Columns are looked up by name rather than position because the query uses select *, and
        // the call throws if the table lacks one of them.
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
        val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "serviceName")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfPacksId: Int = getColumnIndexOrThrow(_stmt, "packsId")
        val _result: ServiceEntity?
        if (_stmt.step()) {
          // The stored integer is narrowed back to Int with toInt(), which keeps only the low 32
          // bits of a larger value.
          _result = ServiceEntity(_stmt.getLong(_columnIndexOfServiceId).toInt(),
              _stmt.getText(_columnIndexOfServiceName), _stmt.getText(_columnIndexOfTitle),
              _stmt.getText(_columnIndexOfLogo), _stmt.getText(_columnIndexOfPacksId))
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the statement even when binding, a column lookup or row
        // reading throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getGenresByIds(ids: List<Int>): List<GenresEntity> {
    // The IN list is built at call time because its length depends on ids. For ids = [3, 7],
    // appendPlaceholders writes "?,?", giving "... where id in (?,?)".
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from vodGenres where id in (")
    val _inputSize: Int = ids.size
    // An empty ids list appends no placeholders, giving "in ()", which SQLite accepts and which
    // matches no rows, so the result is an empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Arguments are bound in list order from index 1: for [3, 7], 3 goes to position 1 and 7
        // to position 2. A repeated id still matches its row only once.
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _result: MutableList<GenresEntity> = mutableListOf()
        // Rows come back in whatever order SQLite returns them, since there is no ORDER BY, so
        // they need not follow the order of ids.
        while (_stmt.step()) {
          val _item_1: GenresEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpShow: Boolean
          // show is stored as an integer, and any nonzero value reads as true.
          _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
          _item_1 = GenresEntity(_tmpId, _tmpTitle, _tmpPath, _tmpIcon, _tmpShow)
          _result.add(_item_1)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getShowToGenres(): List<GenresEntity> {
    // The filter matches only rows whose show is exactly 1. Reading the column elsewhere treats
    // any nonzero value as true, so a row stored with 2 reads as shown but is not returned here.
    val _sql: String = "select * from vodGenres where show = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _result: MutableList<GenresEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: GenresEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpShow: Boolean
          _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
          _item = GenresEntity(_tmpId, _tmpTitle, _tmpPath, _tmpIcon, _tmpShow)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every genre row, whatever its show flag, mapped the same way as the two queries above.
   */
  public override suspend fun getAllGenres(): List<GenresEntity> {
    val _sql: String = "select * from vodGenres"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _result: MutableList<GenresEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: GenresEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpShow: Boolean
          _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt() != 0
          _item = GenresEntity(_tmpId, _tmpTitle, _tmpPath, _tmpIcon, _tmpShow)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds its IN list the same way as getGenresByIds. For ids = [5], the query becomes "where id
   * in (?)" with 5 bound at position 1.
   */
  public override suspend fun getCountryFilterByIds(ids: List<Int>): List<CountryFiltersEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from vodCountryFilter where id in (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _result: MutableList<CountryFiltersEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: CountryFiltersEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          // Country rows carry only id, title and code, so only three columns are looked up and
          // mapped.
          _item_1 = CountryFiltersEntity(_tmpId, _tmpTitle, _tmpCode)
          _result.add(_item_1)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Room reads this list to learn which type converters the DAO needs; it is empty because every
     * column here maps directly to Int, String or Boolean.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
