/*
 * Holds typed references to the views of the location-permission dialog layout: a LinearLayout
 * root, allow and disallow buttons, an icon and a text. Both inflate overloads funnel into bind,
 * which looks up each required child by id and either builds the binding or throws, so no instance
 * ever has a null view.
 */
package alnera.ru.ctv.databinding;

import alnera.ru.ctv.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.dialog_location_permission, found once at bind time.
 */
public final class DialogLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLocationAllow;

  @NonNull
  public final Button buttonLocationDisallow;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewPermissionText;

  private DialogLocationPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLocationAllow, @NonNull Button buttonLocationDisallow, @NonNull ImageView imageViewIcon, @NonNull TextView textViewPermissionText) {
    this.rootView = rootView;
    this.buttonLocationAllow = buttonLocationAllow;
    this.buttonLocationDisallow = buttonLocationDisallow;
    this.imageViewIcon = imageViewIcon;
    this.textViewPermissionText = textViewPermissionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only lends layout params; the addView below does
    // the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the view not
    // found; a layout lacking button_location_disallow breaks at the second check with that id.
    missingId: {
      id = R.id.button_location_allow;
      Button buttonLocationAllow = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocationAllow == null) {
        break missingId;
      }

      id = R.id.button_location_disallow;
      Button buttonLocationDisallow = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocationDisallow == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.text_view_permission_text;
      TextView textViewPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (textViewPermissionText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new DialogLocationPermissionBinding((LinearLayout) rootView, buttonLocationAllow, buttonLocationDisallow, imageViewIcon, textViewPermissionText);
    }
    // Turns the numeric id into its full resource name, ending in id/button_location_disallow in
    // the example above, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
