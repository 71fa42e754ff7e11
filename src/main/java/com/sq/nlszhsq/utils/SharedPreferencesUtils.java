/*
 * Stores one string under a key in the private preference file USERTYPE, writing it synchronously
 * with commit.
 */
package com.sq.nlszhsq.utils;

import android.content.Context;

public class SharedPreferencesUtils {
	private static final String NAME = "USERTYPE";

	public static void saveString(Context context, String key, String value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
