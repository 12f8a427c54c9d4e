/*
 * Inflates or wraps the age-entry screen and returns a binding with its toolbar, back control,
 * title, text input and save button. Both inflate overloads inflate fragment_user_age without
 * attaching, optionally add the result to parent, and hand it to bind. bind either finds every id
 * or throws, naming the first id it failed to find.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed references to the views of R.layout.fragment_user_age, found once at bind time.
 */
public final class FragmentUserAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so the layout may use an ImageView or any subclass such as ImageButton
   * here.
   */
  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextInputEditText editText;

  /**
   * Found among the root's descendants, so this is a different view from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout mainRoot;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Only bind calls this. It relies on bind passing arguments in this exact order, since
   * buttonBack, textViewTitle and the two LinearLayouts would still compile if misplaced.
   */
  private FragmentUserAgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonBack, @NonNull Button buttonSave, @NonNull TextInputEditText editText, @NonNull LinearLayout mainRoot, @NonNull TextInputLayout textInputLayout, @NonNull TextView textViewTitle, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSave = buttonSave;
    this.editText = editText;
    this.mainRoot = mainRoot;
    this.textInputLayout = textInputLayout;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. parent must be
    // non-null when attachToParent is true, or addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAgeBinding bind(@NonNull View rootView) {
    // No initial value is needed: every break comes after id is assigned, so the compiler accepts
    // its use at the throw.
    int id;
    missingId: {
      // Checked in this order. If edit_text is absent, the break happens there, main_root and
      // later ids are never looked up, and the message names edit_text.
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // The layout must hold a TextInputEditText or subclass under edit_text; any other class
      // throws ClassCastException on this assignment.
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.main_root;
      LinearLayout mainRoot = ViewBindings.findChildViewById(rootView, id);
      if (mainRoot == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentUserAgeBinding((LinearLayout) rootView, buttonBack, buttonSave, editText, mainRoot, textInputLayout, textViewTitle, toolbar);
    }
    // getResourceName turns the integer id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
