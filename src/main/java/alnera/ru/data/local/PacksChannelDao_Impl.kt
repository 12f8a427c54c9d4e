/*
 * Implements PacksChannelDao on a Room database for the packs_channels table. Writes share one
 * insert adapter that binds each PacksChannelData to a six-parameter INSERT OR REPLACE, and
 * deletes run a plain DELETE. Each operation comes in two forms. The Completable form does its
 * work only when subscribed, and the blocking form runs at once on the caller's thread. Both forms
 * open a write transaction, so replaceAll runs the interface's default body inside one
 * transaction.
 */
package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createCompletable
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import kotlin.reflect.KClass
import alnera.ru.domain.models.config.PacksChannelData

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class PacksChannelDao_Impl(
    __db: RoomDatabase,
) : PacksChannelDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by both insert and insertAll. The parameter positions 1 to 6
     * in bind must follow the column order in createQuery.
     */
    private val __insertAdapterOfPacksChannelData: EntityInsertAdapter<PacksChannelData>

    init {
        this.__db = __db
        this.__insertAdapterOfPacksChannelData =
            object : EntityInsertAdapter<PacksChannelData>() {
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `packs_channels` (`packId`,`address`,`channelId`,`image`,`nameEn`,`nameRu`) VALUES (?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: PacksChannelData,
                ) {
                    statement.bindText(1, entity.packId)
                    statement.bindText(2, entity.address)
                    statement.bindText(3, entity.channelId)
                    val _tmpImage: String? = entity.image
                    // image is the only nullable column here, so a null value is bound as SQL NULL
                    // rather than as text.
                    if (_tmpImage == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpImage)
                    }
                    statement.bindText(5, entity.nameEn)
                    statement.bindText(6, entity.nameRu)
                }
            }
    }

    /**
     * Nothing runs until subscription, and an empty list inserts no rows. If two items in the list
     * share a key, the later one replaces the earlier, because each row is written with OR
     * REPLACE.
     */
    public override fun insert(packsChannelData: List<PacksChannelData>): Completable =
        createCompletable(__db, false, true) { connection ->
            this.__insertAdapterOfPacksChannelData.insert(connection, packsChannelData)
        }

    public override fun delete(): Completable = createCompletable(__db, false, true) { connection ->
        val _sql: String = "DELETE FROM packs_channels"
        connection.prepare(_sql).use { _stmt ->
            _stmt.step()
        }
    }

    public override fun deleteAll(): Unit = performBlocking(__db, false, true) { connection ->
        connection.prepare("DELETE FROM packs_channels").use { _stmt ->
            _stmt.step()
        }
    }

    public override fun insertAll(packsChannelData: List<PacksChannelData>): Unit = performBlocking(__db, false, true) { connection ->
        this.__insertAdapterOfPacksChannelData.insert(connection, packsChannelData)
    }

    public override fun replaceAll(packsChannelData: List<PacksChannelData>): Unit = performBlocking(__db, false, true) { _ ->
        super@PacksChannelDao_Impl.replaceAll(packsChannelData)
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
