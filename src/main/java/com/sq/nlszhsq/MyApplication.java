/*
 * Initializes the shared Universal Image Loader with its default configuration and the app's
 * RequestManager when the process starts, before any screen runs.
 */
package com.sq.nlszhsq;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sq.nlszhsq.utils.RequestManager;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		RequestManager.init(this);
	}
}
