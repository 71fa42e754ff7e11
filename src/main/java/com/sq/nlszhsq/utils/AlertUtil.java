/*
 * Shows a loading dialog as soon as it is constructed; closeDialog dismisses that same dialog.
 */
package com.sq.nlszhsq.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的对话框
 */
public class AlertUtil {
	private ProgressDialog dialog;

	public AlertUtil(Context context) {
		dialog = new ProgressDialog(context);
		dialog.setMessage("加载中...");
		dialog.show();
	}

	public void closeDialog() {
		dialog.dismiss();
	}
}
