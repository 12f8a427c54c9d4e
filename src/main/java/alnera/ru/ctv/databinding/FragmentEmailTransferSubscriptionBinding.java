/*
 * Holds typed handles to seven child views of the fragment_email_transfer_subscription layout
 * under a LinearLayout root, among them an EditText, an ImageButton and a Button. Inflation goes
 * through the three-argument inflate, which hands the new root to bind. bind checks the ids from
 * toolbar down to button_buy and builds the holder only when none is missing. The ids toolbar,
 * button_back and text_view_title also appear in other layouts; this does no harm because each
 * lookup is scoped to the root passed to bind. After construction nothing in the holder changes.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Typed references to the views of R.layout.fragment_email_transfer_subscription.
 */
public final class FragmentEmailTransferSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as EditText, so callers can read and change its text without casting; if the view at
   * this id is not an EditText or a subclass, bind fails with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final EditText editTextInputEmail;

  @NonNull
  public final ImageView imageViewNext;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final Button buttonBuy;

  private FragmentEmailTransferSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull ImageButton buttonBack, @NonNull TextView textViewTitle, @NonNull EditText editTextInputEmail, @NonNull ImageView imageViewNext, @NonNull TextView textViewError, @NonNull Button buttonBuy) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.buttonBack = buttonBack;
    this.textViewTitle = textViewTitle;
    this.editTextInputEmail = editTextInputEmail;
    this.imageViewNext = imageViewNext;
    this.textViewError = textViewError;
    this.buttonBuy = buttonBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailTransferSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailTransferSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent,
    // while inflate still returns the new root that bind needs; parent must be non-null only when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_email_transfer_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static FragmentEmailTransferSubscriptionBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so a break leaves id naming the failed view. For
    // example, if edit_text_input_email is absent, the first three lookups succeed and the fourth
    // breaks; the message names that id, and image_view_next onward are never checked.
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

      id = R.id.edit_text_input_email;
      EditText editTextInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputEmail == null) {
        break missingId;
      }

      id = R.id.image_view_next;
      ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.button_buy;
      Button buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found, so a root of another class
      // throws ClassCastException here.
      return new FragmentEmailTransferSubscriptionBinding((LinearLayout) rootView, toolbar, buttonBack, textViewTitle, editTextInputEmail, imageViewNext, textViewError, buttonBuy);
    }
    // getResourceName turns the int id into its package:type/entry form, so the exception shows a
    // readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
