/*
 * Holds typed handles to seven child views of the fragment_generating_subscription_qr layout under
 * a LinearLayout root: a toolbar with a back button and a title, four TextViews and an ImageView.
 * Inflation goes through the three-argument inflate, which passes the new root to bind. bind
 * resolves the ids from toolbar to qr_kode_container in order and returns a filled holder only
 * when every one is found; otherwise it stops at the first gap. The holder keeps no state beyond
 * its final fields.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

/**
 * Typed references to the views of R.layout.fragment_generating_subscription_qr.
 */
public final class FragmentGeneratingSubscriptionQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * ImageButton here, so a layout that puts a different class at button_back fails at bind with
   * ClassCastException, even though other layouts bind the same id to other types.
   */
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView paymentSum;

  @NonNull
  public final TextView rate;

  /**
   * Typed ImageView, so content can be set with setImageBitmap or setImageDrawable without a cast.
   */
  @NonNull
  public final ImageView qrKodeContainer;

  private FragmentGeneratingSubscriptionQrBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull ImageButton buttonBack, @NonNull TextView textViewTitle, @NonNull TextView textViewDescription, @NonNull TextView paymentSum, @NonNull TextView rate, @NonNull ImageView qrKodeContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.buttonBack = buttonBack;
    this.textViewTitle = textViewTitle;
    this.textViewDescription = textViewDescription;
    this.paymentSum = paymentSum;
    this.rate = rate;
    this.qrKodeContainer = qrKodeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneratingSubscriptionQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneratingSubscriptionQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent while still
    // returning the new root; a null parent is fine here, but not when attachToParent is true,
    // since addView would then throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_generating_subscription_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static FragmentGeneratingSubscriptionQrBinding bind(@NonNull View rootView) {
    // Each block sets id before its lookup, so on a break id names the failed view; if payment_sum
    // is missing, the message names it, and rate and qr_kode_container are never looked up.
    int id = 0;
    missingId: {
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.payment_sum;
      TextView paymentSum = ViewBindings.findChildViewById(rootView, id);
      if (paymentSum == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.qr_kode_container;
      ImageView qrKodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrKodeContainer == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found, so a root of another class
      // throws ClassCastException instead of the missing-view error.
      return new FragmentGeneratingSubscriptionQrBinding((LinearLayout) rootView, toolbar, buttonBack, textViewTitle, textViewDescription, paymentSum, rate, qrKodeContainer);
    }
    // getResourceName gives the package:type/entry form of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
