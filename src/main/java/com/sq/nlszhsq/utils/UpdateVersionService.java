/*
 * Checks an XML version description on the server and, if the user agrees, downloads the newer APK
 * and hands it to the system installer. checkUpdateSD fetches and parses the XML on a worker
 * thread and stores the parsed map in hashMap, then posts to the main thread. showResult compares
 * versions and offers a dialog. downloadApk reads the url and name keys from that same map, so it
 * only works after a successful check. Every toast, dialog change and activity start runs through
 * handler on the main looper, never on the worker threads.
 */
package com.sq.nlszhsq.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 版本检测：读取服务器上的Update.xml，有新版本时下载并安装
 */
public class UpdateVersionService {
	private String xmlUrl;
	private Context context;
	private HashMap<String, String> hashMap;// version, name, url
	private ProgressDialog progressDialog;
	/**
	 * Bound to the main looper so the worker threads can hand UI work back to it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public UpdateVersionService(String xmlUrl, Context context) {
		this.xmlUrl = xmlUrl;
		this.context = context;
	}

	public void checkUpdateSD() {
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(xmlUrl).openStream();
					// The stream is closed in finally, even when parsing throws.
					try {
						hashMap = new ParseXmlService().parseXml(in);
					} finally {
						in.close();
					}
					// A missing or non-numeric version value throws here and ends in the same
					// failure toast as a network error.
					final int version = Integer.parseInt(hashMap.get("version"));
					handler.post(new Runnable() {
						@Override
						public void run() {
							showResult(version);
						}
					});
				} catch (Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "检查更新失败，请检查网络连接!", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
	}

	private void showResult(int version) {
		// Stays 0 if the package lookup fails, so any positive server version then counts as
		// newer.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Strictly greater: server 2 against installed 1 offers the update, while server 1 against
		// installed 1 shows the up-to-date toast.
		if (version > versionCode) {
			new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("检测到新版本，是否立即更新？")
					.setPositiveButton("更新", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							downloadApk();
						}
					}).setNegativeButton("以后再说", null).show();
		} else {
			Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	private void downloadApk() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载更新");
		// Not cancelable, so the dialog stays up until the worker thread dismisses it on success
		// or failure.
		progressDialog.setCancelable(false);
		progressDialog.show();
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(hashMap.get("url")).openConnection();
					// This is -1 when the response has no Content-Length, and progress updates are
					// then skipped.
					final int length = conn.getContentLength();
					InputStream in = conn.getInputStream();
					// Saved in the app-specific external files directory, under the XML's name
					// value with .apk appended.
					final File apk = new File(context.getExternalFilesDir(null), hashMap.get("name") + ".apk");
					FileOutputStream out = new FileOutputStream(apk);
					byte[] buf = new byte[4096];
					int n;
					long count = 0;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
						count += n;
						if (length > 0) {
							// count is a long so count * 100 cannot overflow an int; for example,
							// 1,048,576 of 4,194,304 bytes gives 25.
							final int progress = (int) (count * 100 / length);
							handler.post(new Runnable() {
								@Override
								public void run() {
									progressDialog.setProgress(progress);
								}
							});
						}
					}
					out.close();
					in.close();
					handler.post(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							Intent intent = new Intent(Intent.ACTION_VIEW);
							// The file Uri plus the APK MIME type lets the system package
							// installer take the intent.
							intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
							context.startActivity(intent);
						}
					});
				} catch (Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							Toast.makeText(context, "下载失败，请检查网络连接!", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
	}
}
