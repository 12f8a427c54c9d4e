/*
 * Binds the report dialog layout: a LinearLayout root with a buttons row, cancel and send buttons,
 * email and comment fields, a problems container and a title. bind resolves the seven children in
 * a fixed order and stops at the first one missing, so callers of inflate or bind get either a
 * complete set of views or an exception.
 */
package alnera.ru.ctv.databinding;

import alnera.ru.ctv.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.dialog_report, found once at bind time.
 */
public final class DialogReportBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final LinearLayout problemsContainer;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView titleTextView;

  private DialogReportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttons, @NonNull Button cancelButton, @NonNull EditText commentEditText, @NonNull EditText emailEditText, @NonNull LinearLayout problemsContainer, @NonNull Button sendButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.cancelButton = cancelButton;
    this.commentEditText = commentEditText;
    this.emailEditText = emailEditText;
    this.problemsContainer = problemsContainer;
    this.sendButton = sendButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout_ attributes on the root are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true the addView below
    // attaches the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by id name; id is overwritten before each search so that after a
    // break it still names the missing view, e.g. email_edit_text when comment_edit_text is found
    // but email_edit_text is not.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.comment_edit_text;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.problems_container;
      LinearLayout problemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (problemsContainer == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned non-null views; the root must be a
      // LinearLayout for the cast to succeed.
      return new DialogReportBinding((LinearLayout) rootView, buttons, cancelButton, commentEditText, emailEditText, problemsContainer, sendButton, titleTextView);
    }
    // Converts the failed id to its resource name so the NullPointerException message identifies
    // the missing view by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
