/*
 * Room data-access implementation that writes AdsReplaceParamEntity rows into the
 * ads_replace_param table of the given RoomDatabase. Insert goes through a reusable insert
 * adapter, and clear runs a raw DELETE. Replace hands off to the interface's own replace inside a
 * single write transaction.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.alnera.ads.api.data.models.entities.AdsReplaceParamEntity

class AdsReplaceParamDao_Impl(
    private val __db: RoomDatabase,
) : AdsReplaceParamDao {
    private val __insertAdapterOfAdsReplaceParamEntity: EntityInsertAdapter<AdsReplaceParamEntity> = object :
        EntityInsertAdapter<AdsReplaceParamEntity>() {
        // If a row clashes on a primary or unique key, SQLite deletes the old row and stores the
        // new one, so a repeated key ends up holding the last entity in the list.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ads_replace_param` (`key`,`ad_channel_id_sbsell`,`ad_channel_theme`,`ad_channel_category`) VALUES (?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: AdsReplaceParamEntity) {
            // Indices 1 to 4 follow the column order in the query above; changing one without the
            // other stores values in the wrong columns.
            statement.bindText(1, entity.key)
            statement.bindText(2, entity.adChannelIdSbsell)
            statement.bindText(3, entity.adChannelTheme)
            statement.bindText(4, entity.adChannelCategory)
        }
    }

    override fun insert(adsReplaceParamEntity: List<AdsReplaceParamEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfAdsReplaceParamEntity.insert(_connection, adsReplaceParamEntity)
        }
    }

    override fun replace(adsReplaceParamEntity: List<AdsReplaceParamEntity>) {
        performBlocking(__db, false, true) { _ ->
            super@AdsReplaceParamDao_Impl.replace(adsReplaceParamEntity)
        }
    }

    override fun clear() {
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM ads_replace_param")
            try {
                // A DELETE yields no rows, so one step runs it, and the finally block closes the
                // statement even if that step throws.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
