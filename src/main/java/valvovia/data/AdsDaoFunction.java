/*
 * Wraps one of seven static AdsDao_Impl blocks as a Kotlin Function1, so callers can pass it
 * around and later apply it to a SQLiteConnection. The DAO reference and the block index are
 * captured once, and invoke casts the argument and forwards both.
 */
package valvovia.data;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.local.AdsDao_Impl;

/** Runs one of the DAO's connection blocks, chosen by {@code kind}. */
public final class AdsDaoFunction implements Function1 {
    public final int kind;
    public final AdsDao_Impl dao;

    public AdsDaoFunction(AdsDao_Impl adsDao_Impl, int i) {
        this.kind = i;
        this.dao = adsDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 5 map one-to-one to the first six blocks. The default catches every other
        // value, so kind 6 and also values like 9 or -1 all run the seventh block.
        switch (this.kind) {
            case 0:
                // A non-null argument that is not a SQLiteConnection fails this cast with
                // ClassCastException before any block runs.
                return AdsDao_Impl.performFirstBlock(this.dao, (SQLiteConnection) obj);
            case 1:
                return AdsDao_Impl.performSecondBlock(this.dao, (SQLiteConnection) obj);
            case 2:
                return AdsDao_Impl.performThirdBlock(this.dao, (SQLiteConnection) obj);
            case 3:
                return AdsDao_Impl.performFourthBlock(this.dao, (SQLiteConnection) obj);
            case 4:
                return AdsDao_Impl.performFifthBlock(this.dao, (SQLiteConnection) obj);
            case 5:
                return AdsDao_Impl.performSixthBlock(this.dao, (SQLiteConnection) obj);
            default:
                return AdsDao_Impl.performSeventhBlock(this.dao, (SQLiteConnection) obj);
        }
    }
}
