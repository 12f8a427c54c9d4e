/*
 * Binds two objects, a flag and a kind into a Function1 used on fingerprint, playlist and profile
 * data. invoke casts first, second and the incoming value to the types the chosen helper needs and
 * returns that helper's result. Kind 1 has its own constructor. The other kinds come from the
 * general one, whose argument order (first, second, flag, kind) has to agree with the casts below.
 */
package valvovia.callbacks8;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel;
import alnera.ru.data.repository.PlaylistRepositoryImpl;
import alnera.ru.domain.ProfileType;
import alnera.ru.domain.models.Data;
import alnera.ru.domain.playlist.CurrentPlaylist;
import alnera.ru.domain.usecases.SendProfileUseCase;

public final class PlaylistActionFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public PlaylistActionFunction(Object obj, Object obj2, boolean z, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = this.flag;
                // Kind 0 expects first to be the MainViewModel, second a Context, and the input a
                // Data.
                return MainViewModel.sendFingerprintForData((MainViewModel) this.first, (Context) this.second, z, (Data) obj);
            case 1:
                CurrentPlaylist playlist = (CurrentPlaylist) obj;
                // first is cast to ArrayList below, so it must be one; the kind 1 constructor
                // ensures this through its parameter type.
                List list2 = (List) this.first;
                return PlaylistRepositoryImpl.filterChannelsByFavourites(this.flag, (ArrayList) list2, (List) this.second, playlist);
            case 2:
                // Kind 2 and the default both use first as the receiver and second as a
                // ProfileType. They differ in the input, which is a List here and a Data in the
                // default.
                return PlaylistRepositoryImpl.buildPlaylistInPlayerPublisher((PlaylistRepositoryImpl) this.first, (ProfileType) this.second, this.flag, (List) obj);
            default:
                return SendProfileUseCase.sendProfileStatistics((SendProfileUseCase) this.first, (ProfileType) this.second, this.flag, (Data) obj);
        }
    }

    /**
     * Kind 1 shortcut, the same as the general constructor called with (arrayList, list, flag, 1).
     */
    public PlaylistActionFunction(boolean z, ArrayList arrayList, List list) {
        this.kind = 1;
        this.flag = z;
        this.first = arrayList;
        this.second = list;
    }
}
