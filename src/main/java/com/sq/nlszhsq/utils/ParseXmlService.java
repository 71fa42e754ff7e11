/*
 * Reads an XML stream with a pull parser and collects the trimmed text of the version, name and
 * url elements into a map keyed by those lowercase names. Tag names are matched without regard to
 * case, and other elements are skipped.
 */
package com.sq.nlszhsq.utils;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseXmlService {

	public HashMap<String, String> parseXml(InputStream inStream) {
		// The map exists only once START_DOCUMENT is seen, so a stream that fails before that
		// yields null instead of an empty map.
		HashMap<String, String> hashMap = null;
		boolean chinfo = true;
		Log.i("我的xml", "chuxian");
		try {
			// ①获取XmlPullParser的实例
			XmlPullParser parser = Xml.newPullParser();
			// ②设置输入流 并指明编码方式
			parser.setInput(inStream, "UTF-8");
			// ③获取当前事件
			int eventType = parser.getEventType();
			// ④获得操作，进入循环，指定退出条件
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						hashMap = new HashMap<String, String>();
						// 第一次创建map
						break;
					case XmlPullParser.END_TAG:
						break;
					case XmlPullParser.START_TAG:
						String nodeName = parser.getName();
						if ("version".equalsIgnoreCase(nodeName) && chinfo) {
							// nextText reads the element's text and moves to its end tag; a
							// repeated element overwrites the earlier value.
							hashMap.put("version", parser.nextText().trim());// 节点值
						}
						if ("name".equalsIgnoreCase(nodeName) && chinfo) {
							hashMap.put("name", parser.nextText().trim());
						}
						if ("url".equalsIgnoreCase(nodeName) && chinfo) {
							hashMap.put("url", parser.nextText().trim());
						}

						break;
				}
				// 进入下一个元素，循环获取
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// On a parse or read error the entries collected so far are returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return hashMap;
	}
}
