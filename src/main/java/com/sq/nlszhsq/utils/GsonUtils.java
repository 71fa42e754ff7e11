/*
 * Wraps one shared Gson instance; json2bean turns any parse exception into null, so callers must
 * test the result for null.
 */
package com.sq.nlszhsq.utils;

import com.google.gson.Gson;

public class GsonUtils {
	private static Gson gson = new Gson();

	// 不是该类的JSON时返回null
	public static <T> T json2bean(String json, Class<T> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}
}
