package com.saas.dialoglib;

import android.view.View;

/** Stand-in for the dialog library's listeners (the library is served by no registry). */
public interface DialogInterface {
    interface OnLeftAndRightClickListener {
        void clickLeftButton(Object sender, View button);

        void clickRightButton(Object sender, View button);
    }
}
