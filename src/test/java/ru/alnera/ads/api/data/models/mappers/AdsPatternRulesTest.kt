/*
 * Tests two mappers without Android. adsSequencePreToAdsPatterns turns the config's numeric
 * sequence ids into AdsPatterns, with a flag that changes how some ids read.
 * adsChannelsMapToPreRollDataPattern builds a preroll pattern from a channel entity and the
 * defaults entity, taking the defaults' sequence and amount when the channel's sequence is empty.
 * It returns null when both entities are null.
 */
package ru.alnera.ads.api.data.models.mappers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.alnera.ads.api.data.models.entities.AdsChannelsDefaultsEntity
import ru.alnera.ads.api.data.models.entities.AdsChannelsEntity
import ru.alnera.ads.enums.AdsPatterns.DAT
import ru.alnera.ads.enums.AdsPatterns.INTERSTITIAL
import ru.alnera.ads.enums.AdsPatterns.NSK
import ru.alnera.ads.enums.AdsPatterns.PIXEL
import ru.alnera.ads.enums.AdsPatterns.VIDEO
import ru.alnera.ads.enums.AdsPatterns.VITRINA

/** The ad config's numeric sequences become the order in which a slot asks its ad sources. */
class AdsPatternRulesTest {

    /**
     * From these expectations with the flag false: 20 is PIXEL, 50 INTERSTITIAL, 10 VITRINA, 40
     * VIDEO, 30 NSK and 35 DAT. In the first list the later ids 50 and 10 move ahead of 10 and 40
     * respectively, so output order is not input order.
     */
    @Test
    fun sequenceIdsBecomeOrderedPatterns() {
        // The pixel goes first and the interstitial right after it; NSK and DAT count once.
        assertEquals(listOf(PIXEL, INTERSTITIAL, VITRINA, VIDEO), adsSequencePreToAdsPatterns(listOf(20, 50, 10, 40), false))
        // Four ids give three patterns, and NSK, DAT and VIDEO stay in their input order.
        assertEquals(listOf(NSK, DAT, VIDEO), adsSequencePreToAdsPatterns(listOf(30, 30, 35, 40), false))
        // On a lime channel 11 is a video ad and 10 adds nothing.
        assertEquals(listOf(VIDEO, VIDEO), adsSequencePreToAdsPatterns(listOf(10, 11, 11), true))
    }

    @Test
    fun channelPatternWinsOverDefaultsOnlyWithItsOwnSequence() {
        // Defaults that differ from the channel below: two prerolls, sequence [40], adsWaitType 1
        // and showButtonAndText true.
        val defaults = AdsChannelsDefaultsEntity(
            allowFirstStart = true, adsCount = 1, allowNotTargetAds = true, typeFinish = 0, typeStart = 0,
            beatBeforeStart = false, confirmGoToSite = true, returnToChannelIfNoads = true, showButtonAndText = true,
            showInterstitialTarget = false, adsLgType = 0, adsAmountPre = 2, adsSequencePre = listOf(40),
            requestVitrinaPre = "", requestVitrinaMid = "", adsWaitType = 1, exitFsEnabled = false,
            pauseRollEnabled = true, postRollEnabled = true, midToEndScte = false
        )
        // Only the sequence varies between the two channel entities. Each asks for one preroll,
        // with adsWaitType 0 and showButtonAndText false.
        fun channel(sequence: List<Int>) = AdsChannelsEntity(
            key = "1", allowFirstStart = true, adsCount = 1, allowNotTargetAds = false, showButtonAndText = false,
            showInterstitialTarget = false, adsLgType = 0, adsAmountPre = 1, adsSequencePre = sequence, adsWaitType = 0,
            exitFsEnabled = false, pauseRollEnabled = true, postRollEnabled = true
        )
        val own = adsChannelsMapToPreRollDataPattern(channel(listOf(30)), defaults, false)!!
        // A non-empty channel sequence [30] gives NSK with the channel's own amount, 1.
        assertEquals(listOf(NSK) to 1, own.adsPatterns to own.adsAmount)
        val fallback = adsChannelsMapToPreRollDataPattern(channel(emptyList()), defaults, false)!!
        // An empty sequence takes the defaults' [40], which is VIDEO, and their amount, 2.
        assertEquals(listOf(VIDEO) to 2, fallback.adsPatterns to fallback.adsAmount)
        // Both flags are true even though the channel entity has adsWaitType 0 and
        // showButtonAndText false, so in the fallback they come from the defaults too.
        assertTrue(fallback.waitToAds && fallback.showDisableAdsButton)
        // With neither entity there is no pattern.
        assertEquals(null, adsChannelsMapToPreRollDataPattern(null, null, false))
    }
}
