/*
 * Runs the app's settings screen: it connects switches, a sleep-timer seek bar, a region spinner
 * and several pick-one dialogs to SettingsViewModel. Each control sends user changes to the view
 * model and observes a LiveData that writes the stored value back into the view. onAttach calls
 * viewModel.init() before onCreateView builds the binding and registers every listener and
 * observer, and all of them are tied to viewLifecycleOwner. updateTheme recolors the views and
 * rebuilds the region spinner, and one-shot view model events drive toasts, the playlist progress
 * bar and scrolling.
 */
package alnera.ru.ctv.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.common.models.enums.UserGender
import alnera.ru.ctv.Adapters.UserRegionAdapter
import alnera.ru.ctv.Others.SettingsDialog.LanguageDialog
import alnera.ru.ctv.Others.SettingsDialog.QualityDialog
import alnera.ru.ctv.Others.SettingsDialog.ThemeDialog
import alnera.ru.ctv.Others.SettingsDialog.TimeDialog
import alnera.ru.ctv.Others.SettingsDialog.UserGenderDialog
import alnera.ru.ctv.Others.TimeUtil
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.CopyrightReporter
import alnera.ru.ctv.Statitics.CopyrightSource
import alnera.ru.ctv.Statitics.SettingsReporter
import alnera.ru.ctv.ViewModels.SettingsMessage
import alnera.ru.ctv.databinding.FragmentSettingsBinding
import alnera.ru.ctv.ui.ads.AdsManager
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel
import alnera.ru.domain.VideoQuality

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<FragmentSettingsBinding>() {

    /**
     * Scoped to this fragment, so the same view model instance survives view recreation, such as
     * when the activity is recreated after a language change.
     */
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Only one playlist toast is kept, so each new message can cancel the one still on screen.
     */
    private var playlistUpdateToast: Toast? = null

    /**
     * Stays null unless the host activity implements AdsManager, so every ads call below uses a
     * safe call and is skipped in that case.
     */
    private var adsManager: AdsManager? = null

    /**
     * The adaptive-theme decision depends on whether the app runs in TV mode.
     */
    override fun isAdaptiveTheme() = viewModel.isAdaptiveTheme(tvMode)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called before onCreateView, so view model state is prepared before any observer is
        // registered.
        viewModel.init()
        (context as Activity).window.decorView.setBackgroundColor(
            resources.getColor(R.color.colorBlack)
        )

        // Ad refreshes on region or playlist changes only reach the host when it implements this
        // interface.
        if (context is AdsManager) {
            adsManager = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before any init method below runs, because they all read
        // binding.
        _binding = FragmentSettingsBinding.inflate(layoutInflater, container, false)
        binding.buttonBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        initViews()
        initDialogs()
        initToastObserver()
        // Registers the regions observer on the view lifecycle. updateTheme calls this again to
        // rebuild the spinner.
        loadUserRegionData()
        initCopyright()
        initLanguage()
        initAboutMyselfSection()
        return binding.root
    }

    override fun onDestroyView() {
        // The bar's progress is stored with an offset of 10. Progress 35 saves a timer time of 45.
        // This runs before super so the binding is still available.
        viewModel.setTimerTime(binding.seekTimerBar.progress + 10)
        super.onDestroyView()
    }

    private fun onRegionContainerClick(v: View) {
        binding.spinnerUserRegion.performClick()
    }

    override fun updateTheme(flag: Boolean) {
        super.updateTheme(flag)

        // Reads the theme property after super.updateTheme has run, not the flag parameter. Light
        // themes get black text and dark themes get white text.
        val textColor = if (theme) Color.BLACK else Color.WHITE
        // One selector drawable is shared by every row container, so changing the themed
        // background only needs this value.
        val bgDefault = if (theme) R.drawable.selector_bg_default_white else R.drawable.selector_bg_default_dark
        binding.toolbar.setBackgroundColor(
            resources.getColor(if (theme) R.color.colorToolbarDefault else R.color.colorToolbarDark)
        )
        binding.textViewTitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (theme) R.color.colorLightGray600 else R.color.colorDarkGray500,
            )
        )
        binding.buttonBack.background = if (theme) {
            resources.getDrawable(R.drawable.selector_ic_back)
        } else {
            resources.getDrawable(R.drawable.selector_ic_back_dark)
        }
        binding.containerUpdate.background = resources.getDrawable(bgDefault)
        binding.containerCopyright.background = resources.getDrawable(bgDefault)
        binding.containerLanguage.background = resources.getDrawable(bgDefault)
        binding.mainRoot.setBackgroundColor(
            resources.getColor(
                if (theme) R.color.colorBackgroundDefault else R.color.colorBackgroundDark
            )
        )

        binding.linearLayoutRegion.background = resources.getDrawable(bgDefault)
        binding.soundSwitch.background = resources.getDrawable(bgDefault)
        binding.soundSwitch.setTextColor(textColor)
        binding.brightnessSwitch.background = resources.getDrawable(bgDefault)
        binding.brightnessSwitch.setTextColor(textColor)
        binding.textViewQualitySelection.setTextColor(textColor)
        binding.linearQuality.background = resources.getDrawable(bgDefault)
        binding.saveQualitySwitch.background = resources.getDrawable(bgDefault)
        binding.saveQualitySwitch.setTextColor(textColor)
        binding.openLastChannel.background = resources.getDrawable(bgDefault)
        binding.openLastChannel.setTextColor(textColor)
        binding.muteVideoLastChannel.background = resources.getDrawable(bgDefault)
        binding.muteVideoLastChannel.setTextColor(textColor)
        binding.linearTimeZone.background = resources.getDrawable(bgDefault)
        binding.textViewTime.setTextColor(textColor)
        binding.linearTheme.background = resources.getDrawable(bgDefault)
        binding.textViewThemeTitle.setTextColor(textColor)

        binding.updatingProgressBar.background = resources.getDrawable(bgDefault)
        binding.textViewUpdateTitle.setTextColor(textColor)

        binding.trafficSwitch.background = resources.getDrawable(bgDefault)
        binding.trafficSwitch.setTextColor(textColor)

        binding.timerSwitch.background = resources.getDrawable(bgDefault)
        binding.timerSwitch.setTextColor(textColor)
        binding.linearTimer.background = resources.getDrawable(bgDefault)

        binding.aboutMyself.background = resources.getDrawable(bgDefault)
        binding.genderTextView.setTextColor(textColor)
        binding.ageTextView.setTextColor(textColor)
        binding.containerGender.background = resources.getDrawable(bgDefault)
        binding.containerAge.background = resources.getDrawable(bgDefault)
        binding.genderValueTextView.setTextColor(
            resources.getColor(if (theme) R.color.colorLightGray400 else R.color.colorDarkGray300)
        )
        binding.ageValueTextView.setTextColor(
            resources.getColor(if (theme) R.color.colorLightGray400 else R.color.colorDarkGray300)
        )
        binding.textTimer.setTextColor(textColor)

        binding.copyrightTextView.setTextColor(textColor)

        binding.languageTextView.setTextColor(textColor)
        binding.languageNameTextView.setTextColor(
            resources.getColor(if (theme) R.color.colorLightGray400 else R.color.colorDarkGray300)
        )

        binding.displayFavoritesContainer.background = resources.getDrawable(bgDefault)
        binding.displayFavoritesGroup.background = resources.getDrawable(bgDefault)
        // The radio buttons use the row selector as their button drawable, so the checked state
        // follows the theme background.
        binding.displayFavoritesFilter.setButtonDrawable(resources.getDrawable(bgDefault))
        binding.displayFavoritesSection.setButtonDrawable(resources.getDrawable(bgDefault))
        binding.displayFavoritesFilter.setTextColor(textColor)
        binding.displayFavoritesSection.setTextColor(textColor)

        // Rebuilds the spinner so its adapter uses the light or night item layouts and tint for
        // the new theme.
        loadUserRegionData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun getQualityName(quality: VideoQuality): String {
        // The when covers every VideoQuality value with no else branch, so a new enum value will
        // not compile until it is mapped here.
        val id = when (quality) {
            VideoQuality.HIGH -> R.string.quality_high
            VideoQuality.LOW -> R.string.quality_low
            VideoQuality.AUTO -> R.string.auto_quality_text
        }

        return getString(id)
    }

    private fun onDisplayFavoritesChecked(group: RadioGroup, checkedId: Int) {
        // Ids other than the two radio buttons are ignored, so clearing the group changes nothing.
        when (checkedId) {
            binding.displayFavoritesFilter.id -> {
                viewModel.setDisplayFavorites(DisplayFavouritesMode.FILTER)
            }
            binding.displayFavoritesSection.id -> {
                viewModel.setDisplayFavorites(DisplayFavouritesMode.SECTION)
            }
        }
    }

    private fun onDisplayFavoritesModeChanged(mode: DisplayFavouritesMode?) {
        when (mode) {
            DisplayFavouritesMode.FILTER -> binding.displayFavoritesFilter.isChecked = true
            DisplayFavouritesMode.SECTION -> binding.displayFavoritesSection.isChecked = true
            // A null mode fails loudly instead of leaving both radio buttons unchecked.
            null -> throw NoWhenBranchMatchedException()
        }
    }

    private fun initViews() {
        // Each switch is two-way bound: the listener writes to the view model, and the observer
        // writes the stored value back. Setting isChecked to the value it already has fires no
        // listener, so this echo stops there.
        binding.soundSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSound(isChecked)
        }
        viewModel.soundFlag.observe(viewLifecycleOwner) { flag ->
            binding.soundSwitch.isChecked = flag
        }

        binding.brightnessSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setBrightness(isChecked)
        }
        viewModel.brightnessFlag.observe(viewLifecycleOwner) { flag ->
            binding.brightnessSwitch.isChecked = flag
        }

        binding.linearQuality.setOnClickListener {
            viewModel.selectQuality()
        }
        viewModel.quality.observe(viewLifecycleOwner) { quality ->
            binding.textViewQuality.text = getQualityName(quality)
        }

        binding.saveQualitySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setMemorizeQuality(isChecked)
        }
        viewModel.memorizeQualityFlag.observe(viewLifecycleOwner) { flag ->
            binding.saveQualitySwitch.isChecked = flag
        }

        binding.openLastChannel.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setLastChannel(isChecked)
        }
        viewModel.lastChannelFlag.observe(viewLifecycleOwner) { flag ->
            binding.openLastChannel.isChecked = flag
        }

        binding.muteVideoLastChannel.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSoundLastChannel(isChecked)
        }
        viewModel.soundLastChannelFlag.observe(viewLifecycleOwner) { flag ->
            binding.muteVideoLastChannel.isChecked = flag
        }

        binding.linearTimeZone.setOnClickListener {
            viewModel.selectTime()
        }

        // The time-zone row is hidden even though its click handler is set above.
        binding.linearTimeZone.isVisible = false

        // A true value shows the system-theme label and false shows the night label.
        // forceValidateTheme then reapplies colors for the new value.
        viewModel.theme.observe(viewLifecycleOwner) { isMoscowOrTheme ->
            binding.textViewTheme.text =
                getString(if (isMoscowOrTheme) R.string.system_theme else R.string.night_theme)
            forceValidateTheme()
        }
        binding.linearTheme.setOnClickListener {
            viewModel.selectTheme()
        }

        binding.containerUpdate.setOnClickListener {
            viewModel.updatePlaylist()
        }

        viewModel.trafficFlag.observe(viewLifecycleOwner) { flag ->
            binding.trafficSwitch.isChecked = flag
        }
        binding.trafficSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTraffic(isChecked)
        }

        // The traffic hint is shown only when its layout text is non-empty.
        binding.trafficHintTitle.isVisible = binding.trafficHintTitle.text.isNotEmpty()

        // The timer text and bar are visible only while the timer is on.
        viewModel.timerFlag.observe(viewLifecycleOwner) { flag ->
            binding.textTimer.isVisible = flag
            binding.seekTimerBar.isVisible = flag
            binding.timerSwitch.isChecked = flag
        }
        viewModel.timerTime.observe(viewLifecycleOwner) { time ->
            updateTimerTextView(time)
            // Converts the stored time back to bar progress. A time of 45 gives progress 35, the
            // reverse of the +10 used on save.
            binding.seekTimerBar.progress = time - 10
        }
        binding.timerSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTimerFlag(isChecked)
        }

        // With the offset of 10, progress 0..170 covers timer times 10..180.
        binding.seekTimerBar.max = 170

        // The bar snaps to steps of 5 and its values start at 10
        binding.seekTimerBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress 37 is reset to 35. That set call enters this method again with 35, which
            // passes the modulo check and shows 45. Only multiples of 5 update the label.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (progress % 5 != 0) {
                    seekBar?.progress = progress - progress % 5
                } else {
                    updateTimerTextView(progress + 10)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The time is committed only when the drag ends. Intermediate values only change
                // the label. onDestroyView also saves the last position.
                seekBar?.let { viewModel.setTimerTime(it.progress + 10) }
            }
        })

        // Tapping anywhere in the region row opens the spinner's dropdown.
        binding.linearLayoutRegion.setOnClickListener(::onRegionContainerClick)

        // favorites
        binding.displayFavoritesContainer.visibility = View.GONE
        if (tvMode) setupTvMode()
    }

    @SuppressLint("SetTextI18n")
    private fun updateTimezoneText(isMoscow: Boolean) {
        val timezoneTitle = getString(if (isMoscow) R.string.moscow_title else R.string.local_title)
        val timezoneValue = when {
            isMoscow -> TimeUtil.getMoscowTime(requireContext())
            else -> TimeUtil.getLocalTime(requireContext())
        }
        binding.textViewTimezone.text = String.format(timezoneTitle, timezoneValue)
    }

    private fun loadUserRegionData() {
        // Asks the view model to load regions. The result arrives through the regions observer,
        // which reads the first and third components: the saved region code and the list.
        viewModel.getUserRegionData()
        viewModel.regions.observe(viewLifecycleOwner) { (expectedRegion, _, userRegionList) ->
            if (userRegionList.isNotEmpty()) {
                // Slot 0 holds the "not selected" label, so region i in the list sits at index i+1
                // in the array.
                val spinnerArray = arrayOfNulls<String>(userRegionList.size + 1)
                var position = 0

                for (i in 1..userRegionList.size) {
                    spinnerArray[i] = userRegionList[i - 1].name

                    // With regions [A code 5, B code 7] and a saved code of 7, position becomes 2.
                    // Code 0 means no region, and an unknown code leaves position at 0.
                    if (expectedRegion != 0 && userRegionList[i - 1].code == expectedRegion) {
                        position = i
                    }
                }

                spinnerArray[0] = getString(R.string.region_is_null)

                if (theme) {
                    val adapter = UserRegionAdapter(requireContext(), R.layout.spinner_user_region_top, spinnerArray)
                    adapter.setDropDownViewResource(R.layout.spinner_user_region_expand)
                    binding.spinnerUserRegion.adapter = adapter
                    // Tints the spinner's background arrow to contrast with the light theme. The
                    // night branch below uses white.
                    binding.spinnerUserRegion.background.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                } else {
                    val adapter = UserRegionAdapter(requireContext(), R.layout.spinner_user_region_top_night, spinnerArray)
                    adapter.setDropDownViewResource(R.layout.spinner_user_region_expand_night)
                    binding.spinnerUserRegion.adapter = adapter
                    binding.spinnerUserRegion.background.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                }

                // Так как "Не выбрано" не учитывается в списке регионов, поэтому position + 1
                binding.spinnerUserRegion.setSelection(
                    when (expectedRegion) {
                        0 -> 0
                        else -> position
                    }
                )
                // Spinner positions are shifted by one against userRegionList. Position 0 stores
                // code 0 with a fixed name, and both branches tell the ads manager about the new
                // region.
                binding.spinnerUserRegion.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parentView: AdapterView<*>?,
                        selectedItemView: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            val selectedRegion = userRegionList[position - 1].code
                            val selectedRegionName = userRegionList[position - 1].name
                            viewModel.setUserRegion(selectedRegion, selectedRegionName)
                            adsManager?.forceUpdateAds(selectedRegion)
                        } else {
                            viewModel.setUserRegion(0, "не установлен")
                            adsManager?.forceUpdateAds(0)
                        }
                    }

                    override fun onNothingSelected(parentView: AdapterView<*>?) {
                    }
                }
                // The region row and its divider are shown only when the list is non-empty. An
                // empty list hides both.
                binding.linearLayoutRegion.visibility = View.VISIBLE
                binding.regionDivider.visibility = View.VISIBLE
            } else {
                binding.linearLayoutRegion.visibility = View.GONE
                binding.regionDivider.visibility = View.GONE
            }
        }
    }

    private fun initDialogs() {
        // Each dialog LiveData carries a wrapped event. The dialog opens only when get() returns a
        // value, and the value becomes the dialog's preselected option.
        viewModel.qualityDialog.observe(viewLifecycleOwner) { event ->
            event.get()?.let(::showQualityDialog)
        }
        viewModel.timeDialog.observe(viewLifecycleOwner) { event ->
            event.get()?.let(::showTimeDialog)
        }
        viewModel.themeDialog.observe(viewLifecycleOwner) { event ->
            event.get()?.let(::showThemeDialog)
        }
    }

    private fun initLanguage() {
        binding.languageNameTextView.text = viewModel.getCurrentLanguage().name
        // The language row appears only when more than one language is supported.
        binding.containerLanguage.isVisible = viewModel.isMultiLanguageSupported()
        binding.containerLanguage.setOnClickListener {
            showLanguageDialog()
        }
    }

    private fun showLanguageDialog() {
        val currentLanguage = viewModel.getCurrentLanguage()
        val languages = viewModel.getLanguages()
        val dialog = LanguageDialog(requireContext(), languages, currentLanguage)
        // The dialog's position indexes the same languages list that was passed in.
        dialog.setSettingsDialogInterface { _, position ->
            val language = languages[position]
            // Choosing the current language does nothing. Any other choice is saved, then the
            // activity is recreated so its resources reload in the new language.
            if (currentLanguage.isoName != language.isoName) {
                viewModel.updateLanguage(language)
                requireActivity().recreate()
            }
        }
        dialog.show()
    }

    private fun showPlaylistUpdateToast(@StringRes messageId: Int) {
        // Cancels any visible playlist toast so messages replace each other instead of queuing.
        playlistUpdateToast?.cancel()
        playlistUpdateToast = Toast.makeText(requireContext(), messageId, Toast.LENGTH_LONG)
        playlistUpdateToast?.show()
    }

    private fun initToastObserver() {
        viewModel.event.observe(viewLifecycleOwner) { settingsMessageEvent ->
            when (val settingsMessage = settingsMessageEvent.get()) {
                SettingsMessage.PLAYLIST_ALREADY_UPDATED -> {
                    showPlaylistUpdateToast(R.string.settings_update_playlist_already_updated)
                }

                SettingsMessage.PLAYLIST_UPDATE_SUCCESS -> {
                    binding.updatingProgressBar.visibility = View.INVISIBLE
                    showPlaylistUpdateToast(R.string.settings_update_success_toast)
                }

                SettingsMessage.PLAYLIST_UPDATE_FAIL -> {
                    binding.updatingProgressBar.visibility = View.INVISIBLE

                    // A failure message is chosen by checking connectivity at the moment the event
                    // arrives. A connected device gets the generic failure text, and an offline
                    // one gets the no-internet text.
                    val messageId = when {
                        Utils.checkInternetConnection(requireContext()) -> {
                            R.string.settings_update_failure_toast
                        }
                        else -> {
                            R.string.settings_update_no_internet_toast
                        }
                    }
                    showPlaylistUpdateToast(messageId)
                }

                SettingsMessage.SLEEP_TIMER_SCROLL -> {
                    // Posted so the scroll runs after the current message, letting any pending
                    // layout of the timer views finish first.
                    binding.seekTimerBar.post {
                        scrollToBottom()
                    }
                }
                SettingsMessage.PLAYLIST_UPDATING -> {
                    // Ads are refreshed with the current user region whenever a playlist update
                    // starts.
                    adsManager?.forceUpdateAds(viewModel.getUserRegion())
                    binding.updatingProgressBar.visibility = View.VISIBLE
                }

                else -> Unit
            }
        }
    }

    private fun scrollToBottom() {
        // Scrolls the settings list to its end, then focuses the seek bar so it receives key input
        // on TV.
        binding.scrollViewSettings.fullScroll(View.FOCUS_DOWN)
        binding.seekTimerBar.requestFocus()
    }

    private fun showQualityDialog(currentQuality: VideoQuality) {
        val dialog = QualityDialog(requireContext(), currentQuality)
        dialog.setSettingsDialogInterface { _, position ->
            val quality = when (position) {
                0 -> VideoQuality.AUTO
                1 -> VideoQuality.HIGH
                else -> VideoQuality.LOW
            }
            viewModel.saveQuality(quality)
        }
        dialog.show()
    }

    private fun showTimeDialog(isMoscow: Boolean) {
        val dialog = TimeDialog(requireContext(), isMoscow)
        dialog.setSettingsDialogInterface { _, position ->
            viewModel.setMoscowFlag(position != 0)
        }
        dialog.show()
    }

    private fun showThemeDialog(isSystemTheme: Boolean) {
        val dialog = ThemeDialog(requireContext(), isSystemTheme)
        dialog.setSettingsDialogInterface { _, position ->
            viewModel.setAdaptiveThemeFlag(position == 0)
        }
        dialog.show()
    }

    private fun updateTimerTextView(time: Int) {
        // The settings_timer string is a format pattern that takes the minutes as text.
        binding.textTimer.text = String.format(getString(R.string.settings_timer), time.toString())
    }

    private fun initCopyright() {
        binding.containerCopyright.isVisible = true
        binding.containerCopyright.setOnClickListener {
            val source = CopyrightSource.SETTINGS
            CopyrightReporter.sendEvent(source)
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, CopyrightFragment.newInstance(source))
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * The whole about-myself block (divider, title and rows) is hidden, and nothing in the shown
     * code makes it visible.
     */
    private fun initAboutMyselfSection() {
        binding.aboutMyselfDivider.visibility = View.GONE
        binding.aboutMyselfTitle.visibility = View.GONE
        binding.aboutMyself.visibility = View.GONE
    }

    private fun openUserGenderDialog(v: View) {
        showUserGenderDialog()
    }

    private fun openUserAgeFragment(v: View) {
        // Replaces the shared fragment container and adds the change to the back stack, so Back
        // returns here.
        parentFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                UserAgeFragment(),
            )
            .addToBackStack(null)
            .commit()
    }

    private fun showUserGenderDialog() {
        // Does nothing when the fragment is not attached to a context.
        context?.let {
            val gender = viewModel.getUserGender()

            // Preselects the stored gender's index, or index 0 when no gender is stored.
            val dialog = UserGenderDialog(it, gender?.genderIndex ?: 0)

            dialog.setSettingsDialogInterface { _, position ->
                var userGender: UserGender? = null
                // Looks up the gender whose genderIndex equals the chosen position. Only a match
                // is saved and reported, and no match leaves userGender null.
                val gender = UserGender.values().find { it.genderIndex == position }
                if (gender != null) {
                    userGender = gender

                    viewModel.saveUserGender(gender)

                    SettingsReporter.reportUserGender(gender)
                }
                // With null the label is left unchanged, because updateUserGender ignores null.
                updateUserGender(userGender)
            }

            dialog.show()
        }
    }

    private fun updateUserAge(age: Int?) {
        // Uses the nullable _binding so a call after the view is destroyed does nothing instead of
        // failing. A null age leaves the current text.
        _binding?.let { currentBinding ->
            age?.let {
                currentBinding.ageValueTextView.text = age.toString()
            }
        }
    }

    private fun updateUserGender(gender: UserGender?) {
        // Skips the update when the view is gone, when gender is null, or when the fragment is
        // detached.
        _binding?.let {
            gender?.let {
                context?.let {
                    binding.genderValueTextView.text = when (gender) {
                        UserGender.MALE -> it.getString(R.string.user_gender_male)
                        UserGender.FEMALE -> it.getString(R.string.user_gender_female)
                        else -> it.getString(R.string.about_myself_select_an_option)
                    }
                }
            }
        }
    }

    private fun setupTvMode() {
        // Hides rows that are not meant for TV mode: gesture controls, traffic saving and
        // favorites display.
        binding.gesturesTitle.isVisible = false
        binding.soundSwitch.isVisible = false
        binding.brightnessSwitch.isVisible = false
        binding.gesturesHintTitle.isVisible = false
        binding.gesturesDivider.isVisible = false
        binding.trafficSwitch.isVisible = false
        binding.trafficHintTitle.isVisible = false
        binding.displayFavoritesContainer.isVisible = false
    }
}
