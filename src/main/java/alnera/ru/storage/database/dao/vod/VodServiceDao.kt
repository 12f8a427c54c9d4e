/*
 * Streams every stored VOD service, or one service by its serviceId.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import alnera.ru.storage.models.vod.ServiceEntity

@Dao
interface VodServiceDao {

    @Query("select * from vodService")
    fun getServices(): Flow<List<ServiceEntity>>

    /**
     * Emits null while no service has that id.
     */
    @Query("select * from vodService where serviceId=:id")
    fun getServicesById(id: Int): Flow<ServiceEntity?>
}
