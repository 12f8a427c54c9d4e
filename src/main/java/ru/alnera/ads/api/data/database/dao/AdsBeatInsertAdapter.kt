/*
 * Supplies Room with the INSERT OR REPLACE statement for ads_beat and binds each AdsBeatEntity
 * into its seven placeholders, in the order the columns are listed.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ru.alnera.ads.api.data.models.entities.AdsBeatEntity

@Suppress("UNCHECKED_CAST")
public class AdsBeatInsertAdapter : EntityInsertAdapter<AdsBeatEntity>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `ads_beat` (`id`,`enabled`,`link`,`link_sound`,`delay`,`delay_old`,`text`) VALUES (?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: AdsBeatEntity) {
    statement.bindLong(1, entity.id)
    // enabled is bound as 1 or 0 because SQLite stores Booleans as integers, which matches the !=
    // 0 check used when the row is read.
    val _tmp: Int = if (entity.enabled) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    statement.bindText(3, entity.link)
    statement.bindText(4, entity.linkSound)
    statement.bindText(5, entity.delay)
    statement.bindText(6, entity.delayOld)
    statement.bindText(7, entity.text)
  }
}
