/*
 * Lets HurlStack use a MoPub URL rewriter, handing each URL to it unchanged.
 */
package valvovia.mopub

import com.mopub.network.MoPubUrlRewriter
import com.mopub.volley.toolbox.HurlStack

class MoPubUrlRewriterAdapter(private val urlRewriter: MoPubUrlRewriter) : HurlStack.UrlRewriter {
    override fun rewriteUrl(url: String): String {
        return urlRewriter.rewriteUrl(url)
    }
}
