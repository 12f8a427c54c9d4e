/*
 * Adapts two static AdsBeatGlobalDao_Impl blocks into a Kotlin one-argument function, so a block
 * can be handed around now and applied to a SQLiteConnection later. The DAO and the selector are
 * fixed at construction and read again on each invoke.
 */
package valvovia.data;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.local.AdsBeatGlobalDao_Impl;

/** Runs one of the DAO's connection blocks, chosen by {@code kind}. */
public final class AdsBeatGlobalDaoFunction implements Function1 {
    public final int kind;
    public final AdsBeatGlobalDao_Impl dao;

    public AdsBeatGlobalDaoFunction(AdsBeatGlobalDao_Impl adsBeatGlobalDao_Impl, int i) {
        this.kind = i;
        this.dao = adsBeatGlobalDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only kind 0 selects the first block. Every other value, negative or large, falls through
        // to the second block, so an unknown kind never throws here.
        switch (this.kind) {
            case 0:
                return AdsBeatGlobalDao_Impl.performFirstBlock(this.dao, (SQLiteConnection) obj);
            default:
                return AdsBeatGlobalDao_Impl.performSecondBlock(this.dao, (SQLiteConnection) obj);
        }
    }
}
