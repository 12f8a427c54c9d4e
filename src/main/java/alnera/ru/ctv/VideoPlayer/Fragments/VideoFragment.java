package alnera.ru.ctv.VideoPlayer.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import alnera.ru.api.ApiClient;
import alnera.ru.common.models.epg.EpgData;
import alnera.ru.common.models.epg.PairEpgData;
import alnera.ru.common.utils.DataState;
import alnera.ru.ctv.Advert.AndroidAdsManager;
import alnera.ru.ctv.Advert.Midrolls.AdCategory;
import alnera.ru.ctv.Advert.Midrolls.ParseManifest;
import alnera.ru.ctv.Advert.Vpaid.VpaidManager;
import alnera.ru.ctv.Constants.CommonStrings;
import alnera.ru.ctv.Dialogs.qualityDialog.QualityDialogFragment;
import alnera.ru.ctv.MainActivity;
import alnera.ru.ctv.NetworkChangeReceiver;
import alnera.ru.ctv.Others.UserAgent;
import alnera.ru.ctv.Others.Utils;
import alnera.ru.ctv.Others.ViewExtKt;
import alnera.ru.ctv.R;
import alnera.ru.ctv.Services.PlayerWindowService;
import alnera.ru.ctv.Services.SoundObserver;
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter;
import alnera.ru.ctv.Statitics.Common.CommonEnums;
import alnera.ru.ctv.Statitics.PlayerReporter;
import alnera.ru.ctv.VideoPlayer.CropWebView;
import alnera.ru.ctv.VideoPlayer.Interfaces.PlayerListener;
import alnera.ru.ctv.VideoPlayer.Players.Strategy.PlayerType;
import alnera.ru.ctv.VideoPlayer.Players.Subtitles.SubtitlesManager;
import alnera.ru.ctv.VideoPlayer.Utils.CropUtil;
import alnera.ru.ctv.VideoPlayer.Utils.UrlStreamParams;
import alnera.ru.ctv.VideoPlayer.VideoWebView;
import alnera.ru.ctv.hbbTeletarget.HbbTeletarget;
import alnera.ru.ctv.ui.adapters.CarouselCallback;
import alnera.ru.ctv.ui.ads.AdsManager;
import alnera.ru.ctv.ui.ads.IsAdPlayingData;
import alnera.ru.ctv.ui.ext.ExtKt;
import alnera.ru.ctv.ui.ext.SingleEventsObserver;
import alnera.ru.ctv.ui.fragments.EpgFragment;
import alnera.ru.ctv.ui.fragments.player.PlayerUiEvents;
import alnera.ru.ctv.ui.fragments.player.PlayerUiState;
import alnera.ru.ctv.ui.fragments.sidebar.OpenVideoLifecycleObserver;
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel;
import alnera.ru.ctv.ui.player.AutoPauseManager;
import alnera.ru.ctv.ui.player.controls.PlayerControls;
import alnera.ru.ctv.ui.player.controls.PlayerControlsFactory;
import alnera.ru.ctv.ui.player.controls.PlayerControlsListener;
import alnera.ru.ctv.ui.player.core.AbstractPlayer;
import alnera.ru.ctv.ui.player.core.LimexPlayer;
import alnera.ru.ctv.ui.utils.PictureInPictureParamsFactory;
import alnera.ru.domain.ManualDI;
import alnera.ru.domain.PresetsRepository;
import alnera.ru.domain.ProfileType;
import alnera.ru.domain.VideoQuality;
import alnera.ru.domain.models.config.TeleportData;
import alnera.ru.domain.models.playlist.ChannelData;
import alnera.ru.domain.models.playlist.ChannelDataKt;
import alnera.ru.domain.utils.LogD;

import valvovia.compat.PictureInPictureHelper;
import valvovia.videofragment.InjectableFragment;
import valvovia.videofragment.VideoFragmentAutoPauseListener;
import valvovia.videofragment.VideoFragmentCallbacks;
import valvovia.videofragment.VideoFragmentFunction;
import valvovia.videofragment.VideoFragmentKeyListener;
import valvovia.videofragment.VideoFragmentObserver;
import valvovia.videofragment.VideoFragmentRunnable;
import valvovia.videofragment.VideoFragmentTouchListener;

import org.jetbrains.annotations.NotNull;

import ru.alnera.ads.events.StandaloneEvent;

import tv.alnera.vitrinaevents.TechAnalytics;
import tv.alnera.vitrinaevents.utils.AnalyticsEventsEnum;

@AndroidEntryPoint
public class VideoFragment extends InjectableFragment implements PlayerControlView.VisibilityListener, NetworkChangeReceiver.NetworkChangeReceiverInterface, PlayerControlsListener {
    private static final String FULL_SCREEN = "full_screen";
    private static final String NEED_MUTE = "need_mute";
    /**
     * Receives the ad code of the current programme from onEpgState, or null whenever the EPG
     * state is not loaded data; set from outside through setAdCategory.
     */
    private AdCategory adCategory;
    /**
     * Taken from the host AdsManager in onAttach, and only while the view model is not muted, so
     * it can stay null; every TVIS call checks it first.
     */
    private AndroidAdsManager androidAdsManager;

    @Inject
    public ApiClient apiClient;
    /**
     * Created in onCreateView and handed to the AutoPauseManager built there, which reports back
     * through it.
     */
    private AutoPauseManager.AutoPauseListener autoPauseListener;

    /**
     * Built in onCreateView, stopped and set to null in onDestroyView, so every use copies it to a
     * local and checks for null.
     */
    @Nullable
    private AutoPauseManager autoPauseManager;
    private LinearLayout bottomPanelLinearLayout;

    /**
     * The channel list source chosen in setChannel; onResume subscribes to it again when it has
     * lost all observers, for example after the view was recreated.
     */
    @Nullable
    private LiveData<List<ChannelData>> channelsLiveData;
    private Context mContext;
    private LinearLayout mLLTopPanelController;
    private FrameLayout mPlayerControlsContainer;
    /**
     * The channel now playing. It stays null until the first list arrives in onChannelsLoaded and
     * is set back to null by onDetach and setProfileType.
     */
    private ChannelData currentChannel;
    /**
     * A channel that updateChannel was asked to force while it was missing from channelList or
     * already at that position; onChannelsLoaded picks it when it appears in a new list and then
     * clears it.
     */
    private ChannelData lazyChannel;
    /**
     * Index of currentChannel in channelList, recomputed with findPosition whenever the channel
     * changes; next and previous step it with wrap-around.
     */
    private int currentPosition;
    /**
     * System media volume captured just before a mute sets it to 0; unMuteLastChannel writes it
     * back only when it is above 0 and the volume is still 0.
     */
    private int savedVolume;
    /**
     * Flow collectors for the EPG id of the current channel; cancelEpgObservers cancels both
     * before setEpgObservers starts new ones, so at most one pair runs.
     */
    private Job observeEpgJob;
    private Job observeEpgVitrinaJob;
    private EpgFragment epgFragment;
    private FrameLayout frameLayoutPlayer;
    /**
     * Runs timerRunnable after getTimerTime() minutes while the view model's time flag is on;
     * timerFunctionUpdate restarts the wait on each touch, channel change and button use.
     */
    private Handler timerHandler;
    private HbbTeletarget hbbTeletarget;
    private FrameLayout hbbTeletargetView;
    private int viewHeight;
    private ImageView soundMuteImageView;
    /**
     * Track groups seen by the current player; initPlayer clears it to null for each new player so
     * nothing from the previous stream carries over.
     */
    private ImmutableList<Tracks.Group> lastSeenTrackGroups;
    private LinearLayout layoutBrightnessPanel;
    private LinearLayout layoutSoundPanel;
    private PlayerView playerView;
    private RelativeLayout relativeLayoutMidroll;
    private RelativeLayout relativeLayoutTouch;
    private SoundObserver soundMuteObserver;
    private ViewGroup soundView;
    private ParseManifest parseManifest;
    private Runnable timerRunnable;
    private Toast toast;
    private UrlStreamParams urlStreamParams;
    private int viewWidth;

    /**
     * Override for the video renderer chosen by qualityControl or the quality dialog; null means
     * no override, so the track selector adapts on its own (the AUTO slot).
     */
    @Nullable
    private DefaultTrackSelector.SelectionOverride videoOverride;
    protected VideoViewModel viewModel;
    private FrameLayout webPlayer;
    private VideoWebView webView;
    private PlayerControlView mPlayerControlView;

    @Nullable
    private String startChannelId;
    private SubtitleView subtitleView;
    /**
     * Size in pixels of the floating player window, filled by calculateLayoutParamsUnFullMode
     * before the window service starts.
     */
    private float sub_height;
    private float sub_width;
    private FrameLayout teletargetView;
    private TextView brightnessTextView;
    private TextView soundTextView;
    private RelativeLayout relativeLayoutFragmentEpg;
    private SoundObserver soundObserver;
    private NetworkChangeReceiver networkChangeReceiver;
    private PlayerWindowService playerWindowService;
    /**
     * WebView for channels with external player code, otherwise the type from
     * getPlayerTypeForStatistic; reported in statistics and used to pick the crop method.
     */
    protected PlayerType playerType;
    protected PresetsRepository presetsRepository;
    private ProgressBar progress_bar;

    @Nullable
    private SubtitlesManager subtitlesManager;
    private View rootView;
    private PlayerControls playerControls;
    private AbstractPlayer player;
    private PlayerListener playerListener;
    /**
     * Passed to the new player in initPlayer as its play-when-ready wish; setUpVideo and
     * resumePlaying set it to true, releasePlayer sets it to false.
     */
    private boolean shouldAutoPlay;
    /**
     * True while the audio-only stream plays; getHlsVideo then returns the sound URL and
     * getQuality reports "sound".
     */
    protected boolean is_sound_mode = false;
    private boolean isInPlaybackError = false;
    /**
     * The list the channel controls show and that next, previous, carousel and remote indexes
     * point into; replaced as a whole by each onChannelsLoaded.
     */
    private List<ChannelData> channelList = new ArrayList();
    /**
     * Posted only when the new channel's name differs from the previous one, so switching between
     * two entries of the same channel posts nothing.
     */
    public MutableLiveData<ChannelData> selectedChannel = new MutableLiveData<>();
    private int basicQualityPosition = 0;
    /**
     * Either the auto value or a track height as text such as "720"; each change goes through
     * setResolutionQuality so the preset repository stores it too.
     */
    private String resolution_quality = CommonStrings.autoVideoQuality;
    /**
     * Starts empty, so initPlayer builds nothing until getHlsVideo has stored a URL for the
     * current channel.
     */
    private String hlsVideoUri = "";
    /**
     * Replaced by each teleport state from the view model and passed to the player on every
     * initPlayer.
     */
    private TeleportData teleportData = new TeleportData();
    /**
     * Set by qualityControl to the last renderer that reports video tracks; setVideoQuality builds
     * its override for this renderer.
     */
    private int rendererVideoIndex = 0;
    /**
     * Group that holds the video tracks, taken by qualityControl from the last group it scanned;
     * the override is built on it.
     */
    private int groupIndex = 0;
    /**
     * Set at touch down when the finger lands inside the inner area of the player; only then do
     * swipes change sound or brightness.
     */
    private boolean flag_available_control = false;
    /**
     * True when the touch started on the right half of the player (sound), false for the left half
     * (brightness).
     */
    private boolean flag_switch_control = false;
    /**
     * Y of the last point where a swipe step was taken; each new step is measured from here.
     */
    private float mem_y = 0.0f;
    private float diff_y = 0.0f;
    private float mem_x = 0.0f;
    private float sound_diff = 0.0f;
    /**
     * Replaced in onCreateView with the user's time zone from presets when a context exists; sent
     * with every watch-time record.
     */
    private String user_time_zone = "3";
    /**
     * User settings read in onCreateView; when one is false its half of the player ignores swipes.
     */
    private boolean soundFlag = true;
    private boolean brightnessFlag = true;
    /**
     * Cleared for each new channel by setUpVideoInformation and in onCreateView.
     */
    private boolean qualityChanged = false;
    /**
     * Set while the overlay-permission screen is open so that the next onStart leaves the
     * floating-window service running instead of stopping it.
     */
    private boolean isPermissionDrawOverlayRequested = false;
    private boolean tv_mode = false;
    private boolean isMinimize = false;
    /**
     * Reset to false by every native initPlayer.
     */
    private boolean isTvisShownInInitPlayer = false;
    /**
     * Reset to false by every native initPlayer; isMidrollPlaying returns it.
     */
    private boolean isMidrollsVisible = false;
    private ProfileType profileType = ProfileType.DEFAULT;
    private final CropUtil cropUtil = new CropUtil();
    /**
     * Given to callers so they can open a channel by list index without holding the fragment's
     * other methods.
     */
    private VideoFragmentInterface videoFragmentInterface = new ResumeLaunchAction(this);

    @Nullable
    private AdsManager adsManager = null;
    /**
     * Registered with the view lifecycle in setHandleBackPressed; onBackClicked and an empty
     * channel list call it directly.
     */
    private final OnBackPressedCallback onBackPressedCallback = new BackPressedCallback(this);
    private boolean isCastPlaying = false;
    private boolean favourites = false;
    private boolean is_back_button_press = false;
    /**
     * Time of the last accepted channel change; next, previous and carousel selection drop any
     * request within 300 ms of it.
     */
    private long time_control_change_channel = 0;
    /**
     * Last status from the network receiver; qualityControl treats 2 together with the
     * mobile-priority setting as a reason to force the low preset.
     */
    private int connectivityStatus = 1;
    /**
     * Window brightness in percent; -1 means not read yet, so the first swipe reads the system
     * setting as the starting point.
     */
    private int brightnees_save = -1;
    /**
     * Cleared whenever a stream starts anew: channel switch, leaving audio-only, ad start, resume,
     * play and resumedPlaying.
     */
    private boolean flagGoodStart = false;
    /**
     * Toggled by onWebViewPlayerStarted so that only every second start report runs
     * firstAttemptWebViewLogic; the first call sets it, the second runs the logic and clears it.
     */
    private boolean first_attempt_webview = false;
    /**
     * When false, checkNetworking schedules no retry after a playback error.
     */
    private boolean enable_checking_networking = true;
    boolean blocked = false;
    /**
     * Gate for onStart and resumedPlaying: while false neither rebuilds or starts the player.
     */
    private boolean isPlayAllow = false;
    private boolean is_playing_ads = false;
    /**
     * Gate for motionEvent; setAdPlaying turns it off while an ad plays and back on after.
     */
    private boolean is_touch = true;
    /**
     * Only its parity matters: even means zoom (fill), odd means fit. Loaded from and saved back
     * to presets as the value modulo 2.
     */
    private int basicScreenPosition = 0;
    /**
     * Set when the floating window is launched so onStop clears it and skips the CONTENT_END event
     * for that stop.
     */
    private boolean pipLaunched = false;
    /**
     * When true, initPlayer starts the player at volume 0 and applyVitrinaMuted reports muted
     * mode.
     */
    private boolean needMutePlayer = false;
    /**
     * Both handlers run on the main looper; updateVitrinaMuted clears both before posting, so
     * rapid volume changes produce one delayed update.
     */
    private final Handler volumeHandler = new Handler(Looper.getMainLooper());
    private final Handler volumeAutoPauseHandler = new Handler(Looper.getMainLooper());

    /**
     * Opens a channel by its index in channelList.
     */
    public interface VideoFragmentInterface {
        void openChannel(int position);
    }

    // Static entry points used by the listener, observer and runnable classes of this fragment.

    public static void accessOnChannelsLoaded(VideoFragment fragment, ApplicationStatisticsReporter.OpenChannelPlace place, List<ChannelData> channels) {
        // Passes the list and the place it was opened from to onChannelsLoaded.
        fragment.onChannelsLoaded(place, channels);
    }

    public static void accessOnTeleportData(VideoFragment fragment, TeleportData data) {
        fragment.onTeleportData(data);
    }

    public static Unit accessOnVitrinaEpgId(VideoFragment fragment, Long epgId) {
        return fragment.onVitrinaEpgId(epgId);
    }

    public static boolean accessOnMidrollControlsTouch(VideoFragment fragment, View view, MotionEvent event) {
        return fragment.onMidrollControlsTouch(view, event);
    }

    public static Unit accessOnAdPlayingData(VideoFragment fragment, IsAdPlayingData data) {
        return fragment.onAdPlayingData(data);
    }

    public static boolean accessOnMidrollTouch(VideoFragment fragment, View view, MotionEvent event) {
        return fragment.onMidrollTouch(view, event);
    }

    public static Unit accessOnCurrentEpgId(Long epgId) {
        return onCurrentEpgId(epgId);
    }

    public static AdsManager accessAdsManager(VideoFragment fragment) {
        return fragment.adsManager;
    }

    public static AndroidAdsManager accessAndroidAdsManager(VideoFragment fragment) {
        return fragment.androidAdsManager;
    }

    public static AutoPauseManager.AutoPauseListener accessAutoPauseListener(VideoFragment fragment) {
        return fragment.autoPauseListener;
    }

    public static AutoPauseManager accessAutoPauseManager(VideoFragment fragment) {
        return fragment.autoPauseManager;
    }

    public static int accessBasicQualityPosition(VideoFragment fragment) {
        return fragment.basicQualityPosition;
    }

    public static Context accessContext(VideoFragment fragment) {
        return fragment.mContext;
    }

    public static CropUtil accessCropUtil(VideoFragment fragment) {
        return fragment.cropUtil;
    }

    public static ChannelData accessCurrentChannel(VideoFragment fragment) {
        return fragment.currentChannel;
    }

    public static boolean accessFlagGoodStart(VideoFragment fragment) {
        return fragment.flagGoodStart;
    }

    public static int accessGroupIndex(VideoFragment fragment) {
        return fragment.groupIndex;
    }

    public static boolean accessIsCastPlaying(VideoFragment fragment) {
        return fragment.isCastPlaying;
    }

    public static boolean accessIsInPlaybackError(VideoFragment fragment) {
        return fragment.isInPlaybackError;
    }

    public static boolean accessIsTvisShownInInitPlayer(VideoFragment fragment) {
        return fragment.isTvisShownInInitPlayer;
    }

    public static boolean accessIsPlayingAds(VideoFragment fragment) {
        return fragment.is_playing_ads;
    }

    public static ImmutableList<Tracks.Group> accessLastSeenTrackGroupArray(VideoFragment fragment) {
        return fragment.lastSeenTrackGroups;
    }

    public static PlayerView accessPlayerView(VideoFragment fragment) {
        return fragment.playerView;
    }

    public static ParseManifest accessParseManifest(VideoFragment fragment) {
        return fragment.parseManifest;
    }

    public static AbstractPlayer accessPlayer(VideoFragment fragment) {
        return fragment.player;
    }

    public static PlayerControls accessPlayerControls(VideoFragment fragment) {
        return fragment.playerControls;
    }

    public static PlayerListener accessPlayerListener(VideoFragment fragment) {
        return fragment.playerListener;
    }

    public static void accessTimerFunctionOff(VideoFragment fragment) {
        fragment.timerFunctionOff();
    }

    public static ProfileType accessProfileType(VideoFragment fragment) {
        return fragment.profileType;
    }

    public static void accessOnCarouselChannelSelected(VideoFragment fragment, ChannelData data) {
        fragment.onCarouselChannelSelected(data);
    }

    public static SubtitleView accessSubtitleView(VideoFragment fragment) {
        return fragment.subtitleView;
    }

    public static void accessOnUiEvent(VideoFragment fragment, PlayerUiEvents events) {
        fragment.onUiEvent(events);
    }

    public static SubtitlesManager accessSubtitlesManager(VideoFragment fragment) {
        return fragment.subtitlesManager;
    }

    public static void accessOnUiState(VideoFragment fragment, PlayerUiState state) {
        fragment.onUiState(state);
    }

    public static boolean accessTvMode(VideoFragment fragment) {
        return fragment.tv_mode;
    }

    public static void accessReadWidthAndHeight(VideoFragment fragment) {
        fragment.readWidthAndHeight();
    }

    public static DefaultTrackSelector.SelectionOverride accessVideoOverride(VideoFragment fragment) {
        return fragment.videoOverride;
    }

    public static void accessRetryAfterNetworkCheck(VideoFragment fragment, PlaybackException e) {
        fragment.retryAfterNetworkCheck(e);
    }

    public static void accessSetBasicQualityPosition(VideoFragment fragment, int basicQualityPosition) {
        fragment.basicQualityPosition = basicQualityPosition;
    }

    public static void accessOnEpgState(VideoFragment fragment, DataState state) {
        fragment.onEpgState(state);
    }

    public static void accessSetFlagGoodStart(VideoFragment fragment, boolean flagGoodStart) {
        fragment.flagGoodStart = flagGoodStart;
    }

    public static void accessOnCarouselChanged(VideoFragment fragment) {
        fragment.onCarouselChanged();
    }

    public static void accessSetInPlaybackError(VideoFragment fragment, boolean isInPlaybackError) {
        fragment.isInPlaybackError = isInPlaybackError;
    }

    public static void accessListenQualityResult(VideoFragment fragment, boolean memorize, List<Integer> tracks, String[] labels) {
        fragment.listenQualityResult(memorize, tracks, labels);
    }

    public static void accessSetLastSeenTrackGroupArray(VideoFragment fragment, ImmutableList<Tracks.Group> lastSeenTrackGroupArray) {
        fragment.lastSeenTrackGroups = lastSeenTrackGroupArray;
    }

    public static boolean accessOnWebViewTouch(VideoFragment fragment, View view, MotionEvent event) {
        return fragment.onWebViewTouch(view, event);
    }

    public static void accessMarkQualityChanged(VideoFragment fragment) {
        fragment.qualityChanged = true;
    }

    public static void accessOnControlsContainerClick(VideoFragment fragment, View view) {
        fragment.onControlsContainerClick(view);
    }

    public static void accessSetVideoOverride(VideoFragment fragment, DefaultTrackSelector.SelectionOverride videoOverride) {
        fragment.videoOverride = videoOverride;
    }

    public static void accessApplyVitrinaMuted(VideoFragment fragment) {
        fragment.applyVitrinaMuted();
    }

    public static void accessCancelEpgObservers(VideoFragment fragment) {
        fragment.cancelEpgObservers();
    }

    public static void accessInitSoundAfterMuteVideo(VideoFragment fragment, Context context) {
        fragment.initSoundAfterMuteVideo(context);
    }

    public static void accessCheckNetworking(VideoFragment fragment, PlaybackException e) {
        fragment.checkNetworking(e);
    }

    public static Unit accessOnSlotEvent(VideoFragment fragment, StandaloneEvent event) {
        return fragment.onSlotEvent(event);
    }

    public static void accessDisposeTvis(VideoFragment fragment) {
        fragment.disposeTvis();
    }

    public static void accessSetUpVisibleNextPrevControls(VideoFragment fragment) {
        fragment.setUpVisibleNextPrevControls();
    }

    public static boolean accessIsTvisEnabled(VideoFragment fragment) {
        return fragment.isTvisEnabled();
    }

    public static void accessInitSoundAfterMute(VideoFragment fragment) {
        fragment.initSoundAfterMute();
    }

    /**
     * Always passes false for showDialog, so this path reapplies the quality without opening the
     * dialog.
     */
    public static void accessQualityControl(VideoFragment fragment, boolean ignoreAutoDropBitrate) {
        fragment.qualityControl(false, ignoreAutoDropBitrate);
    }

    public static void accessSetHbbLayoutParams(VideoFragment fragment) {
        fragment.setHbbLayoutParams();
    }

    /**
     * Rebuilds the player with resumeWatching false, which ends the current watch-time record.
     */
    public static void accessResumePlaying(VideoFragment fragment) {
        fragment.resumePlaying(false);
    }

    public static void accessHideBrightnessPanel(VideoFragment fragment) {
        fragment.hideBrightnessPanel();
    }

    public static void accessRunTvis(VideoFragment fragment) {
        fragment.runTvis();
    }

    public static void accessOnMuteChanged(VideoFragment fragment) {
        fragment.onMuteChanged();
    }

    public static void accessSendStartWatching(VideoFragment fragment, ChannelData data) {
        fragment.sendStartWatching(data);
    }

    public static void accessInvisibleUnMuteButton(VideoFragment fragment) {
        fragment.invisibleUnMuteButton();
    }

    public static void accessSendWatchTimeFirst(VideoFragment fragment) {
        fragment.sendWatchTimeFirst();
    }

    public static void accessOnWebViewPlayerStarted(VideoFragment fragment) {
        fragment.onWebViewPlayerStarted();
    }

    public static void accessSetEpgObservers(VideoFragment fragment) {
        fragment.setEpgObservers();
    }

    public static boolean accessOnFramePlayerTouch(VideoFragment fragment, View view, MotionEvent event) {
        return fragment.onFramePlayerTouch(view, event);
    }

    public static void accessSetVideoQuality(VideoFragment fragment, int trackIndex) {
        fragment.setVideoQuality(trackIndex);
    }

    public static void accessHideAdTextViewNow(VideoFragment fragment) {
        fragment.hideAdTextViewNow();
    }

    /**
     * Starts the analytics counters with the live player attached, unlike setCurrentChannel which
     * starts them without it.
     */
    public static void accessStartSendEventsWithPlayer(VideoFragment fragment) {
        fragment.startSendEvents(Boolean.TRUE);
    }

    public static void accessHideSoundPanel(VideoFragment fragment) {
        fragment.hideSoundPanel();
    }

    public static void accessUpdateSubtitles(VideoFragment fragment) {
        fragment.updateSubtitles();
    }

    public static void accessOnChannelUpdated(VideoFragment fragment) {
        fragment.onChannelUpdated();
    }

    // Auto-pause hooks (VideoFragmentAutoPauseListener).

    public static void setSelectionOverride(VideoFragment fragment, DefaultTrackSelector.SelectionOverride override) {
        // Same field as accessSetVideoOverride; both write the override that setVideoQuality
        // applies.
        fragment.videoOverride = override;
    }

    public static DefaultTrackSelector.SelectionOverride getSelectionOverride(VideoFragment fragment) {
        return fragment.videoOverride;
    }

    public static AbstractPlayer getExoPlayerHolder(VideoFragment fragment) {
        return fragment.player;
    }

    /**
     * The player's controls, which pause and resume through onPauseClicked.
     */
    public static PlayerControls getPlayerView(VideoFragment fragment) {
        return fragment.playerControls;
    }

    public static ProfileType getProfileType(VideoFragment fragment) {
        return fragment.profileType;
    }

    /**
     * The quality slot in force: 0 is AUTO, slot p is track p - 1.
     */
    public static int getSelectedBitratePosition(VideoFragment fragment) {
        return fragment.basicQualityPosition;
    }

    public static AdsManager getAutoDropBitrateListener(VideoFragment fragment) {
        return fragment.adsManager;
    }

    /**
     * The TVIS overlay closes while the viewer is away.
     */
    public static void prepareAutoPause(VideoFragment fragment) {
        fragment.disposeTvis();
    }

    public static void restoreAfterAutoPause(VideoFragment fragment) {
        fragment.runTvis();
    }

    /**
     * While the bitrate is held down qualityControl does nothing, so the quality button hides.
     */
    public static void onBitrateDropped(VideoFragment fragment) {
        fragment.qualityViewIsGone();
    }

    /**
     * The counters that the drop stopped start again for the current channel and player.
     */
    public static void onBitrateResumed(VideoFragment fragment) {
        fragment.startSendEvents(Boolean.TRUE);
    }

    /**
     * False after a drop: the next READY measures the start again.
     */
    public static void setDropStateFlag(VideoFragment fragment, boolean flagGoodStart) {
        fragment.flagGoodStart = flagGoodStart;
    }

    /**
     * True before the bitrate comes back, so the quality slot in force is kept rather than the
     * preset.
     */
    public static void setResumeStateFlag(VideoFragment fragment, boolean qualityChanged) {
        fragment.qualityChanged = qualityChanged;
    }

    /**
     * Rebuilds the quality list and applies the slot in force again, past the auto-pause guard.
     */
    public static void restoreBitrate(VideoFragment fragment) {
        fragment.qualityControl(false, true);
    }

    /**
     * Picks a 16:9 floating window: in portrait the width is half the screen width, in landscape
     * the height is a third of the screen height. A 1080x2340 portrait screen gives 540x303.75; a
     * 2340x1080 landscape screen gives 640x360.
     */
    private void calculateLayoutParamsUnFullMode() {
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightScreen = metrics.heightPixels;
        int widthScreen = metrics.widthPixels;
        if (heightScreen > widthScreen) {
            float overlayWidth = widthScreen / 2.0f;
            this.sub_width = overlayWidth;
            this.sub_height = (overlayWidth * 9.0f) / 16.0f;
        } else {
            float overlayHeight = heightScreen / 3.0f;
            this.sub_height = overlayHeight;
            this.sub_width = (overlayHeight * 16.0f) / 9.0f;
        }
    }

    private void cancelEpgObservers() {
        // Each job is cancelled only if it was started; a null job means no collector is running.
        Job vitrinaEpgJob = this.observeEpgVitrinaJob;
        if (vitrinaEpgJob != null) {
            vitrinaEpgJob.cancel(new CancellationException());
        }
        Job epgJob = this.observeEpgJob;
        if (epgJob != null) {
            epgJob.cancel(new CancellationException());
        }
    }

    /**
     * Switches to channelList[currentPosition] after next or previous. CONTENT_END is sent and the
     * teletarget and TVIS are removed before the new channel is set, so the events refer to the
     * old channel. An empty list does nothing.
     */
    private void changeChannelPosition(@NonNull ApplicationStatisticsReporter.OpenChannelPlace openChannelPlace) {
        if (!this.channelList.isEmpty()) {
            // The teletarget and CONTENT_END belong to the old channel, so they come before
            // setCurrentChannel.
            removeHbbTeletarget();
            TechAnalytics.sendEvents(AnalyticsEventsEnum.CONTENT_END, null);
            // A channel change counts as activity and restarts the timer wait.
            timerFunctionUpdate();
            disposeTvis();
            setCurrentChannel(this.channelList.get(this.currentPosition), openChannelPlace);
            if (this.is_sound_mode) {
                TechAnalytics.setIsOnlySound(false);
            }
            // Audio-only mode is always left on a channel change; changeOnSound toggles, so it is
            // called only while the mode is on.
            if (this.is_sound_mode) {
                changeOnSound(false);
            }
            // Resets per-channel quality and crop state, resolves the new URL and rebuilds the
            // player.
            setUpVideoInformation();
            // Controls are not shown over an ad or in the minimized player.
            if (!this.isMinimize && !this.is_playing_ads) {
                this.mPlayerControlView.show();
            }
            // Runnable 1 runs half a second later, after the new player has been set up.
            new Handler().postDelayed(new VideoFragmentRunnable(this, 1), 500L);
        }
    }

    /**
     * Toggles audio-only mode. Entering it switches to the channel's sound URL, shows the sound
     * panel, drops the teletarget and stops auto-pause; leaving it resolves the video URL again
     * and restarts auto-pause. byUser decides whether the switch is reported, and the player is
     * rebuilt unless casting.
     */
    private void changeOnSound(boolean byUser) {
        TechAnalytics.sendEvents(AnalyticsEventsEnum.CONTENT_END, null);
        TechAnalytics.setIsOnlySound(!this.is_sound_mode);
        // The TVIS overlay is removed only for an unmuted view model; when muted it was never run.
        if (!this.viewModel.isMuted()) {
            disposeTvis();
        }
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.setLastChannelMuted(false);
            this.playerControls.getPlayerControlView().setShowTimeoutMs(5000);
        }
        // The branch is chosen by the mode before the toggle.
        if (!this.is_sound_mode) {
            this.hlsVideoUri = this.currentChannel.getStream().getSound();
            this.is_sound_mode = true;
            this.soundView.setVisibility(View.VISIBLE);
            removeHbbTeletarget();
            AutoPauseManager autoPauseManager = this.autoPauseManager;
            if (autoPauseManager != null) {
                autoPauseManager.setOnlySound(true);
                this.autoPauseManager.stop();
            }
            if (byUser) {
                PlayerReporter.reportSoundMode(CommonEnums.Answer.Positive, this.tv_mode, UserAgent.getVersionName());
            }
        } else {
            // The video stream starts anew, so its start is measured again.
            this.flagGoodStart = false;
            this.hlsVideoUri = getHlsVideo(this.mContext, getExoPlayer(), this.currentChannel);
            this.is_sound_mode = false;
            this.soundView.setVisibility(View.GONE);
            if (this.autoPauseManager != null) {
                this.autoPauseManager.setOnlySound(false);
                this.autoPauseManager.restart();
            }
            if (byUser) {
                PlayerReporter.reportSoundMode(CommonEnums.Answer.Negative, this.tv_mode, UserAgent.getVersionName());
            }
        }
        if (this.playerControls != null) {
            this.playerControls.switchOnlySound(this.is_sound_mode);
        }
        // The player is rebuilt with the new URL; while casting the cast session keeps playing and
        // nothing local is built.
        if (!this.isCastPlaying) {
            resumePlaying(false);
        }
    }

    /**
     * Each call flips the parity between zoom and fit, except in the minimized player where the
     * position stays and the current mode is only reapplied and reported.
     */
    private void changeScreen() {
        if (!this.isMinimize) {
            this.basicScreenPosition++;
        }
        setOnBasicColibrate(true);
    }

    private void checkNetworking(@NonNull PlaybackException playbackException) {
        if (this.enable_checking_networking) {
            // Waits 2 seconds before checking the network and possibly rebuilding, giving a
            // dropped connection time to come back.
            new Handler().postDelayed(() -> retryAfterNetworkCheck(playbackException), 2000L);
        }
    }

    private void checkSubtitlesAvailable(@Nullable MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        SubtitlesManager subtitlesManager = this.subtitlesManager;
        if (subtitlesManager != null) {
            subtitlesManager.checkAvailability(mappedTrackInfo);
        }
    }

    private void checkTvAvailabile() {
        try {
            updateVitrinaFullScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the controls with a fresh set. The lock state and the auto-pause pause-clicked
     * state are read from the old objects first so the new controls start the same way.
     */
    private void createPlayerControls() {
        // Old controls are removed first so only one set sits in the container.
        this.mPlayerControlsContainer.removeAllViews();
        PlayerControls playerControls = this.playerControls;
        boolean isLocked = playerControls != null ? playerControls.isLocked() : false;
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        // A null profile is passed as DEFAULT; the full-screen flag comes from the current UI
        // state.
        this.playerControls = PlayerControlsFactory.create(this.mPlayerControlsContainer, this.viewModel.getCurrentEpgUseCase(), this.tv_mode, this.profileType == null ? ProfileType.DEFAULT : this.profileType, this.viewModel.getUiState().getValue() == PlayerUiState.FullScreenPlayer.INSTANCE, this.viewModel.isRtl(), isLocked, autoPauseManager != null ? autoPauseManager.isPauseClicked() : false);
        this.playerControls.setListener(this);
        this.playerControls.setChannelsListener(getCarouselCallback());
        this.mPlayerControlView = this.playerControls.getPlayerControlView();
        this.bottomPanelLinearLayout = this.rootView.findViewById(R.id.bottom_panel_linear_layout);
        this.mLLTopPanelController = this.rootView.findViewById(R.id.linear_layout_controller_top_panel);
        // The fragment follows control visibility through onVisibilityChange.
        this.mPlayerControlView.addVisibilityListener(this);
        loadColibrationUserVideoParameters();
        Activity activity = getActivity();
        // In picture-in-picture there is no room for controls, so the new set starts hidden.
        if (Build.VERSION.SDK_INT >= 24 && activity != null && activity.isInPictureInPictureMode()) {
            PlayerControlView playerControlView = this.mPlayerControlView;
            if (playerControlView != null) {
                playerControlView.hide();
            }
        }
    }

    /**
     * Called from onStart. Returning from the overlay-permission screen also starts the fragment,
     * and the floating window may be launched right after; that one start only clears the flag.
     */
    private void destroyPictureInPicturePlayer() {
        if (this.isPermissionDrawOverlayRequested) {
            this.isPermissionDrawOverlayRequested = false;
        } else if (this.mContext != null) {
            this.mContext.stopService(new Intent(this.mContext, PlayerWindowService.class));
        }
    }

    private void disposeTvis() {
        AndroidAdsManager androidAdsManager = this.androidAdsManager;
        if (androidAdsManager != null) {
            androidAdsManager.disposeTvis();
        }
    }

    private void downSound(Context context) {
        try {
            ((AudioManager) context.getSystemService("audio")).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
            updateVitrinaMuted();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends any running watch-time record, then starts a new one and sends the start-watching event
     * for the current channel.
     */
    private void firstAttemptWebViewLogic() {
        removeRunnableWatchTimePause();
        LogD.d("lhd_watching_time", "firstAttemptWebViewLogic");
        sendWatchTimeFirst();
        sendStartWatching(this.currentChannel);
        this.first_attempt_webview = false;
    }

    private CarouselCallback getCarouselCallback() {
        return new VideoFragmentCallbacks(this, 0);
    }

    private int getMaxSound(Context context) {
        try {
            // Returns 0 when the audio service cannot be reached.
            return ((AudioManager) context.getSystemService("audio")).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns "sound" in audio-only mode, the current video height in auto mode, or the stored
     * height label; in auto mode it returns null when no player or video format exists yet.
     */
    private String getQuality() {
        if (this.is_sound_mode) {
            return "sound";
        }
        if (this.resolution_quality.equalsIgnoreCase("auto")) {
            AbstractPlayer abstractPlayer = this.player;
            if (abstractPlayer == null || abstractPlayer.getExoPlayer() == null || this.player.getExoPlayer().getVideoFormat() == null) {
                return null;
            }
            return String.valueOf(this.player.getExoPlayer().getVideoFormat().height);
        }
        return this.resolution_quality;
    }

    private void hideAdTextView() {
        // Hides the ad label on the main thread, since TVIS callbacks may arrive on another
        // thread.
        new Handler(Looper.getMainLooper()).post(new VideoFragmentRunnable(this, 5));
    }

    private void hideControlsDuringMidroll() {
        // Only while an ad plays; outside ads the controls follow normal taps.
        if (this.is_playing_ads) {
            this.mPlayerControlView.hide();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initPlayer(boolean resumeWatching) {
        LogD.e("logos", "initPlayer()");
        if (this.mContext != null && this.currentChannel != null) {
            // WebView branch: the native view is hidden and quality selection is not offered.
            if (this.currentChannel.isUseWebViewPlayer()) {
                this.cropUtil.setWebViewPlayer(true);
                this.playerType = PlayerType.WebView;
                this.playerView.setVisibility(View.GONE);
                this.webPlayer.setVisibility(View.VISIBLE);
                PlayerControls playerControls = this.playerControls;
                if (playerControls != null) {
                    playerControls.setQualityVisibility(View.GONE);
                }
                try {
                    VideoWebView videoWebView = this.webView;
                    if (videoWebView != null) {
                        // The old WebView's listener is detached so it can no longer call back
                        // into the fragment.
                        videoWebView.setVideoWebViewListener(null);
                    }
                    // The mid-roll touch layer is hidden so touches reach the WebView.
                    this.relativeLayoutTouch.setVisibility(View.GONE);
                    this.webView = new VideoWebView(this.mContext, null);
                    this.webView.setVideoWebViewListener(new VideoFragmentCallbacks(this, 2));
                    this.webView.loadData(this.currentChannel.getExternalPlayerCode(), "text/html", "UTF-8");
                    this.webView.setOnTouchListener(new VideoFragmentTouchListener(this, 2));
                    this.webPlayer.removeAllViews();
                    this.webPlayer.addView(this.webView);
                } catch (Exception ignored) {
                    // Any failure while building the WebView shows a toast and leaves the web
                    // container as it was.
                    Toast.makeText(this.mContext, R.string.webview_channel_error, Toast.LENGTH_SHORT).show();
                }
                if (this.playerControls != null) {
                    // Subtitles are reported as unavailable for WebView playback.
                    this.playerControls.switchSubtitles(false, this.subtitlesManager.isSubtitlesEnabled());
                    return;
                }
                return;
            }
            this.cropUtil.setWebViewPlayer(false);
            // A new start ends the current watch-time record; a resume keeps it so it can
            // continue.
            if (!resumeWatching) {
                LogD.d("lhd_watching_time", "!needAnalyticsUnpause = true");
                removeRunnableWatchTimePause();
            }
            // Checks the URL stored before this call; it is recomputed below once the new player
            // exists.
            if (isCorrectHlsVideoUri()) {
                this.playerView.setVisibility(View.VISIBLE);
                this.webPlayer.setVisibility(View.GONE);
                updateVitrinaFullScreen();
                this.webPlayer.removeAllViews();
                // Track groups from the previous stream would not match the new player.
                this.lastSeenTrackGroups = null;
                if (!this.viewModel.isMuted()) {
                    LogD.d("vitrinaEvents", "player created: " + hashCode());
                }
                this.player = LimexPlayer.getInstance(requireContext(), this.apiClient.getOkHttpClient(), this.tv_mode);
                LogD.d("LimexPlayerInstance", "hash code is " + this.player.hashCode());
                this.playerType = getPlayerTypeForStatistic(this.currentChannel);
                // The URL is resolved again with the new player so urlStreamParams can read its
                // video size.
                this.hlsVideoUri = getHlsVideo(this.mContext, getExoPlayer(), this.currentChannel);
                this.isTvisShownInInitPlayer = false;
                this.playerView.setVisibility(View.VISIBLE);
                long initStartTime = System.currentTimeMillis();
                updateVitrinaFullScreen();
                this.player.initPlayer(this.mContext, this.hlsVideoUri, this.currentChannel.getDrm(), this.currentChannel.getKeyServer(), this.teleportData);
                // Records how long player setup took before the stream request; 0 if no start time
                // was taken.
                TechAnalytics.setInitBeforeStreamOrAdRequestMsec(initStartTime != 0 ? System.currentTimeMillis() - initStartTime : 0L);
                TechAnalytics.setStartBufferingTimeMsec();
                // A fresh system settings observer watches for mute changes on this player.
                initializationMuteObserver(this.mContext);
                this.subtitleView = this.playerView.findViewById(R.id.exo_subtitles);
                loadColibrationUserVideoParameters();
                if (this.player.getExoPlayer() != null) {
                    // needMutePlayer starts the player silent; otherwise full player volume,
                    // independent of the system volume.
                    this.player.getExoPlayer().setVolume(this.needMutePlayer ? 0.0f : 1.0f);
                    updateVitrinaMuted();
                }
                this.isMidrollsVisible = false;
                this.playerView.setVisibility(View.VISIBLE);
                // Plays only if shouldAutoPlay is set, which resumePlaying guarantees.
                this.player.trySetPlayWhenReady(this.shouldAutoPlay, true, false);
                // resumeWatching is handed to the listener so it knows whether to continue or
                // restart the watch-time record.
                this.player.addListener(new PlayerEventsListener(this, resumeWatching));
                // The same player feeds both the video surface and the separate control view.
                this.playerView.setPlayer(this.player.getExoPlayer());
                this.mPlayerControlView.setPlayer(this.player.getExoPlayer());
                setChannel();
                // Runs at once for the new player; while the selector has no mapped track info yet
                // it returns after hiding the quality button.
                qualityControl(false, false);
                return;
            }
            // Without a URL nothing is built, but in audio-only mode a watch-time record still
            // starts.
            if (this.is_sound_mode) {
                sendWatchTimeFirst();
            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void initializationMidrollsView(View view) {
        this.relativeLayoutTouch = view.findViewById(R.id.relative_midroll_touch);
        // Touch listener 0 forwards mid-roll touches to onMidrollTouch, which runs the gesture
        // logic.
        this.relativeLayoutTouch.setOnTouchListener(new VideoFragmentTouchListener(this, 0));
        this.relativeLayoutMidroll = view.findViewById(R.id.midrollAdsContainer);
    }

    /**
     * Registers a fresh observer on all system settings and removes the previous one first, so
     * only one observer per field is registered at a time.
     */
    private void initializationMuteObserver(Context context) {
        if (context != null) {
            if (this.soundMuteObserver != null) {
                context.getContentResolver().unregisterContentObserver(this.soundMuteObserver);
            }
            this.soundMuteObserver = new SoundObserver(context, new Handler());
            context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.soundMuteObserver);
            this.soundMuteObserver.setiSoundChange(new VideoFragmentCallbacks(this, 4));
        }
    }

    /**
     * Same registration as the mute observer but with callback 3 and the separate soundObserver
     * field.
     */
    private void initializationSound(Context context) {
        if (context != null) {
            if (this.soundObserver != null) {
                context.getContentResolver().unregisterContentObserver(this.soundObserver);
            }
            this.soundObserver = new SoundObserver(context, new Handler());
            context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.soundObserver);
            this.soundObserver.setiSoundChange(new VideoFragmentCallbacks(this, 3));
        }
    }

    private void initializationSubtitles(@NonNull SubtitlesManager subtitlesManager) {
        this.subtitlesManager = subtitlesManager;
        // Subtitle manager changes come back through callback 16.
        subtitlesManager.setSubtitlesManagerInterface(new VideoFragmentCallbacks(this, 16));
    }

    private void invisibleUnMuteButton() {
        Context context = getContext();
        // The muted indicator is cleared only when the system media volume is above 0.
        if (this.playerControls != null && context != null && getCurrentSound(context) > 0) {
            this.playerControls.setLastChannelMuted(false);
        }
    }

    private boolean isCorrectHlsVideoUri() {
        return this.hlsVideoUri != null && this.hlsVideoUri.length() > 0;
    }

    /**
     * The picture-in-picture icon needs a channel, no casting, and on API 24+ a MainActivity that
     * is not in multi-window mode.
     */
    private boolean isNeedShowPipIcon() {
        return this.currentChannel != null && (Build.VERSION.SDK_INT < 24 || (getActivity() != null && (getActivity() instanceof MainActivity) && !getActivity().isInMultiWindowMode())) && !this.isCastPlaying;
    }

    private boolean isNetworkConnected() {
        // Counts any active network as connected, whatever its state.
        return ((ConnectivityManager) this.mContext.getSystemService("connectivity")).getActiveNetworkInfo() != null;
    }

    private boolean isNotDoubleScreen() {
        if (Build.VERSION.SDK_INT >= 24) {
            Context context = this.mContext;
            if (context != null) {
                // True unless the activity is in multi-window mode; below API 24 or without a
                // context it is always true.
                return true ^ ((Activity) context).isInMultiWindowMode();
            }
        }
        return true;
    }

    private boolean isTvisEnabled() {
        // TVIS runs only for a current channel that is in the view model's TVIS list, is a vitrina
        // channel, and plays unmuted.
        return (this.currentChannel == null || !this.viewModel.getTvisChannels().contains(this.currentChannel.getId()) || !this.currentChannel.isVitrina() || this.viewModel.isMuted()) ? false : true;
    }

    /**
     * Shows a no-internet toast when no network is active, then rebuilds the player (keeping the
     * watch-time record) only if it still wants to play.
     */
    private void retryAfterNetworkCheck(PlaybackException playbackException) {
        if (!isNetworkConnected()) {
            Toast.makeText(this.mContext, R.string.report_no_internet, Toast.LENGTH_LONG).show();
        }
        AbstractPlayer abstractPlayer = this.player;
        if (abstractPlayer != null && abstractPlayer.getPlayWhenReady()) {
            resumePlaying(true);
            LogD.d("OurTeleport", "errorPlaying, error(Maybe Teleport): " + playbackException);
        }
    }

    private void onCarouselChanged() {
        setUpVisibleNextPrevControls();
    }

    private void onCarouselChannelSelected(ChannelData channelData) {
        // Drops a selection within 300 ms of the last accepted change.
        if (Math.abs(this.time_control_change_channel - System.currentTimeMillis()) > 300) {
            this.time_control_change_channel = System.currentTimeMillis();
            ChannelData foundChannel = ChannelDataKt.findChannelById(this.channelList, channelData.getId(), channelData.getCategory());
            int position = foundChannel != null ? ChannelDataKt.findPosition(this.channelList, foundChannel.getId(), channelData.getCategory()) : -1;
            // A channel counts as new if its id differs or, for the same id, its category differs;
            // a channel missing from the list (position -1) is ignored.
            if (foundChannel != null && (!this.currentChannel.getId().equals(channelData.getId()) || !this.currentChannel.getCategory().equals(foundChannel.getCategory())) && position != -1) {
                TechAnalytics.sendEvents(AnalyticsEventsEnum.CONTENT_END, null);
                LogD.d("lhd_watching_time", "foundedChannel");
                removeRunnableWatchTimePause();
                removeHbbTeletarget();
                disposeTvis();
                // Set before setCurrentChannel, which recomputes it with the same lookup.
                this.currentPosition = position;
                timerFunctionUpdate();
                setCurrentChannel(foundChannel, ApplicationStatisticsReporter.OpenChannelPlace.ViewIcons);
                PlayerControls playerControls = this.playerControls;
                if (playerControls != null) {
                    playerControls.setLastChannelMuted(false);
                }
                if (this.is_sound_mode) {
                    changeOnSound(false);
                }
                setUpVideoInformation();
                if (!this.isMinimize) {
                    this.mPlayerControlView.show();
                }
                // Runnable 2 runs half a second after the switch, once the new player exists.
                new Handler().postDelayed(new VideoFragmentRunnable(this, 2), 500L);
                // Gives the ad manager the new channel and requests the pre-roll.
                sentEventsChangeChannelPosition();
            }
        }
    }

    private void hideAdTextViewNow() {
        TextView textView = this.rootView.findViewById(R.id.adTextView);
        if (textView == null) {
            return;
        }
        textView.setVisibility(View.GONE);
        textView.setText("");
    }

    private void onWebViewPlayerStarted() {
        // First report of a pair only arms the flag; the second runs the watch-time start.
        if (!this.first_attempt_webview) {
            this.first_attempt_webview = true;
        } else {
            firstAttemptWebViewLogic();
        }
    }

    private boolean onWebViewTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN toggles the controls; they are never shown during an ad.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.mPlayerControlView.isVisible()) {
                hideControlView();
            } else if (!this.is_playing_ads) {
                this.mPlayerControlView.show();
            }
        }
        // Returns false so the WebView still gets the touch.
        return false;
    }

    private boolean onMidrollTouch(View view, MotionEvent motionEvent) {
        motionEvent(motionEvent);
        // Consumes the touch so the views below do not react.
        return true;
    }

    private void onMuteChanged() {
        updateVitrinaMuted();
    }

    private void hideSoundPanel() {
        // The swipe is reported once, when the panel actually hides.
        if (this.layoutSoundPanel.getVisibility() == View.VISIBLE) {
            this.layoutSoundPanel.setVisibility(View.INVISIBLE);
            PlayerReporter.reportSwipeSound(this.tv_mode, UserAgent.getVersionName());
            hideControlsDuringMidroll();
        }
    }

    private void hideBrightnessPanel() {
        if (this.layoutBrightnessPanel.getVisibility() == View.VISIBLE) {
            this.layoutBrightnessPanel.setVisibility(View.INVISIBLE);
            PlayerReporter.reportSwipeBrightness(this.tv_mode, UserAgent.getVersionName());
            hideControlsDuringMidroll();
        }
    }

    private void initSoundAfterMute() {
        initializationSound(requireContext());
    }

    /**
     * A null event is ignored. Slot open and close events, and whether the channel has mid-rolls
     * (auto-pause then drops the bitrate instead of pausing), are passed to auto-pause only while
     * it exists.
     */
    private Unit onSlotEvent(StandaloneEvent event) {
        if (event == null) {
            return Unit.INSTANCE;
        }
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        if (autoPauseManager != null) {
            if (event instanceof StandaloneEvent.SlotHasClosed) {
                autoPauseManager.onSlotClosed(((StandaloneEvent.SlotHasClosed) event).getTypeSlotEvent());
            } else if (event instanceof StandaloneEvent.SlotHasOpened) {
                autoPauseManager.onSlotOpened(((StandaloneEvent.SlotHasOpened) event).getTypeSlotEvent());
            } else if (event instanceof StandaloneEvent.MidRollHasEnable) {
                setMidRollsInAutoPauseManager(((StandaloneEvent.MidRollHasEnable) event).getHasAdBlocks());
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Moves the player in and out of ad mode and passes the same data to auto-pause; a null value
     * is ignored.
     */
    private Unit onAdPlayingData(IsAdPlayingData data) {
        if (data == null) {
            return Unit.INSTANCE;
        }
        setAdPlaying(data.isAdPlaying());
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        if (autoPauseManager != null) {
            autoPauseManager.isAdPlaying(data);
        }
        return Unit.INSTANCE;
    }

    private static Unit onCurrentEpgId(Long epgId) {
        // Static because it only forwards the id to analytics.
        TechAnalytics.setCurrentEpgId(epgId);
        return Unit.INSTANCE;
    }

    private Unit onVitrinaEpgId(Long epgId) {
        // Only an unmuted player tells the ad manager about vitrina EPG changes; the channel id is
        // parsed as an int, so it must be numeric.
        if (!this.viewModel.isMuted() && epgId != null) {
            AdsManager adsManager = this.adsManager;
            if (adsManager != null) {
                adsManager.onVitrinaEpgChange(Integer.parseInt(this.currentChannel.getId()), epgId);
            }
        }
        return Unit.INSTANCE;
    }

    private void initSoundAfterMuteVideo(Context context) {
        initializationSound(context);
    }

    private boolean onFramePlayerTouch(View view, MotionEvent motionEvent) {
        motionEvent(motionEvent);
        return true;
    }

    private void onControlsContainerClick(View view) {
        showControlView();
    }

    private void listenQualityResult(boolean memorize, List<Integer> tracks, String[] labels) {
        // Registered with the view lifecycle under the key the quality dialog answers on; the
        // listener keeps the track list and labels shown in the dialog.
        requireActivity().getSupportFragmentManager().setFragmentResultListener("quality_request_key", getViewLifecycleOwner(), new QualityResultListener(this, memorize, tracks, labels));
    }

    private void onEpgState(DataState state) {
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.setProgram(state);
        }
        // Loaded data passes the current programme's ad code (null when there is no current
        // programme); any other state clears the ad category.
        if (state instanceof DataState.Data) {
            EpgData currentEpg = ((PairEpgData) ((DataState.Data) state).getItem()).getCurrentEpg();
            if (this.adCategory != null) {
                this.adCategory.onAdCategoryChange(currentEpg != null ? currentEpg.getAdCode() : null);
            }
        } else if (this.adCategory != null) {
            this.adCategory.onAdCategoryChange(null);
        }
    }

    private void onUiEvent(PlayerUiEvents events) {
        // ExitFromPlayer checks the listener for null, ExitFromKids calls it directly.
        if (events == PlayerUiEvents.ExitFromPlayer.INSTANCE) {
            PlayerListener playerListener = this.playerListener;
            if (playerListener != null) {
                playerListener.exit();
            }
        } else if (events == PlayerUiEvents.ExitFromKids.INSTANCE) {
            this.playerListener.exitFromKids();
        }
    }

    private void onUiState(PlayerUiState state) {
        LogD.d("VideoState", "new state is: " + state);
        // Every UI state change resizes the player for mini or full screen.
        updatePlayerSize();
    }

    private void onTeleportData(TeleportData teleportData) {
        this.teleportData = teleportData;
    }

    private boolean onMidrollControlsTouch(View view, MotionEvent motionEvent) {
        // Runs the gesture logic on the control view only while an ad plays and the controls are
        // shown; returns false so the controls still handle the touch.
        if (this.mPlayerControlView.isVisible() && this.is_playing_ads) {
            setTouch(true);
            motionEvent(motionEvent);
        }
        return false;
    }

    private Long provideCurrentFts() {
        return getCurrentFts();
    }

    private void onChannelsLoaded(ApplicationStatisticsReporter.OpenChannelPlace openChannelPlace, List<ChannelData> channels) {
        this.channelList = channels;
        LogD.d("VideoFragmentD", "Подписка обновилась getChannels: " + this.profileType);
        // An empty list closes the player through the back path, except in the split-screen
        // player, which stays open empty.
        if (channels.isEmpty()) {
            if (!this.viewModel.isSplitPlayer()) {
                this.onBackPressedCallback.handleOnBackPressed();
            }
            return;
        }
        // First list: the channel named by startChannelId, or the first channel when that id is
        // absent.
        ChannelData channelData = this.currentChannel;
        if (channelData == null) {
            ChannelData startChannel = ChannelDataKt.findChannelById(channels, this.startChannelId);
            setCurrentChannel(startChannel == null ? channels.get(0) : startChannel, openChannelPlace);
            sentEventsChangeChannelPosition();
            this.hlsVideoUri = getHlsVideo(requireContext(), getExoPlayer(), this.currentChannel);
            // Playback starts only when allowed and not casting, audio-only or in an ad.
            if (this.isPlayAllow && !this.isCastPlaying & !this.is_sound_mode & !this.is_playing_ads) {
                resumedPlaying(false);
            }
        } else {
            // Later lists: the current channel is looked up again by id, since the new list may
            // hold changed stream data.
            ChannelData newChannel = ChannelDataKt.findChannelById(channels, channelData.getId());
            ChannelData lazyChannel = this.lazyChannel;
            boolean checkIdChanged;
            // A channel requested while the list was loading takes priority
            if ((lazyChannel != null ? ChannelDataKt.findChannelById(channels, lazyChannel.getId()) : null) != null) {
                this.lazyChannel = null;
                newChannel = lazyChannel;
                checkIdChanged = false;
            } else {
                if (newChannel == null) {
                    newChannel = channels.get(0);
                }
                checkIdChanged = true;
            }
            // Both comparisons read currentChannel before setCurrentChannel replaces it below.
            // Moving them after that call would always compare the new channel with itself.
            boolean streamChanged = !this.currentChannel.getStream().getCommon().equals(newChannel.getStream().getCommon());
            boolean channelChanged = checkIdChanged && !this.currentChannel.getId().equals(newChannel.getId());
            setCurrentChannel(newChannel, openChannelPlace);
            if (channelChanged) {
                sentEventsChangeChannelPosition();
            }
            // A changed stream URL forces a rebuild; the same URL keeps the running player.
            if (streamChanged) {
                releasePlayer();
                this.flagGoodStart = false;
                resumedPlaying(false);
            }
        }
        // The view model and controls are told about the channel in both branches.
        this.viewModel.setChannel(this.currentChannel, this.profileType);
        setChannel();
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.setChannels(this.channelList);
        }
    }

    private void onChannelUpdated() {
        setUpVisibleNextPrevControls();
    }

    private void applyVitrinaMuted() {
        // Reported as muted if any one holds: player forced silent, mute icon visible, system
        // media volume 0, or player volume 0.
        boolean muted = this.needMutePlayer
                || (this.soundMuteImageView != null && this.soundMuteImageView.getVisibility() == View.VISIBLE)
                || (this.mContext != null && getCurrentSound(this.mContext) == 0)
                || (this.player != null && this.player.getExoPlayer() != null && this.player.getExoPlayer().getVolume() == 0.0f);
        TechAnalytics.setMutedMode(muted);
    }

    private void readWidthAndHeight() {
        // Skipped when the fragment is not attached, since the root view may not be laid out.
        if (!isAdded()) {
            return;
        }
        this.viewWidth = this.rootView.getWidth();
        this.viewHeight = this.rootView.getHeight();
    }

    private void loadColibrationUserVideoParameters() {
        try {
            if (this.mContext != null) {
                // Applies the stored crop mode without reporting it as a user action.
                setOnBasicColibrate(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void motionEvent(MotionEvent motionEvent) {
        // Touches are ignored while an ad disables them.
        if (this.is_touch) {
            // Any touch counts as activity for the timer.
            timerFunctionUpdate();
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action != MotionEvent.ACTION_UP) {
                        return;
                    }
                    // Runnable 9 is posted for the sound side and 10 for the brightness side, both
                    // 5 seconds after the finger lifts.
                    if (this.flag_available_control) {
                        Handler handler = new Handler();
                        if (this.flag_switch_control) {
                            handler.postDelayed(new VideoFragmentRunnable(this, 9), 5000L);
                        } else {
                            handler.postDelayed(new VideoFragmentRunnable(this, 10), 5000L);
                        }
                    }
                    // mem_y equals diff_y when the last move moved mem_y to its own position;
                    // controls shown during a mid-roll are then hidden again.
                    if (this.mem_y - this.diff_y == 0.0f) {
                        hideControlsDuringMidroll();
                        return;
                    }
                    return;
                }
                // Swipes adjust sound or brightness only inside the inner area and never for the
                // kids profile.
                if (this.flag_available_control && this.profileType != ProfileType.KIDS) {
                    float y = motionEvent.getY();
                    this.diff_y = y;
                    // Positive deltaY means the finger moved up. Each step needs at least sound_diff
                    // pixels of travel, and mem_y is moved to the new y so the next step needs the
                    // same travel again.
                    float deltaY = this.mem_y - y;
                    if (deltaY > 0.0f) {
                        if (deltaY > this.sound_diff) {
                            this.mem_y = y;
                            // A step only takes effect while the top panel of the controls is
                            // visible.
                            if (this.mLLTopPanelController == null || this.mLLTopPanelController.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            if (this.flag_switch_control) {
                                if (this.soundFlag) {
                                    setSound(true, true);
                                    return;
                                }
                                return;
                            } else {
                                if (this.brightnessFlag) {
                                    setBrightness(true);
                                    return;
                                }
                                return;
                            }
                        }
                        return;
                    }
                    // Downward travel, tested on its absolute size against the same threshold.
                    if (Math.abs(deltaY) > this.sound_diff) {
                        // diff_y holds the current y here, so the next step is measured from it.
                        this.mem_y = this.diff_y;
                        if (this.mLLTopPanelController == null || this.mLLTopPanelController.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        if (this.flag_switch_control) {
                            if (this.soundFlag) {
                                setSound(false, true);
                                return;
                            }
                            return;
                        } else {
                            if (this.brightnessFlag) {
                                setBrightness(false);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            if (this.mPlayerControlView == null) {
                return;
            }
            this.mem_y = motionEvent.getY();
            // Margins are a tenth of the control view on each side. For a 1000x600 view, marginX
            // is 100, marginY is 60 and maxY is 540, so swipes count only for x between 100 and
            // 900 and y between 60 and 540.
            int marginX = this.mPlayerControlView.getWidth() / 10;
            int marginY = this.mPlayerControlView.getHeight() / 10;
            int maxY = marginY * 9;
            this.viewWidth = this.rootView.getWidth();
            this.viewHeight = this.rootView.getHeight();
            // One step needs a fiftieth of the root height; a 600 px tall player needs 12 px of
            // travel per step.
            this.sound_diff = this.viewHeight / 50.0f;
            float x = motionEvent.getX();
            this.mem_x = x;
            // Swipe gestures are only accepted away from the edges of the player
            boolean insideX = x > marginX & x < marginX * 9;
            this.flag_available_control = insideX & this.mem_y > marginY & this.mem_y < maxY;
            if (this.flag_available_control) {
                // Right half controls sound, left half controls brightness
                this.flag_switch_control = x > this.viewWidth / 2;
            }
            // During an ad a touch down records the gesture start but never toggles the controls.
            if (this.is_playing_ads) {
                return;
            }
            if (!this.mPlayerControlView.isVisible()) {
                this.mPlayerControlView.show();
            } else {
                hideControlView();
            }
        }
    }

    /**
     * Saves the system media volume in savedVolume, then sets it to 0. unMuteLastChannel restores
     * the saved level.
     */
    public void muteVideo() {
        this.savedVolume = getCurrentSound(requireContext());
        setCurrentSound(requireContext(), 0);
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.setLastChannelMuted(true);
        }
        // Runnable 3 runs two seconds later.
        new Handler().postDelayed(new VideoFragmentRunnable(this, 3), 2000L);
        updateVitrinaMuted();
    }

    private void onOrientationChanged(int orientation) {
        Activity activity = getActivity();
        // Orientation changes are ignored in picture-in-picture on API 24+, and also while no
        // activity is attached.
        if (Build.VERSION.SDK_INT >= 24 && (activity == null || activity.isInPictureInPictureMode())) {
            return;
        }
        this.viewModel.onOrientationChanged(orientation);
        updatePlayerSize();
        // Runnable 0 runs after the root view has laid out at its new size.
        this.rootView.post(new VideoFragmentRunnable(this, 0));
    }

    public void pausePlaying() {
        AbstractPlayer abstractPlayer = this.player;
        if (abstractPlayer != null) {
            // Pausing also hides the video surface.
            abstractPlayer.trySetPlayWhenReady(false, true, false);
        }
        PlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the quality list from the player's current tracks and applies the slot that memory
     * or the preset picks. showDialog also opens the quality dialog. Unless ignoreAutoDropBitrate
     * is set, nothing happens while auto-pause holds the bitrate down.
     */
    private void qualityControl(boolean showDialog, boolean ignoreAutoDropBitrate) {
        if (!ignoreAutoDropBitrate) {
            AutoPauseManager autoPauseManager = this.autoPauseManager;
            if (autoPauseManager != null && autoPauseManager.getAutoDropBitrateEnabled()) {
                return;
            }
        }
        // Starts from AUTO with the button hidden; the button comes back only when more than one
        // video track is found.
        setResolutionQuality(CommonStrings.autoVideoQuality);
        qualityViewIsGone();
        AbstractPlayer abstractPlayer = this.player;
        MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = (abstractPlayer == null || abstractPlayer.getExoPlayerTrackSelector() == null) ? null : this.player.getExoPlayerTrackSelector().getCurrentMappedTrackInfo();
        if (currentMappedTrackInfo == null) {
            return;
        }
        // The two lists are filled in parallel, one entry per video track. trackIndices holds the
        // track index inside its group and trackHeights holds the track height as text. For heights
        // 360, 720 and 1080 they end up as [0,1,2] and ["360","720","1080"].
        ArrayList<Integer> trackIndices = new ArrayList<>();
        ArrayList trackHeights = new ArrayList();
        for (int rendererIndex = 0; rendererIndex < currentMappedTrackInfo.getRendererCount(); rendererIndex++) {
            TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(rendererIndex);
            // Only renderers that have tracks and report the video track type are
            // scanned. rendererVideoIndex ends up as the last such renderer.
            if (trackGroups.length != 0 && this.player.getExoPlayerRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                this.rendererVideoIndex = rendererIndex;
                try {
                    // The override already set in the selector is read first; it is replaced below
                    // once a slot is chosen.
                    this.videoOverride = this.player.getExoPlayerTrackSelector().getParameters().getSelectionOverride(this.rendererVideoIndex, trackGroups);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                for (int groupPosition = 0; groupPosition < trackGroups.length; groupPosition++) {
                    TrackGroup trackGroup = trackGroups.get(groupPosition);
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        // The last group that holds a track wins, so one group is assumed to carry
                        // all selectable video tracks.
                        this.groupIndex = groupPosition;
                        trackIndices.add(Integer.valueOf(trackIndex));
                        trackHeights.add(String.valueOf(trackGroup.getFormat(trackIndex).height));
                    }
                }
            }
        }
        // With one track or none there is nothing to choose, so the button stays hidden.
        if (trackHeights.size() > 1) {
            PlayerControls playerControls = this.playerControls;
            if (playerControls != null) {
                playerControls.setQualityVisibility(View.VISIBLE);
            }
            // Slot 0 of both arrays is reserved for AUTO, which shifts every track one slot to the
            // right. For the heights above, labels becomes [" AUTO","360p","720p","1080p"] and
            // heights becomes ["0","360","720","1080"].
            String[] labels = new String[trackIndices.size() + 1];
            String[] heights = new String[trackIndices.size() + 1];
            for (int slot = 0; slot < trackIndices.size() + 1; slot++) {
                if (slot == 0) {
                    labels[0] = " AUTO";
                    heights[0] = "0";
                } else {
                    try {
                        heights[slot] = (String) trackHeights.get(slot - 1);
                        labels[slot] = heights[slot] + "p";
                    } catch (Exception ignored) {
                        heights[slot] = "?";
                        labels[slot] = heights[slot] + "p";
                    }
                }
            }
            // firstHeight is the first listed height and lastHeight is the last. Their order tells whether the list
            // is ascending. If parsing fails, firstHeight falls back to 1 and lastHeight to 2, so the list counts as
            // ascending.
            float firstHeight;
            float lastHeight = 2.0f;
            try {
                firstHeight = Float.parseFloat(heights[1]);
                lastHeight = Float.parseFloat(heights[trackIndices.size()]);
            } catch (Exception ignored) {
                firstHeight = 1.0f;
            }
            // Without a context memorize stays true, isLow stays true, and no preset is read.
            boolean memorize = true;
            try {
                boolean isAuto = false;
                boolean isHigh = false;
                boolean isLow = true;
                if (this.mContext != null) {
                    VideoQuality quality = this.presetsRepository.getQuality();
                    isAuto = quality == VideoQuality.AUTO;
                    isHigh = quality == VideoQuality.HIGH;
                    isLow = quality == VideoQuality.LOW;
                    memorize = this.presetsRepository.getQualityMemorize();
                    // Mobile network with mobile priority enabled forces the low quality preset
                    if (this.presetsRepository.getMobilePriority() & this.connectivityStatus == 2) {
                        isAuto = false;
                        isHigh = false;
                        isLow = true;
                    }
                }
                // qualityChanged is set when the user has picked a quality in the dialog. In that case
                // the stored and preset positions are not applied again, and the user's choice
                // stays.
                if (!this.qualityChanged) {
                    if (memorize) {
                        this.basicQualityPosition = this.presetsRepository.getQualityForChannelId(this.currentChannel.getId());
                    }
                    // A stored slot of -1 (nothing stored) or past the end of the new label list
                    // falls back to the preset.
                    if (!memorize || this.basicQualityPosition == -1 || this.basicQualityPosition >= labels.length) {
                        if (isAuto) {
                            this.basicQualityPosition = 0;
                        } else if (isHigh) {
                            // HIGH picks the tallest track: for heights [360,720,1080] it is slot
                            // 3; for [1080,720,360] it is slot 1.
                            if (lastHeight > firstHeight) {
                                this.basicQualityPosition = trackHeights.size();
                            } else {
                                this.basicQualityPosition = 1;
                            }
                        } else if (isLow) {
                            // LOW picks the shortest track: for [360,720,1080] it is slot 1; for
                            // [1080,720,360] it is slot 3.
                            if (lastHeight < firstHeight) {
                                this.basicQualityPosition = trackHeights.size();
                            } else {
                                this.basicQualityPosition = 1;
                            }
                        }
                    }
                }
            } catch (NullPointerException e) {
                // A missing repository or channel falls back to AUTO.
                this.basicQualityPosition = 0;
            }
            // Slot 0 means AUTO and clears the override. Slot p between 1 and the track count maps
            // to trackIndices.get(p - 1). For example, slot 2 selects track index 1 in groupIndex.
            boolean notAuto = this.basicQualityPosition != 0;
            boolean inRange = this.basicQualityPosition <= trackIndices.size();
            if (notAuto & inRange) {
                this.videoOverride = null;
                int track = trackIndices.get(this.basicQualityPosition - 1).intValue();
                this.videoOverride = new DefaultTrackSelector.SelectionOverride(this.groupIndex, new int[]{track});
                setVideoQuality(track);
            } else {
                this.videoOverride = null;
                setVideoQuality(-1);
            }
            // A slot still past the list end is reset to AUTO so the dialog opens with a valid
            // row.
            if (this.basicQualityPosition >= labels.length) {
                this.basicQualityPosition = 0;
            }
            if (showDialog) {
                setVideoQualityFunction(labels, trackIndices, memorize);
            }
        } else {
            qualityViewIsGone();
        }
        // Subtitle availability is checked against the same mapped tracks on each quality pass.
        checkSubtitlesAvailable(currentMappedTrackInfo);
    }

    private void qualityViewIsGone() {
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.setQualityVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the controls after a size change and copies back the state they show: channel,
     * crop, subtitles, quality, cast pause button, channel list, programme, mute flag and
     * audio-only mode. The mute flag is read before the old controls are replaced.
     */
    private void recreatePlayerControls() {
        PlayerControls playerControls = this.playerControls;
        boolean wasMuted = playerControls != null ? playerControls.isMuted() : false;
        createPlayerControls();
        setChannel();
        setOnBasicColibrate(false);
        updateSubtitles();
        qualityControl(false, false);
        if (this.isCastPlaying) {
            this.playerControls.hidePauseButton();
        }
        this.playerControls.setChannels(this.channelList);
        this.playerControls.setProgram(this.viewModel.getEpgLiveData().getValue());
        this.playerControls.setLastChannelMuted(wasMuted);
        this.playerControls.switchOnlySound(this.is_sound_mode);
    }

    private void removeEpgFragment() {
        EpgFragment epgFragment = this.epgFragment;
        // Only an EPG fragment that is both added and visible is removed; state loss is allowed
        // because this can run during a configuration change.
        if (epgFragment != null && epgFragment.isVisible() && this.epgFragment.isAdded()) {
            try {
                getParentFragmentManager().beginTransaction().remove(this.epgFragment).commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private void removeRunnableWatchTimePause() {
        WatchingTimeDataWrapper.INSTANCE.stopWatching();
    }

    private void resumePlaying(boolean resumeWatching) {
        // The old player is always released first, so at most one player exists at a time.
        releasePlayer();
        this.shouldAutoPlay = true;
        initPlayer(resumeWatching);
    }

    private void runPictureInPicture(@NonNull ChannelData channelData, int width, int height) {
        this.pipLaunched = true;
        // The service's class is taken from the instance built in onCreateView; the bundle carries
        // the channel and the window size.
        Intent intent = new Intent(getActivity(), this.playerWindowService.getClass());
        intent.putExtras(PlayerWindowService.getBundle(channelData, width, height));
        this.mContext.startService(intent);
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        if (autoPauseManager != null) {
            autoPauseManager.setIsPip(true);
        }
        // The home screen is brought up so the floating window stays over other apps.
        svAppPip();
        PlayerReporter.reportPip(this.tv_mode, UserAgent.getVersionName());
    }

    private void runTvis() {
        // TVIS needs VPAID support, a non-kids profile, isTvisEnabled and no ad in progress.
        if (!VpaidManager.isVpaidSupported(this.mContext) || this.profileType == ProfileType.KIDS || !isTvisEnabled() || this.is_playing_ads) {
            return;
        }
        // Thrown and caught on purpose so the call stack gets logged
        try {
            throw new IllegalStateException("run tvis");
        } catch (Exception e) {
            LogD.d("ctv_tvis", LogD.getStackTraceString(e));
            setHbbLayoutParams();
            if (this.androidAdsManager == null || this.currentChannel == null) {
                return;
            }
            String tvisPageUrl = this.androidAdsManager.getTvisPageUrl(this.mContext, this.currentChannel.getId());
            if (tvisPageUrl != null) {
                this.androidAdsManager.runTvis(this.currentChannel, this.hbbTeletargetView, getChildFragmentManager(), tvisPageUrl, new VideoFragmentCallbacks(this, 5));
            } else {
                // Without a page URL for the channel any running TVIS is removed.
                disposeTvis();
                LogD.d("ctv_tvis", "*** no page url ***");
            }
        }
    }

    private void sendStartWatching(ChannelData channelData) {
        if (this.mContext == null || channelData == null) {
            return;
        }
        DataState<PairEpgData> value = this.viewModel.getEpgLiveData().getValue();
        // The current programme is sent only when EPG data has loaded; otherwise null.
        ApplicationStatisticsReporter.sendStartWatching(this.tv_mode, value instanceof DataState.Data ? ((PairEpgData) ((DataState.Data) value).getItem()).getCurrentEpg() : null, channelData.getId(), channelData.getRuName(), this.playerType, isCDNFlag(), this.is_sound_mode, channelData.isForeign(), this.user_time_zone, channelData.getStreamTimeZone(), UserAgent.getVersionName(), this.profileType, TechAnalytics.isMediaScopeActivate());
    }

    /**
     * Starts a watch-time record. Picture-in-picture counts only on API 24 and above with an
     * attached activity.
     */
    private void sendWatchTimeFirst() {
        String stringStreamTimeZone = String.valueOf(this.currentChannel.getStreamTimeZone());
        boolean isInPip = true;
        if (getActivity() == null || Build.VERSION.SDK_INT < 24) {
            isInPip = false;
        } else if (!requireActivity().isInPictureInPictureMode()) {
            isInPip = false;
        }
        // Portrait orientation and the mini-player state are sent with each record.
        WatchingTimeDataWrapper.INSTANCE.onStartWatching(this.currentChannel.getId(), this.currentChannel.getRuName(), this.playerType, isInPip, this.isCastPlaying, this.is_sound_mode, this.user_time_zone, stringStreamTimeZone, getQuality(), requireContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT, true, isMiniPlayer(), this.presetsRepository.isHasSubscription(), false, this.currentChannel.isForeign(), isCDNFlag(), this.profileType, this.tv_mode);
    }

    private void sentEventsChangeChannelPosition() {
        AdsManager adsManager = this.adsManager;
        if (adsManager != null) {
            // The pre-roll request needs a host AdsManager; without one no ad events are sent.
            adsManager.installChannel(this.currentChannel);
            TechAnalytics.setStartBufferingTimeMsec();
            this.adsManager.showPreRoll(this.profileType == ProfileType.KIDS);
        }
    }

    private void setAdPlaying(boolean adPlaying) {
        // A detached fragment ignores ad state.
        if (!isAdded()) {
            return;
        }
        if (!adPlaying) {
            // After an ad the UI state saved before it is restored.
            this.viewModel.setStateBeforeAds();
        } else {
            // A starting ad pauses the stream, so its next start is measured again, and TVIS is
            // removed.
            this.flagGoodStart = false;
            disposeTvis();
        }
        this.is_playing_ads = adPlaying;
        PlayerControlView playerControlView = this.mPlayerControlView;
        if (playerControlView != null) {
            playerControlView.hide();
        }
        // Gestures are off during an ad and back on after.
        setTouch(!adPlaying);
        if (this.viewModel.getUiState().getValue() == PlayerUiState.FullScreenPlayer.INSTANCE) {
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(5126);
        }
        if (adPlaying) {
            if (this.player != null) {
                this.player.trySetPlayWhenReady(false, true, false);
            }
        } else if (isAdded() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (this.player != null) {
                this.player.trySetPlayWhenReady(true, true, false);
            } else {
                resumePlaying(false);
            }
        }
        PlayerView playerView = this.playerView;
        if (playerView != null) {
            if (adPlaying) {
                playerView.setVisibility(View.GONE);
            } else {
                playerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint({"SetTextI18n"})
    private void setBrightness(int percent) {
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.setLastChannelMuted(false);
        }
        // The percentage is shown as text in the brightness panel, which appears if hidden.
        this.brightnessTextView.setText(percent + "%");
        if (this.layoutBrightnessPanel.getVisibility() != View.VISIBLE) {
            this.layoutBrightnessPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves window brightness 5 percent up or down within 0 to 100; only this window changes, not
     * the system setting. The first step reads the system brightness, on its 0 to 255 scale, as a
     * percentage: 128 gives 50, one step up gives 55, applied as 0.55.
     */
    private void setBrightness(boolean up) {
        try {
            // While casting the phone screen brightness is left alone.
            if (!this.isCastPlaying) {
                int step = up ? 5 : -5;
                try {
                    if (this.brightnees_save == -1) {
                        this.brightnees_save = Settings.System.getInt(this.mContext.getContentResolver(), "screen_brightness") * 100 / 255;
                    }
                    this.brightnees_save += step;
                    if (this.brightnees_save < 0) {
                        this.brightnees_save = 0;
                    } else if (this.brightnees_save > 100) {
                        this.brightnees_save = 100;
                    }
                    float brightness = this.brightnees_save / 100.0f;
                    WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                    attributes.screenBrightness = brightness;
                    getActivity().getWindow().setAttributes(attributes);
                    setBrightness(this.brightnees_save);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setChannel() {
        // Nothing happens without a channel, controls, or a live activity.
        if (this.currentChannel == null || this.playerControls == null || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        this.playerControls.switchOnlySound(this.is_sound_mode);
        this.playerControls.setChannel(this.currentChannel);
        // The position is recomputed against the current list, which may have changed since the
        // channel was picked.
        this.currentPosition = ChannelDataKt.findPosition(this.channelList, this.currentChannel.getId(), this.currentChannel.getCategory());
        this.playerControls.updateSelectedPosition(this.currentChannel);
    }

    /**
     * Makes channelData current and updates auto-pause. When the Russian name differs from the
     * previous channel it restarts EPG observers, posts selectedChannel and, if a place is given,
     * reports the move. It always restarts analytics without a player and stores whether the
     * channel is first in the list.
     */
    private void setCurrentChannel(@NonNull ChannelData channelData, @Nullable ApplicationStatisticsReporter.OpenChannelPlace openChannelPlace) {
        boolean sameName;
        ChannelData previousChannel = this.currentChannel;
        // No previous channel counts as a different name.
        if (previousChannel == null || !previousChannel.getRuName().equals(channelData.getRuName())) {
            sameName = false;
        } else {
            sameName = true;
        }
        this.currentChannel = channelData;
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        if (autoPauseManager != null) {
            autoPauseManager.setChannelData(channelData);
        }
        if (!sameName) {
            setEpgObservers();
            this.selectedChannel.postValue(channelData);
        }
        // Analytics start here without the player; the player is attached later through
        // accessStartSendEventsWithPlayer.
        startSendEvents(Boolean.FALSE);
        if (!sameName && openChannelPlace != null) {
            ApplicationStatisticsReporter.sendMoveOnChannel(this.currentChannel, this.viewModel.getCurrentEpg(), openChannelPlace, this.tv_mode, UserAgent.getVersionName(), this.profileType);
        }
        // True when the channel is not at index 0, which includes a channel missing from the list
        // (-1).
        this.viewModel.saveSelectedChannelInfo(this.channelList.indexOf(channelData) != 0);
        this.currentPosition = ChannelDataKt.findPosition(this.channelList, channelData.getId(), channelData.getCategory());
    }

    private void setCurrentSound(Context context, int volume) {
        try {
            ((AudioManager) context.getSystemService("audio")).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The vitrina muted state is refreshed even if setting the volume failed.
        updateVitrinaMuted();
    }

    private void setEpgObservers() {
        try {
            LogD.d("adsmodule", "set epg observer " + this.currentChannel);
            cancelEpgObservers();
            ChannelData channelData = this.currentChannel;
            if (channelData == null) {
                // Thrown only to reach the catch below, which logs and leaves no observer running.
                throw new NullPointerException("Current channel is null when launch epg observers");
            }
            this.observeEpgJob = ViewExtKt.observeFlowWithLifecycle(this, this.viewModel.getCurrentEpgId(channelData), VideoFragment::onCurrentEpgId);
            // The vitrina EPG is observed only for vitrina channels played unmuted; the view
            // model's earlier subscriptions are disposed first.
            if (this.currentChannel.isVitrina() && !this.viewModel.isMuted()) {
                this.viewModel.disposeAll();
                this.observeEpgVitrinaJob = ViewExtKt.observeFlowWithLifecycle(this, this.viewModel.getCurrentVitrinaEpgId(this.currentChannel), new VideoFragmentFunction(this, 2));
            }
        } catch (Exception unused) {
            LogD.e("ctv_auto_pause", "unable to observe epg for socdem");
        }
    }

    /**
     * Full-screen layout: user-landscape orientation, immersive flags, and a touch area of
     * 90% of the longer and 60% of the shorter display side. On a 2340x1080 display the touch area
     * is 2106x648.
     */
    private void setFullScreenPlayer() {
        // Nothing happens without a player listener, since it moves the fragment into its
        // full-screen container.
        if (this.playerListener != null) {
            this.playerListener.enterFullScreen();
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(5126);
            ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.rootView.setLayoutParams(layoutParams);
            // Controls are rebuilt for the full-screen layout.
            recreatePlayerControls();
            LogD.d("FSD", "clicked after");
            if (this.relativeLayoutTouch != null) {
                FrameLayout.LayoutParams touchLayoutParams = (FrameLayout.LayoutParams) this.relativeLayoutTouch.getLayoutParams();
                touchLayoutParams.width = (int) (ExtKt.getDisplayMaxSize(requireContext()) * 0.9f);
                touchLayoutParams.height = (int) (ExtKt.getDisplayMinSize(requireContext()) * 0.6f);
                touchLayoutParams.gravity = Gravity.CENTER;
                this.relativeLayoutTouch.setLayoutParams(touchLayoutParams);
            }
            setOnBasicColibrate(false);
            updateVitrinaFullScreen();
            setHbbLayoutParams();
        }
    }

    private void setHandleBackPressed() {
        // Tied to the view lifecycle, so the callback is removed with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.onBackPressedCallback);
    }

    private void setHbbLayoutParams() {
        if (this.hbbTeletargetView == null) {
            return;
        }
        // Margins change only while the fragment is started or resumed.
        if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED || getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            boolean isFullScreen = this.viewModel.getUiState().getValue() == PlayerUiState.FullScreenPlayer.INSTANCE;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.hbbTeletargetView.getLayoutParams();
            // The bottom margin is always 32 dp; full screen adds 64 dp at the end and top, other
            // modes use 0.
            layoutParams.bottomMargin = Utils.dpToPx(requireContext(), 32);
            if (isFullScreen) {
                layoutParams.setMarginEnd(Utils.dpToPx(requireContext(), 64));
                layoutParams.topMargin = Utils.dpToPx(requireContext(), 64);
            } else {
                layoutParams.setMarginEnd(Utils.dpToPx(requireContext(), 0));
                layoutParams.topMargin = Utils.dpToPx(requireContext(), 0);
            }
            this.hbbTeletargetView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Applies the crop that matches the parity of basicScreenPosition, optionally reports it,
     * updates the crop icon and moves subtitles: 64 dp up in zoom so they clear the controls, 0 in
     * fit. The parity is saved to presets each time.
     */
    private void setOnBasicColibrate(boolean report) {
        int parity = this.basicScreenPosition % 2;
        if (parity == 0) {
            setVideoOnZoom();
            if (report) {
                PlayerReporter.reportCropMode(PlayerReporter.Crops.onFull, this.tv_mode, UserAgent.getVersionName());
            }
            PlayerControls playerControls = this.playerControls;
            if (playerControls != null) {
                playerControls.updateCropIcon(true);
            }
            View view = this.subtitleView;
            if (view != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.bottomMargin = Utils.dpToPx(requireContext(), 64);
                this.subtitleView.setLayoutParams(layoutParams);
            }
        } else if (parity == 1) {
            setVideoOnDefault();
            if (report) {
                PlayerReporter.reportCropMode(PlayerReporter.Crops.onHeight, this.tv_mode, UserAgent.getVersionName());
            }
            PlayerControls playerControls = this.playerControls;
            if (playerControls != null) {
                playerControls.updateCropIcon(false);
            }
            View view = this.subtitleView;
            if (view != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.bottomMargin = 0;
                this.subtitleView.setLayoutParams(layoutParams);
            }
        }
        this.presetsRepository.saveScreenPosition(this.basicScreenPosition % 2);
    }

    /**
     * With mute true the volume is saved and set to 0; in either case the sound observer is
     * re-registered two seconds later.
     */
    private void setOnMuteVideo(Context context, boolean mute) {
        if (mute) {
            this.savedVolume = getCurrentSound(context);
            setCurrentSound(context, 0);
            PlayerControls playerControls = this.playerControls;
            if (playerControls != null) {
                playerControls.setLastChannelMuted(true);
            }
        }
        new Handler().postDelayed(() -> initSoundAfterMuteVideo(context), 2000L);
        updateVitrinaMuted();
    }

    private void setPlayerOrientation() {
        // Outside the split-screen layout the player always goes full screen.
        if (!ExtKt.isSplitPlayer(requireContext())) {
            onFullScreenButtonClicked();
        }
    }

    private void setResolutionQuality(@NonNull String quality) {
        this.resolution_quality = quality;
        this.presetsRepository.setLastPlayerQuality(quality);
    }

    @SuppressLint({"SetTextI18n"})
    private void setSound(boolean up, boolean showPanel) {
        if (!this.isCastPlaying) {
            int maxSound = getMaxSound(this.mContext);
            int currentSound = getCurrentSound(this.mContext);
            if (up) {
                currentSound++;
                upSound(this.mContext);
            } else {
                downSound(this.mContext);
                currentSound--;
            }
            int percent = (int) ((currentSound * 100.0f) / maxSound);
            if (percent < 0) {
                percent = 0;
            }
            if (percent > 100) {
                percent = 100;
            }
            try {
                TextView textView = this.soundTextView;
                if (textView != null) {
                    textView.setText(percent + "%");
                }
                if (showPanel) {
                    LinearLayout linearLayout = this.layoutSoundPanel;
                    if (linearLayout != null && linearLayout.getVisibility() != View.VISIBLE) {
                        this.layoutSoundPanel.setVisibility(View.VISIBLE);
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "UseCompatLoadingForDrawables"})
    private void setUpControls(View view) {
        this.hbbTeletargetView = view.findViewById(R.id.hbb_frame_layout);
        this.hbbTeletargetView.bringToFront();
        this.webPlayer = view.findViewById(R.id.webPlayer);
        SubtitlesManager subtitlesManager = this.subtitlesManager;
        // Subtitles are switched on at setup only when the view model has them enabled.
        if (subtitlesManager != null && this.mContext != null && this.viewModel.isSubtitlesOn()) {
            this.subtitlesManager.switchSubtitles(!this.viewModel.isMuted());
        }
        this.relativeLayoutFragmentEpg = view.findViewById(R.id.containerEpg);
        this.layoutSoundPanel = view.findViewById(R.id.layoutSoundPanel);
        this.soundTextView = view.findViewById(R.id.textSound);
        this.layoutBrightnessPanel = view.findViewById(R.id.layoutBrightness);
        this.brightnessTextView = view.findViewById(R.id.textBrightness);
        this.progress_bar = view.findViewById(R.id.progress_bar);
        this.playerView = view.findViewById(R.id.player_view);
        setupWindowPolicy();
        if (this.tv_mode) {
            // In TV mode the whole control area is clickable and takes key events.
            this.mPlayerControlsContainer.setOnClickListener(this::onControlsContainerClick);
            // In TV mode the D-pad keys are swapped for right-to-left layouts.
            this.mPlayerControlsContainer.setOnKeyListener(new VideoFragmentKeyListener(this, this.viewModel.isRtl() ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT, this.viewModel.isRtl() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        // The PlayerView's own controller is off; the separate PlayerControls provide the UI.
        this.playerView.setUseController(false);
        // Stored crop parity is loaded before the first crop pass.
        this.basicScreenPosition = this.presetsRepository.loadScreenPosition();
        this.frameLayoutPlayer = view.findViewById(R.id.frame_player);
        this.teletargetView = view.findViewById(R.id.teletarget_frame_layout);
        // Touch listener 1 sends player touches to onFramePlayerTouch, the gesture handler.
        this.frameLayoutPlayer.setOnTouchListener(new VideoFragmentTouchListener(this, 1));
        initializationMidrollsView(view);
        setupEpgObservers();
    }

    private void setUpTvMode() {
        Context context = this.mContext;
        // TV mode is detected once and never switched off.
        if (context != null && Utils.isRunOnTV(context)) {
            this.tv_mode = true;
        }
    }

    private void setUpVideo() {
        this.shouldAutoPlay = true;
    }

    /**
     * Resets everything tied to the previous channel and rebuilds playback for currentChannel: ad
     * label hidden, watch-time record ended, quality back to AUTO, crop reapplied, URL resolved,
     * player rebuilt unless casting, controls and view model updated. The URL must be resolved
     * before resumePlaying, since initPlayer needs it set.
     */
    private void setUpVideoInformation() {
        hideAdTextView();
        if (this.is_sound_mode) {
            TechAnalytics.setIsOnlySound(false);
        }
        this.flagGoodStart = false;
        LogD.d("lhd_watching_time", "flagGoodStart");
        removeRunnableWatchTimePause();
        this.basicQualityPosition = 0;
        loadColibrationUserVideoParameters();
        this.hlsVideoUri = getHlsVideo(this.mContext, getExoPlayer(), this.currentChannel);
        this.qualityChanged = false;
        if (!this.isCastPlaying) {
            resumePlaying(false);
        }
        setChannel();
        qualityViewIsGone();
        // An old EPG layer refers to the previous channel and is dropped.
        if (this.epgFragment != null) {
            this.epgFragment = null;
        }
        this.viewModel.setChannel(this.currentChannel, this.profileType);
    }

    private void setUpVisibleNextPrevControls() {
    }

    private void setVideoOnDefault() {
        // Fit mode applies only in full screen or on tablets; a phone mini player keeps its own
        // sizing.
        if (this.viewModel.getUiState().getValue() == PlayerUiState.FullScreenPlayer.INSTANCE || Utils.isTablet(this.mContext)) {
            // A WebView player crops by its own method and the native view is left unchanged.
            if (this.playerType == PlayerType.WebView) {
                VideoWebView videoWebView = this.webView;
                if (videoWebView != null) {
                    videoWebView.setCrop(CropWebView.HEIGHT);
                    return;
                }
            }
            PlayerView playerView = this.playerView;
            if (playerView != null) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                this.playerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
        }
    }

    private void setVideoOnZoom() {
        // Zoom mode follows the same rules as fit mode: only full screen or tablets, WebView
        // cropped by its own method.
        if (this.viewModel.getUiState().getValue() == PlayerUiState.FullScreenPlayer.INSTANCE || Utils.isTablet(this.mContext)) {
            if (this.playerType == PlayerType.WebView) {
                VideoWebView videoWebView = this.webView;
                if (videoWebView != null) {
                    videoWebView.setCrop(CropWebView.MATCH);
                    return;
                }
            }
            PlayerView playerView = this.playerView;
            if (playerView != null) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                this.playerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
        }
    }

    /**
     * Applies videoOverride to the video renderer, or clears overrides when it is null, and stores
     * the resulting resolution. trackIndex -1 means AUTO; any other value stores that track's
     * height. A missing player or track info is logged and changes nothing.
     */
    private void setVideoQuality(int trackIndex) {
        LogD.d("ctv_auto_pause", "***** setVideoQuality " + trackIndex + " *****");
        try {
            DefaultTrackSelector.Parameters.Builder parametersBuilder = this.player.getExoPlayerTrackSelector().buildUponParameters();
            TrackGroupArray trackGroups = this.player.getExoPlayerTrackSelector().getCurrentMappedTrackInfo().getTrackGroups(this.rendererVideoIndex);
            // The video renderer is always enabled again, whatever set before.
            parametersBuilder.setRendererDisabled(this.rendererVideoIndex, false);
            if (this.videoOverride != null) {
                parametersBuilder.setSelectionOverride(this.rendererVideoIndex, trackGroups, this.videoOverride);
            } else {
                parametersBuilder.clearSelectionOverrides(this.rendererVideoIndex);
            }
            this.player.getExoPlayerTrackSelector().setParameters(parametersBuilder);
            if (trackIndex > -1) {
                setResolutionQuality("" + trackGroups.get(this.rendererVideoIndex).getFormat(trackIndex).height);
                LogD.d("RESOLUTION_QUALITY", "resolution is: " + this.resolution_quality);
                return;
            }
            // AUTO is written to the field and then persisted.
            this.resolution_quality = CommonStrings.autoVideoQuality;
            setResolutionQuality(CommonStrings.autoVideoQuality);
            LogD.d("RESOLUTION_QUALITY", "resolution is: " + this.resolution_quality);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setVideoQualityFunction(String[] labels, List<Integer> tracks, boolean memorize) {
        timerFunctionUpdate();
        QualityDialogFragment qualityDialog = QualityDialogFragment.newInstance(this.currentChannel.getId(), this.basicQualityPosition, labels);
        // The result listener is registered on the next main-thread pass, after the dialog
        // transaction is queued.
        new Handler(Looper.getMainLooper()).post(() -> listenQualityResult(memorize, tracks, labels));
        requireActivity().getSupportFragmentManager().beginTransaction().add(qualityDialog, "QualityDialogFragment").commitAllowingStateLoss();
    }

    private void setVisibilityPlayerView(int visibility) {
        this.playerView.setVisibility(visibility);
    }

    private void setupEpgObservers() {
        // Observer 3 forwards EPG states to onEpgState.
        this.viewModel.getEpgLiveData().observe(getViewLifecycleOwner(), new VideoFragmentObserver(this, 3));
    }

    private void setupUiEventsObserver() {
        // Single events are delivered once, so exits are not replayed after the view is recreated.
        new SingleEventsObserver<>(this.viewModel.getUiEvents()).observe(getViewLifecycleOwner(), new VideoFragmentObserver(this, 2));
    }

    private void setupUiStateObserver() {
        this.viewModel.getUiState().observe(getViewLifecycleOwner(), new VideoFragmentObserver(this, 1));
    }

    private void setupUiTeleportStateObserver() {
        this.viewModel.getTeleportState().observe(getViewLifecycleOwner(), new VideoFragmentObserver(this, 0));
    }

    private void setupWindowPolicy() {
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void showControlsDuringMidrolls() {
        if (this.mPlayerControlView != null) {
            // The background turns transparent so the mid-roll behind the controls stays visible.
            this.rootView.setBackgroundColor(Color.TRANSPARENT);
            this.mPlayerControlView.setVisibility(View.VISIBLE);
            this.mPlayerControlView.show();
            if (this.playerControls != null) {
                AndroidAdsManager androidAdsManager = this.androidAdsManager;
                // Bottom buttons are hidden and focus requested only while the TVIS overlay is not
                // expanded.
                if (androidAdsManager == null || !androidAdsManager.isTvisExpanded()) {
                    this.playerControls.hideBottomPanelButtonsLayout();
                    this.playerControls.requestFocus();
                }
            }
            // Touch listener 3 sends control touches to onMidrollControlsTouch.
            this.mPlayerControlView.setOnTouchListener(new VideoFragmentTouchListener(this, 3));
        }
    }

    private void startSendEvents(Boolean withPlayer) {
        // No analytics after the back button or without a channel or context.
        if (this.currentChannel == null || this.is_back_button_press || this.mContext == null) {
            return;
        }
        // The channel id is parsed as a long, so it must be numeric; the player is attached only
        // when withPlayer is true and one exists.
        TechAnalytics.startSendEvents(new tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData(this.currentChannel.getRuName(), Long.parseLong(this.currentChannel.getId()), Utils.isFederalChannel(this.mContext, this.currentChannel), this.currentChannel.getVitrinaEventsUrl(), this.currentChannel.getDrmStatus() == 1), (withPlayer.booleanValue() && this.player != null) ? this.player.getExoPlayer() : null, new HashMap(), false);
        updateVitrinaMuted();
    }

    private void subscribeToPlayer(@NonNull LiveData<List<ChannelData>> liveData, @Nullable ApplicationStatisticsReporter.OpenChannelPlace openChannelPlace) {
        // Each delivered list goes to onChannelsLoaded with the place the subscription was made
        // from.
        liveData.observe(getViewLifecycleOwner(), channels -> onChannelsLoaded(openChannelPlace, channels));
    }

    private void svAppPip() {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            // FLAG_ACTIVITY_NEW_TASK is needed to launch the home screen as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void svAppSleepTimer() {
        if (getActivity() != null) {
            // Finishes the activity, which ends playback when the timer fires.
            getActivity().finish();
        }
    }

    private void timerFunctionOff() {
        // Audio-only mode is left before the activity finishes.
        if (this.is_sound_mode) {
            changeOnSound(false);
        }
        svAppSleepTimer();
    }

    private void timerFunctionUpdate() {
        try {
            // Removes the pending timer before setting a new one; a failure (timer not yet built)
            // is only logged.
            this.timerHandler.removeCallbacks(this.timerRunnable);
            timerSetUp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void timerSetUp() {
        if (this.mContext == null) {
            return;
        }
        timerRemove();
        if (this.viewModel.getTimeFlag()) {
            // Minutes to milliseconds: a 30 minute setting posts the runnable after 1,800,000 ms.
            this.timerHandler.postDelayed(this.timerRunnable, this.viewModel.getTimerTime() * 60000);
        }
    }

    private void tryShowLastChannelOpenToast(@NonNull ApplicationStatisticsReporter.OpenChannelPlace openChannelPlace) {
        // The toast appears once, the first time a channel opens as the last watched one.
        if (openChannelPlace == ApplicationStatisticsReporter.OpenChannelPlace.LastChannel && !this.viewModel.getShowInToast()) {
            this.viewModel.setShowInToast();
            Toast.makeText(requireContext(), getString(R.string.last_channel_open_name), Toast.LENGTH_LONG).show();
        }
    }

    private void unregisterSoundObservers() {
        // Both sound observers are removed; a failure is ignored since the context may be gone.
        try {
            Context context = getContext();
            if (context != null) {
                if (this.soundObserver != null) {
                    context.getContentResolver().unregisterContentObserver(this.soundObserver);
                }
                if (this.soundMuteObserver != null) {
                    context.getContentResolver().unregisterContentObserver(this.soundMuteObserver);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void upSound(Context context) {
        try {
            ((AudioManager) context.getSystemService("audio")).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
            updateVitrinaMuted();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resizes the player for the current UI state: in the split-screen layout with the mini-player
     * state it leaves full screen and sizes itself, otherwise it goes full screen. Both paths end
     * by refreshing size, the full-screen analytics flag and teletarget margins.
     */
    private void updatePlayerSize() {
        if (this.playerListener != null) {
            if (this.viewModel.isSplitPlayer() && this.viewModel.getUiState().getValue() == PlayerUiState.MiniPlayer.INSTANCE) {
                removeEpgFragment();
                PlayerListener playerListener = this.playerListener;
                ProfileType profileType = this.profileType;
                if (profileType == null) {
                    profileType = ProfileType.DEFAULT;
                }
                playerListener.exitFullScreen(profileType);
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // SCREEN_ORIENTATION_USER lets the mini player rotate freely.
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();
                // Width minus 56 dp. On a 1080 px portrait width at density 3 this is 1080 - 168 =
                // 912, giving a 16:9 height of 513 in portrait; landscape uses the full parent
                // height.
                float portraitWidth = ExtKt.getPortraitWidth(requireContext()) - Utils.dpToPx(requireContext(), 56);
                if (requireContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.height = (int) ((portraitWidth * 9.0f) / 16.0f);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                recreatePlayerControls();
                // Phones zoom the native player in the mini layout; tablets and WebView players
                // keep their crop.
                if ((this.playerType != PlayerType.WebView || this.webView == null) && this.playerView != null && !Utils.isTablet(this.mContext)) {
                    this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    this.playerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                }
                this.rootView.setLayoutParams(layoutParams);
                if (this.relativeLayoutTouch != null) {
                    FrameLayout.LayoutParams touchLayoutParams = (FrameLayout.LayoutParams) this.relativeLayoutTouch.getLayoutParams();
                    // The touch layer covers 60% of that width, from the start edge: 547 px in the
                    // example above.
                    touchLayoutParams.width = (int) (portraitWidth * 0.6f);
                    touchLayoutParams.height = layoutParams.height;
                    touchLayoutParams.gravity = Gravity.START;
                    this.relativeLayoutTouch.setLayoutParams(touchLayoutParams);
                }
                View view = this.subtitleView;
                if (view != null) {
                    FrameLayout.LayoutParams subtitleLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    subtitleLayoutParams.bottomMargin = 0;
                    this.subtitleView.setLayoutParams(subtitleLayoutParams);
                }
            } else {
                setFullScreenPlayer();
            }
        }
        updateWidthAngHeight();
        updateVitrinaFullScreen();
        setHbbLayoutParams();
    }

    /**
     * Pushes the subtitle languages to the track selector (an empty list when subtitles are off),
     * updates the control button, the view model and the analytics flag. Casting or no languages
     * makes subtitles unavailable. A missing player disables the button.
     */
    private void updateSubtitles() {
        if (this.subtitlesManager != null) {
            try {
                DefaultTrackSelector.Parameters.Builder parametersBuilder = this.player.getExoPlayerTrackSelector().buildUponParameters();
                String[] languagesAsArray = this.subtitlesManager.getLanguagesAsArray();
                boolean subtitlesAvailable = !this.isCastPlaying && languagesAsArray.length > 0;
                parametersBuilder.setPreferredTextLanguages(this.subtitlesManager.isSubtitlesEnabled() ? languagesAsArray : new String[0]);
                this.player.getExoPlayerTrackSelector().setParameters(parametersBuilder);
                PlayerControls playerControls = this.playerControls;
                if (playerControls != null) {
                    playerControls.switchSubtitles(subtitlesAvailable, this.subtitlesManager.isSubtitlesEnabled());
                }
                this.viewModel.switchSubtitles(this.subtitlesManager.isSubtitlesEnabled());
                TechAnalytics.setSubtitleMode(!this.subtitlesManager.isSubtitlesEnabled() || !subtitlesAvailable ? false : true);
            } catch (NullPointerException e) {
                PlayerControls playerControls = this.playerControls;
                if (playerControls != null) {
                    playerControls.switchSubtitles(false, this.subtitlesManager.isSubtitlesEnabled());
                }
                e.printStackTrace();
            }
        }
    }

    private void updateVitrinaFullScreen() {
        if (getActivity() != null) {
            boolean inMultiWindow = Build.VERSION.SDK_INT >= 24 ? getActivity().isInMultiWindowMode() : false;
            boolean inPictureInPicture = Build.VERSION.SDK_INT >= 24 && getActivity().isInPictureInPictureMode();
            // TV mode always counts as full screen; elsewhere the full-screen state must hold
            // outside multi-window, audio-only and picture-in-picture.
            boolean isFullScreen = this.tv_mode || (this.viewModel.getUiState().getValue() == PlayerUiState.FullScreenPlayer.INSTANCE && !inMultiWindow && !this.is_sound_mode && !inPictureInPicture);
            TechAnalytics.setFullscreenMode(isFullScreen);
        }
    }

    private void updateVitrinaMuted() {
        // Pending updates are cancelled so a burst of volume changes sends one update 50 ms after
        // the last.
        this.volumeHandler.removeCallbacksAndMessages(null);
        this.volumeAutoPauseHandler.removeCallbacksAndMessages(null);
        this.volumeHandler.postDelayed(new VideoFragmentRunnable(this, 8), 50L);
    }

    private void updateWidthAngHeight() {
        if (this.mPlayerControlView == null) {
            return;
        }
        // Runnable 6 runs after the root view has laid out.
        this.rootView.post(new VideoFragmentRunnable(this, 6));
    }

    private void visibleEpgFragment() {
        FrameLayout frameLayout = this.hbbTeletargetView;
        if (frameLayout != null) {
            // The TVIS overlay is hidden while the EPG layer is shown.
            frameLayout.setVisibility(View.INVISIBLE);
        }
        PlayerReporter.reportEpgEvent(this.tv_mode, UserAgent.getVersionName());
    }

    public void changeChannelFromTvRemote(int position) {
        // Nothing happens when the position is already current; the index must be inside
        // channelList.
        if (this.currentPosition != position) {
            this.currentPosition = position;
            PlayerControls playerControls = this.playerControls;
            if (playerControls != null) {
                playerControls.setLastChannelMuted(false);
            }
            timerFunctionUpdate();
            disposeTvis();
            setCurrentChannel(this.channelList.get(this.currentPosition), ApplicationStatisticsReporter.OpenChannelPlace.TvRemoteSearch);
            setUpVideoInformation();
            if (!this.isMinimize && !this.is_playing_ads) {
                this.mPlayerControlView.show();
            }
            new Handler().postDelayed(new VideoFragmentRunnable(this, 1), 500L);
            sentEventsChangeChannelPosition();
        }
    }

    public boolean entryThePictureInPictureMode() {
        removeEpgFragment();
        if (this.subtitlesManager != null) {
            this.subtitlesManager.setPictureInPictureMode(true);
        }
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.setLastChannelMuted(false);
        }
        // Picture-in-picture is allowed only for a playing native player that is not audio-only,
        // casting or in the kids profile.
        return (this.is_sound_mode || this.isCastPlaying || this.profileType == ProfileType.KIDS || getExoPlayer() == null || !getExoPlayer().isPlaying()) ? false : true;
    }

    public void exitFromPictureInPictureMode() {
        this.viewModel.setStateBeforePip();
        if (this.subtitlesManager != null) {
            this.subtitlesManager.setPictureInPictureMode(false);
        }
        updateVitrinaFullScreen();
        getActivity();
        runTvis();
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        if (autoPauseManager != null) {
            // Leaving picture-in-picture clears the pause state in auto-pause.
            autoPauseManager.onPauseClicked(false);
            this.autoPauseManager.setIsPip(false);
        }
    }

    public void fragmentEpgLayer() {
        VideoViewModel videoViewModel = this.viewModel;
        // The EPG layer opens only when EPG data has loaded; otherwise a toast replaces any
        // previous one.
        if (videoViewModel != null && (videoViewModel.getEpgLiveData().getValue() instanceof DataState.Data)) {
            if (this.mPlayerControlView != null && !this.is_playing_ads) {
                this.mPlayerControlView.hide();
            }
            this.epgFragment = EpgFragment.newInstance(this.currentChannel);
            this.epgFragment.setFragmentEpgInterface(new VideoFragmentCallbacks(this, 1));
            visibleEpgFragment();
            try {
                // Added to the back stack, so back closes the EPG layer before the player.
                getParentFragmentManager().beginTransaction().add(R.id.mini_player_container, this.epgFragment).addToBackStack(null).commit();
                return;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return;
            }
        }
        if (this.mContext != null) {
            Toast toast = this.toast;
            if (toast != null) {
                toast.cancel();
            }
            this.toast = Toast.makeText(this.mContext, getResources().getString(R.string.epg_not_available_on_the_moment), Toast.LENGTH_LONG);
            this.toast.show();
        }
    }

    public boolean getAdPlaying() {
        return this.is_playing_ads;
    }

    public long getCurrentFts() {
        try {
            // Playlist start in milliseconds plus the playback position: a start of 5,000,000 µs
            // and a position of 2000 ms give 7000. Without a player or an HLS manifest the view
            // model's current time is returned.
            HlsMediaPlaylist hlsMediaPlaylist = ((HlsManifest) this.player.getExoPlayer().getCurrentManifest()).mediaPlaylist;
            LogD.d("ctv_tvis", "fts is real from player");
            return (hlsMediaPlaylist.startTimeUs / 1000) + this.player.getExoPlayer().getCurrentPosition();
        } catch (NullPointerException ignored) {
            LogD.d("ctv_tvis", "fts is system time");
            return this.viewModel.getCurrentTime();
        }
    }

    public int getCurrentSound(Context context) {
        try {
            // Returns 0 when the audio service cannot be reached.
            return ((AudioManager) context.getSystemService("audio")).getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public ExoPlayer getExoPlayer() {
        try {
            // Returns null when no player exists.
            return this.player.getExoPlayer();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Picks the URL in order: the common stream without a context, the sound stream in audio-only
     * mode, the CDN stream when the CDN flag is on and one exists, the common stream with
     * parameters replaced, or the plain common stream. The player's video size is passed to the
     * parameters first.
     */
    public String getHlsVideo(Context context, @Nullable ExoPlayer exoPlayer, ChannelData channelData) {
        UrlStreamParams urlStreamParams = this.urlStreamParams;
        if (urlStreamParams != null) {
            urlStreamParams.setVideoSize(exoPlayer);
        }
        if (context == null) {
            return channelData.getStream().getCommon();
        }
        if (this.is_sound_mode) {
            return channelData.getStream().getSound();
        }
        if (isCDNFlag() && channelData.getStream().getCdn() != null) {
            return channelData.getStream().getCdn();
        }
        if (this.urlStreamParams != null) {
            // The user id from presets fills the parameters; an empty string when none is stored.
            return this.urlStreamParams.replace(channelData.getStream().getCommon(), this.presetsRepository.getUserGaid() != null ? this.presetsRepository.getUserGaid() : "");
        }
        return channelData.getStream().getCommon();
    }

    @Override
    @Nullable
    public MediaRouteButton getMiniCastButton() {
        if (getActivity() != null) {
            // The cast button lives in the activity's toolbar, so it is looked up from the window
            // root.
            return (MediaRouteButton) getActivity().getWindow().getDecorView().getRootView().findViewById(R.id.toolbar_cast_button);
        }
        return null;
    }

    public PlayerType getPlayerTypeForStatistic(ChannelData channelData) {
        try {
            // Vitrina player only for vitrina-owned federal channels played unmuted; any failure
            // falls back to the plain player type.
            return (Utils.isVitrinaOwner(channelData) && Utils.isFederalChannel(requireContext(), channelData) && !this.viewModel.isMuted()) ? PlayerType.VitrinaPlayer : PlayerType.ExoPlayer;
        } catch (Exception e) {
            return PlayerType.ExoPlayer;
        }
    }

    public PlayerView getPlayerView() {
        return this.playerView;
    }

    public ProfileType getProfileType() {
        return this.profileType;
    }

    public VideoFragmentInterface getVideoFragmentInterface() {
        return this.videoFragmentInterface;
    }

    public boolean getVisibilityEpgPanel() {
        RelativeLayout relativeLayout = this.relativeLayoutFragmentEpg;
        return relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE;
    }

    public void hideControlView() {
        LinearLayout linearLayout = this.bottomPanelLinearLayout;
        if (linearLayout != null) {
            // Focus is cleared first so the hidden controls do not keep a focused button.
            View focusedChild = linearLayout.getFocusedChild();
            if (focusedChild != null) {
                focusedChild.clearFocus();
            }
        }
        PlayerControlView playerControlView = this.mPlayerControlView;
        if (playerControlView != null) {
            playerControlView.hide();
        }
    }

    public void hideRelativeLayoutFragmentEpg() {
        LogD.d("VideoFragmentTest", "closeEpg was called");
        FrameLayout frameLayout = this.hbbTeletargetView;
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    public boolean isCDNFlag() {
        return this.viewModel.isCDNFlag();
    }

    public boolean isControlViewVisible() {
        PlayerControlView playerControlView = this.mPlayerControlView;
        return playerControlView != null && playerControlView.isVisible();
    }

    public boolean isFocusedOnNavPanel() {
        return true;
    }

    public boolean isFullScreenPlayer() {
        VideoViewModel videoViewModel = this.viewModel;
        return videoViewModel != null && videoViewModel.getUiState().getValue() == PlayerUiState.FullScreenPlayer.INSTANCE;
    }

    public boolean isMidrollPlaying() {
        return this.isMidrollsVisible;
    }

    public boolean isMiniPlayer() {
        VideoViewModel videoViewModel = this.viewModel;
        return videoViewModel != null && videoViewModel.getUiState().getValue() == PlayerUiState.MiniPlayer.INSTANCE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Launches the floating window after the overlay-permission screen returns, and only when
        // permission was granted.
        if (Build.VERSION.SDK_INT >= 23 && requestCode == 1010 && this.mContext != null && Settings.canDrawOverlays(this.mContext)) {
            runPictureInPicture(this.currentChannel, (int) this.sub_width, (int) this.sub_height);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity provides ads only when it implements AdsManager.
        if (context instanceof AdsManager) {
            this.adsManager = (AdsManager) context;
        }
        this.viewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        this.urlStreamParams = ManualDI.provideUrlStreamParams(context);
        this.presetsRepository = ManualDI.providePresetsRepository(context);
        // Null when no arguments were passed; setChannel sets the profile later.
        this.profileType = getArguments() != null ? (ProfileType) getArguments().getSerializable("profile_type") : null;
        if (!this.viewModel.isMuted()) {
            AdsManager adsManager = this.adsManager;
            if (adsManager != null) {
                this.androidAdsManager = adsManager.getAndroidAdsManager();
            }
        }
        // Also set in onCreateView; cleared in onDestroyView and onDetach.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The listener puts the full-screen player back into immersive mode when the system bars
        // reappear.
        requireActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
    }

    @Override
    public void onBackClicked() {
        this.onBackPressedCallback.handleOnBackPressed();
    }

    @Override
    public void onCastReady() {
        // Local playback ends: the record restarts as a cast record and the player is released.
        this.isCastPlaying = true;
        this.playerView.setVisibility(View.GONE);
        LogD.d("lhd_watching_time", "onCastReady");
        removeRunnableWatchTimePause();
        sendWatchTimeFirst();
        releasePlayer();
        PlayerReporter.reportChromecast(this.tv_mode, UserAgent.getVersionName());
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.getPlayerControlView().show();
            // Subtitles and pause are not offered while casting.
            this.playerControls.switchSubtitles(false, this.subtitlesManager.isSubtitlesEnabled());
            this.playerControls.hidePauseButton();
        }
        TechAnalytics.sendEvents(AnalyticsEventsEnum.CONTENT_END, null);
        TechAnalytics.setChromeCast(true);
        removeHbbTeletarget();
    }

    @Override
    public void onCastStop() {
        // Local playback resumes through the full per-channel setup.
        this.isCastPlaying = false;
        this.playerView.setVisibility(View.VISIBLE);
        checkTvAvailabile();
        setUpVideoInformation();
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.showPauseButton();
        }
        if (!this.viewModel.isMuted()) {
            TechAnalytics.setChromeCast(false);
        }
    }

    @Override
    public void onChangeInternet(int status) {
        this.connectivityStatus = status;
        if (this.currentChannel == null || getContext() == null) {
            return;
        }
        // A network change re-evaluates quality, since the mobile-priority preset depends on the
        // network.
        qualityControl(false, false);
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        onOrientationChanged(configuration.orientation);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The subtitle manager exists before any view, so later setup can rely on it.
        initializationSubtitles(new SubtitlesManager());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // mContext is the activity; several helpers cast it back to Activity.
        this.mContext = getActivity();
        AdsManager adsManager = this.adsManager;
        if (adsManager != null) {
            // Slot and ad-playing flows go to onSlotEvent and onAdPlayingData through functions 0
            // and 1.
            ViewExtKt.observeSlotCloseSharedFlow(this, adsManager.getAdsSlotCloseOpenFlow(), new VideoFragmentFunction(this, 0));
            ViewExtKt.observeIsAdPlayingDataSharedFlow(this, this.adsManager.getIsAdPlyingDataFlow(), new VideoFragmentFunction(this, 1));
        }
        // The keep-screen-on window flag is cleared again in onDestroyView and onDetach.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PresetsRepository presetsRepository = this.presetsRepository;
        if (presetsRepository != null) {
            presetsRepository.resetLastPlayerError();
        }
        setUpTvMode();
        getArguments();
        this.rootView = layoutInflater.inflate(R.layout.fragment_player, viewGroup, false);
        this.mPlayerControlsContainer = this.rootView.findViewById(R.id.controls_container);
        this.autoPauseListener = new VideoFragmentAutoPauseListener(this);
        // Auto-pause is built from the host's ad manager and the view model's use case.
        this.autoPauseManager = new AutoPauseManager(this.adsManager.getAndroidAdsManager(), this.viewModel.getAutoPauseUseCase(), ViewExtKt.getLifeCycleScope(this), this.autoPauseListener);
        // The controls are built before setUpControls, which attaches listeners to their container
        // in TV mode.
        createPlayerControls();
        this.soundView = this.rootView.findViewById(R.id.soundLayoutMode);
        setUpControls(this.rootView);
        this.playerWindowService = new PlayerWindowService();
        this.networkChangeReceiver = new NetworkChangeReceiver();
        if (this.mContext != null) {
            this.user_time_zone = this.presetsRepository.getUserTimeZone();
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            // Network changes reach onChangeInternet through the receiver interface.
            this.mContext.registerReceiver(this.networkChangeReceiver, intentFilter);
            this.networkChangeReceiver.setNetworkChangeReceiverInterface(this);
        }
        this.qualityChanged = false;
        setUpVideo();
        if (this.mContext != null) {
            this.soundFlag = this.presetsRepository.getSoundSettings();
            this.brightnessFlag = this.presetsRepository.getBrightnessSettings();
        }
        // The sleep timer runnable and handler exist before timerSetUp posts them.
        this.timerRunnable = new VideoFragmentRunnable(this, 7);
        this.timerHandler = new Handler();
        timerSetUp();
        loadColibrationUserVideoParameters();
        setHbbLayoutParams();
        VideoViewModel videoViewModel = this.viewModel;
        videoViewModel.setDefaultOrientation(videoViewModel.getProfileType());
        setupUiStateObserver();
        setupUiEventsObserver();
        setupUiTeleportStateObserver();
        setHandleBackPressed();
        return this.rootView;
    }

    @Override
    public void onCropClicked() {
        // Crop works for WebView and plain players; the vitrina player needs the controls visible.
        if (this.playerType == PlayerType.WebView || this.playerType == PlayerType.ExoPlayer || (this.playerType == PlayerType.VitrinaPlayer && this.mPlayerControlView.isVisible())) {
            // The crop utility decides if cropping is possible; otherwise a toast explains.
            if (Boolean.TRUE.equals(this.cropUtil.getCropAvailable().getValue())) {
                timerFunctionUpdate();
                changeScreen();
                return;
            } else {
                Toast.makeText(this.mContext, R.string.crop_unavailable, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sound observers, the teletarget and analytics are torn down with the fragment.
        unregisterSoundObservers();
        removeHbbTeletarget();
        TechAnalytics.dispose();
    }

    @Override
    public void onDestroyView() {
        NetworkChangeReceiver networkChangeReceiver = this.networkChangeReceiver;
        if (networkChangeReceiver != null) {
            if (this.mContext != null) {
                // The receiver is unregistered from the context it was registered on and its
                // interface cleared.
                this.mContext.unregisterReceiver(networkChangeReceiver);
            }
            this.networkChangeReceiver.setNetworkChangeReceiverInterface(null);
        }
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        if (autoPauseManager != null) {
            autoPauseManager.stop();
        }
        // Cleared with the view, so later callbacks see no auto-pause.
        this.autoPauseManager = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Clearing the start channel id makes the next setChannel subscribe to a list again.
        this.currentChannel = null;
        this.is_sound_mode = false;
        this.startChannelId = null;
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        pausePlaying();
        releasePlayer();
        // Ad mode is left so the state and gestures are back to normal.
        setAdPlaying(false);
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.setLastChannelMuted(false);
        }
        timerRemove();
        super.onDetach();
    }

    @Override
    public void onFavouriteClicked() {
        timerFunctionUpdate();
        ChannelData channelData = this.currentChannel;
        if (channelData != null) {
            // The view model toggles the favourite and returns the new value.
            channelData.setFav(this.viewModel.onFavouriteAction(channelData.getFav()));
        }
    }

    @Override
    public void onFullScreenButtonClicked() {
        LogD.d("FSD", "clicked");
        this.viewModel.expandFullScreenPlayer();
    }

    @Override
    public void onLockProcedure(boolean isLock) {
    }

    @Override
    public void onNextClicked() {
        // Needs at least two channels and 300 ms since the last change.
        if (Math.abs(this.time_control_change_channel - System.currentTimeMillis()) <= 300 || this.channelList.size() <= 1) {
            return;
        }
        this.time_control_change_channel = System.currentTimeMillis();
        if (this.channelList != null) {
            this.currentPosition++;
            // Wraps: in a list of 5, position 4 goes to 0.
            if (this.currentPosition >= this.channelList.size()) {
                this.currentPosition = 0;
            }
            PlayerControls playerControls = this.playerControls;
            if (playerControls != null) {
                playerControls.setLastChannelMuted(false);
            }
            changeChannelPosition(ApplicationStatisticsReporter.OpenChannelPlace.ViewArrow);
            sentEventsChangeChannelPosition();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        if (autoPauseManager != null) {
            autoPauseManager.stop();
        }
        HbbTeletarget hbbTeletarget = this.hbbTeletarget;
        if (hbbTeletarget != null) {
            hbbTeletarget.pause();
        }
        // The player is released on pause unless audio-only, split screen or picture-in-picture
        // keeps it running.
        if (!this.is_sound_mode && isNotDoubleScreen()) {
            if (Build.VERSION.SDK_INT >= 24) {
                if (getActivity() != null && !getActivity().isInPictureInPictureMode()) {
                    pausePlaying();
                    releasePlayer();
                }
            } else {
                pausePlaying();
                releasePlayer();
            }
        }
        disposeTvis();
    }

    @Override
    public void onPauseClicked(@NotNull Function1<? super Boolean, Unit> isPlaying) {
        if (this.player != null) {
            boolean playWhenReady = this.player.getPlayWhenReady();
            if (!playWhenReady) {
                AdsManager adsManager = this.adsManager;
                if (adsManager != null) {
                    adsManager.showPauseRoll(this.profileType == ProfileType.KIDS);
                }
                WatchingTimeDataWrapper.INSTANCE.unpauseWatching();
                this.player.trySetPlayWhenReady(true, false, true);
                if (this.androidAdsManager != null && this.profileType != ProfileType.KIDS) {
                    runTvis();
                }
                AutoPauseManager autoPauseManager = this.autoPauseManager;
                if (autoPauseManager != null) {
                    autoPauseManager.onPauseClicked(false);
                }
                this.playerControls.getPlayerControlView().setShowTimeoutMs(5000);
                this.flagGoodStart = false;
            } else {
                AdsManager adsManager = this.adsManager;
                if (adsManager != null) {
                    adsManager.pauseEnabled();
                }
                WatchingTimeDataWrapper.INSTANCE.pauseWatching();
                this.player.trySetPlayWhenReady(false, false, true);
                disposeTvis();
                AutoPauseManager autoPauseManager = this.autoPauseManager;
                if (autoPauseManager != null) {
                    autoPauseManager.onPauseClicked(true);
                }
                // -1 keeps the controls on screen while paused.
                this.playerControls.getPlayerControlView().setShowTimeoutMs(-1);
                this.playerControls.showControlView();
                TechAnalytics.sendEvents(AnalyticsEventsEnum.CONTENT_END);
            }
            isPlaying.invoke(Boolean.valueOf(!playWhenReady));
        }
    }

    public void onPipDenied() {
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        if (autoPauseManager != null) {
            autoPauseManager.setIsPip(false);
            this.autoPauseManager.onPauseClicked(false);
        }
    }

    public void onPipEntry() {
        this.viewModel.saveStateBeforePip();
        this.viewModel.expandFullScreenPlayer();
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.hideControlView();
        }
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        if (autoPauseManager != null) {
            autoPauseManager.setIsPip(true);
        }
    }

    @Override
    public void onPrevClicked() {
        if (Math.abs(this.time_control_change_channel - System.currentTimeMillis()) <= 300 || this.channelList.size() <= 1) {
            return;
        }
        this.time_control_change_channel = System.currentTimeMillis();
        if (this.channelList != null) {
            this.currentPosition--;
            // Wraps: position 0 goes to the last index.
            if (this.currentPosition < 0) {
                this.currentPosition = this.channelList.size() - 1;
            }
            PlayerControls playerControls = this.playerControls;
            if (playerControls != null) {
                playerControls.setLastChannelMuted(false);
            }
            changeChannelPosition(ApplicationStatisticsReporter.OpenChannelPlace.ViewArrow);
            sentEventsChangeChannelPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogD.d("VideoDebug", "config orientation: " + getResources().getConfiguration().orientation);
        // After the view was recreated the list subscription is restored without a place, so no
        // move is reported.
        if (this.currentChannel != null && this.channelsLiveData != null && !this.channelsLiveData.hasObservers()) {
            subscribeToPlayer(this.channelsLiveData, null);
        }
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.setChannels(this.channelList);
            ChannelData channelData = this.currentChannel;
            if (channelData != null) {
                this.playerControls.setChannel(channelData);
            }
        }
        HbbTeletarget hbbTeletarget = this.hbbTeletarget;
        if (hbbTeletarget != null) {
            hbbTeletarget.resume(this.presetsRepository.getUserMinutes());
        }
        if (getCurrentSound(getContext()) > 0 && this.playerControls != null) {
            this.playerControls.setLastChannelMuted(false);
        }
        if (this.mPlayerControlView != null && !this.is_playing_ads) {
            if (getActivity() != null && Build.VERSION.SDK_INT >= 24) {
                if (!requireActivity().isInPictureInPictureMode()) {
                    this.mPlayerControlView.show();
                }
            } else {
                this.mPlayerControlView.show();
            }
        }
        if (this.subtitlesManager != null && !this.viewModel.isMuted()) {
            updateVitrinaMuted();
        }
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        if (autoPauseManager != null) {
            autoPauseManager.onPauseClicked(false);
        }
        // Rebuilds or restarts the player when play is allowed.
        resumedPlaying(false);
        if (this.is_sound_mode) {
            TechAnalytics.setIsOnlySound(true);
            // In audio-only mode playback is cycled off and on to restart the sound stream.
            if (this.player != null) {
                this.player.trySetPlayWhenReady(false, true, false);
                this.player.trySetPlayWhenReady(true, true, false);
            }
        }
        updatePlayerSize();
    }

    @Override
    public void onStart() {
        super.onStart();
        destroyPictureInPicturePlayer();
        // On API 24+ playback restarts in onStart, and only when allowed and not casting,
        // audio-only or in an ad.
        if (this.isPlayAllow && Util.SDK_INT > 23) {
            if (!this.isCastPlaying & !this.is_sound_mode & !this.is_playing_ads) {
                AutoPauseManager autoPauseManager = this.autoPauseManager;
                if (autoPauseManager != null) {
                    autoPauseManager.onPauseClicked(false);
                }
                resumePlaying(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!this.is_sound_mode && !this.isCastPlaying) {
            try {
                removeRunnableWatchTimePause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Going to the floating window skips CONTENT_END for this stop.
        if (this.pipLaunched) {
            this.pipLaunched = false;
            AutoPauseManager autoPauseManager = this.autoPauseManager;
            if (autoPauseManager != null) {
                autoPauseManager.setIsPip(false);
            }
        } else if (!this.is_back_button_press) {
            TechAnalytics.sendEvents(AnalyticsEventsEnum.CONTENT_END, null);
        }
        disposeTvis();
        // In picture-in-picture playback pauses when the fragment stops.
        if (getActivity() != null && Build.VERSION.SDK_INT >= 24 && getActivity().isInPictureInPictureMode()) {
            pausePlaying();
        }
    }

    public void onTvisExpanded() {
        hideAdTextView();
    }

    public void onTvisLoaded() {
        setHbbLayoutParams();
        // A loaded TVIS replaces the teletarget.
        removeHbbTeletarget();
    }

    public void onTvisStarted(String label) {
        // An empty label shows nothing.
        if (label.isEmpty()) {
            return;
        }
        TextView textView = this.rootView.findViewById(R.id.adTextView);
        if (textView == null) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(label);
    }

    public void onTvisStopped() {
        setHbbLayoutParams();
        hideAdTextView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onVisibilityChange(int visibility) {
        boolean isPlayingAds = this.is_playing_ads;
        // When the controls hide during an ad the midroll changes are undone.
        if (isPlayingAds && visibility == View.GONE && this.adsManager != null && this.playerControls != null) {
            resetChangesAfterMidrolls();
            this.adsManager.resetBackgroundsDuringMidrolls();
            return;
        }
        if (isPlayingAds) {
            PlayerControls playerControls = this.playerControls;
            // During an unmuted ad the controls stay hidden.
            if (playerControls != null && !playerControls.isMuted()) {
                this.mPlayerControlView.hide();
                return;
            }
        }
        if (this.mPlayerControlsContainer != null) {
            AndroidAdsManager androidAdsManager = this.androidAdsManager;
            if (androidAdsManager == null || !androidAdsManager.isTvisExpanded()) {
                this.mPlayerControlsContainer.requestFocus();
            }
        }
        // Controls stay shown while casting or audio-only outside the minimized view, and while
        // the mute icon is visible.
        if ((this.isCastPlaying | this.is_sound_mode) & !this.isMinimize
                || (this.soundMuteImageView != null && this.soundMuteImageView.getVisibility() == View.VISIBLE)) {
            showControlView();
        }
    }

    @Override
    public void onlySound() {
        changeOnSound(true);
    }

    public void releasePlayer() {
        // shouldAutoPlay is cleared so a later initPlayer does not start on its own.
        if (this.player != null) {
            this.shouldAutoPlay = false;
            this.player.trySetPlayWhenReady(false, true, false);
            this.player.release();
            this.player = null;
        }
        if (this.webView != null) {
            // The WebView's listener is detached before it is destroyed.
            this.webView.setVideoWebViewListener(null);
            this.webView.destroy();
            this.webView = null;
            this.webPlayer.removeAllViews();
        }
    }

    public void removeHbbTeletarget() {
        FrameLayout frameLayout = this.teletargetView;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        // The teletarget is destroyed only when both it and the player frame exist.
        if (this.hbbTeletarget != null && this.frameLayoutPlayer != null) {
            this.hbbTeletarget.destroy();
            this.hbbTeletarget = null;
        }
    }

    public void resetChangesAfterMidrolls() {
        removeEpgFragment();
        PlayerControls playerControls = this.playerControls;
        if (playerControls != null) {
            playerControls.showBottomPanelButtonsLayout();
        }
    }

    public void restartAutoPause() {
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        if (autoPauseManager != null) {
            autoPauseManager.restart();
        }
    }

    public void resumedPlaying(boolean forceRebuild) {
        if (this.currentChannel != null) {
            this.flagGoodStart = false;
            // Nothing starts while casting, in an ad, or before play is allowed.
            if (!this.isCastPlaying & !this.is_playing_ads && this.isPlayAllow) {
                if (this.player != null) {
                    this.player.trySetPlayWhenReady(true, true, false);
                }
                // The player is rebuilt on API 23 and below, when forced, or when none exists.
                if (Util.SDK_INT <= 23 || forceRebuild || this.player == null) {
                    pausePlaying();
                    releasePlayer();
                    resumePlaying(false);
                }
            }
        }
    }

    public void setAdCategory(AdCategory adCategory) {
        this.adCategory = adCategory;
    }

    public void setBlock(boolean blocked) {
        this.blocked = blocked;
    }

    public void setChannel(@NonNull ChannelData channelData, boolean favourites, @NonNull ProfileType profileType, @NonNull ApplicationStatisticsReporter.OpenChannelPlace openChannelPlace, boolean forceUpdate) {
        LogD.d("VideoFragmentDebug", "startCI:" + this.startChannelId + "channelId: " + channelData.getId() + " isAdded: " + isAdded() + " isVisible: " + isVisible());
        // The same channel in the same profile is ignored.
        if (this.currentChannel != null && this.currentChannel.getId().equals(channelData.getId()) && this.profileType == profileType) {
            LogD.d("VideoFragmentDebug", "DO NOT!");
            return;
        }
        // The kids profile stops any ad that is playing.
        if (profileType == ProfileType.KIDS && this.adsManager != null && this.adsManager.isAdPlaying()) {
            this.adsManager.forceAdsRelease();
        }
        // The kids profile leaves audio-only and cast modes.
        if (this.playerControls != null && profileType == ProfileType.KIDS) {
            this.is_sound_mode = false;
            this.isCastPlaying = false;
            this.soundView.setVisibility(View.GONE);
            this.playerControls.stopCast();
        }
        this.viewModel.resetChannel();
        tryShowLastChannelOpenToast(openChannelPlace);
        // The first request subscribes to a list; the channel is picked when it arrives.
        if (this.startChannelId == null) {
            this.favourites = favourites;
            this.startChannelId = channelData.getId();
            this.profileType = profileType;
            LogD.d("VideoFragmentD", "Подписка на getChannels: " + profileType);
            if (this.channelsLiveData != null) {
                LogD.d("VideoFragmentD", "Отписка на getChannels: ");
                this.channelsLiveData.removeObservers(getViewLifecycleOwner());
            }
            setPlayerOrientation();
            // Favourites are used only outside the split-screen layout.
            this.channelsLiveData = this.viewModel.getChannels((ExtKt.isSplitPlayer(requireContext()) || !favourites) ? false : true, profileType);
            subscribeToPlayer(this.channelsLiveData, openChannelPlace);
            return;
        }
        setPlayerOrientation();
        updateChannel(channelData, openChannelPlace, forceUpdate);
    }

    /**
     * Opens a channel as the sidebar asks: OpenVideoLifecycleObserver sets the profile, the
     * channel, the sidebar's ad interfaces and the mute once this fragment is started.
     */
    public void openChannel(@NonNull ProfileType profile, @NonNull ChannelData channelData, boolean isMuted, boolean isFromFavorite, @NonNull ApplicationStatisticsReporter.OpenChannelPlace openChannelPlace, boolean isAutoplay) {
        getLifecycle().addObserver(new OpenVideoLifecycleObserver(this, profile, channelData, isFromFavorite, openChannelPlace, isAutoplay, (SidebarFragment) requireParentFragment(), isMuted));
    }

    public void setEnableCheckingNetworking(boolean enabled) {
        this.enable_checking_networking = enabled;
    }

    public void setMidRollsInAutoPauseManager(boolean enabled) {
        AutoPauseManager autoPauseManager = this.autoPauseManager;
        if (autoPauseManager != null) {
            autoPauseManager.setIsMidRollEnabled(enabled);
        }
    }

    public void setMinimize(boolean minimize) {
        this.isMinimize = minimize;
    }

    public void setOnPlayAllow(boolean allow) {
        this.isPlayAllow = allow;
    }

    public void setParseManifest(ParseManifest parseManifest) {
        this.parseManifest = parseManifest;
    }

    public void setPlayerListener(@Nullable PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setProfileType(@NonNull ProfileType profileType) {
        // A new profile drops the list and channel and rebuilds the controls for it.
        if (this.profileType != profileType) {
            this.profileType = profileType;
            this.channelList = new ArrayList();
            pausePlaying();
            releasePlayer();
            recreatePlayerControls();
            this.startChannelId = null;
            this.currentChannel = null;
            this.viewModel.setDefaultOrientation(profileType);
        }
    }

    public void setTouch(boolean enabled) {
        this.is_touch = enabled;
    }

    public void setVideoCrop() {
        // With an EPG layer open, crop changes only while its panel is hidden.
        if (this.epgFragment != null) {
            if (this.relativeLayoutFragmentEpg.getVisibility() != View.VISIBLE) {
                timerFunctionUpdate();
                changeScreen();
            }
            return;
        }
        timerFunctionUpdate();
        changeScreen();
    }

    public void setVisibilityProgressBar(int visibility) {
        ProgressBar progressBar = this.progress_bar;
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    public void showControlView() {
        PlayerControlView playerControlView = this.mPlayerControlView;
        if (playerControlView != null && !this.is_playing_ads) {
            playerControlView.show();
            if (this.playerControls != null) {
                AndroidAdsManager androidAdsManager = this.androidAdsManager;
                if (androidAdsManager == null || !androidAdsManager.isTvisExpanded()) {
                    this.playerControls.requestFocus();
                }
            }
        }
    }

    /**
     * The channel-number dialog's dismissal brings the controls back; the view is not read.
     */
    public void showControlView(@Nullable View view) {
        showControlView();
    }

    /**
     * Undoes hideRelativeLayoutFragmentEpg: an EPG layer that is open covers the TVIS overlay
     * again, as when it was opened.
     */
    public void showRelativeLayoutFragmentEpg(@Nullable View view) {
        if (this.epgFragment != null && this.epgFragment.isAdded() && this.hbbTeletargetView != null) {
            this.hbbTeletargetView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A player that was released (its window closed) is built again for the current channel.
     */
    public void showIfItWasClosed() {
        if (this.player == null && this.webView == null) {
            resumedPlaying(false);
        }
    }

    /**
     * The player's black background, which showControlsDuringMidrolls clears.
     */
    public void setBackground() {
        if (this.rootView != null) {
            this.rootView.setBackgroundColor(Color.BLACK);
        }
    }

    @Override
    public void showEpg() {
        if (this.currentChannel == null || !(this.viewModel.getEpgLiveData().getValue() instanceof DataState.Data)) {
            if (this.mContext != null) {
                Toast toast = this.toast;
                if (toast != null) {
                    toast.cancel();
                }
                this.toast = Toast.makeText(this.mContext, getResources().getString(R.string.epg_not_available_on_the_moment), Toast.LENGTH_LONG);
                this.toast.show();
                return;
            }
            return;
        }
        fragmentEpgLayer();
        timerFunctionUpdate();
    }

    public void showPlayerController() {
        // Toggles the controls; they stay hidden in the minimized view or during an ad.
        if (this.mPlayerControlView.isVisible()) {
            hideControlView();
        } else if (!this.isMinimize && !this.is_playing_ads) {
            this.mPlayerControlView.show();
        }
    }

    @Override
    public void showQuality() {
        qualityControl(true, false);
    }

    @Override
    public void showReport() {
        if (this.playerListener != null && this.currentChannel != null) {
            this.playerListener.reportIssue(this.currentChannel);
        }
    }

    public void showTeletarget(ChannelData channelData) {
    }

    @Override
    public void startPictureInPicture() {
        // API 26+ with system support uses native picture-in-picture; otherwise a floating window,
        // after overlay permission.
        if (Build.VERSION.SDK_INT >= 26 && getActivity() != null && getActivity().getPackageManager().hasSystemFeature("android.software.picture_in_picture")) {
            PictureInPictureParams params = PictureInPictureParamsFactory.create();
            if (entryThePictureInPictureMode()) {
                PictureInPictureHelper.enterPictureInPictureMode(requireActivity(), params);
                setFullScreenPlayer();
                updateVitrinaFullScreen();
                PlayerReporter.reportPip(this.tv_mode, UserAgent.getVersionName());
            }
            return;
        }
        calculateLayoutParamsUnFullMode();
        try {
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this.mContext)) {
                this.isPermissionDrawOverlayRequested = true;
                // Request code 1010 is the one onActivityResult checks.
                startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.mContext.getPackageName())), 1010);
                PlayerReporter.reportPip(this.tv_mode, UserAgent.getVersionName());
                return;
            }
            runPictureInPicture(this.currentChannel, (int) this.sub_width, (int) this.sub_height);
        } catch (Exception e) {
            LogD.d("lhd_watching_time", "} catch (Exception e) {");
            removeRunnableWatchTimePause();
            e.printStackTrace();
        }
    }

    @Override
    public void switchSubtitles() {
        SubtitlesManager subtitlesManager = this.subtitlesManager;
        if (subtitlesManager != null) {
            subtitlesManager.switchSubtitles(!this.viewModel.isMuted());
        }
    }

    public void timerRemove() {
        try {
            this.timerHandler.removeCallbacks(this.timerRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unMuteLastChannel() {
        // Restores only when a saved level exists and the volume is still 0.
        if (this.savedVolume > 0 && getCurrentSound(this.mContext) == 0) {
            setCurrentSound(this.mContext, this.savedVolume);
        }
    }

    /**
     * Switches to a channel that is already in channelList. If the channel is not found, or is
     * already current, and the flag is true, it is stored as lazyChannel so that
     * onChannelsLoaded can select it when the list arrives.
     */
    public void updateChannel(@NonNull ChannelData channelData, @NonNull ApplicationStatisticsReporter.OpenChannelPlace openChannelPlace, boolean forceUpdate) {
        int position = ChannelDataKt.findPosition(this.channelList, channelData.getId(), channelData.getCategory());
        // Only a channel found at another position switches; the flag then decides whether ad
        // events are skipped.
        if (this.currentPosition != position && position != -1) {
            TechAnalytics.sendEvents(AnalyticsEventsEnum.CONTENT_END, null);
            setCurrentChannel(this.channelList.get(position), openChannelPlace);
            removeHbbTeletarget();
            disposeTvis();
            this.currentPosition = position;
            timerFunctionUpdate();
            PlayerControls playerControls = this.playerControls;
            if (playerControls != null) {
                playerControls.setLastChannelMuted(false);
            }
            if (this.is_sound_mode) {
                changeOnSound(false);
            }
            setUpVideoInformation();
            if (!this.isMinimize) {
                this.mPlayerControlView.show();
            }
            // Runnable 4 runs half a second after the switch.
            new Handler().postDelayed(new VideoFragmentRunnable(this, 4), 500L);
            if (!forceUpdate) {
                sentEventsChangeChannelPosition();
                return;
            }
            return;
        }
        if (forceUpdate) {
            this.lazyChannel = channelData;
        }
    }

    /**
     * Opens the channel at a list index, as a TV remote does.
     */
    private static final class ResumeLaunchAction implements VideoFragmentInterface {
        private final VideoFragment fragment;

        ResumeLaunchAction(VideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void openChannel(int position) {
            fragment.changeChannelFromTvRemote(position);
        }
    }

    /**
     * Back in the player: full screen goes back to the mini player where the screen is split,
     * otherwise the player is left.
     */
    private static final class BackPressedCallback extends OnBackPressedCallback {
        private final VideoFragment fragment;

        BackPressedCallback(VideoFragment fragment) {
            super(true);
            this.fragment = fragment;
        }

        @Override
        public void handleOnBackPressed() {
            fragment.viewModel.processBackPress();
        }
    }

    /**
     * When the system bars come back over the full-screen player, it goes immersive again.
     */
    private static final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
        private final VideoFragment fragment;

        SystemUiVisibilityListener(VideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && fragment.isFullScreenPlayer() && fragment.getActivity() != null) {
                fragment.getActivity().getWindow().getDecorView().setSystemUiVisibility(5126);
            }
        }
    }
}
