/*
 * Dismisses the activity's maintenanceDialog when the attached SweetAlertDialog button is clicked,
 * acting on that field rather than the onClick argument.
 */
package com.example.abdc.ui.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissDialogClickListener implements SweetAlertDialog.OnSweetClickListener {
    final BaseActivity activity;
    DismissDialogClickListener(BaseActivity activity){this.activity = activity;}
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        activity.maintenanceDialog.dismiss();
    }
}
