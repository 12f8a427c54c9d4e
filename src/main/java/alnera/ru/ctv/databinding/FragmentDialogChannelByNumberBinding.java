/*
 * Gives the channel-by-number dialog typed handles to four child views under a FrameLayout root.
 * Both inflate overloads end in bind, and bind can also be called on a view inflated elsewhere.
 * bind looks the children up by id in a fixed order and builds the holder only when every lookup
 * succeeds; the first miss stops the search and is reported by resource name. The finished object
 * holds only final references, so it stays valid as long as the view tree it was bound to.
 */
package alnera.ru.ctv.databinding;

import alnera.ru.ctv.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.fragment_dialog_channel_by_number, found once at bind time.
 */
public final class FragmentDialogChannelByNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final RecyclerView recyclerViewChannelByNumber;

  @NonNull
  public final TextView textViewChannelsNotFound;

  @NonNull
  public final TextView textViewSearchableNumber;

  private FragmentDialogChannelByNumberBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialogLayout, @NonNull RecyclerView recyclerViewChannelByNumber, @NonNull TextView textViewChannelsNotFound, @NonNull TextView textViewSearchableNumber) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.recyclerViewChannelByNumber = recyclerViewChannelByNumber;
    this.textViewChannelsNotFound = textViewChannelsNotFound;
    this.textViewSearchableNumber = textViewSearchableNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogChannelByNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogChannelByNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so the inflater can build the root's layout params from parent
    // without attaching it; with true, LayoutInflater would return parent rather than the new
    // root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_dialog_channel_by_number, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogChannelByNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found; a
      // missing recycler_view_channel_by_number, for example, stops the search before the two
      // TextViews are tried.
      id = R.id.dialog_layout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_channel_by_number;
      RecyclerView recyclerViewChannelByNumber = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChannelByNumber == null) {
        break missingId;
      }

      id = R.id.text_view_channels_not_found;
      TextView textViewChannelsNotFound = ViewBindings.findChildViewById(rootView, id);
      if (textViewChannelsNotFound == null) {
        break missingId;
      }

      id = R.id.text_view_searchable_number;
      TextView textViewSearchableNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchableNumber == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, and it throws
      // ClassCastException if the root is not a FrameLayout.
      return new FragmentDialogChannelByNumberBinding((FrameLayout) rootView, dialogLayout, recyclerViewChannelByNumber, textViewChannelsNotFound, textViewSearchableNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
