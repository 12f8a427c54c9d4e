/*
 * Function1 with no state that casts its argument to UpdatePlaylistData and returns the result of
 * UpdatePlaylistUseCase.mapPlaylistToResult for it.
 */
package alnera.ru.domain.usecases;

import kotlin.jvm.functions.Function1;

public final class UpdatePlaylistMapper implements Function1 {

    @Override
    public final Object invoke(Object playlistDataObj) {
        return UpdatePlaylistUseCase.mapPlaylistToResult((UpdatePlaylistData) playlistDataObj);
    }
}
