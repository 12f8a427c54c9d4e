/*
 * Represents a Kotlin sequence with no elements through one shared INSTANCE, whose iterator is
 * Kotlin's shared EmptyIterator.
 */
package valvovia.sequences;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, DropTakeSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public Sequence drop(int i) {
        // Any count, zero or negative included, yields the same singleton, since dropping from
        // nothing leaves nothing.
        return INSTANCE;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public Sequence take(int i) {
        return INSTANCE;
    }
}
