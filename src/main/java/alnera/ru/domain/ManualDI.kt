package alnera.ru.domain

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.modules.LanguageProvider
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.ctv.Advert.Vpaid.VpaidManager
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.Billing.mvvm.model.BillingModel
import alnera.ru.ctv.ViewModels.SubscriptionBuyViewModel
import alnera.ru.ctv.ViewModels.SubscriptionEmailTransferViewModel
import alnera.ru.ctv.ViewModels.SubscriptionTransferViewModel
import alnera.ru.ctv.ViewModels.SubscriptionViewModel
import alnera.ru.ctv.XToken.XTokenRepositoryImpl
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.Constants.CommonStrings
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.BuildConfig
import alnera.ru.ctv.Values.Brakepoints
import alnera.ru.ctv.di.ApiModule
import alnera.ru.ctv.VideoPlayer.Utils.UrlStreamParams
import alnera.ru.ctv.ViewModels.QualityViewModel
import alnera.ru.ctv.ViewModels.CopyrightViewModel
import alnera.ru.ctv.ViewModels.CopyrightViewModelFactory
import alnera.ru.data.VpnStatusChangeReceiver
import alnera.ru.data.local.AppDatabase
import alnera.ru.data.local.RoomInstance
import alnera.ru.data.models.ShareTextData
import alnera.ru.data.presets.PresetsRepositoryImpl
import alnera.ru.data.repository.CategoriesChannel0RepositoryImpl
import alnera.ru.data.repository.ChannelRepositoryImpl
import alnera.ru.data.repository.FavouritesRepositoryImpl
import alnera.ru.data.repository.InfoBannerRepositoryImpl
import alnera.ru.data.repository.InfoRepositoryImpl
import alnera.ru.data.repository.MuteRepositoryImpl
import alnera.ru.data.repository.PlaylistRepositoryImpl
import alnera.ru.data.repository.RatingRepositoryImpl
import alnera.ru.data.repository.config.ConfigLocalSource
import alnera.ru.data.repository.config.ConfigRemoteSource
import alnera.ru.data.repository.config.ConfigRepositoryImpl
import alnera.ru.data.repository.playlist.AWrapper
import alnera.ru.data.repository.playlist.PlaylistLocalSource
import alnera.ru.data.repository.playlist.PlaylistRemoteSource
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.DialogsConfiguration
import alnera.ru.domain.nsk.NskUseCase
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.playlist.PlaylistUseCase
import alnera.ru.domain.rating.RatingRepository
import alnera.ru.domain.repositories.CategoriesChannel0Repository
import alnera.ru.domain.repositories.FavouritesRepository
import alnera.ru.domain.repositories.MuteRepository
import alnera.ru.domain.usecases.ChannelListUseCase
import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase
import alnera.ru.domain.usecases.LastViewedChannelUseCase
import alnera.ru.domain.usecases.OnCreateUseCase
import alnera.ru.domain.usecases.OpenFirstChannelUseCase
import alnera.ru.domain.usecases.PlayerErrorUseCase
import alnera.ru.domain.usecases.PlayerPlaylistUseCase
import alnera.ru.domain.usecases.PoliciesUseCase
import alnera.ru.domain.usecases.PushUseCase
import alnera.ru.domain.usecases.RegionsUseCase
import alnera.ru.domain.usecases.ReturnFromKidsUseCase
import alnera.ru.domain.usecases.SendProfileUseCase
import alnera.ru.domain.usecases.StartAppUseCase
import alnera.ru.domain.usecases.UpdatePlaylistUseCase
import alnera.ru.domain.usecases.onboarding.GdprDialogUseCase
import alnera.ru.domain.usecases.onboarding.GeoDialogUseCase
import alnera.ru.domain.usecases.onboarding.InfoBannerDialogUseCase
import alnera.ru.domain.usecases.onboarding.OnboardingUseCase
import alnera.ru.domain.usecases.onboarding.PushDialogUseCase
import alnera.ru.domain.usecases.onboarding.RegionDialogUseCase
import alnera.ru.domain.usecases.onboarding.VpnDialogUseCase
import alnera.ru.domain.usecases.onboarding.WhyAdsToastUseCase
import alnera.ru.domain.utils.models.Configuration
import alnera.ru.domain.vitrina.VitrinaUseCase

/**
 * Wires the presets, repositories, billing and use cases by hand, for the code that does not get them from Hilt
 * (DataModule hands these on to Hilt as well). The repositories keep one instance a process through their own
 * getInstance; the use cases are made anew at each call. The domain is the one that ApiModule gives.
 */
object ManualDI {

    /**
     * A getter, so a new ApiModule is made and asked on every use.
     */
    private val mainDomain: String
        // The domain that ApiModule gives: the setting app.domain, else the code's domain.
        get() = ApiModule().provideApiDomain()

    /**
     * RoomInstance is always given the application context, whatever context the caller passes.
     */
    private fun database(context: Context): AppDatabase = RoomInstance.getInstance(context.applicationContext)

    /**
     * The HTTP User-Agent given to the repositories, billing and ConditionsData; it is worked out
     * again on each call.
     */
    private fun rfcUserAgent(context: Context): String =
        alnera.ru.data.client.ApiClient.getDefaultUserAgent(context)

    /**
     * Headers for AWrapper and the mute repository, rebuilt on each call.
     */
    private fun headers(context: Context): Map<String, String> =
        mapOf("User-Agent" to rfcUserAgent(context), "X-LHD-Agent" to provideXLHDAgent(context))

    /**
     * Reaches Hilt's application component, so it works only when the application is a Hilt
     * application.
     */
    private fun languageUseCase(context: Context): LanguageUseCase =
        EntryPointAccessors.fromApplication(context.applicationContext, LanguageProvider::class.java).languageUseCase

    /**
     * The info banner, push and VPN dialogs are always on. Geo, region and the why-ads toast
     * follow ConfigurationApp as it stands at the moment of the call.
     */
    private fun dialogsConfiguration() = DialogsConfiguration(
        infoBannerEnabled = true,
        geoAccessEnabled = ConfigurationApp.isAllowDialogLocationPermission,
        pushAccessEnabled = true,
        regionDialogEnabled = ConfigurationApp.regionEnabled,
        vpnDialogEnabled = true,
        whyAdsToastEnabled = ConfigurationApp.isDisplayingAdsDialogEnabled,
    )

    /**
     * JvmStatic on these lets Java callers write ManualDI.provideTvMode(context) without going
     * through INSTANCE.
     */
    @JvmStatic
    fun provideTvMode(context: Context): Boolean = Utils.isRunOnTV(context)

    @JvmStatic
    fun provideXLHDAgent(context: Context): String = UserAgent.getXLHDAgent(context)

    @JvmStatic
    fun provideDeviceName(context: Context): String = UserAgent.getThisDeviceName(context)

    /** When the app was first installed, in seconds. */
    @JvmStatic
    fun provideInstallTsInSeconds(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime / 1000

    /**
     * Builds a whole config repository only to read its time-difference flow.
     */
    @JvmStatic
    fun provideTimeDiff(context: Context): Flow<Long> = provideConfigRepository(context).getTimeDiff()

    /**
     * getInstance converts to the application context itself, so any context works here.
     */
    @JvmStatic
    fun providePresetsRepository(context: Context): PresetsRepository = PresetsRepositoryImpl.getInstance(context.applicationContext)

    /**
     * Flags are read from ConfigurationApp on each call, so a change there reaches only objects
     * built afterwards.
     */
    @JvmStatic
    fun provideConfiguration(context: Context) = Configuration(
        tvMode = provideTvMode(context),
        vitrinaEnabled = ConfigurationApp.vitrinaEnabled,
        isPremiumEnabled = ConfigurationApp.isPremiumEnabled,
        isKidsModeEnabled = ConfigurationApp.isKidsModeEnabled,
        regionNotSendName = CommonStrings.regionNotSendName,
        needCategories = ConfigurationApp.needCategories,
        gdprEnabled = ConfigurationApp.gdprEnabled,
        emergencyMode = ConfigurationApp.emergencyMode,
        // A TV has no mini player (the controls factory gives it only its full TV controls): it plays full screen.
        splitPlayer = ConfigurationApp.splitPlayer && !provideTvMode(context),
        showFavsInPlaylist = ConfigurationApp.SHOW_FAVS_IN_PLAYLIST,
    )

    /**
     * splitPlayerAvailable repeats the rule of Configuration.splitPlayer, so the two must change
     * together. The device id and the user agent are read fresh on each call.
     */
    @JvmStatic
    fun provideConditionsData(context: Context) = ConditionsData(
        webSettingsUserAgent = rfcUserAgent(context),
        deviceId = UserAgent.getDeviceId(context),
        tvMode = provideTvMode(context),
        isVpaidSupported = VpaidManager.isVpaidSupported(context),
        isWebViewAvailable = alnera.ru.domain.utils.Utils.isWebViewAvailable(context),
        appName = context.applicationInfo.loadLabel(context.packageManager).toString(),
        capitalTz = ConfigurationApp.capitalTz,
        capitalTime = ConfigurationApp.capitalTimeEnabled,
        versionName = UserAgent.getVersionName(),
        applicationId = BuildConfig.APPLICATION_ID,
        installTs = provideInstallTsInSeconds(context),
        splitPlayerAvailable = ConfigurationApp.splitPlayer && !provideTvMode(context),
    )

    /**
     * The same receiver type goes to both the config and the playlist repositories; its
     * getInstance decides whether they share one.
     */
    private fun vpnStatusChangeReceiver(context: Context) =
        VpnStatusChangeReceiver.getInstance(context.applicationContext, providePresetsRepository(context))

    /**
     * A new InfoRepositoryImpl on each call, for the config repository and OnCreateUseCase.
     */
    private fun infoRepository(context: Context) =
        InfoRepositoryImpl(provideXLHDAgent(context), rfcUserAgent(context), providePresetsRepository(context), mainDomain)

    /**
     * Opens the database, reads presets, conditions and configuration, and builds a
     * ConfigRemoteSource over twelve DAOs before calling getInstance. All of that runs on every
     * call, whatever getInstance returns.
     */
    @JvmStatic
    fun provideConfigRepository(context: Context): ConfigRepository {
        val db = database(context)
        val presets = providePresetsRepository(context)
        val conditions = provideConditionsData(context)
        val configuration = provideConfiguration(context)
        // StatisticSingleton.newInstance takes the context as passed, not the application context.
        val remote = ConfigRemoteSource(
            presets, languageUseCase(context), conditions, provideXLHDAgent(context), rfcUserAgent(context),
            StatisticSingleton.newInstance(context), configuration, db.adsBeatDao(), db.adsBeatGlobalDao(),
            db.adsTeletargetDao(), db.configDao(), db.adsDao(), db.midrollChannelsDao(), db.packsDao(),
            db.paymentDao(), db.packsChannelDao(), db.docsDao(), mainDomain, db.autoPauseDao(), db.teleportDao()
        )
        // ConfigLocalSource gets the same configDao and docsDao as the remote source, and
        // ShareTextData starts with all five fields null.
        return ConfigRepositoryImpl.getInstance(
            db.configDao(), db.adsDao(), presets, conditions, infoRepository(context), db.midrollChannelsDao(),
            db.adsBeatDao(), db.adsBeatGlobalDao(), db.packsDao(), db.paymentDao(), db.adsTeletargetDao(),
            ConfigLocalSource(db.configDao(), db.docsDao()), remote, configuration,
            ShareTextData(null, null, null, null, null), vpnStatusChangeReceiver(context), db.autoPauseDao(),
            db.teleportDao()
        )
    }

    /**
     * Every request also runs provideConfigRepository, because the repository below takes one.
     */
    @JvmStatic
    fun providePlaylistRepository(context: Context): PlaylistRepository {
        val db = database(context)
        val presets = providePresetsRepository(context)
        val conditions = provideConditionsData(context)
        val configuration = provideConfiguration(context)
        // One statistics object is shared by the remote source and the repository made in this
        // call.
        val statistics = StatisticSingleton.newInstance(context)
        // Throws ClassCastException unless the application context is an android.app.Application.
        val wrapper = AWrapper(context.applicationContext as android.app.Application, headers(context), true, mainDomain)
        val remote = PlaylistRemoteSource(
            presets, languageUseCase(context), conditions, provideXLHDAgent(context), rfcUserAgent(context), statistics,
            db.playlistDao(), db.channelsDao(), db.categoriesDao(), configuration, wrapper, mainDomain
        )
        // provideXLHDAgent and rfcUserAgent are evaluated again here. PlaylistLocalSource shares
        // the channels and categories DAOs with the remote source.
        return PlaylistRepositoryImpl.getInstance(
            provideXLHDAgent(context), presets, conditions, db.playlistDao(), db.favouritesDao(), db.channelsDao(),
            db.categoriesDao(), provideInstallTsInSeconds(context), rfcUserAgent(context), statistics, configuration,
            provideConfigRepository(context), PlaylistLocalSource(db.channelsDao(), db.categoriesDao(), configuration),
            remote, vpnStatusChangeReceiver(context)
        )
    }

    /**
     * Nothing is cached: each call builds a ChannelRepositoryImpl, a playlist repository with its
     * config graph, and another AWrapper.
     */
    @JvmStatic
    fun provideChannelRepository(context: Context): ChannelRepository = ChannelRepositoryImpl(
        provideXLHDAgent(context), rfcUserAgent(context), provideInstallTsInSeconds(context),
        providePresetsRepository(context), provideConditionsData(context), providePlaylistRepository(context),
        AWrapper(context.applicationContext as android.app.Application, headers(context), true, mainDomain), mainDomain
    )

    /**
     * New on each call, with the same agents, presets and domain as the others.
     */
    @JvmStatic
    fun provideCategoriesChannel0Repository(context: Context): CategoriesChannel0Repository = CategoriesChannel0RepositoryImpl(
        provideXLHDAgent(context), rfcUserAgent(context), providePresetsRepository(context), mainDomain,
        provideConditionsData(context)
    )

    /**
     * A new wrapper over the favourites DAO of the database that RoomInstance gives.
     */
    @JvmStatic
    fun provideFavouritesRepository(context: Context): FavouritesRepository = FavouritesRepositoryImpl(database(context).favouritesDao())

    /**
     * Takes the context as given, whereas most repositories here get the application context.
     */
    @JvmStatic
    fun provideMuteRepository(context: Context): MuteRepository = MuteRepositoryImpl.getInstance(
        context, headers(context), provideInstallTsInSeconds(context), provideConfiguration(context),
        providePresetsRepository(context), mainDomain
    )

    /**
     * New on each call; unlike the playlist repository, it needs no config repository.
     */
    @JvmStatic
    fun provideRatingRepository(context: Context): RatingRepository = RatingRepositoryImpl(
        provideXLHDAgent(context), providePresetsRepository(context), provideConditionsData(context), rfcUserAgent(context),
        mainDomain
    )

    private var billing: Billing? = null

    /** One Billing a process: the screens, the view models and the ads follow the same subscription state. */
    @JvmStatic
    @Synchronized
    fun provideBilling(context: Context): Billing = billing ?: Billing(
        BillingModel(mainDomain, rfcUserAgent(context), provideXLHDAgent(context), XTokenRepositoryImpl().xToken,
            languageUseCase(context).language.isoName),
        provideTvMode(context)
    ).also { billing = it }

    /**
     * Each use case below gets freshly built or fetched repositories from the provide methods, and
     * none of the use cases is kept.
     */
    @JvmStatic
    fun provideConfigUseCase(context: Context) = ConfigUseCase(provideConfigRepository(context))

    /**
     * Builds the config graph twice: once inside the playlist repository and once for the second
     * argument.
     */
    @JvmStatic
    fun provideVitrinaUseCase(context: Context) = VitrinaUseCase(providePlaylistRepository(context), provideConfigRepository(context))

    /**
     * The same pair of repositories as VitrinaUseCase, built anew.
     */
    @JvmStatic
    fun provideNskUseCase(context: Context) = NskUseCase(providePlaylistRepository(context), provideConfigRepository(context))

    /**
     * This and the next three differ only in the use case wrapped around a fresh playlist
     * repository.
     */
    @JvmStatic
    fun providePlaylistUseCase(context: Context) = PlaylistUseCase(providePlaylistRepository(context))

    @JvmStatic
    fun providePlayerPlaylistUseCase(context: Context) = PlayerPlaylistUseCase(providePlaylistRepository(context))

    @JvmStatic
    fun providePlayerErrorUseCase(context: Context) = PlayerErrorUseCase(providePlaylistRepository(context))

    @JvmStatic
    fun provideChannelListUseCase(context: Context) = ChannelListUseCase(providePlaylistRepository(context))

    /**
     * Needs only the presets, so it builds no database or network graph.
     */
    @JvmStatic
    fun provideChannelsDisplayModeUseCase(context: Context) = ChannelsDisplayModeUseCase(providePresetsRepository(context))

    /**
     * The config repository is requested twice: directly, and again inside provideConfigUseCase.
     */
    @JvmStatic
    fun provideRegionsUseCase(context: Context) =
        RegionsUseCase(provideConfigRepository(context), providePresetsRepository(context), provideConfigUseCase(context))

    /**
     * Takes terms_of_use and privacy_policy_url from Brakepoints as they stand.
     */
    @JvmStatic
    fun providePoliciesUseCase(context: Context) =
        PoliciesUseCase(provideConfigRepository(context), Brakepoints.terms_of_use, Brakepoints.privacy_policy_url)

    /**
     * Private, and built anew for each of the push, start-app and return-from-kids use cases that
     * need it.
     */
    private fun openFirstChannelUseCase(context: Context) = OpenFirstChannelUseCase(
        providePlaylistRepository(context), provideChannelRepository(context), providePresetsRepository(context),
        provideCategoriesChannel0Repository(context)
    )

    @JvmStatic
    fun providePushUseCase(context: Context) = PushUseCase(
        BuildConfig.APPLICATION_ID, providePlaylistRepository(context), provideChannelRepository(context),
        provideConfiguration(context), openFirstChannelUseCase(context)
    )

    /**
     * StartAppUseCase ends up with two OpenFirstChannelUseCase objects, one inside PushUseCase and
     * one passed directly, plus its own LastViewedChannelUseCase.
     */
    @JvmStatic
    fun provideStartAppUseCase(context: Context) = StartAppUseCase(
        providePushUseCase(context), providePresetsRepository(context),
        LastViewedChannelUseCase(providePresetsRepository(context), providePlaylistRepository(context), provideChannelRepository(context)),
        openFirstChannelUseCase(context), provideConfiguration(context)
    )

    /**
     * Gets its own OpenFirstChannelUseCase, separate from those of StartAppUseCase.
     */
    @JvmStatic
    fun provideReturnFromKidsUseCase(context: Context) =
        ReturnFromKidsUseCase(openFirstChannelUseCase(context), providePresetsRepository(context), providePlaylistRepository(context))

    @JvmStatic
    fun provideUpdatePlaylistUseCase(context: Context) = UpdatePlaylistUseCase(
        providePlaylistRepository(context), provideConfigRepository(context), provideChannelRepository(context),
        provideCategoriesChannel0Repository(context), provideConditionsData(context)
    )

    /**
     * OnCreateUseCase keeps the application context, not the one passed in.
     */
    @JvmStatic
    fun provideOnCreateUseCase(context: Context) = OnCreateUseCase(
        providePresetsRepository(context), provideConditionsData(context), provideConfiguration(context),
        infoRepository(context), context.applicationContext
    )

    /**
     * One DialogsConfiguration and one RegionsUseCase are shared by the onboarding use cases built
     * here, so they read the same flags.
     */
    @JvmStatic
    fun provideOnboardingUseCase(context: Context): OnboardingUseCase {
        val dialogs = dialogsConfiguration()
        val presets = providePresetsRepository(context)
        val regions = provideRegionsUseCase(context)
        // Its preferences helper gets the application context.
        val infoBanner = InfoBannerRepositoryImpl(
            provideXLHDAgent(context), rfcUserAgent(context), presets, languageUseCase(context), mainDomain,
            provideConditionsData(context), InfoBannerRepositoryImpl.InfoBannerSharedPrefs(context.applicationContext)
        )
        // The connectivity service is cast to a nullable type, so a null from getSystemService
        // reaches VpnDialogUseCase as null instead of throwing.
        return OnboardingUseCase(
            dialogs,
            InfoBannerDialogUseCase(infoBanner),
            GeoDialogUseCase(dialogs, presets),
            RegionDialogUseCase(dialogs, regions, presets),
            PushDialogUseCase(dialogs, presets),
            VpnDialogUseCase(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?, dialogs, presets),
            WhyAdsToastUseCase(dialogs),
            SendProfileUseCase(regions, presets, StatisticSingleton.newInstance(context), provideConditionsData(context),
                languageUseCase(context).language.isoName),
            GdprDialogUseCase(provideConfiguration(context), provideConditionsData(context)),
            presets,
        )
    }

    /**
     * The IP given is DefaultValues.IP_ADDRESS, and the context is passed on as given.
     */
    @JvmStatic
    fun provideUrlStreamParams(context: Context) = UrlStreamParams(
        context, DefaultValues.IP_ADDRESS, rfcUserAgent(context), UserAgent.getDeviceId(context),
        UserAgent.getDeviceName(context), context.applicationInfo.loadLabel(context.packageManager).toString()
    )

    /**
     * A plain constructor call outside ViewModelProvider, so no owner keeps or clears it, and each
     * call gives a new one.
     */
    @JvmStatic
    fun provideQualityViewModel(context: Context) =
        QualityViewModel(provideConfigUseCase(context), providePresetsRepository(context), provideBilling(context))

    /**
     * ViewModelProvider returns the instance already stored for this fragment if there is one; in
     * that case the new factory's arguments go unused.
     */
    @JvmStatic
    fun provideCopyrightViewModel(fragment: Fragment, context: Context): CopyrightViewModel =
        ViewModelProvider(fragment, CopyrightViewModelFactory(providePresetsRepository(context), providePoliciesUseCase(context)))
            .get(CopyrightViewModel::class.java)

    /**
     * A new view model on each call, sharing the one Billing.
     */
    @JvmStatic
    fun provideSubscriptionViewModel(context: Context) = SubscriptionViewModel(provideConfigUseCase(context), provideBilling(context),
        provideTvMode(context), providePoliciesUseCase(context), languageUseCase(context))

    /**
     * Set on first request and never cleared here, so later calls get it whatever context they
     * pass.
     */
    private var subscriptionBuyViewModel: SubscriptionBuyViewModel? = null

    /** One for the buy screen and the QR screen it opens on TV, which shows the pack that the buy screen's init() loads. */
    @JvmStatic
    fun provideSubscriptionBuyViewModel(context: Context) = subscriptionBuyViewModel ?: SubscriptionBuyViewModel(
        providePresetsRepository(context), provideConfigUseCase(context), provideBilling(context), languageUseCase(context)
    ).also { subscriptionBuyViewModel = it }

    /**
     * New on each call, unlike the buy view model.
     */
    @JvmStatic
    fun provideSubscriptionTransferViewModel(context: Context) =
        SubscriptionTransferViewModel(providePresetsRepository(context), provideConfigUseCase(context), provideBilling(context),
            languageUseCase(context))

    /**
     * Also new on each call; it takes no presets repository.
     */
    @JvmStatic
    fun provideSubscriptionEmailTransferViewModel(context: Context) =
        SubscriptionEmailTransferViewModel(provideConfigUseCase(context), provideBilling(context), languageUseCase(context))
}
