/*
 * Hosts the main screen, which switches between a channel list, a mini player shown next to that
 * list, and a full-screen player. The switch follows the SidebarViewModel's uiState.
 * observeUiStates turns each transition into a hide call for the state being left and a show call
 * for the new state. Those calls swap the child ChannelListFragment and VideoFragment in their
 * containers, then updateOrientation re-lays out the LinearLayouts. Search text, the favourites
 * filter and the display mode live in LiveData fields that other code reads through
 * SidebarFragmentListener. One-shot uiEvents open channels, the EPG and the exit dialog, or close
 * the app. Banner ads go through the host's banner manager, and validateBanners shows or hides
 * them after layout, orientation, state and keyboard changes.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import valvovia.adsflow.ValueCollector
import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.ctv.Advert.AndroidAdsManager
import alnera.ru.ctv.Advert.Midrolls.AdCategory
import alnera.ru.ctv.Advert.Midrolls.ParseManifest
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter.OpenChannelPlace
import alnera.ru.ctv.Statitics.CopyrightSource
import alnera.ru.ctv.Statitics.ToolbarReporter
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment
import alnera.ru.ctv.VideoPlayer.Interfaces.PlayerListener
import alnera.ru.ctv.databinding.FragmentSidebarBinding
import alnera.ru.ctv.ui.adapters.DragAndDropEvent
import alnera.ru.ctv.ui.ads.AdsManager
import alnera.ru.ctv.ui.dialogs.ExitDialog
import alnera.ru.ctv.ui.ext.SingleEventsObserver
import alnera.ru.ctv.ui.ext.UiStateObserver
import alnera.ru.ctv.ui.ext.getPortraitWidth
import alnera.ru.ctv.ui.ext.isSplitPlayer
import alnera.ru.ctv.ui.ext.svApp
import alnera.ru.ctv.ui.fragments.CopyrightFragment
import alnera.ru.ctv.ui.fragments.channels.ChannelListFragment
import alnera.ru.ctv.ui.fragments.channels.HostInterface
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel
import alnera.ru.ctv.ui.kit.sidebar.SidebarEvent
import alnera.ru.ctv.ui.kit.sidebar.SidebarListener
import alnera.ru.ctv.ui.kit.sidebar.SidebarMenu
import alnera.ru.ctv.ui.utils.KeyboardVisibilityListener
import alnera.ru.ctv.ui.utils.showKeyboard
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.utils.ChannelsDisplayMods

/**
 * Hilt injects this fragment. binding, _binding, tvMode and theme are not declared here and come
 * from its supertypes.
 */
@AndroidEntryPoint
class SidebarFragment : Hilt_SidebarFragment<FragmentSidebarBinding>(), SidebarFragmentListener {
    /**
     * Scoped to this fragment, so the same view model instance serves every view the fragment
     * creates.
     */
    val viewModel: SidebarViewModel by viewModels()

    /**
     * Set in onAttach only when the host activity implements AdsManager. Otherwise it stays null
     * and every ad call is skipped.
     */
    internal var adsManager: AdsManager? = null
    /**
     * The host's banner manager, delivered through LiveData in setupStandaloneManager. It is set
     * to null in onDestroyView, which makes validateBanners a no-op while no view exists.
     */
    private var androidAdsManager: AndroidAdsManager? = null

    /**
     * The host activity when it implements HostInterface. Menu, purchase, report and premium
     * actions go through it and are silently skipped when it is null.
     */
    private var hostInterface: HostInterface? = null
    private var sidebarMenu: SidebarMenu? = null

    /**
     * Current search text, written on every keystroke by the query listener. It is a fragment
     * field, so it outlives the view, and setupSearchView puts it back into a re-created
     * SearchView.
     */
    override val searchQuery = MutableLiveData<String?>("")
    /**
     * True while the list is filtered to favourites; it starts false. The toggles negate it with
     * !!, so it must never be set to null. The observer in setupFavouriteObserver updates the icon
     * and the search hint.
     */
    internal val favouritesChannels = MutableLiveData(false)
    /**
     * Starts at the configured default and is flipped between LINE and SQUARE only by
     * setChannelsDisplayMode.
     */
    override val channelsDisplayModeLiveData: MutableLiveData<ChannelsDisplayMods> =
        MutableLiveData(ConfigurationApp.DEFAULT_CHANNEL_DISPLAY_MODE)
    /**
     * True while a drag hovers over the trash can. The drag listener clears it immediately when
     * the drag exits, and 500 ms after the drag ends.
     */
    private var isInDeleteArea = false

    /**
     * One listener per view. The previous one is detached before a new one is built, so an old
     * root can no longer change banner visibility.
     */
    private var keyboardVisibilityListener: KeyboardVisibilityListener? = null

    /**
     * Both child fragments are created lazily and then reused, so every later state transition
     * re-attaches the same instances.
     */
    internal var channelListFragment: ChannelListFragment? = null
    internal var playerFragment: VideoFragment? = null
    internal var selectedChannelObserver: Observer<ChannelData>? = null

    /**
     * Assigned in onAttach only when the host implements the matching interface. Reading either
     * one before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var parseInterface: ParseManifest
    lateinit var midrollsInterface: AdCategory

    /**
     * Collects host capabilities by checking the context against each interface.
     * setDefaultOrientation runs last because it needs requireActivity(), which only works once
     * the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HostInterface) {
            hostInterface = context
        }
        if (context is AdsManager) {
            adsManager = context
        }
        if (context is AdCategory) {
            midrollsInterface = context
        }
        if (context is ParseManifest) {
            parseInterface = context
        }
        setDefaultOrientation()
    }

    /**
     * Order matters here. The binding must exist before any setup step. installMenu runs before
     * setupSearchView and setupFavouriteObserver because both call sidebarMenu. All observers are
     * bound to viewLifecycleOwner, so each new view gets a fresh set.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSidebarBinding.inflate(inflater, container, false)

        setStartChannelsDisplayMode()
        installMenu()
        setupSearchView()
        setupFavouriteObserver()
        setupTrashCan()
        setupStandaloneManager()

        // With favourites shown as a SECTION, the toolbar button is hidden and gets no click
        // listener.
        if (viewModel.displayFavorites != DisplayFavouritesMode.SECTION) {
            binding.favouritesButton.setOnClickListener { favouritesButtonClick() }
        } else {
            binding.favouritesButton.isVisible = false
        }

        setChannelsDisplayModeButton()

        observeUiStates()
        observeUiEvents()
        createBannersSpace()

        onBackPressedDispatcher()

        viewModel.processStartAppEvent(requireActivity().intent) //process intent data once in a lifetime of the activity
        // Replacing the activity intent with an empty one means a later view re-creation calls
        // processStartAppEvent on data that has already been consumed.
        requireActivity().intent = Intent() //clean data

        // Only the split-player layout changes the mini player's size, so only then do size
        // changes re-check the banner space.
        if (viewModel.isSplitPlayerAvailable) {
            binding.miniPlayerContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Compares sizes, not positions. A move from 0..100 to 10..110 keeps the width
                    // at 100 and triggers nothing; a resize from 100 to 150 re-validates.
                    if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                        validateBanners()
                    }
                }
            })
        }

        return binding.root
    }

    /**
     * Re-applies the container layout for the new orientation, then re-checks the banners against
     * the new sizes.
     */
    override fun onOrientationChanged(orientation: Int) {
        super.onOrientationChanged(orientation)
        updateOrientation(orientation)
        validateBanners()
    }

    /**
     * Only a different manager instance triggers re-validation, so repeated emissions of the same
     * manager do nothing.
     */
    private fun setupStandaloneManager() {
        Log.d("SidebarBanners", "setupStandaloneManager")
        hostInterface?.getStandaloneAdsManager()?.observe(viewLifecycleOwner) { standaloneAdsManager ->
            if (androidAdsManager != standaloneAdsManager) {
                androidAdsManager = standaloneAdsManager
                lifecycleScope.launch {
                    validateBanners()
                }
            }
        }
    }

    /**
     * Drag-enter tints the can with the delete colour and sets the flag. Exit resets both at once,
     * and drag-end resets them after 500 ms on the main looper.
     */
    private fun setupTrashCan() {
        binding.trashCan.setOnDragListener { _, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_ENTERED -> {
                    binding.trashCan.setColorFilter(resources.getColor(R.color.colorDelete))
                    isInDeleteArea = true
                }

                DragEvent.ACTION_DRAG_EXITED, DragEvent.ACTION_DRAG_ENDED -> {
                    // after a drop the highlight is kept a little longer
                    val delay = if (event.action == DragEvent.ACTION_DRAG_ENDED) 500L else 0L
                    Handler(Looper.getMainLooper()).postDelayed({
                        isInDeleteArea = false
                        binding.trashCan.setColorFilter(
                            resources.getColor(if (theme) R.color.colorToolbarDark else R.color.colorToolbarDefault)
                        )
                    }, delay)
                }
            }
            // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
            // receiving the rest of the drag's events.
            true
        }
    }

    /**
     * The statistics event is sent only when the filter is being turned on, that is when the
     * current value is false. The value is then inverted.
     */
    private fun favouritesButtonClick() {
        if (favouritesChannels.value != null && !favouritesChannels.value!!) {
            ToolbarReporter.sendEventFavorites()
        }
        favouritesChannels.value = !favouritesChannels.value!!
    }

    /**
     * Flips the mode, then updates the icon. In TV mode the menu's icon is updated; otherwise the
     * toolbar icon shows the mode the next tap will switch to. When the new mode is LINE, the
     * square drawable is shown.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun channelsDisplayModeButtonClick() {
        ToolbarReporter.sendEventTvChannelDisplay()
        setChannelsDisplayMode(channelsDisplayModeLiveData.value!!)
        if (tvMode) {
            sidebarMenu?.setChannelsDisplayModeButtonImage(channelsDisplayModeLiveData.value!!)
        } else {
            binding.channelsDisplayModeButton.setImageDrawable(
                if (channelsDisplayModeLiveData.value == ChannelsDisplayMods.LINE) {
                    resources.getDrawable(R.drawable.channels_display_mode_square)
                } else {
                    resources.getDrawable(R.drawable.channels_display_mode_line)
                }
            )
        }
    }

    /**
     * LINE becomes SQUARE, and any other value becomes LINE. The view model is told first, and
     * only then do the LiveData observers see the new mode.
     */
    private fun setChannelsDisplayMode(displayMode: ChannelsDisplayMods) {
        val newDisplayMode =
            if (displayMode == ChannelsDisplayMods.LINE) ChannelsDisplayMods.SQUARE else ChannelsDisplayMods.LINE
        viewModel.setChannelsDisplayMode(newDisplayMode)
        channelsDisplayModeLiveData.value = newDisplayMode
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setChannelsDisplayModeButton() {
    }

    private fun setStartChannelsDisplayMode() {
    }

    /**
     * The container is made visible up front. The view model's space flag hides it again whenever
     * no space is available at that moment.
     */
    private fun createBannersSpace() {
        viewModel.bannersSpaceAvailable.observe(viewLifecycleOwner) {
            if (!isBannerSpaceAvailableNow()) {
                binding.bannersLinearLayout.visibility = View.GONE
            }
        }

        binding.bannersLinearLayout.isVisible = true
        // banners is shared while collected: each value it takes validates the banners again.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.banners.collect(ValueCollector(this@SidebarFragment, 5)) }

        // When the keyboard opens, when the activity is in picture-in-picture, or when no banner
        // space is available, the banners are hidden; otherwise they are shown.
        // isInPictureInPictureMode only exists from API 24, hence the version guard.
        keyboardVisibilityListener?.listener = null
        keyboardVisibilityListener = KeyboardVisibilityListener(binding.root).apply {
            listener = object : KeyboardVisibilityListener.Listener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    val isPipMode =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                            this@SidebarFragment.activity?.isInPictureInPictureMode == true
                    androidAdsManager?.setVisibleBanners(
                        if (isOpen || isPipMode || !isBannerSpaceAvailableNow()) View.GONE else View.VISIBLE
                    )
                }
            }
        }
    }

    /**
     * Reads the current value of the banners flow directly, so it can be called from any callback
     * without collecting.
     */
    private fun isBannerSpaceAvailableNow(): Boolean = viewModel.banners.value

    /**
     * Called by the host with a newly delivered intent, which the view model handles in the same
     * way as start data.
     */
    fun onNewIntent(intent: Intent?) {
        viewModel.processIntent(intent)
    }

    fun updateUserRegion() {
        viewModel.updateUserRegion()
    }

    /**
     * true selects the light palette (default background, LightGray tints) and false selects the
     * dark one. The SearchView's inner views are found through the appcompat ids search_src_text,
     * search_button, search_edit_frame and search_close_btn.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun updateTheme(theme: Boolean) {
        super.updateTheme(theme)

        binding.root.setBackgroundColor(resources.getColor(if (theme) R.color.colorBackgroundDefault else R.color.colorBackgroundDark))
        val colorToolbar =
            resources.getColor(if (theme) R.color.colorLightGray000 else R.color.colorDarkGray000)
        val colorSearchText =
            resources.getColor(if (theme) R.color.colorToolbarDark else R.color.colorToolbarDefault)
        val colorTrashCan =
            resources.getColor(if (theme) R.color.menuItemLightColor else R.color.menuItemDarkColor)

        binding.toolbar.setBackgroundColor(colorToolbar)

        val searchText: TextView? = binding.searchView.findViewById<EditText>(R.id.search_src_text)
        searchText?.setTextColor(colorSearchText)
        binding.searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text).apply {
            setTextColor(colorSearchText)
            setHintTextColor(this.resources.getColor(if (this@SidebarFragment.theme) R.color.colorLightGray400 else R.color.colorDarkGray400))
        }
        binding.searchView.findViewById<ImageView>(R.id.search_button)
            .setColorFilter(resources.getColor(if (this.theme) R.color.colorLightGray400 else R.color.colorDarkGray400))

        binding.searchView.findViewById<LinearLayout>(R.id.search_edit_frame).background =
            resources.getDrawable(if (this.theme) R.drawable.bg_search_edit_text else R.drawable.bg_search_edit_text_dark)

        binding.searchView.findViewById<ImageView>(R.id.search_close_btn)
            .setColorFilter(resources.getColor(if (this.theme) R.color.colorLightGray400 else R.color.colorDarkGray400))

        binding.favouritesButton.setColorFilter(resources.getColor(if (this.theme) R.color.colorLightGray400 else R.color.colorDarkGray400))
        binding.channelsDisplayModeButton.setColorFilter(resources.getColor(if (this.theme) R.color.colorLightGray400 else R.color.colorDarkGray400))
        binding.trashCan.setColorFilter(colorTrashCan)

        binding.searchCancelButton.setTextColor(resources.getColor(if (this.theme) R.color.colorLightGray600 else R.color.colorDarkGray500))

        binding.sidebarScrollView.setBackgroundColor(resources.getColor(if (theme) R.color.colorBackgroundDefault else R.color.colorBackgroundDark))
        binding.linearLayoutMenuOrientation.setBackgroundColor(resources.getColor(if (theme) R.color.colorBackgroundDefault else R.color.colorBackgroundDark))

        binding.toolbarCastButton.setRemoteIndicatorDrawable(
            resources.getDrawable(
                if (theme) R.drawable.cast_selector
                else R.drawable.cast_selector_dark
            )
        )

        binding.appIcon.background =
            resources.getDrawable(if (this.theme) R.drawable.selector_bg_default_white else R.drawable.selector_bg_default_dark)
        // The menu re-themes its own items, since it builds them outside this binding.
        sidebarMenu?.updateMenuTheme(this.theme)
    }

    /**
     * onResume runs after onStart, so the STARTED check in updateOrientation passes and the layout
     * matches the current configuration.
     */
    override fun onResume() {
        super.onResume()
        updateOrientation(resources.configuration.orientation)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Nulling the banner manager before super makes any later validateBanners call return without
     * touching the destroyed binding.
     */
    override fun onDestroyView() {
        androidAdsManager = null
        sidebarMenu?.removeObserver()
        super.onDestroyView()
    }

    /**
     * The work is posted to the menu layout's queue so that uiState and view sizes are read after
     * pending layout. In FullScreenPlayer, or with no state, the container and banners are hidden.
     * In MiniPlayer or ShowChannels, banners are initialised into the container and shown for the
     * orientation only when space is available and the keyboard listener exists and reports the
     * keyboard hidden. Any other case hides them.
     */
    fun validateBanners() {
        androidAdsManager?.let { manager ->
            binding.linearLayoutMenuOrientation.post {
                val state = viewModel.uiState.value
                if (state !is SidebarUiState.MiniPlayer && state != SidebarUiState.ShowChannels) {
                    binding.bannersLinearLayout.post {
                        Log.d("SidebarBanners", "setVisibleBanners GONE #2")
                        binding.bannersLinearLayout.visibility = View.GONE
                        manager.setVisibleBanners(View.GONE)
                    }
                } else if (_binding != null) {
                    if (isBannerSpaceAvailableNow()) {
                        val listener = keyboardVisibilityListener
                        if (listener != null && !listener.isVisible) {
                            Log.d(
                                "SidebarBanners",
                                "initBannersLogic is visible = " + (binding.bannersLinearLayout.visibility == View.VISIBLE)
                            )
                            manager.initBannersLogic(binding.bannersLinearLayout)
                            manager.showAdsBanners(requireContext().resources.configuration.orientation)
                            // Leaves the posted block so the GONE fallback below is skipped once
                            // banners have been shown.
                            return@post
                        }
                    }
                    Log.d("SidebarBanners", "setVisibleBanners GONE")
                    manager.setVisibleBanners(View.GONE)
                }
            }
        }
    }

    /**
     * Shows the list container, lazily creates the list fragment and attaches it.
     * commitAllowingStateLoss lets this run even after the activity has saved its state.
     */
    private fun showChannels() {
        binding.channelListContainer.visibility = View.VISIBLE
        updateOrientation(resources.configuration.orientation)

        if (channelListFragment == null) {
            channelListFragment = ChannelListFragment()
        }

        val fragment = channelListFragment!!
        // Attaches only when the fragment is not already added. replace clears whatever else sits
        // in channel_list_container.
        if (!fragment.isVisible && !fragment.isAdded) {
            this@SidebarFragment.childFragmentManager.beginTransaction()
                .replace(R.id.channel_list_container, fragment)
                .commitAllowingStateLoss()
        }

        // Forces the three containers to re-measure with the weights just set by
        // updateOrientation.
        binding.root.forceLayout()
        binding.miniPlayerContainer.forceLayout()
        binding.channelListContainer.forceLayout()

        // Focus is requested in a post, so it lands after the list view has been laid out.
        channelListFragment?.view?.post {
            channelListFragment?.view?.requestFocus()
        }

        fragment.lifecycle.addObserver(ChannelSelectionObserver(fragment, this))
        // A one-shot observer. On the list's first resume it removes itself and re-applies the
        // layout now that the list is on screen.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                fragment.lifecycle.removeObserver(this)
                updateOrientation(resources.configuration.orientation)
            }
        })
    }

    /**
     * Builds the player only once and registers it with the ads manager. Its callbacks become view
     * model state changes or host dialogs.
     */
    private fun createPlayer() {
        if (playerFragment == null) {
            val fragment = VideoFragment()
            adsManager?.setPlayerFragment(fragment)
            fragment.setPlayerListener(object : PlayerListener {
                override fun enterFullScreen() {
                    this@SidebarFragment.viewModel.expandFullScreenPlayer()
                }

                override fun exit() {
                    this@SidebarFragment.viewModel.exitFromPlayer()
                }

                override fun exitFullScreen(currentProfileType: ProfileType) {
                    this@SidebarFragment.viewModel.collapsePlayer(currentProfileType)
                }

                override fun exitFromKids() {
                    this@SidebarFragment.viewModel.exitFromKids()
                }

                override fun reportIssue(channel: ChannelData) {
                    this@SidebarFragment.hostInterface?.reportIssue(channel)
                }

                override fun showPremiumFromQualityDialog() {
                    this@SidebarFragment.hostInterface?.showPremiumFromQualityDialog()
                }
            })
            playerFragment = fragment
        }
    }

    /**
     * Attaches the player into mini_player_container if it is not already added, then calls
     * showChannels so the list appears beside or below it.
     */
    private fun showMiniPlayer() {
        updateOrientation(resources.configuration.orientation)

        createPlayer()
        val fragment = playerFragment!!
        if (!fragment.isVisible && !fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .replace(R.id.mini_player_container, fragment)
                .commitAllowingStateLoss()
        }

        showChannels()
    }

    /**
     * Removes the list and attaches the player in a single transaction. The runOnCommit block
     * re-reads uiState because the state may have changed before the commit. If it is still
     * FullScreenPlayer, the sidebar and toolbar are hidden and the ads use the full container; if
     * it became MiniPlayer or ShowChannels, the list is shown again.
     */
    private fun showFullScreenPlayer() {
        // In the FullScreenPlayer state updateOrientation ignores the orientation value, so
        // passing LANDSCAPE here only serves that branch.
        updateOrientation(Configuration.ORIENTATION_LANDSCAPE)

        childFragmentManager.beginTransaction().apply {
            channelListFragment?.let { fragment ->
                if (fragment.isAdded) {
                    remove(fragment)
                }
            }
            createPlayer()

            playerFragment?.let { fragment ->
                if (!fragment.isVisible && !fragment.isAdded) {
                    replace(R.id.mini_player_container, fragment)
                }
            }

            runOnCommit {
                val state = viewModel.uiState.value
                if (state == SidebarUiState.FullScreenPlayer) {
                    binding.sidebarScrollView.visibility = View.GONE
                    binding.toolbar.visibility = View.GONE
                    adsManager?.setFullContainerSize()
                } else if (state == SidebarUiState.MiniPlayer || state == SidebarUiState.ShowChannels) {
                    showChannels()
                }
            }

            commitAllowingStateLoss()
        }
    }

    private fun hideMiniPlayer() {
    }

    /**
     * Leaving ShowChannels undoes that state's hiding of the mini player container.
     */
    private fun hideChannels() {
        updateOrientation(resources.configuration.orientation)
        binding.miniPlayerContainer.visibility = View.VISIBLE
    }

    /**
     * Restores the two views that showFullScreenPlayer's commit callback hid.
     */
    private fun hideFullScreenPlayer() {
        binding.sidebarScrollView.visibility = View.VISIBLE
        binding.toolbar.visibility = View.VISIBLE
    }

    /**
     * The checks run in priority order. A playing ad shows its post-roll. Non-empty search text is
     * cleared and the TV search collapsed. On TV the exit dialog is requested. Otherwise svApp()
     * is called. The callback is tied to viewLifecycleOwner, so it goes away with the view.
     */
    private fun onBackPressedDispatcher() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, enabled = true) {
            val context = this@SidebarFragment.context
            if (adsManager?.isAdPlaying() == true) {
                adsManager!!.showPostRoll()
            } else if (!binding.searchView.query.isNullOrEmpty()) {
                binding.searchView.setQuery("", true)
                setSearchViewVisibilityInTv(false)
            } else if (context != null && Utils.isRunOnTV(context)) {
                viewModel.showExitDialog()
            } else {
                svApp()
            }
        }
    }

    /**
     * TV without a split player is locked to landscape, still following the user's landscape
     * choice. Every other case follows the user's rotation setting.
     */
    fun setDefaultOrientation() {
        requireActivity().requestedOrientation =
            if (!isSplitPlayer() && tvMode) ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_USER
    }

    /**
     * Reads the dimension as a raw float used as a LinearLayout weight, not as a pixel size, so
     * the resource must be declared as a float value.
     */
    private fun getChannelListContainerWidth(): Float {
        val value = TypedValue()
        binding.root.resources.getValue(R.dimen.channel_list_width, value, true)
        return value.float
    }

    private fun getPlayerContainerWidth(): Float {
        val value = TypedValue()
        binding.root.resources.getValue(R.dimen.player_width, value, true)
        return value.float
    }

    /**
     * Search is offered in the menu only when the EPG is shown and the device is not a TV.
     */
    private fun installMenu() {
        binding.appIcon.setOnClickListener {
            hostInterface?.openAppInfo(theme)
        }

        val canBeSearchable = viewModel.isShowEpg && !tvMode
        val menu = SidebarMenu(
            this@SidebarFragment,
            binding.linearLayoutMenuOrientation,
            tvMode,
            theme,
            viewModel.premiumVisibility,
            viewModel.kidsMoveAvailable,
            canBeSearchable
        )
        menu.sidebarListener = (object : SidebarListener {
            override fun onClicked(event: SidebarEvent) {
                when (event) {
                    // A hidden search view is opened. An open but empty one is closed. An open one
                    // holding text gets focus and the keyboard.
                    SidebarEvent.SEARCH -> {
                        if (binding.searchView.visibility == View.GONE) {
                            setSearchViewVisibilityInTv(true)
                        } else {
                            if (binding.searchView.query.toString().isEmpty()) {
                                setSearchViewVisibilityInTv(false)
                            } else {
                                with(binding.searchView.findViewById<EditText>(R.id.search_src_text)) {
                                    requestFocus()
                                    context?.showKeyboard(this)
                                }
                            }
                        }
                    }

                    SidebarEvent.ISSUE_REPORT -> hostInterface?.openReportDialogFromMenu()
                    SidebarEvent.FAVOURITE -> {
                        // Inverts the filter without sending the statistics event that the toolbar
                        // button sends.
                        favouritesChannels.value = !favouritesChannels.value!!
                    }

                    SidebarEvent.EPG -> viewModel.openEpg()
                    SidebarEvent.KIDS -> viewModel.openKidsPlayer()
                    SidebarEvent.PURCHASE -> hostInterface?.openPurchase()
                    SidebarEvent.TELEGRAM -> hostInterface?.openTelegram()
                    SidebarEvent.SETTINGS -> hostInterface?.openSettings()
                    SidebarEvent.ESTIMATE -> hostInterface?.openEstimate()
                    SidebarEvent.COPYRIGHT -> {
                        parentFragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment_container, CopyrightFragment.newInstance(CopyrightSource.SIDEBAR))
                            .addToBackStack(null)
                            .commitAllowingStateLoss()
                        hostInterface?.openCopyright()
                    }

                    SidebarEvent.SHARE_APP -> hostInterface?.shareApp()
                    SidebarEvent.CHANNELS_DISPLAY_MODE -> {}
                }
            }
        })
        sidebarMenu = menu

        // In TV mode with a non-empty menu, the app icon is linked to the menu layout through
        // setPriorityViewGroup.
        if (tvMode && sidebarMenu?.getMenuSize() != 0) {
            binding.appIcon.setPriorityViewGroup(binding.linearLayoutMenuOrientation)
        }
    }

    /**
     * Only acts in TV mode. While search is open the menu's favourite item is hidden, and it is
     * restored when search closes.
     */
    private fun setSearchViewVisibilityInTv(isVisible: Boolean) {
        if (tvMode) {
            if (isVisible) {
                binding.searchView.visibility = View.VISIBLE
                sidebarMenu?.setFavouriteVisibility(false)
                binding.searchView.onActionViewExpanded()
                binding.searchView.requestFocus()
            } else {
                binding.searchView.visibility = View.GONE
                sidebarMenu?.setFavouriteVisibility(true)
                binding.searchView.onActionViewCollapsed()
            }
        }
    }

    /**
     * LiveData delivers the current value to a new active observer, so the icon and hint match the
     * filter as soon as the view starts.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupFavouriteObserver() {
        fun updateFavouriteButton(isFavourite: Boolean) {
            if (tvMode) {
                sidebarMenu?.updateFavourite(isFavourite)
            } else {
                binding.favouritesButton.setImageDrawable(
                    resources.getDrawable(
                        if (isFavourite) R.drawable.channels_ic_favourite_on else R.drawable.channels_ic_favourite_off
                    )
                )
            }
        }

        fun updateSearchHint(isFavourite: Boolean) {
            binding.searchView.queryHint =
                getString(if (isFavourite) R.string.search_fav_hint_title else R.string.search_hint_title)
        }

        favouritesChannels.observe(viewLifecycleOwner) { isFavourite ->
            updateFavouriteButton(isFavourite)
            updateSearchHint(isFavourite)
        }
    }

    /**
     * The text listener mirrors every change into searchQuery. Returning false from submit leaves
     * submission to the SearchView's default handling. Int.MAX_VALUE lifts the SearchView's width
     * cap.
     */
    private fun setupSearchView() {
        val close = binding.searchView.findViewById<ImageView>(R.id.search_close_btn)
        val searchSrcText = binding.searchView.findViewById<EditText>(R.id.search_src_text)
        val searchMagIcon = binding.searchView.findViewById<ImageView>(R.id.search_mag_icon)
        val searchBar = binding.searchView.findViewById<LinearLayout>(R.id.search_bar)

        binding.toolbar.visibility = View.VISIBLE
        binding.searchView.maxWidth = Int.MAX_VALUE
        // listening to the messages of a text change

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchQuery.value = newText.orEmpty()
                return true
            }
        })
        searchBar.apply {
            gravity = Gravity.END
        }

        // On TV the toolbar buttons and the search field stay hidden until the menu opens search.
        // Focus opens the keyboard, losing focus with an empty query hides the field, and the
        // close button is disabled with its icon removed.
        if (tvMode) {
            binding.buttonsContainer.visibility = View.GONE
            binding.searchView.visibility = View.GONE

            searchSrcText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.searchView.onActionViewExpanded()
                    searchSrcText.requestFocus()
                    searchSrcText.context?.showKeyboard(searchSrcText)
                } else {
                    if (binding.searchView.query.isEmpty()) {
                        setSearchViewVisibilityInTv(false)
                    }
                }
            }
            close.apply {
                isEnabled = false
                setImageDrawable(null)
            }
        } else {
            // Off TV the SearchView starts iconified only in the split-player layout.
            binding.searchView.setIconifiedByDefault(viewModel.isSplitPlayerAvailable)

            if (viewModel.isSplitPlayerAvailable) {
                // With split player and no query, the SearchView is clicked just before its first
                // draw and its text field is disabled. The field is re-enabled only by the
                // search-click listener below.
                if (binding.searchView.query.isNullOrEmpty() && searchQuery.value.isNullOrEmpty()) {
                    binding.searchView.doOnPreDraw {
                        it.callOnClick()
                    }

                    searchSrcText.isEnabled = false
                }
            }

            binding.searchView.setOnSearchClickListener {
                searchSrcText.isEnabled = true
                searchSrcText.requestFocus()
            }

            // Gaining focus reports a search event and shows the close button only if text is
            // present. Losing focus with an empty query in split mode repeats the click and
            // disable sequence.
            searchSrcText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    ToolbarReporter.sendEventSearch()
                    close.doOnPreDraw {
                        it.isVisible = !binding.searchView.query.isNullOrEmpty()
                    }
                } else {
                    if (viewModel.isSplitPlayerAvailable) {
                        if (binding.searchView.query.isNullOrEmpty()) {
                            binding.searchView.doOnPreDraw {
                                it.callOnClick()
                            }

                            searchSrcText.isEnabled = false
                        }
                    }
                }

                // Focus switches to the search toolbar. Unfocused with text keeps that toolbar but
                // hides the magnifier. Unfocused and empty restores the normal toolbar.
                if (hasFocus) {
                    transformToolbar(true, searchMagIcon)
                } else if (!binding.searchView.query.isNullOrEmpty()) {
                    searchMagIcon.doOnPreDraw {
                        it.isVisible = false
                    }
                } else {
                    transformToolbar(false, searchMagIcon)
                }
            }

            // Clears the text without submitting. When the field is focused, clearFocus below
            // triggers the focus listener, which restores the toolbar itself.
            binding.searchCancelButton.setOnClickListener {
                binding.searchView.setQuery("", false)
                if (!searchSrcText.isFocused) {
                    transformToolbar(false, searchMagIcon)
                }
                binding.searchView.clearFocus()
                if (viewModel.isSplitPlayerAvailable) {
                    binding.searchView.isIconified = true
                }
            }
        }

        // After the view is re-created, a remembered query is put back: TV opens search through
        // the menu and phones switch to the search toolbar. Submitting re-applies the filter.
        if (searchQuery.value?.isNotEmpty() == true) {
            if (tvMode) sidebarMenu?.searchClick()
            else transformToolbar(true, searchMagIcon)
            binding.searchView.setQuery(searchQuery.value!!, true)
        }
    }

    /**
     * Search mode shows Cancel and hides the app icon and buttons; normal mode does the reverse.
     * The magnifier change waits for doOnPreDraw, so it applies just before the next draw.
     */
    private fun transformToolbar(isForSearch: Boolean, searchMagIcon: ImageView) {
        binding.searchCancelButton.isVisible = isForSearch
        binding.appIcon.isVisible = !isForSearch
        binding.buttonsContainer.isVisible = !isForSearch

        searchMagIcon.doOnPreDraw {
            it.isVisible = !isForSearch
        }
    }

    /**
     * From API 35 the top status-bar inset is added. With padding 16 and an inset of 24 the result
     * is 40 on API 35 and 16 on API 34. Missing insets count as 0.
     */
    fun addStatusBarPaddingY(view: View, padding: Float): Float {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
        val statusBars = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.statusBars())
        val statusBarsHeight = statusBars?.top ?: 0
        return if (Build.VERSION.SDK_INT >= 35) {
            padding + statusBarsHeight
        } else {
            padding
        }
    }

    /**
     * From API 35 a positive left cutout inset is added; otherwise a positive left gesture inset
     * is added; otherwise padding is returned unchanged. With padding 8, cutout 0 and gesture
     * inset 30 the result is 38. Missing root insets or no cutout also return padding unchanged.
     */
    fun addDisplayCutoutPaddingX(view: View, padding: Float): Float {
        if (Build.VERSION.SDK_INT < 35) return padding
        val rootWindowInsets = ViewCompat.getRootWindowInsets(view) ?: return padding
        val displayCutout = rootWindowInsets.displayCutout ?: return padding
        val displayCutoutLeft = displayCutout.safeInsetLeft
        val navigationMode = rootWindowInsets.systemGestureInsets.left

        val gesturePadding =
            if (displayCutoutLeft > 0) displayCutoutLeft
            else if (navigationMode > 0) navigationMode
            else return padding

        return padding + gesturePadding
    }

    /**
     * Does nothing while detached, before STARTED, or when uiState holds no SidebarUiState. Full
     * screen makes the player fill a horizontal container and hides the list. MiniPlayer stacks
     * the views vertically in portrait with weights 1 and 1, and places them side by side in
     * landscape with the resource weights. ShowChannels only hides the player container.
     */
    private fun updateOrientation(orientation: Int) {
        if (!isAdded) return
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        val currentSidebarViewState = viewModel.uiState.value as? SidebarUiState ?: return
        when (currentSidebarViewState) {
            SidebarUiState.FullScreenPlayer -> {
                binding.mainContainer.orientation = LinearLayout.HORIZONTAL
                binding.miniPlayerContainer.layoutParams =
                    (binding.miniPlayerContainer.layoutParams as LinearLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                binding.channelListContainer.visibility = View.GONE
            }

            SidebarUiState.MiniPlayer -> {
                val playerWidth = if (orientation == Configuration.ORIENTATION_PORTRAIT) 1f else getPlayerContainerWidth()
                val channelListWidth = if (orientation == Configuration.ORIENTATION_PORTRAIT) 1f else getChannelListContainerWidth()

                when (orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        binding.mainContainer.orientation = LinearLayout.VERTICAL
                        binding.miniPlayerContainer.layoutParams =
                            (binding.miniPlayerContainer.layoutParams as LinearLayout.LayoutParams).apply {
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                                // Sets a 16:9 height for the width minus 56dp, then doubles it.
                                // With getPortraitWidth() returning 1080 and 56dp equal to 168px:
                                // (1080 − 168) × 9 / 16 = 513, giving a height of 1026.
                                height = ((requireContext().getPortraitWidth().toFloat() - Utils.dpToPx(requireContext(), 56)) * 9 / 16).toInt() * 2
                            }.apply {
                                weight = playerWidth
                            }
                        binding.channelListContainer.layoutParams =
                            (binding.channelListContainer.layoutParams as LinearLayout.LayoutParams).apply {
                                weight = channelListWidth
                            }
                        binding.channelListContainer.visibility = View.VISIBLE
                    }

                    Configuration.ORIENTATION_LANDSCAPE -> {
                        binding.mainContainer.orientation = LinearLayout.HORIZONTAL
                        binding.miniPlayerContainer.layoutParams =
                            (binding.miniPlayerContainer.layoutParams as LinearLayout.LayoutParams).apply {
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                                height = ViewGroup.LayoutParams.MATCH_PARENT
                            }.apply {
                                weight = playerWidth
                            }

                        binding.channelListContainer.layoutParams =
                            (binding.channelListContainer.layoutParams as LinearLayout.LayoutParams).apply {
                                weight = channelListWidth
                            }
                        binding.channelListContainer.visibility = View.VISIBLE
                    }
                }
            }

            SidebarUiState.ShowChannels -> {
                binding.miniPlayerContainer.isVisible = false
            }
        }
    }

    /**
     * Maps the open request to its statistics place. Any subtype not listed falls back to
     * Channels, the same value as OpenFirstChannel.
     */
    private fun createOpenChannelPlace(openChannel: OpenData.OpenChannel): OpenChannelPlace = when (openChannel) {
        is OpenData.OpenLastChannel -> OpenChannelPlace.LastChannel
        is OpenData.OpenFirstChannel -> OpenChannelPlace.Channels
        is OpenData.OpenPushChannel -> OpenChannelPlace.Push
        is OpenData.OpenFirstKidsChannel -> OpenChannelPlace.KidsMode
        else -> OpenChannelPlace.Channels
    }

    private fun openVideo(openChannel: OpenData.OpenChannel) {
        openVideo(
            channelData = openChannel.channel,
            isMuted = openChannel.isMuted,
            isFromFavorite = openChannel.favouritesOnly,
            profile = openChannel.profileType,
            openChannelPlace = createOpenChannelPlace(openChannel)
        )
    }

    /**
     * Returns when detached. Otherwise it clears any active search so the list is not left
     * filtered, then asks the view model to show the player.
     */
    private fun openVideo(
        channelData: ChannelData,
        isMuted: Boolean,
        isFromFavorite: Boolean,
        profile: ProfileType,
        openChannelPlace: OpenChannelPlace,
        isAutoplay: Boolean = false
    ) {
        if (context == null) return

        if (!binding.searchView.query.isNullOrEmpty()) {
            binding.searchView.setQuery("", true)
            binding.searchView.clearFocus()
            setSearchViewVisibilityInTv(false)
        }

        viewModel.showPlayer()

        // Adding an observer to a lifecycle replays the events up to its current state, so
        // onCreate fires at once for a player that already exists, or later when it is created. If
        // playerFragment is null here, nothing is opened.
        playerFragment?.let {
            it.lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                        it.openChannel(
                            profile, channelData, isMuted, isFromFavorite, openChannelPlace, isAutoplay
                        )

                        // With a split player off TV, a vertical container means portrait, so the
                        // player switches straight to full screen.
                        if (viewModel.isSplitPlayerAvailable
                            && !tvMode
                            && binding.mainContainer.orientation == LinearLayout.VERTICAL
                        ) {
                            it.onFullScreenButtonClicked()
                        }
                    }
                }
            )
        }
    }

    /**
     * The listener clears itself on its first result. A result without a ChannelData under
     * EpgRequestChannel opens nothing. A valid one turns off the favourites filter and opens the
     * channel with the EPG place. The EPG is added over the parent container and put on the back
     * stack.
     */
    private fun openEpg(channelData: ChannelData?) {
        hideKeyboard()
        val fragment = EpgChannelsFragment.newInstance(channelData)
        setFragmentResultListener("EpgRequestKey") { _, result ->
            clearFragmentResultListener("EpgRequestKey")
            val openChannelData = result.getSerializable("EpgRequestChannel") as? ChannelData
                ?: return@setFragmentResultListener
            favouritesChannels.value = false
            openChannel(openChannelData, OpenChannelPlace.EPG)
        }
        parentFragmentManager.beginTransaction()
            .add(R.id.epg_fragment_container, fragment, "EpgChannelsFragmentTag")
            .addToBackStack(null).commitAllowingStateLoss()
    }

    /**
     * Clears the search focus, then hides the IME for whichever view still holds focus. With no
     * focused view nothing else happens.
     */
    private fun hideKeyboard() {
        with(binding) {
            searchView.clearFocus()
        }

        requireActivity().currentFocus?.let {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Each emission pairs the state being left with the state being entered; the left state is
     * null on the first emission. The exit step runs first, so going from FullScreenPlayer to
     * MiniPlayer restores the sidebar and toolbar before the mini player layout is built.
     */
    private fun observeUiStates() {
        UiStateObserver(viewModel.uiState).observe(viewLifecycleOwner) { states ->
            val exitState = states.first
            when (exitState) {
                is SidebarUiState.ShowChannels -> hideChannels()
                is SidebarUiState.MiniPlayer -> hideMiniPlayer()
                is SidebarUiState.FullScreenPlayer -> hideFullScreenPlayer()
                null -> {}
            }
            val entryState = states.second
            Log.d("SidebarFragment", "exit state: $exitState, entry state: $entryState")
            when (entryState) {
                is SidebarUiState.ShowChannels -> showChannels()
                is SidebarUiState.MiniPlayer -> showMiniPlayer()
                is SidebarUiState.FullScreenPlayer -> showFullScreenPlayer()
            }
        }
    }

    /**
     * StartAppEvent opens the requested channel. A subscription request first shows premium, then
     * opens its channel if it carries one. ExitPlayer shows the post-roll and detaches the player,
     * but keeps the instance for reuse. CloseApp releases any playing ad before calling svApp().
     */
    private fun observeUiEvents() {
        SingleEventsObserver(viewModel.uiEvents).observe(viewLifecycleOwner) { event ->
            Log.d("SidebarFragment", "ui event: $event")
            when (event) {
                is SidebarUiEvents.StartAppEvent -> {
                    val openData = event.openData
                    if (openData is OpenData.OpenChannel) {
                        openVideo(openData)
                    } else if (openData is OpenData.OpenSubscription) {
                        hostInterface?.showPremiumFromPush()
                        openData.openChannel?.let { openVideo(it) }
                    }
                }

                is SidebarUiEvents.ExitPlayer -> {
                    adsManager?.showPostRoll()
                    playerFragment?.let {
                        childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                }

                is SidebarUiEvents.CloseApp -> {
                    if (adsManager?.isAdPlaying() == true) {
                        adsManager!!.forceAdsRelease()
                    }
                    svApp()
                }

                is SidebarUiEvents.OpenEpg -> openEpg(event.selectedChannel)

                is SidebarUiEvents.ShowExitDialog -> {
                    val dialog = ExitDialog.newInstance()
                    // The result listener is registered in a posted runnable, so it runs after
                    // show() below. Confirming calls exitApp and then removes the listener.
                    Handler(Looper.getMainLooper()).post {
                        dialog.setFragmentResultListener("EXIT_APP_DIALOG_REQUEST_KEY") { _, _ ->
                            viewModel.exitApp()
                            dialog.clearFragmentResultListener("EXIT_APP_DIALOG_REQUEST_KEY")
                        }
                    }
                    dialog.show(requireActivity().supportFragmentManager, dialog.toString())
                }
            }
        }
    }

    /**
     * Read-only view of the favourites filter for the SidebarFragmentListener interface.
     */
    override val favouritesLiveData: LiveData<Boolean> get() = favouritesChannels

    /** Sets the favourites filter, as the favourites button does (the channel-by-number dialog's -1 and -2). */
    fun rememberFavoritesButtonOnRight(isFavourite: Boolean) {
        favouritesChannels.value = isFavourite
    }

    /**
     * Reports the flag kept up to date by the trash can's drag listener.
     */
    override fun isInDeleteArea(): Boolean {
        return isInDeleteArea
    }

    /**
     * Start swaps the search field and favourites button for the trash can. End restores them:
     * search is always shown off TV and on TV only with a query, and favourites is shown unless it
     * is displayed as a section. Other events are ignored.
     */
    override fun onDragDropEvent(dragAndDropEvent: DragAndDropEvent) {
        when (dragAndDropEvent) {
            is DragAndDropEvent.Start -> {
                binding.searchView.isVisible = false
                binding.favouritesButton.isVisible = false
                binding.trashCan.isVisible = true
            }

            is DragAndDropEvent.End -> {
                binding.trashCan.isVisible = false
                binding.searchView.isVisible = !tvMode || !binding.searchView.query.isNullOrEmpty()
                binding.favouritesButton.isVisible = viewModel.displayFavorites != DisplayFavouritesMode.SECTION
            }

            else -> {}
        }
    }

    override fun isAdaptiveTheme(): Boolean {
        return viewModel.isAdaptiveTheme(tvMode)
    }

    /**
     * Channels opened from the list play unmuted with the DEFAULT profile. The favourites flag
     * comes from the current filter, with null treated as false.
     */
    override fun openChannel(channel: ChannelData, openChannelPlace: OpenChannelPlace, isAutoplay: Boolean) {
        openVideo(
            channelData = channel,
            isMuted = false,
            isFromFavorite = favouritesChannels.value ?: false,
            profile = ProfileType.DEFAULT,
            openChannelPlace = openChannelPlace,
            isAutoplay = isAutoplay
        )
    }

    /**
     * The root is transparent during a midroll and goes back to the theme background afterwards.
     * Calls made while the fragment is not added are ignored.
     */
    fun setBackgroundDuringMidrolls(isMidroll: Boolean) {
        if (isAdded) {
            if (isMidroll) {
                binding.root.setBackgroundColor(Color.TRANSPARENT)
            } else {
                binding.root.setBackgroundColor(
                    resources.getColor(
                        if (theme) R.color.colorBackgroundDefault
                        else R.color.colorBackgroundDark
                    )
                )
            }
        }
    }

    /**
     * Forwards the list's report request to the host. Nothing happens without a HostInterface.
     */
    override fun openReportDialogFromChannelList() {
        hostInterface?.openReportDialogFromChannelsFragment()
    }
}
