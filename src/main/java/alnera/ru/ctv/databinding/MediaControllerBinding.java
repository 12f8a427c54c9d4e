/*
 * Gives typed, final references to the views of the media_controller layout, so callers need no id
 * lookups or casts of their own. The inflate overloads create the view tree and hand its root to
 * bind. bind looks up thirty-five required descendants by id one after another, then either builds
 * the binding or throws naming the first id that was absent. The root itself doubles as
 * customController, so that field and getRoot always return one object. Instances come only from
 * bind through the private constructor, and no field changes after construction.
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
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

public final class MediaControllerBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; bind stores the same object in
   * customController as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final RelativeLayout bottomPanelButtonsLayout;

  @NonNull
  public final LinearLayout bottomPanelLinearLayout;

  @NonNull
  public final ImageView buttonImageInImage;

  @NonNull
  public final ImageView buttonQuality;

  /**
   * Typed as the androidx MediaRouteButton, so the element with id castBtn must be that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediaRouteButton castBtn;

  @NonNull
  public final ImageView closeCastBtn;

  @NonNull
  public final ImageView controlNext;

  @NonNull
  public final ImageView controlPause;

  @NonNull
  public final ImageView controlPrev;

  @NonNull
  public final ImageView cropIcon;

  /**
   * Not a separate child: bind assigns the root view here, so it is the same instance as getRoot()
   * and has no lookup of its own.
   */
  @NonNull
  public final RelativeLayout customController;

  @NonNull
  public final LinearLayout epgIcon;

  @NonNull
  public final TextView epgInformation;

  @NonNull
  public final TextView epgNextInformation;

  @NonNull
  public final ImageView favButton;

  @NonNull
  public final ImageView imageViewSoundMute;

  @NonNull
  public final LinearLayout linearLayoutControllerTopPanel;

  @NonNull
  public final RelativeLayout lockRelative;

  @NonNull
  public final ImageView lockedImageView;

  @NonNull
  public final TextView nextRatingInformation;

  @NonNull
  public final LinearLayout panelAds;

  @NonNull
  public final RelativeLayout playerAdView;

  @NonNull
  public final RelativeLayout playerControlPanel;

  @NonNull
  public final TextView programInformation;

  @NonNull
  public final TextView ratingInformation;

  /**
   * Only the reference is bound; nothing in this binding sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerIcons;

  @NonNull
  public final RelativeLayout relativeCastLayout;

  @NonNull
  public final RelativeLayout relativeChannels;

  @NonNull
  public final SeekBar seekBarDuration;

  @NonNull
  public final ImageView sendReport;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final ImageView subtitlesImageView;

  @NonNull
  public final TextView textGoogleCast;

  @NonNull
  public final LinearLayout tvGuideLayout;

  @NonNull
  public final ImageView unlockedImageView;

  /**
   * Stores references only; bind has already null-checked each lookup, which backs the NonNull
   * annotations. Argument order must match the field list, because many parameters share a type
   * and a swapped pair would still compile.
   */
  private MediaControllerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backIcon,
      @NonNull RelativeLayout bottomPanelButtonsLayout,
      @NonNull LinearLayout bottomPanelLinearLayout, @NonNull ImageView buttonImageInImage,
      @NonNull ImageView buttonQuality, @NonNull MediaRouteButton castBtn,
      @NonNull ImageView closeCastBtn, @NonNull ImageView controlNext,
      @NonNull ImageView controlPause, @NonNull ImageView controlPrev,
      @NonNull ImageView cropIcon, @NonNull RelativeLayout customController,
      @NonNull LinearLayout epgIcon, @NonNull TextView epgInformation,
      @NonNull TextView epgNextInformation, @NonNull ImageView favButton,
      @NonNull ImageView imageViewSoundMute,
      @NonNull LinearLayout linearLayoutControllerTopPanel, @NonNull RelativeLayout lockRelative,
      @NonNull ImageView lockedImageView, @NonNull TextView nextRatingInformation,
      @NonNull LinearLayout panelAds, @NonNull RelativeLayout playerAdView,
      @NonNull RelativeLayout playerControlPanel, @NonNull TextView programInformation,
      @NonNull TextView ratingInformation, @NonNull RecyclerView recyclerIcons,
      @NonNull RelativeLayout relativeCastLayout, @NonNull RelativeLayout relativeChannels,
      @NonNull SeekBar seekBarDuration, @NonNull ImageView sendReport,
      @NonNull ImageView soundIcon, @NonNull ImageView subtitlesImageView,
      @NonNull TextView textGoogleCast, @NonNull LinearLayout tvGuideLayout,
      @NonNull ImageView unlockedImageView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bottomPanelButtonsLayout = bottomPanelButtonsLayout;
    this.bottomPanelLinearLayout = bottomPanelLinearLayout;
    this.buttonImageInImage = buttonImageInImage;
    this.buttonQuality = buttonQuality;
    this.castBtn = castBtn;
    this.closeCastBtn = closeCastBtn;
    this.controlNext = controlNext;
    this.controlPause = controlPause;
    this.controlPrev = controlPrev;
    this.cropIcon = cropIcon;
    this.customController = customController;
    this.epgIcon = epgIcon;
    this.epgInformation = epgInformation;
    this.epgNextInformation = epgNextInformation;
    this.favButton = favButton;
    this.imageViewSoundMute = imageViewSoundMute;
    this.linearLayoutControllerTopPanel = linearLayoutControllerTopPanel;
    this.lockRelative = lockRelative;
    this.lockedImageView = lockedImageView;
    this.nextRatingInformation = nextRatingInformation;
    this.panelAds = panelAds;
    this.playerAdView = playerAdView;
    this.playerControlPanel = playerControlPanel;
    this.programInformation = programInformation;
    this.ratingInformation = ratingInformation;
    this.recyclerIcons = recyclerIcons;
    this.relativeCastLayout = relativeCastLayout;
    this.relativeChannels = relativeChannels;
    this.seekBarDuration = seekBarDuration;
    this.sendReport = sendReport;
    this.soundIcon = soundIcon;
    this.subtitlesImageView = subtitlesImageView;
    this.textGoogleCast = textGoogleCast;
    this.tvGuideLayout = tvGuideLayout;
    this.unlockedImageView = unlockedImageView;
  }

  /**
   * Returns the root as RelativeLayout, so callers get the concrete type without casting, while
   * ViewBinding users see it as a View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is not attached, and its layout_ attributes have no parent
   * to build LayoutParams from.
   */
  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's root rather than the parent;
    // the parent, when present, only supplies LayoutParams, and attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.media_controller, parent, false);
    // A true value requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree has the required ids. With a root that is not a RelativeLayout,
   * the cast for customController throws ClassCastException, but only after the eleven lookups
   * before it have succeeded.
   */
  @NonNull
  public static MediaControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from any check exits here with id holding the failed lookup, and lookups stop at the
    // first absent view. For example, a layout lacking both crop_icon and favButton reports
    // crop_icon only, because favButton is looked up later.
    missingId: {
      id = R.id.back_icon;
      LinearLayout backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottom_panel_buttons_layout;
      RelativeLayout bottomPanelButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelButtonsLayout == null) {
        break missingId;
      }

      id = R.id.bottom_panel_linear_layout;
      LinearLayout bottomPanelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelLinearLayout == null) {
        break missingId;
      }

      id = R.id.buttonImageInImage;
      ImageView buttonImageInImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImageInImage == null) {
        break missingId;
      }

      id = R.id.buttonQuality;
      ImageView buttonQuality = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuality == null) {
        break missingId;
      }

      id = R.id.castBtn;
      MediaRouteButton castBtn = ViewBindings.findChildViewById(rootView, id);
      if (castBtn == null) {
        break missingId;
      }

      id = R.id.closeCastBtn;
      ImageView closeCastBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeCastBtn == null) {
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

      id = R.id.crop_icon;
      ImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      // The root carries this view, and findChildViewById searches only below the given view, so
      // the root is cast directly instead of looked up. No null check is needed, since rootView is
      // NonNull.
      RelativeLayout customController = (RelativeLayout) rootView;

      // id still holds crop_icon until this assignment. That is harmless, because id is read only
      // after a failed lookup, and every lookup sets it first.
      id = R.id.epg_icon;
      LinearLayout epgIcon = ViewBindings.findChildViewById(rootView, id);
      if (epgIcon == null) {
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

      id = R.id.favButton;
      ImageView favButton = ViewBindings.findChildViewById(rootView, id);
      if (favButton == null) {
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

      id = R.id.lockRelative;
      RelativeLayout lockRelative = ViewBindings.findChildViewById(rootView, id);
      if (lockRelative == null) {
        break missingId;
      }

      id = R.id.locked_image_view;
      ImageView lockedImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockedImageView == null) {
        break missingId;
      }

      id = R.id.nextRatingInformation;
      TextView nextRatingInformation = ViewBindings.findChildViewById(rootView, id);
      if (nextRatingInformation == null) {
        break missingId;
      }

      id = R.id.panelAds;
      LinearLayout panelAds = ViewBindings.findChildViewById(rootView, id);
      if (panelAds == null) {
        break missingId;
      }

      id = R.id.playerAdView;
      RelativeLayout playerAdView = ViewBindings.findChildViewById(rootView, id);
      if (playerAdView == null) {
        break missingId;
      }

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
      RecyclerView recyclerIcons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIcons == null) {
        break missingId;
      }

      id = R.id.relative_cast_layout;
      RelativeLayout relativeCastLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeCastLayout == null) {
        break missingId;
      }

      id = R.id.relativeChannels;
      RelativeLayout relativeChannels = ViewBindings.findChildViewById(rootView, id);
      if (relativeChannels == null) {
        break missingId;
      }

      id = R.id.seek_bar_duration;
      SeekBar seekBarDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDuration == null) {
        break missingId;
      }

      id = R.id.send_report;
      ImageView sendReport = ViewBindings.findChildViewById(rootView, id);
      if (sendReport == null) {
        break missingId;
      }

      id = R.id.sound_icon;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.subtitles_image_view;
      ImageView subtitlesImageView = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesImageView == null) {
        break missingId;
      }

      id = R.id.textGoogleCast;
      TextView textGoogleCast = ViewBindings.findChildViewById(rootView, id);
      if (textGoogleCast == null) {
        break missingId;
      }

      id = R.id.tvGuideLayout;
      LinearLayout tvGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideLayout == null) {
        break missingId;
      }

      // Last required view; reaching the return below means all thirty-five lookups returned
      // non-null.
      id = R.id.unlocked_image_view;
      ImageView unlockedImageView = ViewBindings.findChildViewById(rootView, id);
      if (unlockedImageView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through customController, so both
      // fields refer to the same RelativeLayout.
      return new MediaControllerBinding((RelativeLayout) rootView, backIcon,
          bottomPanelButtonsLayout, bottomPanelLinearLayout, buttonImageInImage, buttonQuality,
          castBtn, closeCastBtn, controlNext, controlPause, controlPrev, cropIcon, customController,
          epgIcon, epgInformation, epgNextInformation, favButton, imageViewSoundMute,
          linearLayoutControllerTopPanel, lockRelative, lockedImageView, nextRatingInformation,
          panelAds, playerAdView, playerControlPanel, programInformation, ratingInformation,
          recyclerIcons, relativeCastLayout, relativeChannels, seekBarDuration, sendReport,
          soundIcon, subtitlesImageView, textGoogleCast, tvGuideLayout, unlockedImageView);
    }
    // Converts the id of the failed lookup into its resource name. The message then names the
    // missing entry, such as one ending in id/seek_bar_duration when only that view is absent,
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, distinct from the ClassCastException
    // raised when a view exists but has the wrong type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
