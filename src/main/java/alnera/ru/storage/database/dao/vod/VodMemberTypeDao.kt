/*
 * Emits every stored member type filter and emits again when that table changes.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import alnera.ru.storage.models.vod.MemberTypeEntity

@Dao
interface VodMemberTypeDao {

    @Query("select * from vodMemberTypeFilter")
    fun getMemberType(): Flow<List<MemberTypeEntity>>
}
