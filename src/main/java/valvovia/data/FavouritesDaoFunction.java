/*
 * Pairs a FavouritesDao_Impl with one FavouriteData so that one of three data blocks can later be
 * applied to a SQLiteConnection through Kotlin's Function1.
 */
package valvovia.data;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.local.FavouritesDao_Impl;
import alnera.ru.domain.models.FavouriteData;

/** Runs one of the DAO's blocks for a favourite, chosen by {@code kind}. */
public final class FavouritesDaoFunction implements Function1 {
    public final int kind;
    public final FavouritesDao_Impl dao;
    /**
     * The same favourite goes to whichever block runs, and to every call if invoke is repeated.
     */
    public final FavouriteData data;

    public FavouritesDaoFunction(FavouritesDao_Impl favouritesDao_Impl, FavouriteData favouriteData, int i) {
        this.kind = i;
        this.dao = favouritesDao_Impl;
        this.data = favouriteData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 select the first two data blocks; 2 and every other value select the
        // third.
        switch (this.kind) {
            case 0:
                return FavouritesDao_Impl.performFirstDataBlock(this.dao, this.data, (SQLiteConnection) obj);
            case 1:
                return FavouritesDao_Impl.performSecondDataBlock(this.dao, this.data, (SQLiteConnection) obj);
            default:
                return FavouritesDao_Impl.performThirdDataBlock(this.dao, this.data, (SQLiteConnection) obj);
        }
    }
}
