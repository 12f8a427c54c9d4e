/*
 * Holds typed handles to the 54 child views of the fragment_settings layout under a FrameLayout
 * root, which itself contains a LinearLayout with id main_root. The holder mixes containers,
 * labels, Switches, a RadioGroup with two RadioButtons, a SeekBar, a Spinner, a ScrollView and a
 * ProgressBar, each typed so callers can use its widget API without casts. Both inflate overloads
 * end in bind, which looks up every id in alphabetical order and builds the holder only when all
 * succeed; the first missing id ends the search and is reported by resource name. Nothing in the
 * class changes after construction.
 */
package alnera.ru.ctv.databinding;

import alnera.ru.ctv.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.fragment_settings, found once at bind time.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the FrameLayout passed to bind, not main_root,
   * which is a separate LinearLayout found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout aboutMyself;

  /**
   * Typed as plain View, so any view class at about_myself_divider passes the type check; the same
   * holds for gesturesDivider and regionDivider.
   */
  @NonNull
  public final View aboutMyselfDivider;

  @NonNull
  public final TextView aboutMyselfTitle;

  @NonNull
  public final TextView ageTextView;

  @NonNull
  public final TextView ageValueTextView;

  /**
   * Declared as android.widget.Switch, so the layout must use that class or a subclass at
   * brightness_switch; a switch widget from another class hierarchy there would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final Switch brightnessSwitch;

  /**
   * An ImageView here, unlike the ImageButton bound at button_back in other layouts; each binding
   * applies its own type to the id it finds under its own root.
   */
  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final LinearLayout containerAge;

  @NonNull
  public final LinearLayout containerCopyright;

  @NonNull
  public final LinearLayout containerGender;

  @NonNull
  public final LinearLayout containerLanguage;

  @NonNull
  public final LinearLayout containerUpdate;

  @NonNull
  public final TextView copyrightTextView;

  @NonNull
  public final LinearLayout displayFavoritesContainer;

  /**
   * Both RadioButtons are looked up by id from the root, independently of displayFavoritesGroup;
   * bind does not check that they sit inside that group, so their grouping depends only on the
   * layout.
   */
  @NonNull
  public final RadioButton displayFavoritesFilter;

  /**
   * RadioGroup.getCheckedRadioButtonId returns a view id, which can be compared with the ids of
   * the two RadioButton fields; it returns -1 when none is checked.
   */
  @NonNull
  public final RadioGroup displayFavoritesGroup;

  @NonNull
  public final RadioButton displayFavoritesSection;

  @NonNull
  public final TextView genderTextView;

  @NonNull
  public final TextView genderValueTextView;

  @NonNull
  public final View gesturesDivider;

  @NonNull
  public final TextView gesturesHintTitle;

  @NonNull
  public final TextView gesturesTitle;

  @NonNull
  public final TextView languageNameTextView;

  @NonNull
  public final TextView languageTextView;

  @NonNull
  public final LinearLayout linearLayoutRegion;

  @NonNull
  public final LinearLayout linearQuality;

  @NonNull
  public final LinearLayout linearTheme;

  @NonNull
  public final LinearLayout linearTimeZone;

  @NonNull
  public final LinearLayout linearTimer;

  /**
   * Holds the main_root child; code that needs the top of the tree must use getRoot instead,
   * because this view sits below the root.
   */
  @NonNull
  public final LinearLayout mainRoot;

  /**
   * Like the other Switch fields, typed so isChecked and setOnCheckedChangeListener are available
   * without a cast.
   */
  @NonNull
  public final Switch muteVideoLastChannel;

  @NonNull
  public final Switch openLastChannel;

  @NonNull
  public final View regionDivider;

  @NonNull
  public final TextView regionTitle;

  @NonNull
  public final Switch saveQualitySwitch;

  /**
   * Typed ScrollView so callers can scroll it from code, for example with scrollTo or
   * smoothScrollTo.
   */
  @NonNull
  public final ScrollView scrollViewSettings;

  /**
   * SeekBar exposes getProgress and setOnSeekBarChangeListener directly; its range comes from the
   * layout or from callers, not from this class.
   */
  @NonNull
  public final SeekBar seekTimerBar;

  @NonNull
  public final LinearLayout settingsList;

  @NonNull
  public final Switch soundSwitch;

  /**
   * A Spinner shows entries only after a caller sets an adapter on it; this binding supplies just
   * the reference.
   */
  @NonNull
  public final Spinner spinnerUserRegion;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView textViewQuality;

  @NonNull
  public final TextView textViewQualitySelection;

  @NonNull
  public final TextView textViewTheme;

  @NonNull
  public final TextView textViewThemeTitle;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTimezone;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUpdateTitle;

  @NonNull
  public final Switch timerSwitch;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView trafficHintTitle;

  @NonNull
  public final Switch trafficSwitch;

  /**
   * The last field looked up in bind, so a missing updating_progress_bar is reported only after
   * the 53 ids before it have all been found.
   */
  @NonNull
  public final ProgressBar updatingProgressBar;

  /**
   * Parameters arrive in the same order in which bind resolves them; because many share a type,
   * swapping two of the same type at the call would still compile and bind the wrong views.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout aboutMyself, @NonNull View aboutMyselfDivider, @NonNull TextView aboutMyselfTitle, @NonNull TextView ageTextView, @NonNull TextView ageValueTextView, @NonNull Switch brightnessSwitch, @NonNull ImageView buttonBack, @NonNull LinearLayout containerAge, @NonNull LinearLayout containerCopyright, @NonNull LinearLayout containerGender, @NonNull LinearLayout containerLanguage, @NonNull LinearLayout containerUpdate, @NonNull TextView copyrightTextView, @NonNull LinearLayout displayFavoritesContainer, @NonNull RadioButton displayFavoritesFilter, @NonNull RadioGroup displayFavoritesGroup, @NonNull RadioButton displayFavoritesSection, @NonNull TextView genderTextView, @NonNull TextView genderValueTextView, @NonNull View gesturesDivider, @NonNull TextView gesturesHintTitle, @NonNull TextView gesturesTitle, @NonNull TextView languageNameTextView, @NonNull TextView languageTextView, @NonNull LinearLayout linearLayoutRegion, @NonNull LinearLayout linearQuality, @NonNull LinearLayout linearTheme, @NonNull LinearLayout linearTimeZone, @NonNull LinearLayout linearTimer, @NonNull LinearLayout mainRoot, @NonNull Switch muteVideoLastChannel, @NonNull Switch openLastChannel, @NonNull View regionDivider, @NonNull TextView regionTitle, @NonNull Switch saveQualitySwitch, @NonNull ScrollView scrollViewSettings, @NonNull SeekBar seekTimerBar, @NonNull LinearLayout settingsList, @NonNull Switch soundSwitch, @NonNull Spinner spinnerUserRegion, @NonNull TextView textTimer, @NonNull TextView textViewQuality, @NonNull TextView textViewQualitySelection, @NonNull TextView textViewTheme, @NonNull TextView textViewThemeTitle, @NonNull TextView textViewTime, @NonNull TextView textViewTimezone, @NonNull TextView textViewTitle, @NonNull TextView textViewUpdateTitle, @NonNull Switch timerSwitch, @NonNull LinearLayout toolbar, @NonNull TextView trafficHintTitle, @NonNull Switch trafficSwitch, @NonNull ProgressBar updatingProgressBar) {
    this.rootView = rootView;
    this.aboutMyself = aboutMyself;
    this.aboutMyselfDivider = aboutMyselfDivider;
    this.aboutMyselfTitle = aboutMyselfTitle;
    this.ageTextView = ageTextView;
    this.ageValueTextView = ageValueTextView;
    this.brightnessSwitch = brightnessSwitch;
    this.buttonBack = buttonBack;
    this.containerAge = containerAge;
    this.containerCopyright = containerCopyright;
    this.containerGender = containerGender;
    this.containerLanguage = containerLanguage;
    this.containerUpdate = containerUpdate;
    this.copyrightTextView = copyrightTextView;
    this.displayFavoritesContainer = displayFavoritesContainer;
    this.displayFavoritesFilter = displayFavoritesFilter;
    this.displayFavoritesGroup = displayFavoritesGroup;
    this.displayFavoritesSection = displayFavoritesSection;
    this.genderTextView = genderTextView;
    this.genderValueTextView = genderValueTextView;
    this.gesturesDivider = gesturesDivider;
    this.gesturesHintTitle = gesturesHintTitle;
    this.gesturesTitle = gesturesTitle;
    this.languageNameTextView = languageNameTextView;
    this.languageTextView = languageTextView;
    this.linearLayoutRegion = linearLayoutRegion;
    this.linearQuality = linearQuality;
    this.linearTheme = linearTheme;
    this.linearTimeZone = linearTimeZone;
    this.linearTimer = linearTimer;
    this.mainRoot = mainRoot;
    this.muteVideoLastChannel = muteVideoLastChannel;
    this.openLastChannel = openLastChannel;
    this.regionDivider = regionDivider;
    this.regionTitle = regionTitle;
    this.saveQualitySwitch = saveQualitySwitch;
    this.scrollViewSettings = scrollViewSettings;
    this.seekTimerBar = seekTimerBar;
    this.settingsList = settingsList;
    this.soundSwitch = soundSwitch;
    this.spinnerUserRegion = spinnerUserRegion;
    this.textTimer = textTimer;
    this.textViewQuality = textViewQuality;
    this.textViewQualitySelection = textViewQualitySelection;
    this.textViewTheme = textViewTheme;
    this.textViewThemeTitle = textViewThemeTitle;
    this.textViewTime = textViewTime;
    this.textViewTimezone = textViewTimezone;
    this.textViewTitle = textViewTitle;
    this.textViewUpdateTitle = textViewUpdateTitle;
    this.timerSwitch = timerSwitch;
    this.toolbar = toolbar;
    this.trafficHintTitle = trafficHintTitle;
    this.trafficSwitch = trafficSwitch;
    this.updatingProgressBar = updatingProgressBar;
  }

  /**
   * Covariant return type: callers get the FrameLayout without casting the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the root's layout params come from parent while inflate still
    // returns the root itself; with true it would return parent, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent to avoid
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so when any lookup returns null the break leaves id
    // holding exactly the failed view's id, which the code after the block turns into a name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id; for example, if about_myself_title is missing,
      // about_myself and about_myself_divider are found, the third lookup breaks, and none of the
      // 51 later ids is checked.
      id = R.id.about_myself;
      LinearLayout aboutMyself = ViewBindings.findChildViewById(rootView, id);
      if (aboutMyself == null) {
        break missingId;
      }

      id = R.id.about_myself_divider;
      View aboutMyselfDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboutMyselfDivider == null) {
        break missingId;
      }

      id = R.id.about_myself_title;
      TextView aboutMyselfTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutMyselfTitle == null) {
        break missingId;
      }

      id = R.id.age_text_view;
      TextView ageTextView = ViewBindings.findChildViewById(rootView, id);
      if (ageTextView == null) {
        break missingId;
      }

      id = R.id.age_value_text_view;
      TextView ageValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (ageValueTextView == null) {
        break missingId;
      }

      id = R.id.brightness_switch;
      Switch brightnessSwitch = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSwitch == null) {
        break missingId;
      }

      id = R.id.button_back;
      // findChildViewById is generic, so assigning its result to ImageView inserts a cast; a view
      // of an unrelated class at button_back throws ClassCastException here instead of taking the
      // missing-id path.
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.container_age;
      LinearLayout containerAge = ViewBindings.findChildViewById(rootView, id);
      if (containerAge == null) {
        break missingId;
      }

      id = R.id.container_copyright;
      LinearLayout containerCopyright = ViewBindings.findChildViewById(rootView, id);
      if (containerCopyright == null) {
        break missingId;
      }

      id = R.id.container_gender;
      LinearLayout containerGender = ViewBindings.findChildViewById(rootView, id);
      if (containerGender == null) {
        break missingId;
      }

      id = R.id.container_language;
      LinearLayout containerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (containerLanguage == null) {
        break missingId;
      }

      id = R.id.container_update;
      LinearLayout containerUpdate = ViewBindings.findChildViewById(rootView, id);
      if (containerUpdate == null) {
        break missingId;
      }

      id = R.id.copyright_text_view;
      TextView copyrightTextView = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTextView == null) {
        break missingId;
      }

      id = R.id.display_favorites_container;
      LinearLayout displayFavoritesContainer = ViewBindings.findChildViewById(rootView, id);
      if (displayFavoritesContainer == null) {
        break missingId;
      }

      id = R.id.display_favorites_filter;
      RadioButton displayFavoritesFilter = ViewBindings.findChildViewById(rootView, id);
      if (displayFavoritesFilter == null) {
        break missingId;
      }

      id = R.id.display_favorites_group;
      // The group is resolved after display_favorites_filter and before display_favorites_section,
      // following id order rather than the nesting in the layout.
      RadioGroup displayFavoritesGroup = ViewBindings.findChildViewById(rootView, id);
      if (displayFavoritesGroup == null) {
        break missingId;
      }

      id = R.id.display_favorites_section;
      RadioButton displayFavoritesSection = ViewBindings.findChildViewById(rootView, id);
      if (displayFavoritesSection == null) {
        break missingId;
      }

      id = R.id.gender_text_view;
      TextView genderTextView = ViewBindings.findChildViewById(rootView, id);
      if (genderTextView == null) {
        break missingId;
      }

      id = R.id.gender_value_text_view;
      TextView genderValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (genderValueTextView == null) {
        break missingId;
      }

      id = R.id.gestures_divider;
      View gesturesDivider = ViewBindings.findChildViewById(rootView, id);
      if (gesturesDivider == null) {
        break missingId;
      }

      id = R.id.gestures_hint_title;
      TextView gesturesHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (gesturesHintTitle == null) {
        break missingId;
      }

      id = R.id.gestures_title;
      TextView gesturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (gesturesTitle == null) {
        break missingId;
      }

      id = R.id.language_name_text_view;
      TextView languageNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageNameTextView == null) {
        break missingId;
      }

      id = R.id.language_text_view;
      TextView languageTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageTextView == null) {
        break missingId;
      }

      id = R.id.linear_layout_region;
      LinearLayout linearLayoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRegion == null) {
        break missingId;
      }

      id = R.id.linear_quality;
      LinearLayout linearQuality = ViewBindings.findChildViewById(rootView, id);
      if (linearQuality == null) {
        break missingId;
      }

      id = R.id.linear_theme;
      LinearLayout linearTheme = ViewBindings.findChildViewById(rootView, id);
      if (linearTheme == null) {
        break missingId;
      }

      id = R.id.linear_time_zone;
      LinearLayout linearTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (linearTimeZone == null) {
        break missingId;
      }

      id = R.id.linear_timer;
      LinearLayout linearTimer = ViewBindings.findChildViewById(rootView, id);
      if (linearTimer == null) {
        break missingId;
      }

      id = R.id.main_root;
      // main_root resolves to a LinearLayout separate from the FrameLayout that is cast from
      // rootView at the end.
      LinearLayout mainRoot = ViewBindings.findChildViewById(rootView, id);
      if (mainRoot == null) {
        break missingId;
      }

      id = R.id.mute_video_last_channel;
      Switch muteVideoLastChannel = ViewBindings.findChildViewById(rootView, id);
      if (muteVideoLastChannel == null) {
        break missingId;
      }

      id = R.id.open_last_channel;
      Switch openLastChannel = ViewBindings.findChildViewById(rootView, id);
      if (openLastChannel == null) {
        break missingId;
      }

      id = R.id.region_divider;
      View regionDivider = ViewBindings.findChildViewById(rootView, id);
      if (regionDivider == null) {
        break missingId;
      }

      id = R.id.region_title;
      TextView regionTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionTitle == null) {
        break missingId;
      }

      id = R.id.save_quality_switch;
      Switch saveQualitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveQualitySwitch == null) {
        break missingId;
      }

      id = R.id.scroll_view_settings;
      ScrollView scrollViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSettings == null) {
        break missingId;
      }

      id = R.id.seek_timer_bar;
      SeekBar seekTimerBar = ViewBindings.findChildViewById(rootView, id);
      if (seekTimerBar == null) {
        break missingId;
      }

      id = R.id.settings_list;
      LinearLayout settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.sound_switch;
      Switch soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.spinner_user_region;
      Spinner spinnerUserRegion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUserRegion == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.text_view_quality;
      TextView textViewQuality = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuality == null) {
        break missingId;
      }

      id = R.id.text_view_quality_selection;
      TextView textViewQualitySelection = ViewBindings.findChildViewById(rootView, id);
      if (textViewQualitySelection == null) {
        break missingId;
      }

      id = R.id.text_view_theme;
      TextView textViewTheme = ViewBindings.findChildViewById(rootView, id);
      if (textViewTheme == null) {
        break missingId;
      }

      id = R.id.text_view_theme_title;
      TextView textViewThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewThemeTitle == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.text_view_timezone;
      TextView textViewTimezone = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimezone == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_update_title;
      TextView textViewUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateTitle == null) {
        break missingId;
      }

      id = R.id.timer_switch;
      Switch timerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timerSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar, button_back and text_view_title are ids also used by other layouts; the lookup is
      // scoped to this rootView, so only views inside this settings tree are matched.
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.traffic_hint_title;
      TextView trafficHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficHintTitle == null) {
        break missingId;
      }

      id = R.id.traffic_switch;
      Switch trafficSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trafficSwitch == null) {
        break missingId;
      }

      id = R.id.updating_progress_bar;
      // Final lookup; getting past it means all 54 children were found.
      ProgressBar updatingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (updatingProgressBar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only now, after every child lookup, so a root of another class
      // throws ClassCastException rather than the missing-view message.
      return new FragmentSettingsBinding((FrameLayout) rootView, aboutMyself, aboutMyselfDivider, aboutMyselfTitle, ageTextView, ageValueTextView, brightnessSwitch, buttonBack, containerAge, containerCopyright, containerGender, containerLanguage, containerUpdate, copyrightTextView, displayFavoritesContainer, displayFavoritesFilter, displayFavoritesGroup, displayFavoritesSection, genderTextView, genderValueTextView, gesturesDivider, gesturesHintTitle, gesturesTitle, languageNameTextView, languageTextView, linearLayoutRegion, linearQuality, linearTheme, linearTimeZone, linearTimer, mainRoot, muteVideoLastChannel, openLastChannel, regionDivider, regionTitle, saveQualitySwitch, scrollViewSettings, seekTimerBar, settingsList, soundSwitch, spinnerUserRegion, textTimer, textViewQuality, textViewQualitySelection, textViewTheme, textViewThemeTitle, textViewTime, textViewTimezone, textViewTitle, textViewUpdateTitle, timerSwitch, toolbar, trafficHintTitle, trafficSwitch, updatingProgressBar);
    }
    // getResourceName gives the package:type/entry form of id, so the exception names the missing
    // view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
