package tv.alnera.hbb.utils

/** The server's clock as the app knows it: the device's clock corrected by timeDiff (ms). */
object Time {
    @JvmField
    var timeDiff: Long = 0

    val current: Long
        get() = System.currentTimeMillis() + timeDiff
}
