package com.saas.dialoglib;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the dialog library's NormalAlertDialog (the library is served by no registry): a
 * dialog with a title, a text and two buttons, whose clicks go to the listener with this dialog
 * as sender; the listener decides when it closes.
 */
public class NormalAlertDialog {
    private final AlertDialog dialog;
    private final DialogInterface.OnLeftAndRightClickListener listener;

    public NormalAlertDialog(Context context, String title, String content, String leftText, String rightText,
                             DialogInterface.OnLeftAndRightClickListener listener) {
        this.listener = listener;
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setNegativeButton(leftText, null).setPositiveButton(rightText, null).create();
    }

    public void show() {
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> listener.clickLeftButton(this, v));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.clickRightButton(this, v));
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
