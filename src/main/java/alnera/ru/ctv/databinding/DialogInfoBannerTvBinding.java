/*
 * Binds the TV info banner dialog: final, typed fields for its content box and scroll view, title
 * and description texts, do-not-show-again check box, and go and skip buttons. inflate creates the
 * tree and hands it to bind, which looks up the seven views by id in alphabetical order and builds
 * the binding only when every one is found.
 */
package alnera.ru.ctv.databinding;

import alnera.ru.ctv.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.dialog_info_banner_tv, found once at bind time.
 */
public final class DialogInfoBannerTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final CheckBox doNotShowAgainCheckBox;

  @NonNull
  public final Button goButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView titleTextView;

  private DialogInfoBannerTvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentBox, @NonNull ScrollView contentScrollView, @NonNull TextView descriptionTextView, @NonNull CheckBox doNotShowAgainCheckBox, @NonNull Button goButton, @NonNull Button skipButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.contentScrollView = contentScrollView;
    this.descriptionTextView = descriptionTextView;
    this.doNotShowAgainCheckBox = doNotShowAgainCheckBox;
    this.goButton = goButton;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBannerTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout_ attributes get no LayoutParams until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBannerTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below so the method returns the layout root
    // instead of the parent.
    View root = inflater.inflate(R.layout.dialog_info_banner_tv, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBannerTvBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the first absent view
    // for the message below.
    missingId: {
      id = R.id.content_box;
      // Found inside the root's children, not on the root itself, so contentBox is a separate
      // LinearLayout from rootView.
      LinearLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.do_not_show_again_check_box;
      // Typed as CheckBox; a view with this id of another type fails at this assignment with
      // ClassCastException.
      CheckBox doNotShowAgainCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAgainCheckBox == null) {
        break missingId;
      }

      id = R.id.go_button;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException.
      return new DialogInfoBannerTvBinding((LinearLayout) rootView, contentBox, contentScrollView, descriptionTextView, doNotShowAgainCheckBox, goButton, skipButton, titleTextView);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
