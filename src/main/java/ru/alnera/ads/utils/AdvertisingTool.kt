/*
 * Produces advertising and session ids and publishes advertising values through a shared flow.
 * installAdvertising runs an AdvertisingIdFetcher on an IO coroutine and passes it this tool.
 * randomAdvertising emits a digit-only, UUID-shaped id marked RANDOM. Consumers read from
 * getAdvertisingFlow, which replays the last value.
 */
package ru.alnera.ads.utils

import android.content.Context
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import valvovia.advertising.AdvertisingIdFetcher
import ru.alnera.ads.enums.Lmt
import ru.alnera.ads.models.Advertising

class AdvertisingTool() {

    /**
     * This flow has no replay or buffer. A value emitted before advertisingShared is first read
     * has no subscriber and is not kept.
     */
    internal val _advertisingFlow = MutableSharedFlow<Advertising?>()

    private fun generate(count: Int): String {
        var fourChars = ""
        // Each round appends one random digit from 0 to 9, so the result holds decimal digits
        // only.
        repeat(count) {
            fourChars += (0..9).random(Random)
        }
        return fourChars
    }

    fun generateRandomAdvertising(): String {
        // Uses the 8-4-4-4-12 layout, which gives 32 digits and four hyphens, 36 characters in
        // all.
        var uuidAdvertisingId = generate(8) + '-'
        repeat(3) {
            uuidAdvertisingId += generate(4) + '-'
        }
        uuidAdvertisingId += generate(12)
        return uuidAdvertisingId
    }

    suspend fun randomAdvertising() {
        val randomAdvertising = Advertising(
            advertising = generateRandomAdvertising(),
            lmt = Lmt.RANDOM
        )
        // Sets the shared lmt before emitting, so URLs built afterwards report "idfa".
        lmt = Lmt.RANDOM
        _advertisingFlow.emit(randomAdvertising)
    }

    fun generateSession() {
        // AdsUrlTools substitutes this value for {session_id}.
        session = generateRandomAdvertising()
    }

    /**
     * The first call starts one eager sharing coroutine in its own IO scope; later calls reuse it. The last id is replayed,
     * so a collector that subscribes after the id was installed (the TVIS manager's) still gets it.
     */
    fun getAdvertisingFlow(): SharedFlow<Advertising?> {
        return advertisingShared
    }

    private val advertisingShared: SharedFlow<Advertising?> by lazy {
        _advertisingFlow.shareIn(
            scope = CoroutineScope(Dispatchers.IO),
            started = SharingStarted.Eagerly,
            replay = 1
        )
    }

    fun installAdvertising(context: Context?) {
        // Each call builds a new scope and keeps no handle to it, so the fetch cannot be cancelled
        // from here.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { AdvertisingIdFetcher(context, this@AdvertisingTool).fetchAdvertising() }
    }
}
