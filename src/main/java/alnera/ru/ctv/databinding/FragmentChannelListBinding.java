/*
 * Binds the channel list fragment layout: a FrameLayout root with an info container and text,
 * reconnect and report buttons, a RecyclerView and a SwipeRefreshLayout. inflate passes the new
 * view tree to bind, which resolves the six children alphabetically by id and builds the binding
 * only when all are present.
 */
package alnera.ru.ctv.databinding;

import alnera.ru.ctv.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.fragment_channel_list, found once at bind time.
 */
public final class FragmentChannelListBinding implements ViewBinding {
  /**
   * Typed FrameLayout, matching the cast in bind; returned through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final Button reconnectButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button reportButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshChannelsLayout;

  private FragmentChannelListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout infoContainer, @NonNull TextView infoTextView, @NonNull Button reconnectButton, @NonNull RecyclerView recyclerView, @NonNull Button reportButton, @NonNull SwipeRefreshLayout swipeRefreshChannelsLayout) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.infoTextView = infoTextView;
    this.reconnectButton = reconnectButton;
    this.recyclerView = recyclerView;
    this.reportButton = reportButton;
    this.swipeRefreshChannelsLayout = swipeRefreshChannelsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is detached and gets no layout params from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the addView below attaches when asked and requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelListBinding bind(@NonNull View rootView) {
    int id;
    // The check order is info_container, info_text_view, reconnect_button, recycler_view,
    // report_button, swipe_refresh_channels_layout; if several are absent only the earliest is
    // reported, as id holds the failed lookup.
    missingId: {
      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.reconnect_button;
      Button reconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (reconnectButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.report_button;
      Button reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_channels_layout;
      SwipeRefreshLayout swipeRefreshChannelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshChannelsLayout == null) {
        break missingId;
      }

      // Runs only after all six views were found; a root other than a FrameLayout makes the cast
      // throw ClassCastException.
      return new FragmentChannelListBinding((FrameLayout) rootView, infoContainer, infoTextView, reconnectButton, recyclerView, reportButton, swipeRefreshChannelsLayout);
    }
    // The failed id becomes its resource name, for example one ending in id/recycler_view, in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
