/*
 * Holds app-wide settings; the nlszhsq.server system property can replace the server address.
 */
package com.sq.nlszhsq;

public class Globals {
	public static final float ALPHA = 0.7f;// 弹出窗口时背景的透明度
	public static String SERVER = System.getProperty("nlszhsq.server", "http://203.0.113.10:9090/niuls/");// 服务器地址
}
