/*
 * View binding for the custom_controller_tv layout. inflate builds the view tree, and bind looks
 * up each required child by ID and stores it in a public final field, so controller code reaches
 * buttons, guide text, the seek bar and the icon list without its own lookups. The root must be a
 * RelativeLayout, and it doubles as customController. bind throws NullPointerException naming the
 * first absent ID, so a layout edit that drops or renames a required view fails at binding time
 * rather than at first use.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

public final class CustomControllerTvBinding implements ViewBinding {
  /**
   * The inflated root; it is the same object as customController and is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are set once by the constructor and never reassigned. Except customController, each
   * holds the view found under the root by its corresponding ID.
   */
  @NonNull
  public final LinearLayout autoContainer;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final LinearLayout bottomPanelLinearLayout;

  @NonNull
  public final ImageView buttonQuality;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final ImageView controlNext;

  @NonNull
  public final ImageView controlPause;

  @NonNull
  public final ImageView controlPrev;

  @NonNull
  public final LinearLayout cropContainer;

  @NonNull
  public final ImageView cropIcon;

  /**
   * Not looked up by ID: bind passes the root itself here, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final RelativeLayout customController;

  @NonNull
  public final LinearLayout epgContainer;

  @NonNull
  public final TextView epgInformation;

  @NonNull
  public final TextView epgNextInformation;

  @NonNull
  public final ImageView favouriteButton;

  @NonNull
  public final LinearLayout favouriteContainer;

  @NonNull
  public final ImageView imageViewSoundMute;

  @NonNull
  public final LinearLayout linearLayoutControllerTopPanel;

  @NonNull
  public final LinearLayout muteContainer;

  @NonNull
  public final TextView nextRatingInformation;

  /**
   * Unlike customController, this panel is a child found by ID inside the root.
   */
  @NonNull
  public final RelativeLayout playerControlPanel;

  @NonNull
  public final TextView programInformation;

  @NonNull
  public final TextView ratingInformation;

  /**
   * Binding sets no adapter or layout manager on this list; the caller must attach them before any
   * items appear.
   */
  @NonNull
  public final RecyclerView recyclerIcons;

  @NonNull
  public final RelativeLayout relativeChannels;

  @NonNull
  public final LinearLayout reportContainer;

  @NonNull
  public final SeekBar seekBarDuration;

  @NonNull
  public final ImageView sendReport;

  @NonNull
  public final LinearLayout subtitlesContainer;

  @NonNull
  public final ImageView subtitlesImageView;

  @NonNull
  public final LinearLayout tvGuideLayout;

  @NonNull
  public final LinearLayout tvProgramLayout;

  /**
   * Private, so instances come only from bind, which passes every argument only after its lookup
   * returned non-null.
   */
  private CustomControllerTvBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout autoContainer, @NonNull LinearLayout backIcon,
      @NonNull LinearLayout bottomPanelLinearLayout, @NonNull ImageView buttonQuality,
      @NonNull ImageView channelIcon, @NonNull ImageView controlNext,
      @NonNull ImageView controlPause, @NonNull ImageView controlPrev,
      @NonNull LinearLayout cropContainer, @NonNull ImageView cropIcon,
      @NonNull RelativeLayout customController, @NonNull LinearLayout epgContainer,
      @NonNull TextView epgInformation, @NonNull TextView epgNextInformation,
      @NonNull ImageView favouriteButton, @NonNull LinearLayout favouriteContainer,
      @NonNull ImageView imageViewSoundMute,
      @NonNull LinearLayout linearLayoutControllerTopPanel, @NonNull LinearLayout muteContainer,
      @NonNull TextView nextRatingInformation, @NonNull RelativeLayout playerControlPanel,
      @NonNull TextView programInformation, @NonNull TextView ratingInformation,
      @NonNull RecyclerView recyclerIcons, @NonNull RelativeLayout relativeChannels,
      @NonNull LinearLayout reportContainer, @NonNull SeekBar seekBarDuration,
      @NonNull ImageView sendReport, @NonNull LinearLayout subtitlesContainer,
      @NonNull ImageView subtitlesImageView, @NonNull LinearLayout tvGuideLayout,
      @NonNull LinearLayout tvProgramLayout) {
    this.rootView = rootView;
    this.autoContainer = autoContainer;
    this.backIcon = backIcon;
    this.bottomPanelLinearLayout = bottomPanelLinearLayout;
    this.buttonQuality = buttonQuality;
    this.channelIcon = channelIcon;
    this.controlNext = controlNext;
    this.controlPause = controlPause;
    this.controlPrev = controlPrev;
    this.cropContainer = cropContainer;
    this.cropIcon = cropIcon;
    this.customController = customController;
    this.epgContainer = epgContainer;
    this.epgInformation = epgInformation;
    this.epgNextInformation = epgNextInformation;
    this.favouriteButton = favouriteButton;
    this.favouriteContainer = favouriteContainer;
    this.imageViewSoundMute = imageViewSoundMute;
    this.linearLayoutControllerTopPanel = linearLayoutControllerTopPanel;
    this.muteContainer = muteContainer;
    this.nextRatingInformation = nextRatingInformation;
    this.playerControlPanel = playerControlPanel;
    this.programInformation = programInformation;
    this.ratingInformation = ratingInformation;
    this.recyclerIcons = recyclerIcons;
    this.relativeChannels = relativeChannels;
    this.reportContainer = reportContainer;
    this.seekBarDuration = seekBarDuration;
    this.sendReport = sendReport;
    this.subtitlesContainer = subtitlesContainer;
    this.subtitlesImageView = subtitlesImageView;
    this.tvGuideLayout = tvGuideLayout;
    this.tvProgramLayout = tvProgramLayout;
  }

  /**
   * Satisfies ViewBinding; callers put this view into a container or set it as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The XML root's layout params are therefore not resolved against any
   * container, and the view stays unattached.
   */
  @NonNull
  public static CustomControllerTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomControllerTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Passing true would make inflate return
    // the parent instead of the layout root, and bind needs the root. The parent still supplies
    // layout params during inflation.
    View root = inflater.inflate(R.layout.custom_controller_tv, parent, false);
    if (attachToParent) {
      // The view is added by hand only when asked. attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each lookup. When a lookup returns null, the break leaves id holding
   * that view's ID for the error message after the block.
   */
  @NonNull
  public static CustomControllerTvBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Every successful path returns from inside this labelled block; reaching the code after it
    // means some break fired.
    missingId: {
      id = R.id.auto_container;
      // findChildViewById searches the views under rootView for the given ID and returns null when
      // none matches.
      LinearLayout autoContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoContainer == null) {
        break missingId;
      }

      id = R.id.back_icon;
      LinearLayout backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottom_panel_linear_layout;
      LinearLayout bottomPanelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelLinearLayout == null) {
        break missingId;
      }

      id = R.id.buttonQuality;
      ImageView buttonQuality = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuality == null) {
        break missingId;
      }

      id = R.id.channelIcon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.control_next;
      ImageView controlNext = ViewBindings.findChildViewById(rootView, id);
      if (controlNext == null) {
        break missingId;
      }

      id = R.id.control_pause;
      ImageView controlPause = ViewBindings.findChildViewById(rootView, id);
      if (controlPause == null) {
        break missingId;
      }

      id = R.id.control_prev;
      ImageView controlPrev = ViewBindings.findChildViewById(rootView, id);
      if (controlPrev == null) {
        break missingId;
      }

      id = R.id.crop_container;
      LinearLayout cropContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropContainer == null) {
        break missingId;
      }

      id = R.id.crop_icon;
      ImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      // This cast is not guarded by a lookup. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view exception.
      RelativeLayout customController = (RelativeLayout) rootView;

      id = R.id.epg_container;
      LinearLayout epgContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgContainer == null) {
        break missingId;
      }

      id = R.id.epgInformation;
      TextView epgInformation = ViewBindings.findChildViewById(rootView, id);
      if (epgInformation == null) {
        break missingId;
      }

      id = R.id.epgNextInformation;
      TextView epgNextInformation = ViewBindings.findChildViewById(rootView, id);
      if (epgNextInformation == null) {
        break missingId;
      }

      id = R.id.favourite_button;
      ImageView favouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
        break missingId;
      }

      id = R.id.favourite_container;
      LinearLayout favouriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (favouriteContainer == null) {
        break missingId;
      }

      id = R.id.image_view_sound_mute;
      ImageView imageViewSoundMute = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSoundMute == null) {
        break missingId;
      }

      id = R.id.linear_layout_controller_top_panel;
      LinearLayout linearLayoutControllerTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutControllerTopPanel == null) {
        break missingId;
      }

      id = R.id.mute_container;
      LinearLayout muteContainer = ViewBindings.findChildViewById(rootView, id);
      if (muteContainer == null) {
        break missingId;
      }

      id = R.id.nextRatingInformation;
      TextView nextRatingInformation = ViewBindings.findChildViewById(rootView, id);
      if (nextRatingInformation == null) {
        break missingId;
      }

      // Typed as RelativeLayout. If the layout changes this view's type, the assignment fails with
      // a ClassCastException, not a missing-view error.
      id = R.id.player_control_panel;
      RelativeLayout playerControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (playerControlPanel == null) {
        break missingId;
      }

      id = R.id.programInformation;
      TextView programInformation = ViewBindings.findChildViewById(rootView, id);
      if (programInformation == null) {
        break missingId;
      }

      id = R.id.ratingInformation;
      TextView ratingInformation = ViewBindings.findChildViewById(rootView, id);
      if (ratingInformation == null) {
        break missingId;
      }

      id = R.id.recyclerIcons;
      // The list view is required like every other child; its contents are managed by the caller.
      RecyclerView recyclerIcons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIcons == null) {
        break missingId;
      }

      id = R.id.relativeChannels;
      RelativeLayout relativeChannels = ViewBindings.findChildViewById(rootView, id);
      if (relativeChannels == null) {
        break missingId;
      }

      id = R.id.report_container;
      LinearLayout reportContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportContainer == null) {
        break missingId;
      }

      id = R.id.seek_bar_duration;
      // The seek bar is bound as-is; its range and progress come from the XML or the caller.
      SeekBar seekBarDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDuration == null) {
        break missingId;
      }

      id = R.id.send_report;
      ImageView sendReport = ViewBindings.findChildViewById(rootView, id);
      if (sendReport == null) {
        break missingId;
      }

      id = R.id.subtitles_container;
      LinearLayout subtitlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesContainer == null) {
        break missingId;
      }

      id = R.id.subtitles_image_view;
      ImageView subtitlesImageView = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesImageView == null) {
        break missingId;
      }

      id = R.id.tvGuideLayout;
      LinearLayout tvGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideLayout == null) {
        break missingId;
      }

      id = R.id.tvProgramLayout;
      // Last lookup: after this, every required child is known to be non-null.
      LinearLayout tvProgramLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Neighbours often share a
      // type, such as the ImageViews controlNext, controlPause and controlPrev, so a swap would
      // still compile but bind the wrong view.
      return new CustomControllerTvBinding((RelativeLayout) rootView, autoContainer, backIcon,
          bottomPanelLinearLayout, buttonQuality, channelIcon, controlNext, controlPause,
          controlPrev, cropContainer, cropIcon, customController, epgContainer, epgInformation,
          epgNextInformation, favouriteButton, favouriteContainer, imageViewSoundMute,
          linearLayoutControllerTopPanel, muteContainer, nextRatingInformation, playerControlPanel,
          programInformation, ratingInformation, recyclerIcons, relativeChannels, reportContainer,
          seekBarDuration, sendReport, subtitlesContainer, subtitlesImageView, tvGuideLayout,
          tvProgramLayout);
    }
    // Converts the numeric ID into its package:type/entry name for the message. For example, if
    // seek_bar_duration is absent, id still holds R.id.seek_bar_duration and its name appears in
    // the text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a missing required view fails immediately during
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
