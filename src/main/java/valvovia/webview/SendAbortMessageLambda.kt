/*
 * Delegates to messagesFacade to send an abort message for the given segment id.
 */
package valvovia.webview

import com.dorsaren.core.SegmentId
import com.dorsaren.core.webview.WebViewFacade

public suspend fun WebViewFacade.sendAbortMessageLambda(id: SegmentId) {
    messagesFacade.sendAbortMessage(id)
}
