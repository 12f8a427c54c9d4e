/*
 * Wraps a no-argument callback as a Runnable. Each run call routes the callback by id to one of
 * several static helpers. Ids 5, 6 and 8 call the callback directly, and any id outside 0 to 13
 * falls back to a. The id is fixed at construction, so an instance always takes the same route.
 */
package valvovia.id0

import androidx.core.view.a
import com.inmobi.media.P
import com.yandex.div.histogram.DefaultTaskExecutor
import com.yandex.div.internal.util.UiThreadHandler
import com.yandex.mobile.ads.impl.ff
import com.yandex.mobile.ads.impl.ze
import tv.alnera.hbb.ui.TvisPlayerFragment
import tv.alnera.hbb.ui.TvisPlayerFragmentOnViewCreated1
import tv.alnera.hbb.vast.VastScanner
import tv.alnera.limemetrica.yandexMetrica.data.WatchingTimeData
import tv.alnera.limemetrica.yandexMetrica.data.WatchingTimeDataCtv

// Runs the callback through the helper selected by id.
class DispatchRunnable(val callback: () -> Unit, val id: Int) : Runnable {

    override fun run() {
        // The id is checked on every run call, and each branch passes the same callback unchanged.
        when (id) {
            0 -> TvisPlayerFragment.invokeCallback(callback)
            1 -> TvisPlayerFragmentOnViewCreated1.invokeCallback(callback)
            2 -> VastScanner.invokeCallback(callback)
            3 -> WatchingTimeData.Companion.invokeCallback(callback)
            4 -> WatchingTimeDataCtv.Companion.invokeGetData(callback)
            5 -> callback()
            6 -> callback()
            7 -> DefaultTaskExecutor.a(callback)
            8 -> callback()
            9 -> ff.b(callback)
            10 -> ze.b(callback)
            11 -> P.b(callback)
            12 -> P.a(callback)
            13 -> UiThreadHandler.a(callback)
            else -> a(callback)
        }
    }
}
