/*
 * Gives the exit dialog's code typed, final fields for its exit and stay buttons, title and
 * description. inflate creates the tree from R.layout.dialog_exit and passes it to bind, which
 * checks the four ids in order and throws for the first one missing instead of returning a partly
 * filled binding.
 */
package alnera.ru.ctv.databinding;

import alnera.ru.ctv.R;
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

/**
 * Typed references to the views of R.layout.dialog_exit, found once at bind time.
 */
public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonExitApp;

  @NonNull
  public final Button buttonStayInApp;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private DialogExitBinding(@NonNull LinearLayout rootView, @NonNull Button buttonExitApp, @NonNull Button buttonStayInApp, @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonExitApp = buttonExitApp;
    this.buttonStayInApp = buttonStayInApp;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      // Adding by hand after inflating with false returns the layout root; a null parent with
      // attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the constructor and lands on the throw; id then holds the
    // missing view's id.
    missingId: {
      id = R.id.button_exit_app;
      Button buttonExitApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonExitApp == null) {
        break missingId;
      }

      id = R.id.button_stay_in_app;
      Button buttonStayInApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonStayInApp == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new DialogExitBinding((LinearLayout) rootView, buttonExitApp, buttonStayInApp, textViewDescription, textViewTitle);
    }
    // getResourceName gives the id's package:type/name form, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
