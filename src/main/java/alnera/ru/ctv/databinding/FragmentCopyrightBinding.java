package alnera.ru.ctv.databinding;

import alnera.ru.ctv.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.fragment_copyright, found once at bind time.
 */
public final class FragmentCopyrightBinding implements ViewBinding {
  /**
   * Private root typed LinearLayout, matching the cast in bind; handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalInfoTextView;

  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView companyNameTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout mainContentContainer;

  @NonNull
  public final LinearLayout policyContainer;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView termsOfUseTextView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final Button writeButton;

  /**
   * Private, so the only way to get an instance is bind, after all fourteen views were found; the
   * argument order matches the field order.
   */
  private FragmentCopyrightBinding(@NonNull LinearLayout rootView, @NonNull TextView additionalInfoTextView, @NonNull LinearLayout appBarLayout, @NonNull ImageView buttonBack, @NonNull TextView companyNameTextView, @NonNull TextView descriptionTextView, @NonNull LinearLayout mainContentContainer, @NonNull LinearLayout policyContainer, @NonNull TextView privacyPolicyTextView, @NonNull ScrollView scrollView, @NonNull TextView subTitleTextView, @NonNull TextView termsOfUseTextView, @NonNull TextView textViewTitle, @NonNull LinearLayout titleContainer, @NonNull Button writeButton) {
    this.rootView = rootView;
    this.additionalInfoTextView = additionalInfoTextView;
    this.appBarLayout = appBarLayout;
    this.buttonBack = buttonBack;
    this.companyNameTextView = companyNameTextView;
    this.descriptionTextView = descriptionTextView;
    this.mainContentContainer = mainContentContainer;
    this.policyContainer = policyContainer;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.scrollView = scrollView;
    this.subTitleTextView = subTitleTextView;
    this.termsOfUseTextView = termsOfUseTextView;
    this.textViewTitle = textViewTitle;
    this.titleContainer = titleContainer;
    this.writeButton = writeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back detached and its
    // layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent lends layout params, and the addView below
    // attaches only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyrightBinding bind(@NonNull View rootView) {
    int id;
    // Every step overwrites id before searching, so after a break id names the view not found;
    // since the checks run alphabetically from additional_info_text_view to write_button, a layout
    // lacking both policy_container and write_button is reported as missing policy_container.
    missingId: {
      id = R.id.additional_info_text_view;
      TextView additionalInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoTextView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.company_name_text_view;
      TextView companyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.main_content_container;
      LinearLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.policy_container;
      LinearLayout policyContainer = ViewBindings.findChildViewById(rootView, id);
      if (policyContainer == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text_view;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      // A null from this or any other lookup jumps straight to the exception after the block,
      // skipping the remaining searches.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sub_title_text_view;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.terms_of_use_text_view;
      TextView termsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTextView == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The last check; once write_button is found, every required view has been resolved.
      id = R.id.write_button;
      Button writeButton = ViewBindings.findChildViewById(rootView, id);
      if (writeButton == null) {
        break missingId;
      }

      // Reached only when all fourteen locals are non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentCopyrightBinding((LinearLayout) rootView, additionalInfoTextView, appBarLayout, buttonBack, companyNameTextView, descriptionTextView, mainContentContainer, policyContainer, privacyPolicyTextView, scrollView, subTitleTextView, termsOfUseTextView, textViewTitle, titleContainer, writeButton);
    }
    // Converts the failed id, R.id.policy_container in the example above, to its resource name so
    // the message shows the view's name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and both inflate overloads need no throws clause
    // and callers need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
