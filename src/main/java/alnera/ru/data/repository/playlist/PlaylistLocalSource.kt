/*
 * Reads channels and categories from the local DAOs as Flowables and reshapes them into playlist
 * lists for a profile. getChannels combines both streams and filters channels by profile.
 * getChannelsList builds on it, either adding Favourites and Main section headers or only widening
 * the element type. Each list is recomputed whenever any combined source emits.
 */
package alnera.ru.data.repository.playlist

import io.reactivex.Flowable
import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.data.local.CategoriesDao
import alnera.ru.data.local.ChannelsDao
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.CategoriesData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistCategory
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.utils.models.Configuration

class PlaylistLocalSource(
    private val channelsDao: ChannelsDao,
    private val categoriesDao: CategoriesDao,
    private val configuration: Configuration
) {

    // Keeps only channels belonging to at least one category of the given profile
    private fun getChannelListByProfile(
        channels: List<ChannelData>,
        categories: List<CategoriesData>,
        profile: ProfileType
    ): List<ChannelData> {
        // When categories are not needed, every channel passes regardless of profile.
        return if (configuration.needCategories) {
            // DEFAULT matches type "basic" and KIDS matches "kids". For example, with categories
            // {1 basic, 2 kids} and KIDS, the ids are [2], so a channel in [1, 2] is kept and one
            // in [1] is dropped.
            val profileCategories = categories.filter { (profile == ProfileType.DEFAULT && it.type == "basic") || (profile == ProfileType.KIDS && it.type == "kids") }
            val moduleCategories = profileCategories.map { it.id }
            channels.filter { channel ->
                channel.categories.any {
                    moduleCategories.contains(it)
                }
            }
        } else {
            channels
        }
    }

    fun getChannels(profileType: ProfileType, onlyFavourites: Boolean): Flowable<List<ChannelData>> {
        val channels = if (onlyFavourites) channelsDao.getFavouriteChannels() else channelsDao.getChannels()
        val categories = categoriesDao.getCategoriesFlowable()
        // combineLatest emits only after both DAO streams have emitted once, then refilters on
        // each new emission.
        return Flowable.combineLatest(channels, categories, { channels, categories ->
            getChannelListByProfile(channels, categories, profileType)
        })
    }

    fun getChannelsList(
        profileType: ProfileType,
        onlyFavourites: Boolean,
        favoritesFlow: Flowable<DisplayFavouritesMode>?
    ): Flowable<List<PlaylistItemData>> {
        // The sectioned layout needs the default profile, the config flag and a mode stream;
        // otherwise the plain path is used.
        if (profileType == ProfileType.DEFAULT && configuration.showFavsInPlaylist && favoritesFlow != null) {
            val channelsFlow = getChannels(profileType, onlyFavourites)
            val favoritesChannelsFlow = channelsDao.getFavouriteChannels()
            return Flowable.combineLatest(channelsFlow, favoritesChannelsFlow, favoritesFlow) { channels, favorites, mode ->
                if (channels.isEmpty()) return@combineLatest emptyList<PlaylistItemData>()

                if (mode == DisplayFavouritesMode.SECTION) {
                    return@combineLatest buildList<PlaylistItemData> {
                        if (favorites.isNotEmpty()) {
                            // This mutates the favourite objects so each one carries the
                            // Favourites category.
                            favorites.forEach { it.category = PlaylistCategory.Favourites }
                            add(PlaylistItemData.CategoryData(PlaylistCategory.Favourites))
                            addAll(favorites)
                        }

                        // With onlyFavourites the channels are already favourites, so the Main
                        // section is omitted rather than listing them twice.
                        if (!onlyFavourites) {
                            add(PlaylistItemData.CategoryData(PlaylistCategory.Main))
                            addAll(channels)
                        }
                    }
                } else {
                    return@combineLatest channels
                }
            }
        } else {
            val channelsFlow = getChannels(profileType, onlyFavourites)
                .map { channels -> ArrayList<PlaylistItemData>(channels) as List<PlaylistItemData> }
            return channelsFlow
        }
    }

}
