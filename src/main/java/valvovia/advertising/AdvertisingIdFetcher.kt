package valvovia.advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import ru.alnera.ads.enums.Lmt
import ru.alnera.ads.models.Advertising
import ru.alnera.ads.utils.AdvertisingTool
import ru.alnera.ads.utils.setLmt

/**
 * Emits the device advertising id, falling back to a random one when there is no context,
 * tracking is limited, the id is missing or the lookup fails.
 */
internal class AdvertisingIdFetcher(
    private val context: Context?,
    private val tool: AdvertisingTool
) {
    /**
     * No context means the lookup cannot run, so a random id is emitted instead.
     */
    suspend fun fetchAdvertising() {
        if (context == null) {
            tool.randomAdvertising()
            return
        }
        try {
            val result = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (!result.isLimitAdTrackingEnabled) {
                // With tracking allowed but no id returned, a random id is still emitted, tagged
                // RANDOM rather than AVAILABLE.
                result.id?.let {
                    // The stored flag is set before the emit, so it already matches the Lmt
                    // carried by the emitted value.
                    setLmt(Lmt.AVAILABLE)
                    tool._advertisingFlow.emit(Advertising(it, Lmt.AVAILABLE))
                } ?: run {
                    setLmt(Lmt.RANDOM)
                    tool._advertisingFlow.emit(Advertising(tool.generateRandomAdvertising(), Lmt.RANDOM))
                }
            } else tool.randomAdvertising()
        } catch (_: Exception) { tool.randomAdvertising() }
    }
}
