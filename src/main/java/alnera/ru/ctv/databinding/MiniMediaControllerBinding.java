/*
 * Holds typed references to the views of the mini_media_controller layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * fourteen children by ID in a fixed order and stops at the first one that is absent; when all are
 * found it passes them to the private constructor. Callers use the public final fields for the
 * views and getRoot for the root; both stay fixed for the life of the binding.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

public final class MiniMediaControllerBinding implements ViewBinding {
  /**
   * Refers to the same object as customController; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageTextView;

  @NonNull
  public final ImageView buttonImageInImage;

  @NonNull
  public final ImageView buttonQuality;

  @NonNull
  public final TextView channelNameTextView;

  @NonNull
  public final ImageView controlPause;

  @NonNull
  public final ImageView cropIcon;

  /**
   * Filled by casting the root, not by a child lookup, so it is the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout customController;

  @NonNull
  public final TextView epgTextView;

  @NonNull
  public final ImageView fullscreenImageView;

  @NonNull
  public final LinearLayout linearLayoutControllerTopPanel;

  @NonNull
  public final ImageView soundImageView;

  @NonNull
  public final TextView textGoogleCast;

  @NonNull
  public final FrameLayout timelineContainer;

  /**
   * Typed as plain View, so bind accepts any view class under this ID as long as one exists.
   */
  @NonNull
  public final View timelineView;

  @NonNull
  public final ImageView unmuteButton;

  /**
   * Reached only from bind, which has already rejected null for every looked-up view.
   */
  private MiniMediaControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageTextView, @NonNull ImageView buttonImageInImage,
      @NonNull ImageView buttonQuality, @NonNull TextView channelNameTextView,
      @NonNull ImageView controlPause, @NonNull ImageView cropIcon,
      @NonNull ConstraintLayout customController, @NonNull TextView epgTextView,
      @NonNull ImageView fullscreenImageView, @NonNull LinearLayout linearLayoutControllerTopPanel,
      @NonNull ImageView soundImageView, @NonNull TextView textGoogleCast,
      @NonNull FrameLayout timelineContainer, @NonNull View timelineView,
      @NonNull ImageView unmuteButton) {
    this.rootView = rootView;
    this.ageTextView = ageTextView;
    this.buttonImageInImage = buttonImageInImage;
    this.buttonQuality = buttonQuality;
    this.channelNameTextView = channelNameTextView;
    this.controlPause = controlPause;
    this.cropIcon = cropIcon;
    this.customController = customController;
    this.epgTextView = epgTextView;
    this.fullscreenImageView = fullscreenImageView;
    this.linearLayoutControllerTopPanel = linearLayoutControllerTopPanel;
    this.soundImageView = soundImageView;
    this.textGoogleCast = textGoogleCast;
    this.timelineContainer = timelineContainer;
    this.timelineView = timelineView;
    this.unmuteButton = unmuteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root has no layout parameters from a
   * container yet.
   */
  @NonNull
  public static MiniMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it without a
   * check.
   */
  @NonNull
  public static MiniMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still builds layout parameters from it; the
    // add happens below, and bind receives the same root either way.
    View root = inflater.inflate(R.layout.mini_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view, or ClassCastException if the root
   * is not a ConstraintLayout or a found view has the wrong type.
   */
  @NonNull
  public static MiniMediaControllerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the throw after a break reports exactly the view
    // that failed.
    int id;
    // Any failed lookup breaks out of this block to the throw. Only a run where all fourteen
    // lookups return a view reaches the return inside it.
    missingId: {
      id = R.id.age_text_view;
      TextView ageTextView = ViewBindings.findChildViewById(rootView, id);
      if (ageTextView == null) {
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

      id = R.id.channel_name_text_view;
      TextView channelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTextView == null) {
        break missingId;
      }

      id = R.id.control_pause;
      ImageView controlPause = ViewBindings.findChildViewById(rootView, id);
      if (controlPause == null) {
        break missingId;
      }

      id = R.id.crop_icon;
      ImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      // This step has no failure branch; it reuses the root for the customController field.
      ConstraintLayout customController = (ConstraintLayout) rootView;

      id = R.id.epg_text_view;
      TextView epgTextView = ViewBindings.findChildViewById(rootView, id);
      if (epgTextView == null) {
        break missingId;
      }

      id = R.id.fullscreen_image_view;
      ImageView fullscreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImageView == null) {
        break missingId;
      }

      id = R.id.linear_layout_controller_top_panel;
      LinearLayout linearLayoutControllerTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutControllerTopPanel == null) {
        break missingId;
      }

      id = R.id.sound_image_view;
      ImageView soundImageView = ViewBindings.findChildViewById(rootView, id);
      if (soundImageView == null) {
        break missingId;
      }

      id = R.id.textGoogleCast;
      TextView textGoogleCast = ViewBindings.findChildViewById(rootView, id);
      if (textGoogleCast == null) {
        break missingId;
      }

      id = R.id.timeline_container;
      FrameLayout timelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainer == null) {
        break missingId;
      }

      // Looks the ID up below rootView; a null result leaves the block like every other missing
      // view.
      id = R.id.timeline_view;
      View timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.unmute_button;
      ImageView unmuteButton = ViewBindings.findChildViewById(rootView, id);
      if (unmuteButton == null) {
        break missingId;
      }

      return new MiniMediaControllerBinding((ConstraintLayout) rootView, ageTextView,
          buttonImageInImage, buttonQuality, channelNameTextView, controlPause, cropIcon,
          customController, epgTextView, fullscreenImageView, linearLayoutControllerTopPanel,
          soundImageView, textGoogleCast, timelineContainer, timelineView, unmuteButton);
    }
    // Resolves the failing numeric ID to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
