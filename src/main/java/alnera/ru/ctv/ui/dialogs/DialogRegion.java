/*
 * Shows a modal dialog in which the user picks a region from a spinner and confirms it.
 * showDialogRegion builds the list, with a not-set row first and then each region name, and
 * preselects the auto-detected region. It then wires the spinner, the layout tap and the OK
 * button. Selection state lives in static fields shared by all instances and changed through
 * static setters; acceptRegionAndDismiss reads it, passes the result to the DialogRegionInterface
 * and dismisses.
 */
package alnera.ru.ctv.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import alnera.ru.ctv.Adapters.UserRegionAdapter;
import alnera.ru.ctv.R;
import alnera.ru.domain.models.UserRegionData;

import valvovia.callbacks9.CancelClickAdapter;
import valvovia.dismisslisteners.RegionDialogDismissListener;

public class DialogRegion {

    /**
     * Static, so these values outlive each dialog and are shared by every DialogRegion until
     * changed through the setters below.
     */
    private static boolean is_first_region_selected = true;
    private static boolean is_dialog_region_dismissed = false;
    /**
     * Spinner index of the chosen row; 0 is the leading not-set row.
     */
    private static int position_selected;
    private static int new_user_region = 0;
    /**
     * Replaced by the auto-detected region's name when showDialogRegion finds a match.
     */
    private static String region_name = "не установлен";

    public static void openRegionSpinner(Spinner spinner, View view){
        spinner.performClick();
    }

    /**
     * Static bridge from the OK button lambda to the private method; view is not read.
     */
    public static void acceptRegionAndDismiss(DialogRegion dialogRegion, Dialog dialog, View view) {
        dialogRegion.acceptRegionAndDismiss(dialog);
    }

    /**
     * For position 3 the listener gets new_user_region and an empty name; for position 0 it gets 0
     * and the not-set text. With no listener set, the dialog is still dismissed.
     */
    private void acceptRegionAndDismiss(Dialog dialog){

        if(dialogRegionInterface != null)
            dialogRegionInterface.userAcceptRegion( ( position_selected > 0 ) ? new_user_region : 0,
                    (position_selected > 0) ? "" : "не установлен");

        dialog.dismiss();
    }

    public static DialogRegionInterface getDialogRegionInterface(DialogRegion dialogRegion) {
        return dialogRegion.dialogRegionInterface;
    }

    public interface DialogRegionInterface {
        void userAcceptRegion(int user_region, @Nullable String user_region_data);
    }

    private DialogRegionInterface dialogRegionInterface;

    public void setDialogRegionInterface(DialogRegionInterface dialogRegionInterface) {
        this.dialogRegionInterface = dialogRegionInterface;
    }

    public static boolean isFirstRegionSelected() {
        return is_first_region_selected;
    }

    public static int getNewUserRegion() {
        return new_user_region;
    }

    public static String getRegionName() {
        return region_name;
    }

    /**
     * One-way: nothing in this class sets the flag back to false.
     */
    public static void setDialogRegionDismissed() {
        is_dialog_region_dismissed = true;
    }

    public static void clearFirstRegionSelected() {
        is_first_region_selected = false;
    }

    public static void setNewUserRegion(int new_user_region) {
        DialogRegion.new_user_region = new_user_region;
    }

    public static void setPositionSelected(int position_selected) {
        DialogRegion.position_selected = position_selected;
    }

    public static void setRegionName(String region_name) {
        DialogRegion.region_name = region_name;
    }

    public boolean isDialogRegionDismissed() {
        return is_dialog_region_dismissed;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void showDialogRegion(Context context, boolean isLightStyle, UserRegionData userGeoRegionsData, boolean isTV) {

        // Any exception during setup, such as a NullPointerException from a view id absent in the
        // layout, is printed and swallowed, so the dialog is simply not shown.
        try {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            int auto_region = (int) userGeoRegionsData.getAutoRegion();

            // One slot more than the region count because index 0 holds the not-set text; with 5
            // regions the array has 6 entries, names in 1 to 5.
            String[] country_list = new String[userGeoRegionsData.getRegions().size() + 1];

            country_list[0] = context.getString(R.string.region_is_null);

            int iterator = 1;

            boolean has_region_auto_detected = (auto_region != 0);

            int index_put_user_region = 0;

            for (int i = 0; i < userGeoRegionsData.getRegions().size(); i++){

                ArrayList<Integer> regionCodeList = userGeoRegionsData.getRegionCodeList();
                int key = userGeoRegionsData.getRegionFromRegionCode(regionCodeList.get(i)).getCode();

                country_list[iterator++] =
                        userGeoRegionsData.getRegionFromRegionCode(userGeoRegionsData.getRegionCodeList().get(i)).getName();

                // If several codes equal auto_region, the last one wins because the loop keeps
                // overwriting.
                if(has_region_auto_detected && key == auto_region){
                    region_name = country_list[iterator-1];
                    // Already offset by one for the not-set row, so it goes straight to
                    // setSelection.
                    index_put_user_region = iterator-1;
                }
            }

            Spinner spinner_user_region;

            // The branches differ only in layouts and the spinner background tint, black for the
            // light style and white otherwise.
            if(isLightStyle){
                dialog.setContentView(R.layout.dialog_region);
                spinner_user_region = dialog.findViewById(R.id.spinner_user_region);
                ArrayAdapter adapter = new UserRegionAdapter(context, R.layout.spinner_user_region_top, country_list);
                adapter.setDropDownViewResource(R.layout.spinner_user_region_expand);
                spinner_user_region.setAdapter(adapter);
                spinner_user_region.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            }else{
                dialog.setContentView(R.layout.dialog_region_night);
                spinner_user_region = dialog.findViewById(R.id.spinner_user_region);
                ArrayAdapter adapter = new UserRegionAdapter(context, R.layout.spinner_user_region_top_night, country_list);
                adapter.setDropDownViewResource(R.layout.spinner_user_region_expand_night);
                spinner_user_region.setAdapter(adapter);
                spinner_user_region.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }

            LinearLayout linearLayoutRegion = dialog.findViewById(R.id.linear_layout_region);
            linearLayoutRegion.setOnClickListener(new CancelClickAdapter(spinner_user_region, 21));

            // A non-zero auto_region that matches no code leaves the index at 0, so the not-set
            // row is selected; static fields are written only when an auto region exists.
            if(auto_region == 0)
                spinner_user_region.setSelection(0);
            else{
                spinner_user_region.setSelection(index_put_user_region);
                position_selected = index_put_user_region;
                new_user_region = index_put_user_region;
            }

            spinner_user_region.setOnItemSelectedListener(new RegionItemSelectedListener(this, userGeoRegionsData, dialog));

            final Button button_ok = dialog.findViewById(R.id.button_ok);
            button_ok.setVisibility(View.VISIBLE);

            // On TV the OK button takes focus at once so it can be confirmed without touch.
            if(isTV) {
                button_ok.setFocusable(true);
                button_ok.setFocusableInTouchMode(true);
                button_ok.requestFocus();
            }

            // OK goes straight to acceptRegionAndDismiss (the shared OnClickDispatcher, kind 13,
            // stays out of the build with its ad-SDK cases).
            button_ok.setOnClickListener(view -> acceptRegionAndDismiss(this, dialog, view));

            // Back and outside taps cannot close the dialog; it ends through dismiss, as OK does.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // Attached after show(), yet it still runs on the later dismiss from
            // acceptRegionAndDismiss.
            dialog.setOnDismissListener(new RegionDialogDismissListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
