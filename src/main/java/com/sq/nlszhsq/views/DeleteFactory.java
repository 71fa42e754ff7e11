/*
 * Confirmation dialog helper. Subclasses supply determineButton, which runs only when the positive
 * button is pressed. The negative button just closes the dialog.
 */
package com.sq.nlszhsq.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

//确认对话框：确定时调用determineButton()
public abstract class DeleteFactory {
	public abstract void determineButton();

	//sure、cancel 为按钮文字，空时用“确定”“取消”
	public void deleteDialog(Activity activity, String message, String sure, String cancel) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton("".equals(sure) ? "确定" : sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						determineButton();
					}
				})
				.setNegativeButton("".equals(cancel) ? "取消" : cancel, null).show();
	}
}
