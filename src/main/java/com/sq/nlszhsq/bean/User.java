/*
 * Holds the current user's login state in static fields that the whole app reads. setLoginInfo
 * overwrites the login flag, session id, icon path, community id and review status together, and
 * leaves nc as it was.
 */
package com.sq.nlszhsq.bean;

/**
 * 当前用户的登录信息
 */
public class User {
	public static String mSh = "x";// 审核状态：x 游客，0 未申请，1 审核中，2 审核通过，3 审核失败
	public static String mSqid = "";// 所属社区id
	public static String sessionId = "";
	public static String nc = "";// 昵称
	public static boolean isLogin = false;
	private static String mIconPath = "";

	public static void setLoginInfo(String phone, boolean login, String sid, String iconPath, String sqid, String sh) {
		isLogin = login;
		sessionId = sid;
		mIconPath = iconPath;
		mSqid = sqid;
		mSh = sh;
	}

	public static String getIconPath() {
		return mIconPath;
	}

	public static void setIconPath(String iconPath) {
		mIconPath = iconPath;
	}
}
