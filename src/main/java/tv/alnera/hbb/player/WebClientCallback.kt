package tv.alnera.hbb.player

/** What the TVIS page does, as WebViewPlayer and the page's VpaidTracking bridge report it. */
interface WebClientCallback {
    fun adExpanded(isExpanded: Boolean)

    fun openUrl()

    fun pageCallback(type: PageCallbackEnum, extData: Any? = null)

    fun pageFinished()
}
