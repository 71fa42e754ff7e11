/*
 * Static factory that builds a RestTask for a multipart/form-data POST carrying text parameters
 * and a single file under the given name.
 */
package com.sq.nlszhsq.utils;

import org.apache.http.NameValuePair;

import java.io.File;
import java.util.List;

public class RestUtil {

	// 以multipart/form-data上传文件和文字参数
	public static RestTask obtainMultipartPostTask(String url, List<NameValuePair> params, File file, String fileName) {
		return new RestTask(url, params, file, fileName);
	}
}
