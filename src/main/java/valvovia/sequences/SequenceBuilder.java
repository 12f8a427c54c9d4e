/*
 * Subclasses the Kotlin sequence-builder facade without adding any members or behaviour.
 */
package valvovia.sequences;

import kotlin.sequences.SequencesKt__SequenceBuilderKt;

public abstract class SequenceBuilder extends SequencesKt__SequenceBuilderKt {
}
