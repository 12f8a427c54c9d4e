/*
 * Room implementation of AdsVpaidDao that runs every query through performBlocking on the supplied
 * database. Writes use a writable connection inside a transaction: insert binds each entity into
 * an INSERT OR REPLACE statement, clear deletes all rows, and replace wraps the interface's
 * clear-then-insert default. The two lookups use read-only connections and read only the first
 * result row. They close their statement in a finally block.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.alnera.ads.api.data.models.entities.AdsVpaidEntity

class AdsVpaidDao_Impl(
    private val __db: RoomDatabase,
) : AdsVpaidDao {
    private val __insertAdapterOfAdsVpaidEntity: EntityInsertAdapter<AdsVpaidEntity> = object :
        EntityInsertAdapter<AdsVpaidEntity>() {
        // A new row that clashes on a primary or unique key removes the existing one, so the last
        // duplicate in the list wins.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vpaid` (`id`,`default_page_url`,`key`,`value`) VALUES (?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: AdsVpaidEntity) {
            // id is an Int in the entity, but SQLite integers are bound as Long.
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.defaultPageUrl)
            statement.bindText(3, entity.key)
            statement.bindText(4, entity.value)
        }
    }

    override fun insert(adsVpaidEntity: List<AdsVpaidEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfAdsVpaidEntity.insert(_connection, adsVpaidEntity)
        }
    }

    override fun replace(adsVpaidEntity: List<AdsVpaidEntity>) {
        performBlocking(__db, false, true) { _ ->
            super@AdsVpaidDao_Impl.replace(adsVpaidEntity)
        }
    }

    override fun clear() {
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM vpaid")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getVpaidUrl(channelId: Int): String? {
        val _sql: String = "SELECT value FROM vpaid WHERE `key` = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, channelId.toLong())
                val _result: String?
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getText(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getDefaultVpaidUrl(): String? {
        val _sql: String = "SELECT default_page_url FROM vpaid"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: String?
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getText(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
