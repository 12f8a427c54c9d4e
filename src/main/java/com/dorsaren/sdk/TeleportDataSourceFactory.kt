package com.dorsaren.sdk

import com.dorsaren.core.TeleportApi
import com.google.android.exoplayer2.upstream.DataSource

/**
 * Makes ExoPlayer's data sources read through one Teleport session.
 */
class TeleportDataSourceFactory(private val teleportApi: TeleportApi) : DataSource.Factory {
    override fun createDataSource(): DataSource = TeleportDataSource(teleportApi)
}
