/*
 * Holds six untyped values whose roles depend on which interface method runs. As a c6.a_2
 * callback, they are a v_2.a_2 receiver and five arguments, completed by the incoming map. As an
 * RxJava CompletableOnSubscribe, they are three Long values, a repository, channel data and a
 * list, passed with the emitter to PlaylistRepositoryImpl.createDefaultPlaylist.
 */
package valvovia.callbacks9;

import android.content.Context;

import com.my.target.c6;
import com.my.target.g6;
import com.my.target.v_2;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.List;
import java.util.Map;

import alnera.ru.data.repository.PlaylistRepositoryImpl;
import alnera.ru.domain.models.playlist.ChannelData;

public final class PlaylistSubscriber implements c6.a_2, CompletableOnSubscribe {

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public PlaylistSubscriber(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override // com.my.target.c6.a_2
    public void a(Map map) {
        ((v_2.a_2) this.first).a((String) this.second, (com.my.target.j_2) this.third, (g6) this.fourth, (Context) this.fifth, (v_2.b_2) this.sixth, map);
    }

    @Override // io.reactivex.CompletableOnSubscribe
    public void subscribe(CompletableEmitter completableEmitter) {
        // RxJava runs subscribe once for each subscriber, so every subscription to the Completable
        // repeats this call.
        PlaylistRepositoryImpl.createDefaultPlaylist((Long) this.first, (Long) this.second, (Long) this.third, (PlaylistRepositoryImpl) this.fourth, (ChannelData) this.fifth, (List) this.sixth, completableEmitter);
    }
}
