/*
 * Runs the app's main screen: it hosts the sidebar fragment, tracks the player fragment it is
 * given, and connects the player to the ad manager, billing, analytics and a chain of onboarding
 * dialogs. onCreate sets things up in a fixed order: TV detection, analytics, view-model
 * observers, layout, menu, billing, ads, Tvis, the sidebar, and then onboarding. Ad status flows
 * from the ad manager's StandaloneAdInterface into setAdPlaying, which fans it out to a LiveData
 * and two shared flows that other screens read through the AdsManager getters. Onboarding is
 * driven by the view model one DialogData event at a time, and each dialog handler must call
 * nextOnboardingEvent when it finishes for the next step to arrive. The isAdPlaying,
 * statisticChannel and fragmentPlayer fields are shared by key handling, picture-in-picture, ad
 * slot opening and reporting.
 */
package alnera.ru.ctv;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.hilt.android.AndroidEntryPoint;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.profile.Attribute;
import io.appmetrica.analytics.profile.UserProfile;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import alnera.ru.ctv.Advert.AndroidAdsFactory;
import alnera.ru.ctv.Advert.AndroidAdsManager;
import alnera.ru.ctv.Advert.StandaloneAdInterface;
import alnera.ru.ctv.Advert.Midrolls.AdCategory;
import alnera.ru.ctv.Advert.Midrolls.ParseManifest;
import alnera.ru.ctv.Advert.pauseRoll.PauseRollData;
import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.Billing.mvvm.data.DataInitedBilling;
import alnera.ru.ctv.Billing.mvvm.data.LiveDataInitedBilling;
import alnera.ru.ctv.Constants.Enums.ProblemSource;
import alnera.ru.ctv.Constants.Enums.RateBarSource;
import alnera.ru.ctv.Constants.Enums.SideBarEvent;
import alnera.ru.ctv.Constants.Enums.SideBarSource;
import alnera.ru.ctv.Functionaly.SendProblemTV;
import alnera.ru.ctv.Menu.MenuClass;
import alnera.ru.ctv.Others.ChannelByNumberDialog.ChannelByNumberDialog;
import alnera.ru.ctv.Others.ReportDialog.BaseReportDialog;
import alnera.ru.ctv.Others.ReportDialog.ReportDialog;
import alnera.ru.ctv.Others.ReportDialog.ReportDialogTV;
import alnera.ru.ctv.Others.UserAgent;
import alnera.ru.ctv.Others.Utils;
import alnera.ru.ctv.Others.ViewExtKt;
import alnera.ru.ctv.Statitics.AdsPurchaiseReporter;
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter;
import alnera.ru.ctv.Statitics.ConnectStatisticReporter;
import alnera.ru.ctv.Statitics.PlayerReporter;
import alnera.ru.ctv.Statitics.ProblemReporter;
import alnera.ru.ctv.Statitics.TTABCEvents;
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;
import alnera.ru.ctv.ui.ads.AdsManager;
import alnera.ru.ctv.ui.ads.IsAdPlayingData;
import alnera.ru.ctv.ui.dialogs.DialogRegion;
import alnera.ru.ctv.ui.dialogs.LocationPermissionDialog;
import alnera.ru.ctv.ui.dialogs.VPNNotificationDialog;
import alnera.ru.ctv.ui.dialogs.infobanner.BaseInfoBannerDialog;
import alnera.ru.ctv.ui.dialogs.infobanner.InfoBannerDialog;
import alnera.ru.ctv.ui.dialogs.infobanner.InfoBannerDialogTV;
import alnera.ru.ctv.ui.fragments.channels.ChannelListFragment;
import alnera.ru.ctv.ui.fragments.channels.HostInterface;
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment;
import alnera.ru.ctv.ui.math.TLoader;
import alnera.ru.ctv.ui.utils.PictureInPictureParamsFactory;
import alnera.ru.data.client.ApiClient;
import alnera.ru.domain.ProfileType;
import alnera.ru.domain.Trigger;
import alnera.ru.domain.models.DialogData;
import alnera.ru.domain.models.InfoBanner;
import alnera.ru.domain.models.playlist.ChannelData;
import alnera.ru.domain.utils.LogD;
import alnera.ru.domain.utils.Network;
import alnera.ru.domain.utils.SingleEvent;

import valvovia.main.FocusLogger;
import valvovia.mainactivity.MainActivityBase;

import org.jetbrains.annotations.NotNull;

import ru.alnera.ads.events.StandaloneEvent;
import ru.alnera.ads.events.typeslot.PropertySlotEvent;
import ru.alnera.ads.events.typeslot.TypeSlotEvent;

import tv.alnera.hbb.utils.Time;
import tv.alnera.vitrinaevents.TechAnalytics;
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData.MediascopeEnum;

/**
 * Host activity for the channel UI, the ad slots and manifest parsing. mainViewModel,
 * presetsRepository and billing are used here without being declared, so they come from
 * MainActivityBase. billing is reassigned in showPremiumPurchaseDialog.
 */
@AndroidEntryPoint
public class MainActivity extends MainActivityBase implements HostInterface,
        AdsManager, AdCategory, ParseManifest
{
    private ConstraintLayout mainRoot;
    private ChannelData statisticChannel;
    private MenuClass menuClass;
    /**
     * Set only by getTvModeInfo and never cleared. When true, TV dialog variants are chosen, and
     * window insets, picture-in-picture and the rate dialog are skipped.
     */
    boolean tv_mode = false; // флаг андроид телека
    private boolean is_day_theme;
    private SidebarFragment sidebarFragment;
    private AndroidAdsManager androidAdsManager;
    /**
     * Lets consumers of getStandaloneAdsManager receive the manager once initAds posts it, even if
     * they subscribe before it exists.
     */
    private MutableLiveData<AndroidAdsManager> androidAdsManagerMutableLiveData = new MutableLiveData<>();
    private FrameLayout fragmentContainer;
    private FrameLayout epgFragmentContainer;
    private RelativeLayout standaloneAdContainer;
    private ChannelListFragment channelListFragment; //фрагмент список каналов
    private VideoFragment fragmentPlayer;
    /**
     * Guards against a second channel-by-number dialog. onKeyDown sets it to true, and
     * channelByNumberDialogWasDismissed resets it.
     */
    private boolean is_channel_by_number_dialog_create = false;
    private ChannelByNumberDialog channelByNumberDialog;
    /**
     * Last status reported through setAdPlaying. It blocks the digit-key dialog and
     * picture-in-picture, and stops controls from being restored when the number dialog closes.
     */
    private boolean isAdPlaying;
    private FirebaseAnalytics firebaseAnalytics;

    // статистика посмотренных каналов в приложении
    private long start_channels_time = 0;
    /**
     * Kept so that a new billing message cancels the toast still on screen instead of queueing
     * behind it.
     */
    private Toast toast;
    private LiveDataInitedBilling liveDataInitedBilling;

    /**
     * Receives only the playing flag from setAdPlaying via tryEmit. It is exposed as
     * getAdsPlayingFlow.
     */
    @NonNull
    private final MutableSharedFlow<Boolean> adPlayingFlow = ViewExtKt.createSharedFlow();

    /**
     * Carries every StandaloneEvent except DisableAdsClick and ShowVisibleControls, which initAds
     * handles directly.
     */
    @NonNull
    private final MutableSharedFlow<StandaloneEvent> adSlotCloseOpenFlow = ViewExtKt.createSlotCloseSharedFlow();

    /**
     * Carries the status together with the slot type that produced it, for consumers that must
     * tell pre-, mid-, pause- and post-rolls apart.
     */
    @NotNull
    private final MutableSharedFlow<IsAdPlayingData> isAdPlayingDataFlow = ViewExtKt.createIsAdPlayingSharedFlow();
    /**
     * Either a ReportDialogTV or a ReportDialog, chosen in openReportDialog. sendReportFromDialog
     * and the callers of openReportDialog read it right after it is created.
     */
    private BaseReportDialog reportDialog;
    private LocationPermissionDialog dialogLocation;
    /**
     * Kotlin callback from the location dialog. It dismisses the dialog, stores the choice, marks
     * the dialog as shown so it is not asked again, advances onboarding, and turns AppMetrica
     * location tracking on or off to match the answer.
     */
    private final Function1<Boolean, Unit> locationPermissionDialogListener =
            locationAllow -> {
                if (dialogLocation != null) {
                    dialogLocation.dismiss();
                }

                presetsRepository.setLocationAllow(locationAllow);
                presetsRepository.setLocationDialogWasShown();
                mainViewModel.nextOnboardingEvent();
                AppMetrica.setLocationTracking(locationAllow);
                return Unit.INSTANCE;
            };
    /**
     * Built during field initialisation, when isAdPlaying still holds its default false, so
     * observers start from false.
     */
    private final MutableLiveData<Boolean> adPlayingLiveData = new MutableLiveData<>(isAdPlaying);

    @Override
    public void setContainerSize(float x, float y, int width, int height) {
        ViewGroup.LayoutParams layoutParams = standaloneAdContainer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        standaloneAdContainer.setLayoutParams(layoutParams);
        standaloneAdContainer.setX(x);
        standaloneAdContainer.setY(y);

        Log.d("ContainerDebug", "setContainerSize params " +
                "x: " + x + " y:" + y + " width:" + width + " height: " + height);
    }

    /**
     * Static, so any class can read it. onCreate overwrites it with UserAgent.getDeviceId each
     * time an activity instance is created.
     */
    public static String device_id = "device_id_null";
    /**
     * Static flag set by openReportDialog. While it is true, further openReportDialog calls do
     * nothing.
     */
    public static boolean isReportDialogShown;

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * which the Activity Result API requires. Whether the permission is granted or denied,
     * onboarding moves on and the request is recorded.
     */
    ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
                mainViewModel.nextOnboardingEvent();
                presetsRepository.setPushPermissionRequested(true);
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // popBackStack is asynchronous, so the entry count does not change inside the loop and one
        // pop is queued for each entry present.
        for (int index = 0; index < getSupportFragmentManager().getBackStackEntryCount(); index++) {
            getSupportFragmentManager().popBackStack();
        }

        getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(new FocusLogger());

        // проверка на то, что мы на ТВ
        this.getTvModeInfo();

        initAnalytics();
        // Dismisses every dialog fragment the fragment manager still holds from a previous
        // instance, so onboarding can show fresh ones.
        removeDialogFragments();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // The config observer is attached before mainViewModel.init(), so config updates triggered
        // by init reach onConfigUpdated.
        initViewModelObservers();

        mainViewModel.init();

        MainActivity.device_id = UserAgent.getDeviceId(getApplicationContext());

        mainViewModel.sendFingerprint(this, tv_mode);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        is_day_theme = TLoader.getTheme(this);
        getWindow().getDecorView().setBackground(getResources().getDrawable(R.color.colorBlack));

        setContentView(R.layout.activity_main);

        mainRoot = findViewById(R.id.mainRoot);
        fragmentContainer = findViewById(R.id.fragment_container);

        epgFragmentContainer = findViewById(R.id.epg_fragment_container);
        standaloneAdContainer = findViewById(R.id.standalone_ad_container);

        installMenu();

        // Fetched before tryInitBilling, because initBilling observes this LiveData and
        // showPremiumPurchaseDialog returns early while it is null.
        liveDataInitedBilling = billing.getLiveDataInitedBilling(this);

        tryInitBilling();

        // Turns billing messages into localized toasts. With no connectivity, any message becomes
        // the internet-unavailable text. The period variant keeps the text after the first colon,
        // so a message of "<prefix>:X" formats X into the resource string.
        billing.getToastLiveData().observe(this, singleEvent -> {
            String messageFromTryInitBilling = singleEvent.get();

            if (messageFromTryInitBilling == null) {
                return;
            }

            // A connectivity status of 0 takes precedence over whatever message billing sent.
            if (Network.getConnectivityStatusString(this) == 0) {
                messageFromTryInitBilling = getString(R.string.internet_unavailable);
            } else if (messageFromTryInitBilling.equals(Billing.BILLING_UNAVAILABLE)) {
                messageFromTryInitBilling = getString(R.string.billing_unavailable);
            } else if (messageFromTryInitBilling.equals(Billing.CANCEL_SUBSCRIPTION)) {
                messageFromTryInitBilling = getString(R.string.canceled_subscription);
            } else if (messageFromTryInitBilling.contains(Billing.CANCEL_SUBSCRIPTION_PERIOD)) {
                String toast_info = getString(R.string.canceled_subscription_period);
                // The constant is matched with contains rather than equals because the message
                // carries an extra value after a colon.
                String date = messageFromTryInitBilling.split(":")[1];
                messageFromTryInitBilling = String.format(toast_info, date);
            }

            // Cancels the previous toast so rapid billing messages replace each other instead of
            // stacking.
            if (toast != null) {
                toast.cancel();
            }

            toast = Toast.makeText(this, messageFromTryInitBilling, Toast.LENGTH_LONG);
            toast.show();
        });

        // initTvis calls androidAdsManager directly, so it must come after initAds.
        initAds();
        initTvis();

        showChannelsFragment();

        // The launch intent is handled before the onboarding observers are attached.
        mainViewModel.processStartAppAction(getIntent());
        setupOnboarding();

        // The inset listener is attached only on phones. On TV the root keeps its layout padding.
        if (!tv_mode) {
            ViewCompat.setOnApplyWindowInsetsListener(mainRoot, this::applyWindowInsets);
        }
    }

    @NotNull
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
        Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        if (fragmentPlayer != null && fragmentPlayer.isAdded()) {
            if (fragmentPlayer.isFullScreenPlayer()) {
                v.setPadding(0, 0, 0, 0);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    // Only left and right fall back to cutout and navigation insets. Top and
                    // bottom always come from the system bars.
                    int left = (systemBars.left > 0) ? systemBars.left : displayCutout.left > 0 ? displayCutout.left : navigationBars.left;
                    int top = systemBars.top;
                    int right = (systemBars.right > 0) ? systemBars.right : displayCutout.right > 0 ? displayCutout.right : navigationBars.right;
                    int bottom = systemBars.bottom;

                    v.setPadding(left, top, right, bottom);
                } else {
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                }
            }
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                int left = (systemBars.left > 0) ? systemBars.left : displayCutout.left > 0 ? displayCutout.left : navigationBars.left;
                int top = systemBars.top;
                int right = (systemBars.right > 0) ? systemBars.right : displayCutout.right > 0 ? displayCutout.right : navigationBars.right;
                int bottom = systemBars.bottom;

                v.setPadding(left, top, right, bottom);
            } else {
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            }
        }

        // Returning CONSUMED stops the insets from being dispatched further down the view tree.
        WindowInsetsCompat windowInsetCompat = WindowInsetsCompat.CONSUMED;

        return windowInsetCompat;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so the view model is torn down last.
        mainViewModel.destroy();
    }

    @Override
    public void shareApp() {
        menuClass.showFromMenuShare();
    }

    @Override
    public void openAppInfo(boolean isLightTheme) {
        menuClass.showFromMenuCtvInfo(isLightTheme);
    }


    /**
     * Waits for the first non-empty payment list, then starts billing once and drops the observer,
     * so later list updates do not call initBilling again. Empty lists are ignored.
     */
    private void tryInitBilling() {
        LiveData<? extends List<?>> payment_data = mainViewModel.getPaymentData();
        payment_data.observe(this, channelData -> {
            if (!channelData.isEmpty()) {
                initBilling();
                payment_data.removeObservers(MainActivity.this);
            }
        });


    }

    @Override
    public void pauseEnabled() {
        androidAdsManager.setPauseRollData(new PauseRollData(false, System.currentTimeMillis()));
        androidAdsManager.closeAds();
    }

    @Override
    public void onAutoDropBitrate(boolean isKids) {
        if (androidAdsManager == null) {
            return;
        }

        if (statisticChannel != null) {
            TypeSlotEvent.MidRoll midRoll = isKids ? new TypeSlotEvent.MidRoll(PropertySlotEvent.KIDS_SLOT)
                    : new TypeSlotEvent.MidRoll(PropertySlotEvent.DEFAULT_SLOT);

            androidAdsManager.openRoll(midRoll, statisticChannel, mainViewModel.isMuted());
        }
    }

    private void createChannelsFragment() {
        // Creates the SidebarFragment lazily. It is called from showChannelsFragment only while
        // sidebarFragment is null.
        sidebarFragment = new SidebarFragment();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void getTvModeInfo() {
        Log.d("orientation", "getTvModeInfo");
        if (Utils.isRunOnTV(this)) {
            tv_mode = true;
            TTABCEvents.setTvMode(true);
        }
    }

    /**
     * Builds TechAnalytics only when a GAID has been stored; otherwise nothing happens. The device
     * ID fills two arguments, the sound flag is the inverse of isMuted, and tv_mode is passed as
     * read now. It is called again from onConfigUpdated and resetMuteIfAppInfoShown so that a new
     * region or mute state reaches the analytics.
     */
    private void initAnalytics() {
        // google
        String googleMarketID = presetsRepository.getUserGaid();

        if (googleMarketID != null) {
            TechAnalytics.build(
                    this,
                    googleMarketID,
                    UserAgent.getDeviceId(this),
                    UserAgent.getDeviceId(this),
                    presetsRepository.getIsoRegion(),
                    ApiClient.getDefaultUserAgent(this),
                    UserAgent.getXLHDAgent(this),
                    String.valueOf(presetsRepository.getTimeDiffMs()),
                    tv_mode,
                    presetsRepository.isSubtitlesOn(),
                    !mainViewModel.isMuted(),
                    true
            );
        }
    }

    /**
     * Puts the sidebar into fragment_container. commitAllowingStateLoss lets this run even after
     * state is saved, in which case the transaction may be lost on restore.
     * onChannelsFragmentShown runs once the commit goes through.
     */
    private void showChannelsFragment() {
        if (sidebarFragment == null) {
            createChannelsFragment();
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, sidebarFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .runOnCommit(this::onChannelsFragmentShown)
                .commitAllowingStateLoss();

        fragmentContainer.setVisibility(View.VISIBLE);
    }

    private void installMenu() {
        // The activity is passed twice, once as context and once as host, together with the shared
        // view model.
        menuClass = new MenuClass(this, this, mainViewModel);
    }

    private void initAds() {
        // The EPG container is raised above the ad container (elevation 10 against 0), so the EPG
        // draws over ads.
        standaloneAdContainer.setElevation(0);
        epgFragmentContainer.setElevation(10);

        // The factory receives the request headers, user agent, language, region, time zone and
        // initial mute state. build() returns the manager that all ad calls below use.
        androidAdsManager = new AndroidAdsFactory(
                this,
                standaloneAdContainer,
                ApiClient.getHeaderMap(UserAgent.getXLHDAgent(this), ApiClient.getDefaultUserAgent(this)),
                mainViewModel.getNskActivate(),
                getString(R.string.ads_title),
                getString(R.string.disable_ads),
                mainViewModel.isMuted()
        )
                .setUserTz(presetsRepository.getUserTimeZone())
                .setLanguage(mainViewModel.getLanguageCode())
                .setRegion(presetsRepository.getUserRegion())
                .setShowDisableAdsButton(true)
                .build();
        androidAdsManager.setTvMode(tv_mode);

        androidAdsManager.setIsPremiumEnabled(true);
        androidAdsManager.setMuteMod(mainViewModel.isMuted());
        // Routes ad events. A disable-ads tap opens the purchase dialog, a request for visible
        // controls lifts the controls over the midroll, and every other event goes to
        // adSlotCloseOpenFlow. Play-state changes go to setAdPlaying.
        androidAdsManager.setStandaloneAdInterface(new StandaloneAdInterface() {
            @Override
            public void onStandaloneEvent(@NonNull StandaloneEvent standaloneEvent) {
                if (standaloneEvent instanceof StandaloneEvent.DisableAdsClick) {
                    showPremiumFromAds();
                } else if (standaloneEvent instanceof StandaloneEvent.ShowVisibleControls) {
                    showControlsDuringMidrolls();
                } else {
                    adSlotCloseOpenFlow.tryEmit(standaloneEvent);
                }
            }

            @Override
            public void isPlayingAds(boolean status, @NonNull TypeSlotEvent slotEvent) {
                setAdPlaying(new IsAdPlayingData(status, slotEvent));
            }
        });


        // postValue hands the manager to LiveData observers on the main thread after this method
        // returns.
        androidAdsManagerMutableLiveData.postValue(androidAdsManager);
    }

    @Override
    public void onAdCategoryChange(@Nullable String category_code) {

        if (androidAdsManager == null || category_code == null) {
            return;
        }

        androidAdsManager.setAdCategoryCode(category_code);
    }

    /**
     * Single entry point for ad play state. It stores the flag, then publishes it to the LiveData,
     * the detailed flow and the boolean flow. When an ad starts, it closes any open
     * channel-by-number dialog.
     */
    private void setAdPlaying(IsAdPlayingData data) {
        isAdPlaying = data.isAdPlaying();

        adPlayingLiveData.postValue(isAdPlaying);
        isAdPlayingDataFlow.tryEmit(data);

        adPlayingFlow.tryEmit(isAdPlaying);

        if (channelByNumberDialog != null && isAdPlaying) {
            channelByNumberDialog.dismiss();
        }
    }

    /**
     * The listener inverts the decision: decision true becomes onTvisShowing(false), which tries
     * to open midrolls, and false closes the midroll. It is run again from
     * showPremiumPurchaseDialog for users without a subscription.
     */
    private void initTvis() {

        androidAdsManager.initTvis(this, mainViewModel.isMuted());
        androidAdsManager.setTvisListener(decision -> onTvisShowing(!decision));
    }

    private void setupOnboarding() {
        // Both observers are tied to this activity's lifecycle, so onboarding steps are delivered
        // only while it is started.
        mainViewModel.getFirstChannel().observe(this, this::onFirstChannelReady);
        mainViewModel.getOnboardEvent().observe(this, this::onOnboardEvent);
    }

    private void onFirstChannelReady(ChannelData channel) {
        // A null channel is ignored. Otherwise the channel opens as a popular-channel pick, and
        // the view model is told it was shown.
        if (channel != null) {
            sidebarFragment.openChannel(channel, ApplicationStatisticsReporter.OpenChannelPlace.ChannelPopular, true);
            mainViewModel.channelShowed();
        }
    }

    /**
     * Handles one onboarding step. Each branch shows a dialog whose completion calls
     * nextOnboardingEvent. Any other value, including null, advances at once so the chain never
     * waits on an unknown step.
     */
    private void onOnboardEvent(@NotNull SingleEvent<DialogData> event) {
        DialogData data = event.get();

        if (data instanceof DialogData.Region) {
            // The region dialog is marked as shown before it opens, not when the user answers.
            mainViewModel.regionDialogWasShown();
            DialogRegion dialogRegion = new DialogRegion();
            dialogRegion.setDialogRegionInterface(
                    (regionId, regionName) -> onRegionUpdated(regionId, regionName)
            );

            dialogRegion.showDialogRegion(this, is_day_theme, ((DialogData.Region) data).getUserRegionData(), tv_mode);
        } else if (data instanceof DialogData.Push) {
            requestPushPermission();
        } else if (data instanceof DialogData.Geo) {
            showLocationDialog();
        } else if (data instanceof DialogData.Toast) {
            showSplashToast();
        } else if (data instanceof DialogData.Vpn) {
            showVpnDialog();
        } else if (data instanceof DialogData.Info) {
            showInfoBannerDialog(((DialogData.Info) data).getInfoBanner());
        } else if (data instanceof DialogData.Gdpr) {
            showGdprDialogIfNeeded();
        } else {
            mainViewModel.nextOnboardingEvent();
        }
    }


    /**
     * Uses Google's User Messaging Platform. A successful info update goes on to loadGdprForm, and
     * a failed update skips the form and advances onboarding.
     */
    private void showGdprDialogIfNeeded() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);

        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                this::loadGdprForm,
                formError -> {
                    mainViewModel.nextOnboardingEvent();
                });
    }

    private void loadGdprForm() {
        // The dismissal callback fires both when the form closes and when no form is required.
        // Onboarding advances whether formError is null or not.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                this,
                formError -> {
                    mainViewModel.nextOnboardingEvent();
                }
        );
    }


    private void showLocationDialog() {

        // An existing dialog under the same tag is dismissed first, so only one location dialog is
        // ever attached.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("LocationPermissionDialog");
        if (fragment instanceof LocationPermissionDialog) {
            ((LocationPermissionDialog) fragment).dismiss();
        }

        dialogLocation = new LocationPermissionDialog();
        dialogLocation.setListener(locationPermissionDialogListener);

        // Added under a tag, so the next call can find and replace it. commitAllowingStateLoss
        // lets it be shown after state is saved.
        getSupportFragmentManager()
                .beginTransaction()
                .add(dialogLocation, "LocationPermissionDialog")
                .commitAllowingStateLoss();
    }

    private void requestPushPermission() {
        // If the permission is already granted, onboarding advances without a prompt. Otherwise
        // the launcher's callback advances it once the user answers.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            mainViewModel.nextOnboardingEvent();
        } else {
            requestPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void showSplashToast() {
    }

    private void showVpnDialog() {
        // Onboarding resumes through onVpnDialogDone when the dialog reports completion.
        VPNNotificationDialog dialog = new VPNNotificationDialog();
        dialog.setCallback(this::onVpnDialogDone);
        dialog.show(getSupportFragmentManager(), "");
    }

    private void showInfoBannerDialog(@NonNull InfoBanner banner) {
        BaseInfoBannerDialog dialog;
        // The TV and phone banner variants share BaseInfoBannerDialog, so the same setup applies
        // to both.
        if (tv_mode) {
            dialog = new InfoBannerDialogTV();
        } else {
            dialog = new InfoBannerDialog();
        }
        dialog.setInfoBanner(banner);
        // The chosen action is passed to the view model before onboarding advances.
        dialog.setDialogInterface(infoBannerActionId -> {
            mainViewModel.onInfoBannerAction(infoBannerActionId);
            mainViewModel.nextOnboardingEvent();
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    private void removeDialogFragments() {
        // Dismisses every DialogFragment the support fragment manager holds right now. It is used
        // at start-up and before entering picture-in-picture.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragmentList) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }
        }
    }

    public void channelByNumberDialogWasDismissed() {
        // Allows onKeyDown to open a new channel-by-number dialog.
        is_channel_by_number_dialog_create = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event, down or up, restarts the player's auto-pause timer while the player is
        // visible.
        if (isVideoFragmentAvailable()) {
            fragmentPlayer.restartAutoPause();
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the finger lift counts, so a single tap triggers the keyboard and timer logic once
        // rather than for each move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideKeyboard();

            if (isVideoFragmentAvailable()) {
                fragmentPlayer.restartAutoPause();
            }
        }

        return super.dispatchTouchEvent(event);
    }

    private void hideKeyboard() {
        // The keyboard is left alone while the player is visible.
        if (isVideoFragmentAvailable()) {
            return;
        }

        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(
                        Activity.INPUT_METHOD_SERVICE);

        inputMethodManager
                .hideSoftInputFromWindow(
                        getWindow().getDecorView().getWindowToken(), 0);
    }

    private void sendReportFromDialog(String message, ArrayList<String> arrayList, String mail) {
        // Disabled first, so repeated taps cannot start a second send while this one runs.
        reportDialog.disableClickSendButton();

        // Without a connection, a toast is shown through the dialog and nothing is sent.
        if (!Utils.checkInternetConnection(this)) {
            reportDialog.showToast(Toast.makeText(this, R.string.report_no_internet, Toast.LENGTH_SHORT));
            return;
        }

        // On TV the report is posted through SendProblemTV first, and the event and the mail follow
        // once the server has taken it. Phones go straight to the mail.
        if (tv_mode) {
            SendProblemTV sendProblemTV = new SendProblemTV();
            sendProblemTV.setSendProblemTVInterface(() -> {
                ProblemReporter.sendEvent(reportDialog.getReportSource(), arrayList, tv_mode);
                menuClass.sendEmail(message, reportDialog.getReportSource());
                reportDialog.dismiss();
            });
            sendProblemTV.sendReport(this, mail, message, mainViewModel);
        } else {
            ProblemReporter.sendEvent(reportDialog.getReportSource(), arrayList, tv_mode);
            menuClass.sendEmail(message, reportDialog.getReportSource());
            reportDialog.dismiss();
        }
    }

    private void resetParamsToDefault() {
        mainViewModel.isMuted();
    }

    /**
     * Receives the code typed in the channel-by-number dialog. It first looks the code up as a
     * channel ID, and unknown codes stop there unless they are -1, -2 or -3. So "403" and "404"
     * reach the switch only when a channel with that ID exists, and then show a problem screen
     * instead of opening it.
     */
    private ChannelByNumberDialog.ChannelByNumberInterface channelByNumberInterface = new ChannelByNumberDialog.ChannelByNumberInterface() {
        @Override
        public void playChannel(@NonNull String channel) {
            if (channel == null) {
                return;
            }

            ChannelData data = mainViewModel.getChannelById(channel);

            if (data == null && !("-1".equals(channel) || "-2".equals(channel) || "-3".equals(channel))) {
                return;
            }

            switch (channel) {
                // Tells the sidebar to remember the favorites button on the right.
                case "-1": {
                    sidebarFragment.rememberFavoritesButtonOnRight(true);
                    break;
                }
                case "-2": {
                    // With no player this code does nothing. A hidden player only updates the
                    // favorites memory. A fullscreen player is released, and a windowed one is
                    // re-shown with its background.
                    if (fragmentPlayer == null) {
                        return;
                    }

                    if (!fragmentPlayer.isVisible()) {
                        sidebarFragment.rememberFavoritesButtonOnRight(false);
                        break;
                    }

                    if (fragmentPlayer.isFullScreenPlayer()) {
                        fragmentPlayer.releasePlayer();
                    } else {
                        fragmentPlayer.showIfItWasClosed();
                        fragmentPlayer.setBackground();
                    }
                    break;
                }
                case "-3": {
                    // Runs the same picture-in-picture check as leaving the app.
                    onUserLeaveHint();
                    break;
                }
                case "403": {
                    mainViewModel.showProblem(new ProblemContainer(false));
                    break;
                }
                case "404": {
                    mainViewModel.showProblem(new ProblemContainer(true));
                    break;
                }
                default: {
                    if (data == null) {
                        return;
                    }
                    // Becomes the channel used for ad slots before it is opened as a remote-search
                    // pick.
                    statisticChannel = data;
                    sidebarFragment.openChannel(data, ApplicationStatisticsReporter.OpenChannelPlace.TvRemoteSearch, true);
                }
            }
        }

        @Override
        public void onDismiss() {
            if (fragmentPlayer != null && !isAdPlaying) {
                fragmentPlayer.showControlView(null);
                fragmentPlayer.showRelativeLayoutFragmentEpg(null);
            }
        }
    };

    /**
     * Creates the TV or phone report dialog and shows it under the "ReportDialog" tag, which
     * onStart looks for. Callers set the report source on reportDialog right after this returns.
     */
    private void openReportDialog(boolean isReportIssue, boolean isPlayerButton) {
        if (!isReportDialogShown) {
            isReportDialogShown = true;

            if (tv_mode) {
                reportDialog = new ReportDialogTV(isReportIssue);
            } else {
                reportDialog = new ReportDialog(isReportIssue, isPlayerButton);
            }

            reportDialog.setReportDialogInterface(this::sendReportFromDialog);
            reportDialog.show(getSupportFragmentManager(), "ReportDialog");
        }
    }

    /**
     * Offers the rate dialog once, on phones only. It needs enough time since the first start and
     * a stored good-video flag. It sends the offer events, shows the estimate dialog, and marks
     * the dialog as shown.
     */
    private void logicRateDialog() {
        if (tv_mode || presetsRepository == null || presetsRepository.isDialogEstimateShowing()) {
            //для телика не показываем
            return;
        }

        // Multiplying by 1000L does the arithmetic in long. For example, 3600 seconds becomes
        // 3,600,000 ms.
        long rateTimeOut = presetsRepository.getRateTimeOut() * 1000L; //в миллисекундах

        // Math.abs makes a first-start time in the future block the dialog as well. The check is a
        // strict less-than, so exactly the timeout is enough.
        if (Math.abs(presetsRepository.getFirstStartAppTime() - System.currentTimeMillis()) < rateTimeOut) {
            //время запуска приложения недостаточно для вызова диалога оценки приложения
            return;
        }

        if (!presetsRepository.getVideoIsGoodOrNot()) {
            return;
        }

        ApplicationStatisticsReporter.sendSideBarEvent(SideBarEvent.RATE, SideBarSource.SECOND_LAUNCH, Utils.isRunOnTV(this), UserAgent.getVersionName());
        ApplicationStatisticsReporter.sendRateAppSource(RateBarSource.OFFER);

        if (menuClass != null) {
            menuClass.showFromMenuEstimate(is_day_theme);
        }

        presetsRepository.setDialogEstimateShowing(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Billing sees the result before the base class does.
        if (billing != null) {
            this.billing.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The intent is forwarded only once the sidebar exists. Earlier intents go only to super.
        if (sidebarFragment != null) {
            sidebarFragment.onNewIntent(intent);
        }
    }

    private void openMidRoll(){
        if (statisticChannel == null) {
            return;
        }

        // The kids slot is used only when the player exists and its profile is KIDS. Otherwise the
        // default slot is used.
        boolean isKids = fragmentPlayer != null && fragmentPlayer.getProfileType() == ProfileType.KIDS;
        TypeSlotEvent.MidRoll midRoll = isKids ? new TypeSlotEvent.MidRoll(PropertySlotEvent.KIDS_SLOT)
                : new TypeSlotEvent.MidRoll(PropertySlotEvent.DEFAULT_SLOT);

        androidAdsManager.openRoll(midRoll, statisticChannel, mainViewModel.isMuted());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (billing != null && billing.isFragmentSubscriptionShow()) {
            return super.onKeyDown(keyCode, event);
        }

        if (sidebarFragment == null || !sidebarFragment.isVisible()) {
            return super.onKeyDown(keyCode, event);
        }

        if (is_channel_by_number_dialog_create ||
                Utils.keyCodeToNumberOfButton(keyCode) == -1 ||
                Utils.keyCodeToNumberOfButton(keyCode) == 0 ||
                event.getRepeatCount() >= 1 ||
                isAdPlaying) {
            return super.onKeyDown(keyCode, event);
        }



        if (fragmentPlayer != null && fragmentPlayer.isVisible()) {
                if (fragmentPlayer == null || fragmentPlayer.getAdPlaying()) {
                    return super.onKeyDown(keyCode, event);
                }
        }

        // Set before the dialog is shown, so a second digit arriving meanwhile falls through at
        // the guard above.
        is_channel_by_number_dialog_create = true;


        channelByNumberDialog = new ChannelByNumberDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the mapped digit, not the raw key code, along with the favorites
        // state and whether a player is attached.
        bundle.putInt("keyCode", Utils.keyCodeToNumberOfButton(keyCode));
        bundle.putBoolean("isFavorite", sidebarFragment.getFavouritesLiveData().getValue());

        boolean isVideoFragmentOpen = fragmentPlayer != null && fragmentPlayer.isAdded();
        bundle.putBoolean("isVideoFragmentOpen", isVideoFragmentOpen);
        channelByNumberDialog.setArguments(bundle);

        channelByNumberDialog.show(getSupportFragmentManager(), "searchChannelByNumberDialog");
        channelByNumberDialog.setChannelByNumberInterface(channelByNumberInterface);

        // нужно передать сам интерфейс у нас во фрагмент, в котором Player
        if (fragmentPlayer != null && !fragmentPlayer.getAdPlaying()) {
            fragmentPlayer.hideControlView();
            fragmentPlayer.hideRelativeLayoutFragmentEpg();
            VideoFragment.VideoFragmentInterface videoFragmentInterface = fragmentPlayer.getVideoFragmentInterface();
            channelByNumberDialog.setVideoFragmentInterface(videoFragmentInterface);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        // Analytics stops before the base class stops the activity.
        TechAnalytics.onStop();
        super.onStop();
    }

    @Override
    public void onUserLeaveHint() {
        try {
            Fragment videoEpgChannelsFragment = getEpgChannelsFragment();

            if (sidebarFragment == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (fragmentPlayer != null) {
                    fragmentPlayer.onPipDenied();
                }

                return;
            }

            PackageManager packageManager = this.getPackageManager();
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) ||
                    !mainViewModel.isOnboardingComplete() ||
                    dialogLocation != null && dialogLocation.isShowing() || isAdPlaying ||
                    fragmentPlayer == null || !fragmentPlayer.entryThePictureInPictureMode() ||
                    fragmentPlayer.isMidrollPlaying() ||
                    tv_mode || !Utils.isPipAvailable(this) || videoEpgChannelsFragment != null) {

                if (fragmentPlayer != null) {
                    fragmentPlayer.onPipDenied();
                }

                return;
            }

            // Dialogs, the menu dialog and purchase dialogs are closed first, so they do not
            // appear inside the small window.
            removeDialogFragments();
            menuClass.closeDialog();

            if (billing != null) {
                billing.closePurchaseDialogs();
            }

            boolean entered = this.enterPictureInPictureMode(PictureInPictureParamsFactory.create());
            // Tvis is disposed, banners are hidden, and the player is switched over only when the
            // system actually entered PiP.
            if (entered) {
                if (androidAdsManager != null) {
                    androidAdsManager.disposeTvis();
                }

                fragmentPlayer.onPipEntry();
                PlayerReporter.reportPip(tv_mode, UserAgent.getVersionName());
                if (androidAdsManager != null) {
                    androidAdsManager.setVisibleBanners(View.GONE);
                }

            }
        } catch (IllegalStateException exception) {

        }
    }


    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);

        if (fragmentPlayer == null) {
            return;
        }
        if (isInPictureInPictureMode) {
            if (fragmentPlayer.isControlViewVisible()) {
                fragmentPlayer.hideControlView();
            }
        } else {
            if (fragmentPlayer.getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
                fragmentPlayer.releasePlayer();

                return;
            }

            fragmentPlayer.exitFromPictureInPictureMode();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TechAnalytics.onStart();

        Fragment fragmentDialog = getSupportFragmentManager().findFragmentByTag("ReportDialog");
        if (fragmentDialog instanceof BottomSheetDialogFragment && reportDialog == null) {
            //FRAGMENT EXISTS, PERFORM CLEANUP
            BottomSheetDialogFragment bottomSheetDialogFragment = (BottomSheetDialogFragment) fragmentDialog;
            bottomSheetDialogFragment.dismiss();
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void themeLoad() {
        if (mainRoot == null) {
            return;
        }

        updateBackgrounds();
    }

    private void updateBackgrounds() {
        // Only fragment_container is recoloured, using the default background for the day theme
        // and the dark background otherwise.
        if (is_day_theme) {
            fragmentContainer.setBackgroundColor(this.getResources().getColor(R.color.colorBackgroundDefault));
        } else {
            fragmentContainer.setBackgroundColor(this.getResources().getColor(R.color.colorBackgroundDark));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mainViewModel.onResume();
        AppMetrica.resumeSession(this);

        // The theme is read again on every resume, so a change made while the app was away shows
        // at once.
        is_day_theme = TLoader.getTheme(this);
        themeLoad();
    }

    @Override
    public void onPause() {
        // The number dialog is cancelled when the activity pauses, so it does not stay over a
        // backgrounded or PiP screen.
        if (this.channelByNumberDialog != null && this.channelByNumberDialog.getDialog() != null) {
            channelByNumberDialog.getDialog().cancel();
        }
        AppMetrica.pauseSession(this);
        super.onPause();
    }

    @Override
    public void onVitrinaEpgChange(int epgStatusOrdinal, long epgEndsAtMs) {
        // Forwards the EPG status and end time to the ad manager while it exists.
        if (androidAdsManager != null) {
            androidAdsManager.onVitrinaEpgChange(epgStatusOrdinal, epgEndsAtMs);
        }
    }

    @Override
    public void openReportDialogFromChannelsFragment() {
        // Opened in non-issue mode, with the playlist-error source set afterwards.
        openReportDialog(false, false);
        reportDialog.setReportSource(ProblemSource.PLAYLIST_ERROR);
    }

    @Override
    public void openReportDialogFromMenu() {
        ApplicationStatisticsReporter.sendSideBarEvent(SideBarEvent.SUPPORT, SideBarSource.ICON, Utils.isRunOnTV(this), UserAgent.getVersionName());
        openReportDialog(true, false);
        reportDialog.setReportSource(ProblemSource.SIDE_BAR);
    }

    @Override
    public void openSettings() {
        menuClass.showFromMenuSettings(getSupportFragmentManager());

        if (androidAdsManager != null) {
            androidAdsManager.closeAds();
            androidAdsManager.setVisibleBanners(View.GONE);
        }
    }

    @Override
    public void openTelegram() {
        menuClass.openTelegram();
    }

    @Override
    public void openEstimate() {
        ApplicationStatisticsReporter.sendSideBarEvent(SideBarEvent.RATE, SideBarSource.ICON, Utils.isRunOnTV(this), UserAgent.getVersionName());
        ApplicationStatisticsReporter.sendRateAppSource(RateBarSource.SIDEBAR);
        menuClass.showFromMenuEstimate(is_day_theme);
    }

    @Override
    public void openPurchase() {
        ApplicationStatisticsReporter.sendSideBarEvent(SideBarEvent.PURCHASE_SCREEN, SideBarSource.ICON, Utils.isRunOnTV(this), UserAgent.getVersionName());
        showPremiumPurchaseDialog(AdsPurchaiseReporter.WhereUserDid.Menu, showPurchaseCallback);
    }

    /**
     * Of the four purchase outcomes, only a subscription purchase does anything, which is to
     * unmute when the app-info dialog is current.
     */
    private final Billing.ShowPurchaseCallback showPurchaseCallback = new Billing.ShowPurchaseCallback() {
        @Override
        public void onFilmsPurchased() {
        }

        @Override
        public void onSubscriptionPurchased() {
            resetMuteIfAppInfoShown();
        }

        @Override
        public void onPurchasingCanceled() {
        }

        @Override
        public void onShowPurchaseDialog() {
        }
    };

    /**
     * Acts only while the app-info dialog is current and the app is muted. It then clears the
     * mute, re-initialises the view model and analytics with sound on, unmutes ads, re-applies the
     * current channel to vitrina, forces fresh ads, and sends the TTABC drop event.
     */
    private void resetMuteIfAppInfoShown() {
        if (!menuClass.isCurrentDialogAppInfo()) {
            return;
        }

        if (mainViewModel.isMuted()) {
            mainViewModel.resetMuteStatus();
            mainViewModel.init();

            initAnalytics();
            androidAdsManager.setMuteMod(false);

            if (statisticChannel != null) {
                androidAdsManager.setMuteVitrina(statisticChannel);
            }

            androidAdsManager.forceUpdateAds(null);

            TTABCEvents.Companion.sendDropTTABC();
        }
    }

    @Override
    public void showPremiumFromQualityDialog() {
        showPremiumPurchaseDialog(AdsPurchaiseReporter.WhereUserDid.Player, quietPurchaseCallback);
    }

    @Override
    public void showPremiumFromPush() {
        showPremiumPurchaseDialog(AdsPurchaiseReporter.WhereUserDid.Push, new Billing.ShowPurchaseCallback() {
            @Override
            public void onFilmsPurchased() {
            }

            @Override
            public void onSubscriptionPurchased() {

            }

            @Override
            public void onPurchasingCanceled() {

            }

            @Override
            public void onShowPurchaseDialog() {

            }
        });
    }

    private final Billing.ShowPurchaseCallback quietPurchaseCallback = new Billing.ShowPurchaseCallback() {
        @Override
        public void onFilmsPurchased() { }

        @Override
        public void onSubscriptionPurchased() { }

        @Override
        public void onPurchasingCanceled() { }

        @Override
        public void onShowPurchaseDialog() { }
    };

    @Override
    public void showPremiumFromAds() {
        ApplicationStatisticsReporter.sendSideBarEvent(SideBarEvent.PURCHASE_SCREEN, SideBarSource.ADS, Utils.isRunOnTV(this), UserAgent.getVersionName());

        TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP);
        showPremiumPurchaseDialog(AdsPurchaiseReporter.WhereUserDid.AdsBlock, new Billing.ShowPurchaseCallback() {
            @Override
            public void onFilmsPurchased() { }

            @Override
            public void onSubscriptionPurchased() { }

            @Override
            public void onPurchasingCanceled() { }

            @Override
            public void onShowPurchaseDialog() { }
        });
    }

    /**
     * Shows the purchase UI once billing has initialised. The observer runs with the current
     * value, if any, and again on each later change. Subscribers only get the unmute check.
     * Otherwise TV shows a popup except for ads and player entries, and other cases show the
     * dialog fragment if the user may see it or the entry is ads or player. Tvis is then
     * re-initialised.
     */
    public void showPremiumPurchaseDialog(AdsPurchaiseReporter.WhereUserDid where, Billing.ShowPurchaseCallback showPurchaseCallback) {
        LogD.d("MainActivityDebug", "showPremiumPurchaseDialog (liveDataInitedBilling = " + liveDataInitedBilling + ")");
        if (liveDataInitedBilling == null) {
            return;
        }

        liveDataInitedBilling.observeForever(new Observer<DataInitedBilling>() {
            @Override
            public void onChanged(DataInitedBilling dataInitedBilling) {

                LogD.d("MainActivityDebug", "showPremiumPurchaseDialog (dataInitedBilling = " + dataInitedBilling + ")");
                if (dataInitedBilling == null) {
                    return;
                }

                // The billing field is replaced with the instance carried by the emitted data, so
                // later calls such as onConfigurationChanged use it.
                billing = dataInitedBilling.getBilling();
                if (billing == null) {
                    return;
                }

                boolean hasSubs = dataInitedBilling.isHasSubsribed();
                LogD.d("MainActivityDebug", "showPremiumPurchaseDialog (hasSubs = " + hasSubs + ")");

                if (hasSubs) {
                    resetMuteIfAppInfoShown();
                } else {
                    boolean userCanSeeDialog = dataInitedBilling.isUserCanSeeDialog();
                    LogD.d("MainActivityDebug", "showPremiumPurchaseDialog (userCanSeeDialog = " + userCanSeeDialog + ")");

                    // For example, a phone with userCanSeeDialog false gets nothing from Menu but
                    // still gets the fragment from Player. TV from AdsBlock always gets the
                    // fragment.
                    if (userCanSeeDialog && tv_mode && where != AdsPurchaiseReporter.WhereUserDid.AdsBlock && where != AdsPurchaiseReporter.WhereUserDid.Player) {
                        billing.showPurchasePopup(where);
                    } else if (userCanSeeDialog || where == AdsPurchaiseReporter.WhereUserDid.AdsBlock || where == AdsPurchaiseReporter.WhereUserDid.Player) {
                        mainViewModel.premiumChecked(hasSubs);
                        billing.showPurchaseDialogFragment(MainActivity.this, where, showPurchaseCallback);
                    }

                    initTvis();
                }
            }
        });
    }

    @Override
    public void openKidsProfileFromMenu() {
        mainViewModel.openKidsPlayer();
    }


    @Override
    public void resetBackgroundsDuringMidrolls() {
        updateBackgrounds();

        if (sidebarFragment != null) {
            sidebarFragment.setBackgroundDuringMidrolls(false);
        }

        standaloneAdContainer.bringToFront();
        epgFragmentContainer.bringToFront();
    }

    @Override
    public void openCopyright() {
        if (androidAdsManager != null) {
            androidAdsManager.closeAds();
            androidAdsManager.setVisibleBanners(View.GONE);
        }
    }

    @Override
    public void setPlayerFragment(@Nullable VideoFragment fragment) {
        fragmentPlayer = fragment;
    }


    @Override
    public void installChannel(@NonNull ChannelData channel) {
        statisticChannel = channel;
    }



    @Override
    public void onTvisShowing(boolean isShow) {
        if (androidAdsManager == null) {
            return;
        }

        if (isShow) {
            androidAdsManager.closeMidroll();
        } else {
            boolean isKids = fragmentPlayer != null && fragmentPlayer.getProfileType() == ProfileType.KIDS;
            androidAdsManager.tryToOpenMidrolls(isKids, statisticChannel);
        }
    }

    @Override
    public void onPlayerReady() {
        // Reports a successful stream connection with no error detail.
        ConnectStatisticReporter.sendConnectStream(true, null);
    }

    @Override
    public void onPlayerFtsChange(long fts) {
        if (androidAdsManager != null) {
            androidAdsManager.setPlayerFts(fts);
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;

        if (menuClass != null) {
            menuClass.onConfigurationChanged(orientation, getApplicationContext());
        }

        billing.onConfigurationChanged(orientation, getApplicationContext());

        if (TLoader.getAdaptiveTheme(this)) {
            boolean need_to_update = false;
            boolean isDayTheme = TLoader.getTheme(this);

            if (isDayTheme != is_day_theme) {
                need_to_update = true;
                is_day_theme = isDayTheme;
            }

            if (need_to_update) {
                themeLoad();
            }
        }
    }

    @Override
    public boolean isMidrollPlaying() {
        return androidAdsManager != null && androidAdsManager.isMidrollPlaying();
    }

    @Override
    public void forceUpdateAds(int region) {
        if (androidAdsManager != null) {
            androidAdsManager.forceUpdateAds(region);
        }
    }

    @Override
    public void forceAdsRelease() {
        // Closes ads only while one is reported as playing.
        if (isAdPlaying && androidAdsManager != null) {
            androidAdsManager.closeAds();
        }
    }

    @Override
    public boolean isAdPlaying() {
        return isAdPlaying;
    }

    @Override
    @Nullable
    public AndroidAdsManager getAndroidAdsManager() {
        return androidAdsManager;
    }

    @NonNull
    @Override
    public MutableLiveData<Boolean> getAdsPlayingLiveData() {
        return adPlayingLiveData;
    }

    @Override
    public void startParsingManifest(Object manifest, long id) {
        if (androidAdsManager == null) {
            return;
        }

        androidAdsManager.setManifest(manifest, id);
    }

    @Override
    public void setLastQuality(@NonNull String profile){
        if(androidAdsManager != null){
            androidAdsManager.setLastQuality(profile);
        }
    }

    @NonNull
    @Override
    public LiveData<AndroidAdsManager> getStandaloneAdsManager() {
        return androidAdsManagerMutableLiveData;
    }

    @NonNull
    @Override
    public Flow<Boolean> getAdsPlayingFlow() {
        return adPlayingFlow;
    }

    @NotNull
    @Override
    public Flow<IsAdPlayingData> getIsAdPlyingDataFlow() {
        return isAdPlayingDataFlow;
    }

    @NonNull
    @Override
    public Flow<StandaloneEvent> getAdsSlotCloseOpenFlow() {
        return adSlotCloseOpenFlow;
    }

    @Override
    public void reportIssue(@NonNull ChannelData channel) {
        openReportDialog(true, true);
        reportDialog.setReportSource(ProblemSource.PLAYER);
    }

    @Override
    public void setFullContainerSize() {

    }

    @Override
    public void showPauseRoll(boolean isKids) {
        if (androidAdsManager == null) {
            return;
        }

        if (!androidAdsManager.isPauseRollAvailable()) {
            Log.e("ctv_pauseroll", "pauseroll is not available");

            if (statisticChannel != null) {
                TypeSlotEvent.MidRoll midRoll = isKids ? new TypeSlotEvent.MidRoll(PropertySlotEvent.KIDS_SLOT)
                        : new TypeSlotEvent.MidRoll(PropertySlotEvent.DEFAULT_SLOT);

                androidAdsManager.openRoll(midRoll, statisticChannel, mainViewModel.isMuted());
            }
            return;
        }

        Log.e("ctv_pauseroll", "open pause roll");
        LiveData adCategoryCode = mainViewModel.getAdCategoryCode(statisticChannel);
        adCategoryCode.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String categoryCode) {
                adCategoryCode.removeObserver(this);
                onAdCategoryChange(categoryCode);

                if (androidAdsManager != null && statisticChannel != null) {
                    TypeSlotEvent.PauseRoll pauseRoll = isKids ? new TypeSlotEvent.PauseRoll(PropertySlotEvent.KIDS_SLOT)
                            : new TypeSlotEvent.PauseRoll(PropertySlotEvent.DEFAULT_SLOT);

                    androidAdsManager.openRoll(pauseRoll, statisticChannel, mainViewModel.isMuted());
                }
            }
        });
    }

    @Override
    public void showPostRoll() {
        if (androidAdsManager != null) {
            androidAdsManager.openRoll(new TypeSlotEvent.PostRoll(PropertySlotEvent.DEFAULT_SLOT), statisticChannel, mainViewModel.isMuted());
        }
    }

    @Override
    public void showPreRoll(boolean isKids) {
        LiveData adCategoryCode = mainViewModel.getAdCategoryCode(statisticChannel);
        adCategoryCode.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String categoryCode) {
                adCategoryCode.removeObserver(this);
                onAdCategoryChange(categoryCode);

                if (androidAdsManager != null && statisticChannel != null) {
                    TypeSlotEvent.PreRoll preRoll = isKids ? new TypeSlotEvent.PreRoll(PropertySlotEvent.KIDS_SLOT)
                            : new TypeSlotEvent.PreRoll(PropertySlotEvent.DEFAULT_SLOT);

                    androidAdsManager.openRoll(preRoll, statisticChannel, mainViewModel.isMuted());
                }
            }
        });
    }

    /**
     * Runs on each billing update. It caches the subscription, completes a pending QUALITY trigger
     * for subscribers, and turns advertising off for subscribers and on otherwise. With the
     * manager present, it denies Tvis to subscribers and allows it for others.
     */
    private void initBilling() {
        liveDataInitedBilling.observe(this, dataInitedBilling -> {
            boolean hasSubsribed = dataInitedBilling.isHasSubsribed();

            mainViewModel.setHasSubscriptionCache(hasSubsribed);

            if (hasSubsribed && mainViewModel.getTrigger(Trigger.QUALITY)) {
                mainViewModel.completeTrigger(Trigger.QUALITY);
            }

            mainViewModel.setAdv(!hasSubsribed);

            if (androidAdsManager != null) {
                if (hasSubsribed) {
                    // The current Tvis is disposed before further Tvis is denied, so an active one
                    // does not stay on screen.
                    androidAdsManager.disposeTvis();
                    androidAdsManager.denyTvis();
                } else {
                    androidAdsManager.allowTvis();
                }

                androidAdsManager.setSubscription(hasSubsribed);
            }
        });
    }


    private void onChannelsFragmentShown() {
        // Nothing to do on phones. The follow-up step applies to TV only.
        if (!tv_mode) {
            return;
        }

        getCurrentFocus();
    }

    /**
     * Acts only when the update reports isCreate. It refreshes the analytics region, rebuilds
     * TechAnalytics, and sets the user time offset. The stored minutes go through Long.parseLong
     * and must be a whole number, for example "180" gives 180 × 60 × 1000 = 10,800,000 ms.
     */
    private void onConfigUpdated(boolean isCreate) {
        if (!isCreate) {
            return;
        }
        String userRegion = presetsRepository.getIsoRegion();

        TechAnalytics.updateUserRegionIfNeeded(userRegion);

        initAnalytics();

        long timeDiffMs = Long.parseLong(presetsRepository.getUserMinutes()) * 60 * 1000;
        // Time.timeDiff is static, so every user of Time sees the new offset, not only this
        // activity.
        Time.timeDiff = timeDiffMs;

        if (androidAdsManager != null) {
            androidAdsManager.setTimeDiff(timeDiffMs);
        }
    }

    private void initViewModelObservers() {
        mainViewModel.getConfigUpdate().observe(this, this::onConfigUpdated);
    }

    private void showControlsDuringMidrolls() {
        // Phone only, and only with the containers, sidebar and player all present. The sidebar
        // and EPG are lifted over the ad and made transparent so the ad stays visible underneath.
        // resetBackgroundsDuringMidrolls undoes it.
        if (fragmentContainer == null || sidebarFragment == null || fragmentPlayer == null || tv_mode) {
            return;
        }

        fragmentContainer.bringToFront();
        epgFragmentContainer.bringToFront();
        fragmentContainer.setBackgroundColor(Color.TRANSPARENT);
        sidebarFragment.setBackgroundDuringMidrolls(true);
        fragmentPlayer.showControlsDuringMidrolls();
    }

    private void onRegionUpdated(int regionToId, String mail) {
        // The stored region is read before the view model is told, so the comparison uses the
        // value from before this update. For example, stored 5 and chosen 7 forces new ads for 7,
        // while choosing 5 again does not.
        int presetsRegion = presetsRepository.getUserRegion();
        boolean isRegionUpdating = presetsRegion != regionToId;

        sidebarFragment.updateUserRegion();
        mainViewModel.updateUserRegion(regionToId, mail);

        if (isRegionUpdating) {
            forceUpdateAds(regionToId);
        }

        // Advances onboarding whether or not the region changed.
        mainViewModel.nextOnboardingEvent();
    }

    private void initYandexMetricaUserProfile(String adId) {
        // Builds an AppMetrica user profile with the ad ID, device ID, region, platform and
        // notification state, keyed by the device ID. A null ad ID sends nothing.
        if (adId == null) {
            return;
        }
        UserProfile userProfile = UserProfile.newBuilder()
                .apply(Attribute.customString("ads_id").withValue(adId))
                .apply(Attribute.customString("device_id").withValue(UserAgent.getDeviceId(this)))
                .apply(Attribute.customNumber("useRegion").withValue(presetsRepository.getUserRegion()))
                .apply(Attribute.customString("platform").withValue(tv_mode ? "android_tv" : "android"))
                .apply(Attribute.notificationsEnabled().withValue(NotificationManagerCompat.from(this).areNotificationsEnabled()))
                .build();

        AppMetrica.setUserProfileID(UserAgent.getDeviceId(this));
        AppMetrica.reportUserProfile(userProfile);
    }

    private Fragment getEpgChannelsFragment() {
        // A non-null result blocks picture-in-picture in onUserLeaveHint.
        return getSupportFragmentManager().findFragmentByTag("EpgChannelsFragmentTag");
    }

    private void onVpnDialogDone() {
        // Completion of the VPN dialog only advances onboarding.
        mainViewModel.nextOnboardingEvent();
    }

    private boolean isVideoFragmentAvailable() {
        // Attached and visible. A player that exists but is hidden does not count.
        return fragmentPlayer != null && fragmentPlayer.isVisible();
    }
}
