package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.PeeringMode
import okio.BufferedSource

/**
 * Peering mode resolve params.
 */
@JsonClass(generateAdapter = true)
class PeeringModeResolveParams(val mode: PeeringMode) : MessageParams {

  /**
   * The companion is the factory, so the class name itself can be passed wherever a
   * MessageParamsFactory<PeeringModeResolveParams> is expected.
   */
  companion object Factory : MessageParamsFactory<PeeringModeResolveParams> {
    /**
     * Looks up the adapter from moshi on every call and parses the whole value from source.
     */
    override fun create(moshi: Moshi, source: BufferedSource): PeeringModeResolveParams? =
        moshi.adapter(PeeringModeResolveParams::class.java).fromJson(source)
  }
}
