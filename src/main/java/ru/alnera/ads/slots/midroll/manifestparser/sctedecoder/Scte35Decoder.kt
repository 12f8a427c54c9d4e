package ru.alnera.ads.slots.midroll.manifestparser.sctedecoder

import app.splice.SpliceInfoParser
import app.splice.SpliceInfoSection
import app.splice.SpliceInsert

/**
 * Decodes the SCTE-35 splice_info_section of a manifest tag (base64 or "0xFC..." hex) with the
 * app's splice parser. A section whose command is not a splice_insert carries no break unless
 * shouldReturnForUsualCue is set.
 */
class Scte35Decoder(private val shouldReturnForUsualCue: Boolean) {

    fun base64Decode(encoded: String): SpliceInfoSection {
        val section = SpliceInfoParser.parse(encoded)
        if (section.spliceCommandType != SPLICE_INSERT && !shouldReturnForUsualCue) {
            section.spliceInsert = SpliceInsert()
        }
        return section
    }

    private companion object {
        const val SPLICE_INSERT = 5
    }
}
