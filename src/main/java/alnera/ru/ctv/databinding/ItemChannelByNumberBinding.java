/*
 * Inflates or wraps one channel row and returns a binding holding its name and number TextViews.
 * inflate delegates to bind, which looks up both ids under the root and throws, naming the first
 * one missing, if either is absent.
 */
package alnera.ru.ctv.databinding;

import alnera.ru.ctv.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.item_channel_by_number, found once at bind time.
 */
public final class ItemChannelByNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewNameOfChannel;

  @NonNull
  public final TextView textViewNumberOfChannel;

  /**
   * Both view parameters are TextViews, so passing them in swapped order would compile and leave
   * each field pointing at the other view.
   */
  private ItemChannelByNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewNameOfChannel, @NonNull TextView textViewNumberOfChannel) {
    this.rootView = rootView;
    this.textViewNameOfChannel = textViewNameOfChannel;
    this.textViewNumberOfChannel = textViewNumberOfChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelByNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelByNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached below, and only when attachToParent
    // is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_channel_by_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelByNumberBinding bind(@NonNull View rootView) {
    // Assigned before either break, so the throw always reports a real id: name first, then
    // number.
    int id;
    missingId: {
      id = R.id.text_view_name_of_channel;
      TextView textViewNameOfChannel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameOfChannel == null) {
        break missingId;
      }

      id = R.id.text_view_number_of_channel;
      TextView textViewNumberOfChannel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumberOfChannel == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new ItemChannelByNumberBinding((LinearLayout) rootView, textViewNameOfChannel, textViewNumberOfChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
