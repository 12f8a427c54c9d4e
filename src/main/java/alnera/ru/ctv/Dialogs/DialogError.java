/*
 * Shows a modal error dialog with the given message and an OK button, choosing the light or night
 * layout from the flag. Any exception while building it is caught and only printed, so callers
 * never see a failure.
 */
package alnera.ru.ctv.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import alnera.ru.ctv.R;

public class DialogError {

    public static void show (Context context, String message, boolean isStandardTheme) {
        try {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (isStandardTheme) {
                dialog.setContentView(R.layout.dialog_error);
            } else {
                dialog.setContentView(R.layout.dialog_error_night);
            }

            TextView textView = dialog.findViewById(R.id.text_error);
            textView.setText(message);
            Button button = dialog.findViewById(R.id.button_ok);
            // The OK button is made visible explicitly because, once cancelling is disabled below,
            // it is the only way to close the dialog.
            button.setVisibility(View.VISIBLE);

            button.setOnClickListener(v -> dialog.dismiss());

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
