package alnera.ru.ctv.ui.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import alnera.ru.domain.models.config.RegionsData;
import alnera.ru.domain.models.UserRegionData;

/**
 * The region spinner's choice. Row 0 is "not set"; row n is the n-th region of the region code
 * list, whose code and name the dialog keeps for OK.
 */
public final class RegionItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final DialogRegion dialogRegion;
    private final UserRegionData userRegionData;
    private final Dialog dialog;

    public RegionItemSelectedListener(DialogRegion dialogRegion, UserRegionData userRegionData, Dialog dialog) {
        this.dialogRegion = dialogRegion;
        this.userRegionData = userRegionData;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (DialogRegion.isFirstRegionSelected()) {
            DialogRegion.clearFirstRegionSelected();
        }
        DialogRegion.setPositionSelected(position);
        if (position > 0) {
            RegionsData region = userRegionData.getRegionFromRegionCode(userRegionData.getRegionCodeList().get(position - 1));
            DialogRegion.setNewUserRegion(region.getCode());
            DialogRegion.setRegionName(region.getName());
        } else {
            DialogRegion.setNewUserRegion(0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
