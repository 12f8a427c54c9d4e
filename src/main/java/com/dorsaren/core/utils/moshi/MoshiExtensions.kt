/*
 * Holds one extension that assembles the configured Moshi instance.
 */
package com.dorsaren.core.utils.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.dorsaren.core.PeeringMode
import com.dorsaren.core.SegmentId
import com.dorsaren.core.webview.messages.from_js.CdnSegmentDownloadParams
import com.dorsaren.core.webview.messages.from_js.ConfigMessageParams
import com.dorsaren.core.webview.messages.from_js.NodrSegmentDownloadParams
import com.dorsaren.core.webview.messages.from_js.SegmentDownloadParams

/**
 * SegmentDownloadParams is picked by its "type" field, where "ndr" or "cdn" chooses the subtype.
 * With no default set, Moshi's polymorphic factory rejects other labels. The three custom adapters
 * replace default handling for their types.
 */
fun Moshi.Builder.buildConfigured(): Moshi = this
    .add(
        PolymorphicJsonAdapterFactory.of(SegmentDownloadParams::class.java, "type")
            .withSubtype(NodrSegmentDownloadParams::class.java, "ndr")
            .withSubtype(CdnSegmentDownloadParams::class.java, "cdn"),
    )
    .add(SegmentId::class.java, SegmentIdJsonAdapter())
    .add(PeeringMode::class.java, PeeringModeJsonAdapter())
    .add(ConfigMessageParams::class.java, ConfigMessageParamsAdapter())
    .build()
