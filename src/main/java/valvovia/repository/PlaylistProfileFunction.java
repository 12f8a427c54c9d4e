/*
 * Kotlin three-argument function that merges three lists for one ProfileType through
 * PlaylistRepositoryImpl. Function3Adapter modes 0 to 2 wrap it for RxJava, while this class's own
 * mode picks which merge runs.
 */
package valvovia.repository;

import java.util.List;

import kotlin.jvm.functions.Function3;

import alnera.ru.data.repository.PlaylistRepositoryImpl;
import alnera.ru.domain.ProfileType;

public final class PlaylistProfileFunction implements Function3 {
    public final int mode;
    public final PlaylistRepositoryImpl repository;
    public final ProfileType profileType;

    public PlaylistProfileFunction(PlaylistRepositoryImpl repository, ProfileType profileType, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.profileType = profileType;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int i = this.mode;
        // The first argument is cast before the switch, so a non-List first argument throws in
        // every mode.
        List list = (List) first;
        // Mode 0 uses mergeProfileLists, mode 1 uses mergeProfileListsOnUpdate, and any other mode
        // uses mergeProfileListsOnLoad.
        switch (i) {
            case 0:
                return PlaylistRepositoryImpl.mergeProfileLists(this.repository, this.profileType, list, (List) second, (List) third);
            case 1:
                return PlaylistRepositoryImpl.mergeProfileListsOnUpdate(this.repository, this.profileType, list, (List) second, (List) third);
            default:
                return PlaylistRepositoryImpl.mergeProfileListsOnLoad(this.repository, this.profileType, list, (List) second, (List) third);
        }
    }
}
