/*
 * Rewrites an IMA ad url by choosing a provider-specific helper from the identity type and passing
 * it device and app details.
 */
package alnera.ru.data.utils

import alnera.ru.domain.utils.Network

class UrlImaParser {
    companion object {
        private const val RUFORM = "ruform"
        private const val INRA = "inra"
        private const val NSK = "nsk"
        private const val HYPER_AUDIENCE = "hyperaudience"
        private const val GAID = "{gaid}"

        @JvmStatic
        fun parse(typeIdentity: String, userAgent: String?, appName: String, url: String,
                  deviceId: String, applicationId: String): String {
            var adsUrl: String = url
            try {
                // Identity types with no matching branch keep the url unchanged.
                adsUrl = when (typeIdentity) {
                    RUFORM -> RuformUrlAdds.replaceUrlFromParams(userAgent, url, applicationId)
                    NSK -> NSKUrlAdds.replaceUrlFromParams(url, GAID)
                    INRA -> INRAUrlAdds.replaceUrlFromParams(url, Network.getIPAddress(true),
                        deviceId, userAgent, GAID, applicationId)

                    HYPER_AUDIENCE -> HyperAudienceUrlAdds.replaceUrlFromParams(userAgent, appName, url, applicationId)
                    else -> url
                }
            } catch (e: Exception) {
            }

            return adsUrl
        }
    }
}
