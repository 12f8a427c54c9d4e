/*
 * Forwards each finished PixelCopy result, with the shared completion flag and the owner object,
 * to the static C9.a handler.
 */
package valvovia.callbacks11

import android.view.PixelCopy
import com.inmobi.media.C9
import kotlin.jvm.internal.Ref

class PixelCopyCallback(
    private val completed: Ref.BooleanRef,
    private val owner: C9
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        C9.a(completed, owner, copyResult)
    }
}
