/*
 * One adapter object implements several dialog, consent, window-inset, activity-result and report
 * listener interfaces. It hands each event to a matching static invoke method on MainActivity,
 * passing the stored activity first. It keeps no state besides that activity reference, so what
 * each callback does is decided by MainActivity.
 */
package valvovia.main;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.ArrayList;

import alnera.ru.ctv.MainActivity;
import alnera.ru.ctv.Others.ReportDialog.ReportDialogInterface;
import alnera.ru.ctv.ui.dialogs.DialogRegion;
import alnera.ru.ctv.ui.dialogs.VPNNotificationDialog;

public final class MainActivityCallbacks implements VPNNotificationDialog.VPNNotificationDialogInterface, OnApplyWindowInsetsListener,
        DialogRegion.DialogRegionInterface, ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener,
        ActivityResultCallback, ReportDialogInterface {

    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        MainActivity.invokeVpnDialogDone(activity);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // A failed consent-info update is passed with its FormError to the GDPR form result
        // handler.
        MainActivity.invokeGdprFormResult(activity, formError);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // After a successful consent-info update the activity goes on to show the GDPR form.
        MainActivity.invokeShowGdprForm(activity);
    }

    @Override
    public void onActivityResult(Object o) {
        // ActivityResultCallback is used raw, so the result arrives as Object. A result that is
        // not a Boolean throws ClassCastException here.
        MainActivity.invokePushPermissionResult(activity, (Boolean) o);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // The returned insets come from the activity's handler, so it decides what is passed on to
        // child views.
        return MainActivity.invokeApplyWindowInsets(activity, view, windowInsets);
    }

    @Override
    public void userAcceptRegion(int region, String trSubtitleRegion) {
        MainActivity.invokeSetupOnboardingRegion(activity, region, trSubtitleRegion);
    }

    @Override
    public void onSendButtonClicked(String message, ArrayList<String> selectedStrings, String email) {
        // The report dialog's message, selected items and email are forwarded unchanged.
        MainActivity.invokeOpenReportDialogResult(activity, message, selectedStrings, email);
    }
}
