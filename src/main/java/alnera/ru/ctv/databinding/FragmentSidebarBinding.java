/*
 * Gives typed, final references to the views of the fragment_sidebar layout, so callers need no id
 * lookups or casts of their own. Both inflate overloads build the view tree and pass its root to
 * bind. bind searches for each of the sixteen required descendants by id, then either constructs
 * the binding or throws naming the first id it could not find. The private constructor is reached
 * only through bind, so every instance has all fields set, and they never change afterwards.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.Menu.DynamicMenu.CustomAppIcon;
import alnera.ru.ctv.R;

public final class FragmentSidebarBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; every field below refers to
   * a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed with the app's own CustomAppIcon class, so the element with this id in the layout must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomAppIcon appIcon;

  @NonNull
  public final LinearLayout bannersLinearLayout;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FrameLayout castButtonContainer;

  @NonNull
  public final FrameLayout channelListContainer;

  @NonNull
  public final ImageView channelsDisplayModeButton;

  @NonNull
  public final ImageView favouritesButton;

  @NonNull
  public final LinearLayout linearLayoutMenuOrientation;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout miniPlayerContainer;

  @NonNull
  public final TextView searchCancelButton;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ScrollView sidebarScrollView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final MediaRouteButton toolbarCastButton;

  @NonNull
  public final ImageView trashCan;

  /**
   * Only stores references; bind null-checks every lookup before calling this, which is what makes
   * the NonNull annotations hold.
   */
  private FragmentSidebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAppIcon appIcon, @NonNull LinearLayout bannersLinearLayout,
      @NonNull LinearLayout buttonsContainer, @NonNull FrameLayout castButtonContainer,
      @NonNull FrameLayout channelListContainer, @NonNull ImageView channelsDisplayModeButton,
      @NonNull ImageView favouritesButton, @NonNull LinearLayout linearLayoutMenuOrientation,
      @NonNull LinearLayout mainContainer, @NonNull FrameLayout miniPlayerContainer,
      @NonNull TextView searchCancelButton, @NonNull SearchView searchView,
      @NonNull ScrollView sidebarScrollView, @NonNull FrameLayout toolbar,
      @NonNull MediaRouteButton toolbarCastButton, @NonNull ImageView trashCan) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.bannersLinearLayout = bannersLinearLayout;
    this.buttonsContainer = buttonsContainer;
    this.castButtonContainer = castButtonContainer;
    this.channelListContainer = channelListContainer;
    this.channelsDisplayModeButton = channelsDisplayModeButton;
    this.favouritesButton = favouritesButton;
    this.linearLayoutMenuOrientation = linearLayoutMenuOrientation;
    this.mainContainer = mainContainer;
    this.miniPlayerContainer = miniPlayerContainer;
    this.searchCancelButton = searchCancelButton;
    this.searchView = searchView;
    this.sidebarScrollView = sidebarScrollView;
    this.toolbar = toolbar;
    this.toolbarCastButton = toolbarCastButton;
    this.trashCan = trashCan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout_ attributes have no parent
   * to build LayoutParams from; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so inflate returns the
    // layout's own root rather than the parent and bind receives the right view; the parent, if
    // given, still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_sidebar, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSidebarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any break leaves this block with id still holding the failed lookup and skips the return;
    // only a full pass of all sixteen checks reaches the constructor.
    missingId: {
      id = R.id.app_icon;
      CustomAppIcon appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.banners_linear_layout;
      LinearLayout bannersLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannersLinearLayout == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cast_button_container;
      FrameLayout castButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (castButtonContainer == null) {
        break missingId;
      }

      id = R.id.channel_list_container;
      FrameLayout channelListContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelListContainer == null) {
        break missingId;
      }

      id = R.id.channels_display_mode_button;
      ImageView channelsDisplayModeButton = ViewBindings.findChildViewById(rootView, id);
      if (channelsDisplayModeButton == null) {
        break missingId;
      }

      id = R.id.favourites_button;
      ImageView favouritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favouritesButton == null) {
        break missingId;
      }

      id = R.id.linear_layout_menu_orientation;
      LinearLayout linearLayoutMenuOrientation = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMenuOrientation == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mini_player_container;
      FrameLayout miniPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerContainer == null) {
        break missingId;
      }

      id = R.id.search_cancel_button;
      TextView searchCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sidebar_scroll_view;
      ScrollView sidebarScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sidebarScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_cast_button;
      MediaRouteButton toolbarCastButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCastButton == null) {
        break missingId;
      }

      id = R.id.trash_can;
      ImageView trashCan = ViewBindings.findChildViewById(rootView, id);
      if (trashCan == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type fails with ClassCastException only
      // after every child was found.
      return new FragmentSidebarBinding((ConstraintLayout) rootView, appIcon, bannersLinearLayout,
          buttonsContainer, castButtonContainer, channelListContainer, channelsDisplayModeButton,
          favouritesButton, linearLayoutMenuOrientation, mainContainer, miniPlayerContainer,
          searchCancelButton, searchView, sidebarScrollView, toolbar, toolbarCastButton, trashCan);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the message shows, for
    // example, a name ending in id/trash_can when only that view is absent, rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, distinct from the ClassCastException
    // raised when a view exists but has the wrong type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
