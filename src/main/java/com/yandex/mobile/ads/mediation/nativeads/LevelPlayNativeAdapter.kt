/*
 * Adapts a LevelPlay native-ad network to the mediation framework as a native adapter that can
 * also be asked to prefetch. Its collaborators come either through the testing constructor or from
 * the no-argument constructor, which builds them from NativeAdsFactory and direct instantiation.
 * Prefetching sets a flag and stores a PrefetchTask holding the listener and new load parameters.
 * onInvalidate drops that task and the current ad, so later readers such as ShowAdAction see null.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetchListener
import com.monetization.ads.mediation.base.prefetch.MediatedAdapterPrefetcher
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.yandex.mobile.ads.mediation.ironsource.AdapterInfoProvider
import com.yandex.mobile.ads.mediation.ironsource.ErrorFactory
import com.yandex.mobile.ads.mediation.ironsource.IronSourceProvider
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayAssetsCreator
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayMediatedNativeAdFactory
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayNativeAd2
import com.yandex.mobile.ads.mediation.ironsource.LevelPlayNativeController
import com.yandex.mobile.ads.mediation.ironsource.LoadParams
import com.yandex.mobile.ads.mediation.ironsource.NativeAdsFactory
import com.yandex.mobile.ads.mediation.ironsource.PrefetchTask
import com.yandex.mobile.ads.mediation.ironsource.PrivacySettingsConfigurator
import com.yandex.mobile.ads.mediation.ironsource.Initializer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The primary constructor takes every collaborator so tests can pass doubles;
 * levelPlayNativeController is internal because ShowAdAction reaches it through the adapter.
 */
public class LevelPlayNativeAdapter @VisibleForTesting public constructor(
    private val errorFactory: ErrorFactory,
    private val adapterInfoProvider: AdapterInfoProvider,
    private val initializer: Initializer,
    private val privacySettingsConfigurator: PrivacySettingsConfigurator,
    internal val levelPlayNativeController: LevelPlayNativeController,
    private val levelPlayAssetsCreator: LevelPlayAssetsCreator,
    private val levelPlayMediatedNativeAdFactory: LevelPlayMediatedNativeAdFactory
) : MediatedNativeAdapter(), MediatedAdapterPrefetcher {

    /**
     * Only prefetchAd writes this flag, setting it to true, and nothing in this class resets it.
     */
    private val isPrefetching = AtomicBoolean(false)
    private var prefetchTask: PrefetchTask? = null
    /**
     * ShowAdAction reads this field, and a null value makes showing do nothing.
     */
    internal var currentAd: LevelPlayNativeAd2? = null

    /**
     * The initializer, privacy configurator and controller come from NativeAdsFactory, while the
     * remaining collaborators are created directly.
     */
    public constructor() : this(
        errorFactory = ErrorFactory(),
        adapterInfoProvider = AdapterInfoProvider(),
        initializer = NativeAdsFactory.provideInitializer(),
        privacySettingsConfigurator = NativeAdsFactory.providePrivacySettingsConfigurator(),
        levelPlayNativeController = NativeAdsFactory.provideLevelPlayNativeController(),
        levelPlayAssetsCreator = LevelPlayAssetsCreator(),
        levelPlayMediatedNativeAdFactory = LevelPlayMediatedNativeAdFactory()
    )

    /**
     * The version strings and network name are fixed literals, so a new adapter build must change
     * them here.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("8.7.0.0")
        .setNetworkName("levelplay")
        .setNetworkSdkVersion("8.7.0.0")
        .build()

    /**
     * After both references are cleared, a ShowAdAction invoked later finds no ad and registers no
     * listener.
     */
    override fun onInvalidate() {
        prefetchTask = null
        currentAd = null
    }

    /**
     * The flag is set before the task is stored, and LoadParams is built with defaults rather than
     * from extras.
     */
    override fun prefetchAd(context: Context, extras: Map<String, String>, listener: MediatedAdapterPrefetchListener) {
        isPrefetching.set(true)
        prefetchTask = PrefetchTask(listener, LoadParams())
        IronSourceProvider()
        emptyMap<String, String>()
    }
}
