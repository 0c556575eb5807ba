/*
 * Shows a confirm dialog with the given title and text and the fixed buttons 取消 on the left and 确定
 * on the right, handing both clicks to the listener.
 */
package com.app.syg.global;

import android.content.Context;

import com.saas.dialoglib.DialogInterface;
import com.saas.dialoglib.NormalAlertDialog;

public class DialogUtil {
    /**
     * 标题、内容，左“取消”右“确定”的对话框
     */
    public static void showNormalSelDialog(Context context, String title, String content,
                                           DialogInterface.OnLeftAndRightClickListener listener) {
        new NormalAlertDialog(context, title, content, "取消", "确定", listener).show();
    }
}
