package com.dorsaren.core

import android.net.Uri

typealias SegmentAcceptor = (Uri) -> Boolean
typealias SegmentTypeGetter = (Uri) -> SegmentType
typealias UrlCleaner = (Uri) -> String
typealias ManifestAcceptor = (Uri) -> Boolean
typealias SegmentResolver = (Uri, SegmentType, SegmentQuality) -> SegmentSource
typealias BufferSizeGetter = () -> Long
typealias TimeslotParser = (Uri) -> Long
typealias QualityGetter = (Uri) -> SegmentQuality
typealias SegmentStatListener = (SegmentStat) -> Unit

/**
 * Copies every builder value at build(), so later builder calls do not change an already built
 * configuration.
 */
class TeleportConfiguration private constructor(builder: Builder) {

    val apiKey = builder.apiKey

    val segmentAcceptor = builder.segmentAcceptor
    val manifestAcceptor = builder.manifestAcceptor
    val scriptUri = builder.scriptUri

    val bufferSizeGetter = builder.bufferSizeGetter

    val segmentTypeGetter = builder.segmentTypeGetter
    val urlCleaner = builder.urlCleaner
    val segmentResolver = builder.segmentResolver
    val timeslotParser = builder.timeslotParser
    val qualityGetter = builder.qualityGetter

    val segmentStatListener = builder.segmentStatListener
    val teleportConfiguredListener = builder.teleportConfiguredListener

    /**
     * apiKey is the only required value; every other setting falls back to the defaults below.
     */
    class Builder(val apiKey: String) {

        @Suppress("MemberVisibilityCanBePrivate")
        companion object {
            /**
             * Each alternative is anchored to the path end, e.g. "/seg/1.m4s" matches but
             * "/seg/1.m4s/x" does not. ${'$'} is a literal dollar sign.
             */
            @Deprecated(message = "") val defaultSegmentsRegex = "\\.ts$|\\.m4v$|\\.m4a$|\\.m4s$|\\.mp4$|\\.vtt$|\\.m4f${'$'}".toRegex()
        }

        /**
         * Matches ".m3u8" anywhere in the path. A null path is never a manifest.
         */
        private val defaultManifestAcceptor: ManifestAcceptor = { it.path?.contains(".m3u8") ?: false }
        /**
         * contains(Regex) searches the whole path, so the anchors in the regex do the end check.
         */
        private val defaultSegmentAcceptor: SegmentAcceptor = { it.path?.contains(defaultSegmentsRegex) ?: false }
        private val defaultSegmentTypeGetter: SegmentTypeGetter = { SegmentType.UNKNOWN }
        /**
         * Keeps only the path, dropping scheme, host and query. A null path gives "".
         */
        private val defaultUrlCleaner: UrlCleaner = { it.path ?: "" }
        /**
         * By default every segment is resolved to TELEPORT.
         */
        private val defaultSegmentResolver: SegmentResolver = { _, _, _ -> SegmentSource.TELEPORT }
        private val defaultTimeslotParser: TimeslotParser = { 0L }
        private val defaultQualityGetter: QualityGetter = { SegmentQuality.UNKNOWN }

        /**
         * Setters are private; values change only through the chained set* methods below.
         */
        var segmentAcceptor: SegmentAcceptor = defaultSegmentAcceptor
            private set
        var segmentTypeGetter: SegmentTypeGetter = defaultSegmentTypeGetter
            private set
        var segmentResolver: SegmentResolver = defaultSegmentResolver
            private set
        var manifestAcceptor: ManifestAcceptor = defaultManifestAcceptor
            private set
        var urlCleaner: UrlCleaner = defaultUrlCleaner
            private set
        /**
         * Returns -1 until setBufferSizeGetter supplies a real getter.
         */
        var bufferSizeGetter: BufferSizeGetter = { -1L }
            private set
        var scriptUri: String = "https://cdn.p2p-vendor.example/abtest/player.for.android.js"
            private set
        var timeslotParser: TimeslotParser = defaultTimeslotParser
            private set
        var qualityGetter: QualityGetter = defaultQualityGetter
            private set
        /**
         * Both listeners stay null unless registered, so nothing is notified by default.
         */
        var segmentStatListener: SegmentStatListener? = null
            private set
        var teleportConfiguredListener: (() -> Unit)? = null
            private set

        fun build() = TeleportConfiguration(this)

        /**
         * Set the functional to provide the current buffer size.
         */
        fun setBufferSizeGetter(getter: BufferSizeGetter) = apply {
            this.bufferSizeGetter = getter
        }

        /**
         * Set the functional to define is url is manifest.
         */
        fun setManifestAcceptor(acceptor: ManifestAcceptor) = apply {
            this.manifestAcceptor = acceptor
        }

        /**
         * Set the functional to define segment quality by url.
         */
        fun setQualityGetter(getter: QualityGetter) = apply {
            this.qualityGetter = getter
        }

        /**
         * Set the url for the js script.
         */
        fun setScriptUrl(scriptUri: String) = apply {
            this.scriptUri = scriptUri
        }

        /**
         * Set the functional to define is url is segment.
         */
        fun setSegmentAcceptor(acceptor: SegmentAcceptor) = apply {
            this.segmentAcceptor = acceptor
        }

        /**
         * Set the functional to decide how certain segment shall be handled.
         */
        fun setSegmentResolver(resolver: SegmentResolver) = apply {
            this.segmentResolver = resolver
        }

        /**
         * Register listener for segment statistics.
         */
        fun setSegmentStatListener(listener: SegmentStatListener) = apply {
            this.segmentStatListener = listener
        }

        /**
         * Set the functional to decide content type by segment url.
         */
        fun setSegmentTypeGetter(getter: SegmentTypeGetter) = apply {
            this.segmentTypeGetter = getter
        }

        /**
         * Register listener for when the configuration is applied.
         */
        fun setTeleportConfiguredListener(listener: () -> Unit) = apply {
            this.teleportConfiguredListener = listener
        }

        /**
         * Set the functional to define timeslots for url.
         */
        fun setTimeslotParser(parser: TimeslotParser) = apply {
            this.timeslotParser = parser
        }

        /**
         * Set the functional to parse the segment URL to fetch a simplified segment ID.
         */
        fun setUrlCleaner(cleaner: (Uri) -> String) = apply {
            this.urlCleaner = cleaner
        }
    }

}
