/*
 * Shows two dialogs: a save-or-discard prompt whose buttons share one listener, and a permission
 * introduction built from a custom layout.
 */
package com.ixnevik.barcode.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixnevik.barcode.pro.R;
import com.utility.SharedPreference;

public class DialogHelper {
    public static void showSaveDiscardDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        // Both buttons go to the same listener, so it must tell them apart by the which argument:
        // positive for save, negative for discard.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.lbl_discard_save_image)
                .setPositiveButton(R.string.lbl_save, onClickListener)
                .setNegativeButton( R.string.lbl_discard, onClickListener)
                .show();
    }

    public static void showPermissionDialog(Context context, boolean isFirstTimeShow) {
        // The first-install preference is written only when isFirstTimeShow is true; the dialog is
        // shown either way.
        if(isFirstTimeShow){
            // remember that the permission dialog has been shown after the first install
            SharedPreference.setBoolean(context, "FIRST_INSTALL_APPS", true);
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = inflater.inflate(R.layout.laha_dialog_introduction_permission, null);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(R.string.lbl_app_permission);

        MaterialDialog dialog;
        // The callback passed to onAny adds no behaviour of its own beyond the dialog's button
        // handling.
        builder.customView(addView, true).positiveText(R.string.lbl_ok_go_it).onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction which) {

            }
        });

        dialog = builder.build();

        dialog.show();
    }
}
