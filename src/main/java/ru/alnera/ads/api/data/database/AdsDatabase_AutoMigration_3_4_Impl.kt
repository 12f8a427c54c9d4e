/*
 * Upgrades schema version 3 to 4 by adding an is_send_to_monitoring flag to both channel tables
 * and creating two new tables keyed by channel.
 */
package ru.alnera.ads.api.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AdsDatabase_AutoMigration_3_4_Impl : Migration {

    constructor() : super(3, 4)

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `ads_channels_defaults` ADD COLUMN `is_send_to_monitoring` INTEGER NOT NULL DEFAULT false"
        )
        connection.execSQL(
            sql = "ALTER TABLE `ads_channels` ADD COLUMN `is_send_to_monitoring` INTEGER NOT NULL DEFAULT false"
        )
        // IF NOT EXISTS keeps these creates from failing when a table of that name is already
        // present. soc_dem holds one row per channel_id, while socio_demographics allows many
        // key/value rows per channel through its composite primary key.
        connection.execSQL(
            sql = "CREATE TABLE IF NOT EXISTS `soc_dem` (`channel_id` INTEGER NOT NULL, `mh_vtr_id` TEXT NOT NULL, `recheck_on_channel_change` INTEGER NOT NULL, `expiry_date` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))"
        )
        connection.execSQL(
            sql = "CREATE TABLE IF NOT EXISTS `socio_demographics` (`channel_id` INTEGER NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`channel_id`, `key`))"
        )
    }
}
