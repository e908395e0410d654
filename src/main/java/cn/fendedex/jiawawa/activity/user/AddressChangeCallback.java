/*
 * Connects the area selector dialog to AddOrModifyAddrActivity: the chosen area string is kept in
 * the activity's area field and shown in its area text view.
 */
package cn.fendedex.jiawawa.activity.user;

import cn.fendedex.jiawawa.activity.user.dialog.AreaSelectorDialog;

class AddressChangeCallback implements AreaSelectorDialog.AreaSelectedListener {

    final AddOrModifyAddrActivity activity;

    AddressChangeCallback(AddOrModifyAddrActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAreaSelected(String area) {
        activity.area = area;
        activity.areaText.setText(area);
    }
}
