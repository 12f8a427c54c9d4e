package alnera.ru.ctv.Others

import android.content.Context
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

object GlideManager {
    /** A logo or preview address for Glide, sent with the app's user agent; null when blank. */
    @JvmStatic
    fun getGlideUrl(context: Context, url: String): GlideUrl? {
        if (url.isBlank()) return null
        return GlideUrl(url, LazyHeaders.Builder().addHeader("User-Agent", UserAgent.getXLHDAgent(context)).build())
    }
}
