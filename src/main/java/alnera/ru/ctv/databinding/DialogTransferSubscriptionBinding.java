/*
 * Binds the transfer-subscription dialog layout: a LinearLayout root with title and description
 * texts, a close ImageButton, a traffic CheckBox and a transfer button. inflate builds the view
 * tree and hands it to bind, which looks up five children by id and constructs the binding only
 * when every lookup succeeds.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

/**
 * Typed references to the views of R.layout.dialog_transfer_subscription.
 */
public final class DialogTransferSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final CheckBox trafficCheckBox;

  @NonNull
  public final Button buttonTransferSubscription;

  /**
   * Private, so instances exist only through bind after all five views were found.
   */
  private DialogTransferSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewTitle, @NonNull ImageButton closeButton, @NonNull TextView textViewDescription, @NonNull CheckBox trafficCheckBox, @NonNull Button buttonTransferSubscription) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.closeButton = closeButton;
    this.textViewDescription = textViewDescription;
    this.trafficCheckBox = trafficCheckBox;
    this.buttonTransferSubscription = buttonTransferSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, leaving the root without layout params from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params; attaching is done by addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_transfer_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static DialogTransferSubscriptionBinding bind(@NonNull View rootView) {
    int id = 0;
    // The checks follow the field order, title first and transfer button last; a break leaves id
    // equal to the view just searched, e.g. R.id.traffic_check_box if the layout has the title,
    // close button and description but no checkbox.
    missingId: {
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.traffic_check_box;
      CheckBox trafficCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (trafficCheckBox == null) {
        break missingId;
      }

      id = R.id.button_transfer_subscription;
      Button buttonTransferSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransferSubscription == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogTransferSubscriptionBinding((LinearLayout) rootView, textViewTitle, closeButton, textViewDescription, trafficCheckBox, buttonTransferSubscription);
    }
    // Resolves the id to its resource name, such as one ending in id/traffic_check_box, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
