/*
 * Inflates or wraps one device row and returns a binding holding the device-name text and the
 * transfer button. inflate delegates to bind, which checks both ids in order and throws on the
 * first one missing.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

/**
 * Typed references to the views of R.layout.item_transfer_subscription.
 */
public final class ItemTransferSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDeviceName;

  @NonNull
  public final Button buttonTransfer;

  /**
   * Reached only from bind, after both views have been found and null-checked.
   */
  private ItemTransferSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewDeviceName, @NonNull Button buttonTransfer) {
    this.rootView = rootView;
    this.textViewDeviceName = textViewDeviceName;
    this.buttonTransfer = buttonTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root, not parent, is returned. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_transfer_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ItemTransferSubscriptionBinding bind(@NonNull View rootView) {
    // The zero is replaced before any break, so the throw always names text_view_device_name or
    // button_transfer.
    int id = 0;
    missingId: {
      id = R.id.text_view_device_name;
      TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceName == null) {
        break missingId;
      }

      id = R.id.button_transfer;
      Button buttonTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransfer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the row root is not a LinearLayout, even
      // though both ids were found.
      return new ItemTransferSubscriptionBinding((LinearLayout) rootView, textViewDeviceName, buttonTransfer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
