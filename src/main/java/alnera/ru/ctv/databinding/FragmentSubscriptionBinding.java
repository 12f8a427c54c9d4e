/*
 * Inflates or wraps the subscription screen's layout and returns one object whose public final
 * fields point at its views. Both inflate overloads end in bind. bind looks up each required id
 * under the root in a fixed order and, when all are present, passes them to the private
 * constructor. A single absent id ends in an exception instead of a binding with a null field. The
 * object holds nothing beyond these references, so it can be created once per inflated root and
 * read wherever that view tree is used.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

/**
 * Typed references to the views of R.layout.fragment_subscription.
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout. It is private and reached only through
   * getRoot, which is how the ViewBinding contract exposes the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once, in the constructor, from a lookup that bind has
   * already null-checked, so none is null on a constructed binding.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ProgressBar progressBarLoader;

  @NonNull
  public final LinearLayout subscriptionContainer;

  @NonNull
  public final LinearLayout subscriptionSubContainer;

  @NonNull
  public final TextView textViewCurrentSubscribe;

  @NonNull
  public final TextView textViewCurrentSubscribePeriod;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonCancelled;

  @NonNull
  public final LinearLayout buyContainer;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final Button buttonTransfer;

  @NonNull
  public final CheckBox trafficCheckBox;

  @NonNull
  public final TextView textViewSubscriptionBenefits;

  @NonNull
  public final LinearLayout benefitsContainer;

  @NonNull
  public final ImageView imageViewDisableAd;

  @NonNull
  public final TextView textViewDisableAd;

  @NonNull
  public final TextView textViewShowDisableAd;

  /**
   * Declared as plain View, so any view class carrying divider_view binds here; the lookup can
   * fail only on absence, never on type.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageViewHighQuality;

  @NonNull
  public final TextView textViewHighQuality;

  @NonNull
  public final TextView textViewShowHighQuality;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final LinearLayout policiesContainer;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final TextView textViewTermsOfUse;

  /**
   * Private, so bind is the only way in and every argument has already been found. The argument
   * order must match the call in bind exactly: many parameters share a type (a dozen TextViews,
   * several LinearLayouts and Buttons), so a swapped pair would still compile and silently point
   * two fields at the wrong views.
   */
  private FragmentSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull ImageButton buttonBack, @NonNull TextView textViewTitle, @NonNull ProgressBar progressBarLoader, @NonNull LinearLayout subscriptionContainer, @NonNull LinearLayout subscriptionSubContainer, @NonNull TextView textViewCurrentSubscribe, @NonNull TextView textViewCurrentSubscribePeriod, @NonNull Button buttonCancel, @NonNull Button buttonCancelled, @NonNull LinearLayout buyContainer, @NonNull Button buttonBuy, @NonNull Button buttonTransfer, @NonNull CheckBox trafficCheckBox, @NonNull TextView textViewSubscriptionBenefits, @NonNull LinearLayout benefitsContainer, @NonNull ImageView imageViewDisableAd, @NonNull TextView textViewDisableAd, @NonNull TextView textViewShowDisableAd, @NonNull View dividerView, @NonNull ImageView imageViewHighQuality, @NonNull TextView textViewHighQuality, @NonNull TextView textViewShowHighQuality, @NonNull TextView textViewDescription, @NonNull LinearLayout policiesContainer, @NonNull TextView textViewPrivacyPolicy, @NonNull TextView textViewTermsOfUse) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.buttonBack = buttonBack;
    this.textViewTitle = textViewTitle;
    this.progressBarLoader = progressBarLoader;
    this.subscriptionContainer = subscriptionContainer;
    this.subscriptionSubContainer = subscriptionSubContainer;
    this.textViewCurrentSubscribe = textViewCurrentSubscribe;
    this.textViewCurrentSubscribePeriod = textViewCurrentSubscribePeriod;
    this.buttonCancel = buttonCancel;
    this.buttonCancelled = buttonCancelled;
    this.buyContainer = buyContainer;
    this.buttonBuy = buttonBuy;
    this.buttonTransfer = buttonTransfer;
    this.trafficCheckBox = trafficCheckBox;
    this.textViewSubscriptionBenefits = textViewSubscriptionBenefits;
    this.benefitsContainer = benefitsContainer;
    this.imageViewDisableAd = imageViewDisableAd;
    this.textViewDisableAd = textViewDisableAd;
    this.textViewShowDisableAd = textViewShowDisableAd;
    this.dividerView = dividerView;
    this.imageViewHighQuality = imageViewHighQuality;
    this.textViewHighQuality = textViewHighQuality;
    this.textViewShowHighQuality = textViewShowHighQuality;
    this.textViewDescription = textViewDescription;
    this.policiesContainer = policiesContainer;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.textViewTermsOfUse = textViewTermsOfUse;
  }

  /**
   * Narrows the return type from View to LinearLayout, which Java allows as a covariant override
   * of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_ attributes and leaves the root
   * detached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, or parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater still uses parent to build layout params,
    // but it returns the layout root rather than parent, so bind always receives the LinearLayout
    // it casts.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    // Attaching happens after inflation and before bind, so if bind throws, the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // The zero is never reported: the first statement in the block overwrites it before any break
    // can run.
    int id = 0;
    // Labelled block. A failed lookup breaks out to the throw below with id still holding the id
    // it was looking for; only a full pass reaches the return inside.
    missingId: {
      // Lookups run in this fixed order, so only the first missing id is reported. For example,
      // with both button_cancel and button_buy absent, the break happens at button_cancel, the
      // later lookups are skipped, and the message names button_cancel.
      id = R.id.toolbar;
      // findChildViewById searches the root's descendants. Its generic result is cast to the
      // declared type on assignment, so a view with this id but another class throws
      // ClassCastException rather than taking the break.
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

      id = R.id.progress_bar_loader;
      ProgressBar progressBarLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoader == null) {
        break missingId;
      }

      id = R.id.subscription_container;
      LinearLayout subscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContainer == null) {
        break missingId;
      }

      id = R.id.subscription_sub_container;
      LinearLayout subscriptionSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSubContainer == null) {
        break missingId;
      }

      id = R.id.text_view_current_subscribe;
      TextView textViewCurrentSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentSubscribe == null) {
        break missingId;
      }

      id = R.id.text_view_current_subscribe_period;
      TextView textViewCurrentSubscribePeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentSubscribePeriod == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_cancelled;
      Button buttonCancelled = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelled == null) {
        break missingId;
      }

      id = R.id.buy_container;
      LinearLayout buyContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyContainer == null) {
        break missingId;
      }

      id = R.id.button_buy;
      Button buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.button_transfer;
      Button buttonTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransfer == null) {
        break missingId;
      }

      id = R.id.traffic_check_box;
      CheckBox trafficCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (trafficCheckBox == null) {
        break missingId;
      }

      id = R.id.text_view_subscription_benefits;
      TextView textViewSubscriptionBenefits = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubscriptionBenefits == null) {
        break missingId;
      }

      id = R.id.benefits_container;
      LinearLayout benefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitsContainer == null) {
        break missingId;
      }

      id = R.id.image_view_disable_ad;
      ImageView imageViewDisableAd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDisableAd == null) {
        break missingId;
      }

      id = R.id.text_view_disable_ad;
      TextView textViewDisableAd = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisableAd == null) {
        break missingId;
      }

      id = R.id.text_view_show_disable_ad;
      TextView textViewShowDisableAd = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowDisableAd == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.image_view_high_quality;
      ImageView imageViewHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHighQuality == null) {
        break missingId;
      }

      id = R.id.text_view_high_quality;
      TextView textViewHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (textViewHighQuality == null) {
        break missingId;
      }

      id = R.id.text_view_show_high_quality;
      TextView textViewShowHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowHighQuality == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.policies_container;
      LinearLayout policiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (policiesContainer == null) {
        break missingId;
      }

      id = R.id.text_view_privacy_policy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_view_terms_of_use;
      TextView textViewTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsOfUse == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout, even
      // when every id was found.
      return new FragmentSubscriptionBinding((LinearLayout) rootView, toolbar, buttonBack, textViewTitle, progressBarLoader, subscriptionContainer, subscriptionSubContainer, textViewCurrentSubscribe, textViewCurrentSubscribePeriod, buttonCancel, buttonCancelled, buyContainer, buttonBuy, buttonTransfer, trafficCheckBox, textViewSubscriptionBenefits, benefitsContainer, imageViewDisableAd, textViewDisableAd, textViewShowDisableAd, dividerView, imageViewHighQuality, textViewHighQuality, textViewShowHighQuality, textViewDescription, policiesContainer, textViewPrivacyPolicy, textViewTermsOfUse);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // <package>:id/button_cancel, so the message shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
