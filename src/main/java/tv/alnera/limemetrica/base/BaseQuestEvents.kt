/*
 * Declares quest event reporting; campaign and quest ids default to null.
 */
package tv.alnera.limemetrica.base

interface BaseQuestEvents {
    fun reportQuestEvent(eventName: String, source: QuestSource, state: QuestState, campaignId: String? = null, questId: String? = null)
}
