/*
 * For each entity inserted, createQuery gives the SQL and bind fills its placeholders from that
 * entity's fields. An empty list inserts no rows.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import alnera.ru.storage.models.vod.CountryFiltersEntity
import alnera.ru.storage.models.vod.GenresEntity
import alnera.ru.storage.models.vod.MemberTypeEntity
import alnera.ru.storage.models.vod.VodCategoryEntity
import alnera.ru.storage.models.vod.YearFiltersEntity

// The insert adapters that VodConfigDao_Impl creates for the config's lists; the columns are
// the ones its readers and the other vod DAOs read. OR REPLACE overwrites a row with the same key.

class VodCategoryEntityInsertAdapter : EntityInsertAdapter<VodCategoryEntity>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vodCategory` (`id`,`title`) VALUES (?,?)"

  /**
   * Placeholders are 1-based and follow the order of the column list in createQuery, so reordering
   * the columns means reordering these binds.
   */
  protected override fun bind(statement: SQLiteStatement, entity: VodCategoryEntity) {
    // The Int id is widened to Long because SQLite binds integers as 64-bit values.
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.title)
  }
}

class GenresEntityInsertAdapter : EntityInsertAdapter<GenresEntity>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vodGenres` (`id`,`title`,`path`,`icon`,`show`) VALUES (?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: GenresEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.path)
    statement.bindText(4, entity.icon)
    // show is stored as 1 or 0, which is what the show = 1 queries in the genre readers match.
    statement.bindLong(5, if (entity.show) 1L else 0L)
  }
}

class CountryFiltersEntityInsertAdapter : EntityInsertAdapter<CountryFiltersEntity>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vodCountryFilter` (`id`,`title`,`code`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: CountryFiltersEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.code)
  }
}

class YearFiltersEntityInsertAdapter : EntityInsertAdapter<YearFiltersEntity>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vodYearFilter` (`id`,`title`,`yearFrom`,`yearTo`) VALUES (?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: YearFiltersEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.title)
    // yearFrom and yearTo are bound as text to match their String fields, so "1990" is stored as a
    // string, not a number.
    statement.bindText(3, entity.yearFrom)
    statement.bindText(4, entity.yearTo)
  }
}

class MemberTypeEntityInsertAdapter : EntityInsertAdapter<MemberTypeEntity>() {
  /**
   * The key here is the type text, so of two entries with the same type only the later one is
   * kept.
   */
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vodMemberTypeFilter` (`type`,`title`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: MemberTypeEntity) {
    statement.bindText(1, entity.type)
    statement.bindText(2, entity.title)
  }
}
