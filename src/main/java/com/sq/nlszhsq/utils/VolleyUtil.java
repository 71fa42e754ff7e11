/*
 * Posts the given form fields to Globals.SERVER through the shared queue and hands a successful
 * body to the subclass's analysisData; a network error only shows a toast. In both cases the
 * optional list's refresh indicator is stopped afterwards. Each request is tagged with its
 * context, so cancelling by that context drops it.
 */
package com.sq.nlszhsq.utils;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sq.nlszhsq.Globals;

import java.util.Map;

/**
 * 向服务器POST参数，返回的字符串交给analysisData处理
 */
public abstract class VolleyUtil {

	public abstract void analysisData(String response);

	public void volleyStringRequestPost(final Context context, final Map<String, String> params, final PullToRefreshListView listView) {
		StringRequest request = new StringRequest(Request.Method.POST, Globals.SERVER, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				analysisData(response);
				if (listView != null) {
					listView.onRefreshComplete();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, "网络异常，请检查网络连接!", Toast.LENGTH_SHORT).show();
				if (listView != null) {
					listView.onRefreshComplete();
				}
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		};
		// Timeout of 10000 ms; with zero retries the backoff multiplier has no effect.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));// 提交不重发，免得重复提交
		RequestManager.addRequest(request, context);
	}
}
