/*
 * Base for the app's activities: each is locked to portrait when created and has its
 * RequestManager requests cancelled when destroyed.
 */
package com.sq.nlszhsq;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.sq.nlszhsq.utils.RequestManager;

public abstract class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses that call super.onCreate get portrait before their own setup.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制在竖屏模式下运行程序.
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RequestManager.cancelAll(this);
	}
}
