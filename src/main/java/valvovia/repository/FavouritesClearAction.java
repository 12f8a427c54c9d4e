/*
 * RxJava Action with no captured state that calls
 * FavouritesRepositoryImpl.onFavouritesActionComplete when run.
 */
package valvovia.repository;

import io.reactivex.functions.Action;

import alnera.ru.data.repository.FavouritesRepositoryImpl;

public final class FavouritesClearAction implements Action {
    @Override
    public final void run() {
        FavouritesRepositoryImpl.onFavouritesActionComplete();
    }
}
