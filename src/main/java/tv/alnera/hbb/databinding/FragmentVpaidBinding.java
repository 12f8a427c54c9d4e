/*
 * View binding for the fragment_vpaid layout. The inflate methods inflate the layout, add it to
 * the parent only on request, and pass the root to bind. bind looks up four required child views
 * by ID in a fixed order and stores them in public fields. If any view is missing, it throws a
 * NullPointerException that names the first missing ID.
 */
package tv.alnera.hbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.alnera.hbb.R;
import tv.alnera.hbb.player.WebViewPlayer;

public final class FragmentVpaidBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final Button buttonDisableAds;
   @NonNull
   public final TextView fakeFocusView;
   @NonNull
   public final TextView textViewAdTitle;
   @NonNull
   public final WebViewPlayer webViewPlayer;

   /**
    * Private, so bind is the only way to make an instance, and it does so only after all four
    * views are found.
    */
   private FragmentVpaidBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonDisableAds, @NonNull TextView fakeFocusView, @NonNull TextView textViewAdTitle, @NonNull WebViewPlayer webViewPlayer) {
      this.rootView = rootView;
      this.buttonDisableAds = buttonDisableAds;
      this.fakeFocusView = fakeFocusView;
      this.textViewAdTitle = textViewAdTitle;
      this.webViewPlayer = webViewPlayer;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentVpaidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes false here, so the parent can still give layout parameters without attaching the
      // view twice. The view is added by hand below.
      View root = inflater.inflate(R.layout.fragment_vpaid, parent, false);
      // The parent must not be null when attachToParent is true, or addView fails.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static FragmentVpaidBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the root gets no layout parameters from one.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static FragmentVpaidBinding bind(@NonNull View rootView) {
      // id is changed before each lookup, so after a failed lookup it still holds the ID that was
      // not found. For example, if the button is found but fake_focus_view is not, id holds
      // R.id.fake_focus_view, and the message names that ID.
      int id = R.id.buttonDisableAds;
      Button buttonDisableAds = (Button)ViewBindings.findChildViewById(rootView, id);
      if (buttonDisableAds != null) {
         id = R.id.fake_focus_view;
         TextView fakeFocusView = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (fakeFocusView != null) {
            id = R.id.textViewAdTitle;
            TextView textViewAdTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (textViewAdTitle != null) {
               id = R.id.webViewPlayer;
               WebViewPlayer webViewPlayer = (WebViewPlayer)ViewBindings.findChildViewById(rootView, id);
               if (webViewPlayer != null) {
                  // The root must be a RelativeLayout, or this cast throws a ClassCastException.
                  return new FragmentVpaidBinding((RelativeLayout)rootView, buttonDisableAds, fakeFocusView, textViewAdTitle, webViewPlayer);
               }
            }
         }
      }

      // Reached only when a lookup returns null. Turns the held ID into its resource name for the
      // error message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
