/*
 * Builds colon-joined identifier strings for ad blocks and channels. A block name is
 * "typeIdentity:id", and a creative number can be appended after one more colon. Full-screen
 * blocks owned by VITRINA keep only the text before the first colon.
 */
package ru.alnera.ads.utils

import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.AdOwner
import ru.alnera.ads.models.adsdata.AdsBlock
import ru.alnera.ads.models.adsdata.FullScreenBlock

object AdsDataTools {

    private fun createBlockName(block: AdsBlock) = "${block.typeIdentity}:${block.id}"

    fun addCreativeNumberToBlockName(blockName: String, creativeNumber: Int): String {
        return "$blockName:$creativeNumber"
    }

    fun getBlockName(adsBlock: AdsBlock): String {

        return if (adsBlock is FullScreenBlock) {
            val splitBlock = createBlockName(adsBlock).split(":")

            // split always returns at least one element, so splitBlock[0] is the text before the
            // first colon. For example, "t:42" gives "t".
            if (adsBlock.adOwner == AdOwner.VITRINA && splitBlock.isNotEmpty()) {
                splitBlock[0]
            } else {
                createBlockName(adsBlock)
            }
        } else {
            createBlockName(adsBlock)
        }
    }

    fun getChannel(dataSlot: DataSlot) = "${dataSlot.channelId}:${dataSlot.channelName}"

    fun getChannelTz(dataSlot: DataSlot) =
        "${dataSlot.channelId}:${dataSlot.channelTz}:${dataSlot.channelName}"
}
