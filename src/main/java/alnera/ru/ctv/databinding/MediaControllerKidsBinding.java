/*
 * Holds typed references to the views of the media_controller_kids layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by ID and stops at the first one it cannot find; when all are found it
 * passes them to the private constructor. Callers reach the views through the public final fields
 * and the root through getRoot. The references are fixed once bind returns, so a layout that drops
 * or retypes one of these views fails inside bind with an exception instead of leaving a null
 * field.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

public final class MediaControllerKidsBinding implements ViewBinding {
  /**
   * Refers to the same object as customController, because bind takes both from the root view it
   * was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final Button backKidsButton;

  @NonNull
  public final ImageView closeCastBtn;

  @NonNull
  public final ImageView controlNext;

  @NonNull
  public final ImageView controlPause;

  @NonNull
  public final ImageView controlPrev;

  /**
   * Not found by a child lookup: bind casts the root view itself, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout customController;

  @NonNull
  public final TextView epgInformation;

  @NonNull
  public final ImageView imageViewSoundMute;

  @NonNull
  public final LinearLayout linearLayoutControllerTopPanel;

  @NonNull
  public final RelativeLayout lockRelative;

  @NonNull
  public final ImageView lockedImageView;

  @NonNull
  public final RelativeLayout playerControlPanel;

  @NonNull
  public final TextView ratingInformation;

  @NonNull
  public final RecyclerView recyclerIcons;

  @NonNull
  public final ImageView subtitlesImageView;

  @NonNull
  public final RelativeLayout tvGuideLayout;

  @NonNull
  public final ImageView unlockedImageView;

  /**
   * Only bind calls this, after it has checked every looked-up argument for null, so none of the
   * fields can hold null.
   */
  private MediaControllerKidsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backIcon, @NonNull Button backKidsButton,
      @NonNull ImageView closeCastBtn, @NonNull ImageView controlNext,
      @NonNull ImageView controlPause, @NonNull ImageView controlPrev,
      @NonNull RelativeLayout customController, @NonNull TextView epgInformation,
      @NonNull ImageView imageViewSoundMute, @NonNull LinearLayout linearLayoutControllerTopPanel,
      @NonNull RelativeLayout lockRelative, @NonNull ImageView lockedImageView,
      @NonNull RelativeLayout playerControlPanel, @NonNull TextView ratingInformation,
      @NonNull RecyclerView recyclerIcons, @NonNull ImageView subtitlesImageView,
      @NonNull RelativeLayout tvGuideLayout, @NonNull ImageView unlockedImageView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backKidsButton = backKidsButton;
    this.closeCastBtn = closeCastBtn;
    this.controlNext = controlNext;
    this.controlPause = controlPause;
    this.controlPrev = controlPrev;
    this.customController = customController;
    this.epgInformation = epgInformation;
    this.imageViewSoundMute = imageViewSoundMute;
    this.linearLayoutControllerTopPanel = linearLayoutControllerTopPanel;
    this.lockRelative = lockRelative;
    this.lockedImageView = lockedImageView;
    this.playerControlPanel = playerControlPanel;
    this.ratingInformation = ratingInformation;
    this.recyclerIcons = recyclerIcons;
    this.subtitlesImageView = subtitlesImageView;
    this.tvGuideLayout = tvGuideLayout;
    this.unlockedImageView = unlockedImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static MediaControllerKidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it directly.
   */
  @NonNull
  public static MediaControllerKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking the inflater not to attach lets it build layout parameters
    // from that parent. The add is left to the check below, so bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.media_controller_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view it cannot find, or ClassCastException if the
   * root or a found view has a type other than the one its field expects.
   */
  @NonNull
  public static MediaControllerKidsBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labeled block and falls through to the throw below.
    // The return inside runs only when all seventeen child lookups succeed, and they run in the
    // order written, so the error names the earliest missing view in that order.
    missingId: {
      id = R.id.back_icon;
      // Searches the views below rootView for this ID; null means no such view exists in the tree.
      LinearLayout backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_kids_button;
      Button backKidsButton = ViewBindings.findChildViewById(rootView, id);
      if (backKidsButton == null) {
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

      // Needs no lookup and so cannot break out of the block; the cast throws if the root is not a
      // RelativeLayout.
      RelativeLayout customController = (RelativeLayout) rootView;

      id = R.id.epgInformation;
      TextView epgInformation = ViewBindings.findChildViewById(rootView, id);
      if (epgInformation == null) {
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

      id = R.id.player_control_panel;
      RelativeLayout playerControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (playerControlPanel == null) {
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

      id = R.id.subtitles_image_view;
      ImageView subtitlesImageView = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesImageView == null) {
        break missingId;
      }

      id = R.id.tvGuideLayout;
      RelativeLayout tvGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideLayout == null) {
        break missingId;
      }

      id = R.id.unlocked_image_view;
      ImageView unlockedImageView = ViewBindings.findChildViewById(rootView, id);
      if (unlockedImageView == null) {
        break missingId;
      }

      return new MediaControllerKidsBinding((RelativeLayout) rootView, backIcon, backKidsButton,
          closeCastBtn, controlNext, controlPause, controlPrev, customController, epgInformation,
          imageViewSoundMute, linearLayoutControllerTopPanel, lockRelative, lockedImageView,
          playerControlPanel, ratingInformation, recyclerIcons, subtitlesImageView, tvGuideLayout,
          unlockedImageView);
    }
    // Converts the numeric ID into its full resource name in package:type/entry form, so the
    // message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
