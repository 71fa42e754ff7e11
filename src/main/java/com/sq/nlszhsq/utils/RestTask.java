/*
 * Uploads text fields and one file as a multipart POST on a new thread, then passes the response
 * body or the exception to the callback on the main thread. Set the callback before execute, since
 * both outcomes call it. A status other than 200 counts as an error.
 */
package com.sq.nlszhsq.utils;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 在子线程中POST multipart/form-data，结果在主线程回调
 */
public class RestTask {
	/**
	 * Fixed once, when the class loads, so every request in the process shares this boundary; it
	 * must not occur inside any part's content.
	 */
	private static final String BOUNDARY = "----NlszhsqBoundary" + System.currentTimeMillis();
	private String mUrl;
	private List<NameValuePair> mParams;
	private File mFile;
	private String mFileName;
	private ResponseCallback mCallback;
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever thread called execute.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public interface ResponseCallback {
		void onRequestSuccess(String response);

		void onRequestError(Exception error);
	}

	RestTask(String url, List<NameValuePair> params, File file, String fileName) {
		mUrl = url;
		mParams = params;
		mFile = file;
		mFileName = fileName;
	}

	public void setResponseCallback(ResponseCallback callback) {
		mCallback = callback;
	}

	public void execute() {
		new Thread() {
			@Override
			public void run() {
				try {
					final String response = post();
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mCallback.onRequestSuccess(response);
						}
					});
				} catch (final Exception e) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mCallback.onRequestError(e);
						}
					});
				}
			}
		}.start();
	}

	private String post() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		StringBuilder head = new StringBuilder();
		for (NameValuePair pair : mParams) {
			// Each field becomes its own part: a delimiter line, its headers, a blank line, then
			// the value.
			head.append("--").append(BOUNDARY).append("\r\n");
			head.append("Content-Disposition: form-data; name=\"").append(pair.getName()).append("\"\r\n");
			head.append("Content-Type: text/plain; charset=UTF-8\r\n\r\n");
			head.append(pair.getValue()).append("\r\n");
		}
		head.append("--").append(BOUNDARY).append("\r\n");
		// mFileName serves both as the form field name and as the uploaded file's name.
		head.append("Content-Disposition: form-data; name=\"").append(mFileName).append("\"; filename=\"").append(mFileName).append("\"\r\n");
		head.append("Content-Type: application/octet-stream\r\n\r\n");
		OutputStream out = conn.getOutputStream();
		out.write(head.toString().getBytes("UTF-8"));
		InputStream in = new FileInputStream(mFile);
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		in.close();
		// A CRLF ends the file bytes, then the closing delimiter with trailing dashes ends the
		// body.
		out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
		// Reading the status completes the request; a code other than 200 throws, and execute
		// passes that exception to onRequestError.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + conn.getResponseCode());
		}
		in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		while ((n = in.read(buf)) != -1) {
			body.write(buf, 0, n);
		}
		in.close();
		conn.disconnect();
		return body.toString("UTF-8");
	}
}
