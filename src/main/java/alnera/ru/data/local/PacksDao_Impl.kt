/*
 * Implements PacksDao on a Room database for the packs table and also serves the per-pack channel
 * query on packs_channels. Writes share one insert adapter that turns a PackData into 25 bound
 * parameters of an INSERT OR REPLACE. Reads rebuild PackData and PacksChannelData objects column
 * by column from SELECT * results. Completable methods defer their work until subscribed, and
 * blocking ones run at once; both open a write transaction. The two Flowable queries are
 * registered against their table names, so Room re-runs them and emits a fresh list whenever those
 * tables change, including after the writes made here to packs.
 */
package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createCompletable
import androidx.room.RxRoom.Companion.createFlowable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlin.reflect.KClass
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.config.PacksChannelData

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class PacksDao_Impl(
    __db: RoomDatabase,
) : PacksDao {
    /**
     * Supplies connections and transactions to every method, and the table-change tracking that
     * the Flowable queries depend on.
     */
    private val __db: RoomDatabase

    /**
     * Created once in init and used by both insert and insertAll. Each call prepares the statement
     * from createQuery, then binds and executes it once for every item in the list.
     */
    private val __insertAdapterOfPackData: EntityInsertAdapter<PackData>

    init {
        this.__db = __db
        this.__insertAdapterOfPackData =
            object : EntityInsertAdapter<PackData>() {
                // Parameters are positional: the n-th ? takes the n-th listed column, so bind must
                // use the same 25 positions in the same order. For example, duration_en is the
                // fifth column, so it takes entity.durationEn at index 5. On a key or unique
                // conflict, SQLite deletes the old row and inserts the new one.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `packs` (`packId`,`nameRu`,`descriptionRu`,`duration`,`duration_en`,`nameEn`,`descriptionEn`,`hidden`,`image`,`adult`,`type`,`isPromo`,`promoDesc`,`cancelPeriod`,`color`,`isBase`,`archived`,`packDesc`,`promoPrice`,`typeDescr`,`paymentType`,`identifier`,`paid`,`price`,`promoAvailable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: PackData,
                ) {
                    statement.bindText(1, entity.packId)
                    statement.bindText(2, entity.nameRu)
                    statement.bindText(3, entity.descriptionRu)
                    statement.bindText(4, entity.duration)
                    statement.bindText(5, entity.durationEn)
                    statement.bindText(6, entity.nameEn)
                    statement.bindText(7, entity.descriptionEn)
                    // Booleans are stored as integers, 1 for true and 0 for false. getPacksData
                    // turns any non-zero value back into true. hidden, adult, isPromo, isBase,
                    // archived, paid and promoAvailable all follow this rule.
                    val _tmp: Int = if (entity.hidden) 1 else 0
                    statement.bindLong(8, _tmp.toLong())
                    statement.bindText(9, entity.image)
                    val _tmp_1: Int = if (entity.adult) 1 else 0
                    statement.bindLong(10, _tmp_1.toLong())
                    // Int fields widen to Long for binding. type, cancelPeriod and paymentType are
                    // read back with toInt, which returns the same value for anything written from
                    // an Int.
                    statement.bindLong(11, entity.type.toLong())
                    val _tmp_2: Int = if (entity.isPromo) 1 else 0
                    statement.bindLong(12, _tmp_2.toLong())
                    statement.bindText(13, entity.promoDesc)
                    statement.bindLong(14, entity.cancelPeriod.toLong())
                    statement.bindText(15, entity.color)
                    val _tmp_3: Int = if (entity.isBase) 1 else 0
                    statement.bindLong(16, _tmp_3.toLong())
                    val _tmp_4: Int = if (entity.archived) 1 else 0
                    statement.bindLong(17, _tmp_4.toLong())
                    statement.bindText(18, entity.packDesc)
                    // promoPrice is the only nullable PackData field. A null is bound as SQL NULL
                    // and read back as null, while every other column is bound directly.
                    val _tmpPromoPrice: String? = entity.promoPrice
                    if (_tmpPromoPrice == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, _tmpPromoPrice)
                    }
                    statement.bindText(20, entity.typeDescr)
                    statement.bindLong(21, entity.paymentType.toLong())
                    statement.bindText(22, entity.identifier)
                    val _tmp_5: Int = if (entity.paid) 1 else 0
                    statement.bindLong(23, _tmp_5.toLong())
                    statement.bindText(24, entity.price)
                    val _tmp_6: Int = if (entity.promoAvailable) 1 else 0
                    statement.bindLong(25, _tmp_6.toLong())
                }
            }
    }

    /**
     * Deferred until subscribed, and an empty list writes nothing. If two items in the list share
     * a key, only the later one remains, because each insert replaces the row before it.
     */
    public override fun insert(packs: List<PackData>): Completable =
        createCompletable(__db, false, true) { connection ->
            this.__insertAdapterOfPackData.insert(connection, packs)
        }

    /**
     * Clears every row of packs when subscribed. It leaves packs_channels unchanged, since only
     * the packs table is named.
     */
    public override fun delete(): Completable = createCompletable(__db, false, true) { connection ->
        val _sql: String = "DELETE FROM packs"
        connection.prepare(_sql).use { _stmt ->
            _stmt.step()
        }
    }

    /**
     * Runs at once on the calling thread, unlike delete. replaceAll pairs it with insertAll.
     */
    public override fun deleteAll(): Unit = performBlocking(__db, false, true) { connection ->
        connection.prepare("DELETE FROM packs").use { _stmt ->
            _stmt.step()
        }
    }

    /**
     * Runs at once. When called from replaceAll, it joins the transaction already opened there.
     */
    public override fun insertAll(packs: List<PackData>): Unit = performBlocking(__db, false, true) { connection ->
        this.__insertAdapterOfPackData.insert(connection, packs)
    }

    /**
     * Runs the interface's default replaceAll, which calls deleteAll and then insertAll, inside a
     * transaction opened here. The inner calls join that transaction, so an exception from
     * insertAll propagates out and rolls back the delete as well.
     */
    public override fun replaceAll(packs: List<PackData>): Unit = performBlocking(__db, false, true) { _ ->
        super@PacksDao_Impl.replaceAll(packs)
    }

    /**
     * Emits the whole packs table as a list and re-queries each time packs changes. An empty table
     * emits an empty list.
     */
    public override fun getPacksData(): Flowable<List<PackData>> {
        val _sql: String = "SELECT * FROM packs"
        // The false argument runs the read without opening a transaction. The array names the
        // tables whose changes trigger a new emission.
        return createFlowable(
            __db,
            false,
            arrayOf("packs"),
        ) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
                // Each column position is looked up by name once per run, before any row is
                // stepped, so the column order of SELECT * does not matter. A missing column
                // throws instead of reading the wrong field.
                val _columnIndexOfNameRu: Int = getColumnIndexOrThrow(_stmt, "nameRu")
                val _columnIndexOfDescriptionRu: Int = getColumnIndexOrThrow(_stmt, "descriptionRu")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfDurationEn: Int = getColumnIndexOrThrow(_stmt, "duration_en")
                val _columnIndexOfNameEn: Int = getColumnIndexOrThrow(_stmt, "nameEn")
                val _columnIndexOfDescriptionEn: Int = getColumnIndexOrThrow(_stmt, "descriptionEn")
                val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfAdult: Int = getColumnIndexOrThrow(_stmt, "adult")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfIsPromo: Int = getColumnIndexOrThrow(_stmt, "isPromo")
                val _columnIndexOfPromoDesc: Int = getColumnIndexOrThrow(_stmt, "promoDesc")
                val _columnIndexOfCancelPeriod: Int = getColumnIndexOrThrow(_stmt, "cancelPeriod")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfIsBase: Int = getColumnIndexOrThrow(_stmt, "isBase")
                val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
                val _columnIndexOfPackDesc: Int = getColumnIndexOrThrow(_stmt, "packDesc")
                val _columnIndexOfPromoPrice: Int = getColumnIndexOrThrow(_stmt, "promoPrice")
                val _columnIndexOfTypeDescr: Int = getColumnIndexOrThrow(_stmt, "typeDescr")
                val _columnIndexOfPaymentType: Int = getColumnIndexOrThrow(_stmt, "paymentType")
                val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
                val _columnIndexOfPaid: Int = getColumnIndexOrThrow(_stmt, "paid")
                val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
                val _columnIndexOfPromoAvailable: Int = getColumnIndexOrThrow(_stmt, "promoAvailable")
                // Filled in row order, with one PackData per row.
                val _result: MutableList<PackData> = mutableListOf()
                // step returns false after the last row, which ends the loop. A table with no rows
                // skips the body entirely.
                while (_stmt.step()) {
                    val _item: PackData
                    val _tmpPackId: String
                    _tmpPackId = _stmt.getText(_columnIndexOfPackId)
                    val _tmpNameRu: String
                    _tmpNameRu = _stmt.getText(_columnIndexOfNameRu)
                    val _tmpDescriptionRu: String
                    _tmpDescriptionRu = _stmt.getText(_columnIndexOfDescriptionRu)
                    val _tmpDuration: String
                    _tmpDuration = _stmt.getText(_columnIndexOfDuration)
                    val _tmpDurationEn: String
                    _tmpDurationEn = _stmt.getText(_columnIndexOfDurationEn)
                    val _tmpNameEn: String
                    _tmpNameEn = _stmt.getText(_columnIndexOfNameEn)
                    val _tmpDescriptionEn: String
                    _tmpDescriptionEn = _stmt.getText(_columnIndexOfDescriptionEn)
                    val _tmpHidden: Boolean
                    val _tmp: Int
                    // The value is read as a Long, narrowed to Int and compared with zero, so a
                    // stored 2 yields true just as 1 does.
                    _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
                    _tmpHidden = _tmp != 0
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpAdult: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfAdult).toInt()
                    _tmpAdult = _tmp_1 != 0
                    val _tmpType: Int
                    // toInt keeps only the low 32 bits of the stored Long. Values bound from an
                    // Int by this class come back unchanged.
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                    val _tmpIsPromo: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsPromo).toInt()
                    _tmpIsPromo = _tmp_2 != 0
                    val _tmpPromoDesc: String
                    _tmpPromoDesc = _stmt.getText(_columnIndexOfPromoDesc)
                    val _tmpCancelPeriod: Int
                    _tmpCancelPeriod = _stmt.getLong(_columnIndexOfCancelPeriod).toInt()
                    val _tmpColor: String
                    _tmpColor = _stmt.getText(_columnIndexOfColor)
                    val _tmpIsBase: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsBase).toInt()
                    _tmpIsBase = _tmp_3 != 0
                    val _tmpArchived: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfArchived).toInt()
                    _tmpArchived = _tmp_4 != 0
                    val _tmpPackDesc: String
                    _tmpPackDesc = _stmt.getText(_columnIndexOfPackDesc)
                    // promoPrice is checked with isNull before reading because it is the only
                    // nullable PackData field. Every other column is read directly.
                    val _tmpPromoPrice: String?
                    if (_stmt.isNull(_columnIndexOfPromoPrice)) {
                        _tmpPromoPrice = null
                    } else {
                        _tmpPromoPrice = _stmt.getText(_columnIndexOfPromoPrice)
                    }
                    val _tmpTypeDescr: String
                    _tmpTypeDescr = _stmt.getText(_columnIndexOfTypeDescr)
                    val _tmpPaymentType: Int
                    _tmpPaymentType = _stmt.getLong(_columnIndexOfPaymentType).toInt()
                    val _tmpIdentifier: String
                    _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                    val _tmpPaid: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfPaid).toInt()
                    _tmpPaid = _tmp_5 != 0
                    val _tmpPrice: String
                    _tmpPrice = _stmt.getText(_columnIndexOfPrice)
                    val _tmpPromoAvailable: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfPromoAvailable).toInt()
                    _tmpPromoAvailable = _tmp_6 != 0
                    // Named arguments tie each value to its constructor parameter, so the column
                    // order above need not match the order of PackData's parameters.
                    _item =
                        PackData(
                            packId = _tmpPackId,
                            nameRu = _tmpNameRu,
                            descriptionRu = _tmpDescriptionRu,
                            duration = _tmpDuration,
                            durationEn = _tmpDurationEn,
                            nameEn = _tmpNameEn,
                            descriptionEn = _tmpDescriptionEn,
                            hidden = _tmpHidden,
                            image = _tmpImage,
                            adult = _tmpAdult,
                            type = _tmpType,
                            isPromo = _tmpIsPromo,
                            promoDesc = _tmpPromoDesc,
                            cancelPeriod = _tmpCancelPeriod,
                            color = _tmpColor,
                            isBase = _tmpIsBase,
                            archived = _tmpArchived,
                            packDesc = _tmpPackDesc,
                            promoPrice = _tmpPromoPrice,
                            typeDescr = _tmpTypeDescr,
                            paymentType = _tmpPaymentType,
                            identifier = _tmpIdentifier,
                            paid = _tmpPaid,
                            price = _tmpPrice,
                            promoAvailable = _tmpPromoAvailable,
                        )
                    _result.add(_item)
                }
                // This list is the block's result, and the Flowable emits it.
                _result
            }
        }
    }

    /**
     * Emits the channels whose packId equals id. It re-emits on any change to packs_channels, even
     * one that touches only rows of other packs, because invalidation works per table.
     */
    public override fun getChannelsByPackDataId(id: String): Flowable<List<PacksChannelData>> {
        // id is bound as a parameter rather than concatenated into the SQL, so any characters in
        // it are matched literally.
        val _sql: String = "SELECT * FROM packs_channels where packId = ?"
        return createFlowable(
            __db,
            false,
            arrayOf("packs_channels"),
        ) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // Index 1 is the first and only ? in the query.
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "packId")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfNameEn: Int = getColumnIndexOrThrow(_stmt, "nameEn")
                val _columnIndexOfNameRu: Int = getColumnIndexOrThrow(_stmt, "nameRu")
                val _result: MutableList<PacksChannelData> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PacksChannelData
                    val _tmpPackId: String
                    _tmpPackId = _stmt.getText(_columnIndexOfPackId)
                    val _tmpAddress: String
                    _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                    val _tmpChannelId: String
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId)
                    // image is read with a null check, matching the NULL binding in
                    // PacksChannelDao_Impl. The other columns are read as non-null text.
                    val _tmpImage: String?
                    if (_stmt.isNull(_columnIndexOfImage)) {
                        _tmpImage = null
                    } else {
                        _tmpImage = _stmt.getText(_columnIndexOfImage)
                    }
                    val _tmpNameEn: String
                    _tmpNameEn = _stmt.getText(_columnIndexOfNameEn)
                    val _tmpNameRu: String
                    _tmpNameRu = _stmt.getText(_columnIndexOfNameRu)
                    _item =
                        PacksChannelData(
                            packId = _tmpPackId,
                            address = _tmpAddress,
                            channelId = _tmpChannelId,
                            image = _tmpImage,
                            nameEn = _tmpNameEn,
                            nameRu = _tmpNameRu,
                        )
                    _result.add(_item)
                }
                // When no rows match, the result is an empty list rather than an error.
                _result
            }
        }
    }

    /**
     * No type converters are needed, because every field maps directly to text or an integer.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
