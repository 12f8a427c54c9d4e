/*
 * Kotlin one-argument function that binds a favourites repository and a channel. On invoke, it
 * passes them with the incoming value to one of two FavouritesRepositoryImpl callbacks chosen by
 * mode.
 */
package valvovia.repository;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.repository.FavouritesRepositoryImpl;
import alnera.ru.domain.models.playlist.ChannelData;

public final class FavouriteChannelFunction implements Function1 {
    public final int mode;
    public final FavouritesRepositoryImpl repository;
    public final ChannelData channel;

    public FavouriteChannelFunction(FavouritesRepositoryImpl repository, ChannelData channel, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object value) {
        // Mode 0 expects a Boolean and calls onFavouriteFlag. Every other mode expects an Integer
        // and calls onFavouriteCount, so a value of the other type throws ClassCastException.
        switch (this.mode) {
            case 0:
                ChannelData channel = this.channel;
                return FavouritesRepositoryImpl.onFavouriteFlag(this.repository, channel, (Boolean) value);
            default:
                ChannelData channelData = this.channel;
                return FavouritesRepositoryImpl.onFavouriteCount(this.repository, channelData, (Integer) value);
        }
    }
}
