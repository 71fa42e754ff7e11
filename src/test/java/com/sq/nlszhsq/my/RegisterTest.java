/*
 * Drives the shared register and reset screen. It requests a code and reads it from the backend,
 * registers a new number and logs in with it, resets an existing password, and checks the form's
 * validations. askCode opens the screen from a login link, asks for a code and expects a countdown
 * on the button. fill enters the code and both passwords, then confirms.
 */
package com.sq.nlszhsq.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.sq.nlszhsq.AppTestBase;
import com.sq.nlszhsq.Globals;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.xiangqiye.StatementActivity;

import org.junit.Test;

/** Registering and resetting a forgotten password, and the form's checks. */
public class RegisterTest extends AppTestBase {

	private static void fill(Zuceactivity z, String code, String pwd1, String pwd2) {
		type(z, R.id.zc_yzm, code);
		type(z, R.id.zc_mima1, pwd1);
		type(z, R.id.zc_mima2, pwd2);
		tap(z, R.id.zc_qr);
	}

	private Zuceactivity askCode(int link, String phone) {
		tap(start(Dengluactivity.class), link);
		Zuceactivity z = next(Zuceactivity.class);
		type(z, R.id.zc_ephone, phone);
		tap(z, R.id.zhu_button);
		assertEquals("验证码已发送", toast());
		// The button becomes the resend label followed by a two-digit countdown.
		assertTrue(((Button) z.findViewById(R.id.zhu_button)).getText().toString().matches("重新获取\\d\\d"));
		return z;
	}

	@Test
	public void registerCreatesAUserWhoCanLogIn() {
		Zuceactivity z = askCode(R.id.dl_zc, "13900000009");
		tap(z, R.id.zc_xy);
		StatementActivity s = next(StatementActivity.class);
		// The terms link must open a WebView on the server's page/fwxy.
		assertEquals(Globals.SERVER + "page/fwxy", shadowOf((android.webkit.WebView) s.findViewById(R.id.statement_wv)).getLastLoadedUrl());
		// A password containing a quote and a backslash must reach the backend unchanged, then
		// work for login.
		fill(z, backend.lastCode("13900000009"), "ab\"c\\def", "ab\"c\\def");
		assertEquals("注册成功", toast());
		assertEquals("ab\"c\\def", backend.user("13900000009").get("Pwd").getAsString());
		Dengluactivity a = next(Dengluactivity.class);
		type(a, R.id.dl_phone, "13900000009");
		type(a, R.id.dl_mm, "ab\"c\\def");
		tap(a, R.id.dl_dl);
		assertEquals("登录成功", toast());
	}

	@Test
	public void resetPasswordReplacesTheOldOne() {
		Zuceactivity z = askCode(R.id.dl_wjmm, "13800000001");
		// Opened from the forgot-password link, the same screen shows a different confirm label.
		assertEquals("完成", ((Button) z.findViewById(R.id.zc_qr)).getText().toString());
		fill(z, backend.lastCode("13800000001"), "654321", "654321");
		assertEquals("密码修改成功", toast());
		Dengluactivity a = next(Dengluactivity.class);
		type(a, R.id.dl_phone, "13800000001");
		type(a, R.id.dl_mm, "123456");
		tap(a, R.id.dl_dl);
		// The old password must now fail, and the new one must log in.
		assertEquals("用户名或密码错误", toast());
		login("13800000001", "654321");
	}

	@Test
	public void formRefusesBadPhoneAndIncompleteOrWrongPasswords() {
		assertTrue(Zuceactivity.isMobileNO("13912345678"));
		// A leading 86 is accepted; a 129 prefix and ten digits are not.
		assertTrue(Zuceactivity.isMobileNO("8615912345678"));
		assertFalse(Zuceactivity.isMobileNO("12912345678"));
		assertFalse(Zuceactivity.isMobileNO("1391234567"));
		Zuceactivity z = start(Zuceactivity.class);
		tap(z, R.id.zhu_button);
		assertEquals("手机号不能为空", toast());
		type(z, R.id.zc_ephone, "12345");
		tap(z, R.id.zhu_button);
		assertEquals("手机号错误", toast());
		assertEquals("获取验证码", ((Button) z.findViewById(R.id.zhu_button)).getText().toString());
		type(z, R.id.zc_ephone, "13900000009");
		// Each row holds a code, a password, its repeat and the expected toast: missing code,
		// mismatch, too short.
		String[][] tries = {{"", "abcdef", "abcdef", "您输入的信息不全，请查证后再确定"}, {"123456", "abcdef", "abcdeg", "您输入的两次密码不匹配"}, {"123456", "abc", "abc", "密码不足6位！"}};
		for (String[] t : tries) {
			fill(z, t[0], t[1], t[2]);
			assertEquals(t[3], toast());
		}
		// None of the refused submissions may create the user.
		assertEquals(null, backend.user("13900000009"));
	}
}
