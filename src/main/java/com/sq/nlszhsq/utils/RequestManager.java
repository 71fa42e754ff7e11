/*
 * Keeps one app-wide Volley queue that caches on disk in a volley folder under the app cache
 * directory and sends requests through HttpURLConnection. init must run before addRequest or
 * cancelAll, because until then the queue field is null. cancelAll(tag) drops every pending
 * request that carries that tag.
 */
package com.sq.nlszhsq.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 全局的Volley请求队列
 */
public class RequestManager {
	private static RequestQueue mRequestQueue;

	public static void init(Context context) {
		// 不用Volley.newRequestQueue：它引用了没有的org.apache.http.client
		mRequestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
		mRequestQueue.start();
	}

	public static void addRequest(Request<?> request, Object tag) {
		request.setTag(tag);
		mRequestQueue.add(request);
	}

	public static void cancelAll(Object tag) {
		mRequestQueue.cancelAll(tag);
	}
}
