/*
 * Covers the login screen: input checks, a normal login, a user without a community choosing one
 * in a dialog, browsing as a guest, and logging out from the My tab. radio reads a radio button
 * from the latest dialog and fails unless its label fits in full, then taps it if asked. community
 * reads the main screen's title bar to tell which community opened.
 */
package com.sq.nlszhsq.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.sq.nlszhsq.AppTestBase;
import com.sq.nlszhsq.MainActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.hudong.WeiDengLuActivity;
import com.sq.nlszhsq.views.TitleBarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Logging in, looking around as a guest, and logging out. */
public class LoginTest extends AppTestBase {

	private static String community(MainActivity m) {
		return ((TitleBarView) m.findViewById(R.id.shequ_title)).getText();
	}

	private static String radio(int id, boolean pick) {
		TextView rb = (TextView) ShadowAlertDialog.getLatestDialog().findViewById(id);
		// The room for text is the view width minus the compound padding on both sides. The first
		// laid-out line must fit inside it.
		int room = rb.getWidth() - rb.getCompoundPaddingLeft() - rb.getCompoundPaddingRight();
		assertTrue("no room for the name", rb.isShown() && rb.getHeight() > 0 && room >= rb.getLayout().getLineWidth(0));
		if (pick) {
			tap(rb);
		}
		return rb.getText().toString();
	}

	@Test
	public void logInRefusesBadInputThenOpensTheUsersCommunity() {
		Dengluactivity a = start(Dengluactivity.class);
		// Each row holds a phone, a password and the expected toast. The last password is long
		// enough but wrong.
		String[][] tries = {{"", "", "手机号和密码不能为空!"}, {"13800000001", "12345", "密码不足6位！"}, {"13800000001", "654321", "用户名或密码错误"}};
		for (String[] t : tries) {
			type(a, R.id.dl_phone, t[0]);
			type(a, R.id.dl_mm, t[1]);
			tap(a, R.id.dl_dl);
			assertEquals(t[2], toast());
		}
		// The phone from the last try is still in its field, so only the password changes.
		type(a, R.id.dl_mm, "123456");
		tap(a, R.id.dl_dl);
		assertEquals("香醍溪岸社区", community(next(MainActivity.class)));
		assertTrue(User.isLogin);
		// The plain password must not be stored in the USERTYPE preferences.
		assertFalse(a.getSharedPreferences("USERTYPE", 0).getAll().containsValue("123456"));
	}

	@Test
	public void userWithoutCommunityPicksOneBeforeLoggingIn() {
		Dengluactivity a = start(Dengluactivity.class);
		tap(a, R.id.dl_spkk);
		// A cancelled guest dialog must not get in the way of a later login.
		ShadowAlertDialog.getLatestDialog().cancel();
		type(a, R.id.dl_phone, "13800000002");
		type(a, R.id.dl_mm, "123456");
		tap(a, R.id.dl_dl);
		assertEquals("香醍漫步社区", radio(R.id.dialog_2, true));
		// Picking closes the dialog and stores Sqid 2 for the user on the backend before the main
		// screen opens.
		assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
		assertEquals("2", backend.user("13800000002").get("Sqid").getAsString());
		assertEquals("香醍漫步社区", community(next(MainActivity.class)));
		// mSh must no longer hold the x set before the test, which shows the login loaded the
		// user's status.
		assertTrue(User.isLogin && !"x".equals(User.mSh));
	}

	@Test
	public void guestLooksAroundAndIsSentToLogin() {
		Dengluactivity a = start(Dengluactivity.class);
		a.findViewById(R.id.dl_spkk).performClick();
		// Clicked without settling, while the community list is still loading. The rest of the
		// test expects this click to have no effect.
		ShadowAlertDialog.getLatestDialog().findViewById(R.id.dialog_1).performClick(); // before the list has come
		settle();
		assertEquals("香醍溪岸社区", radio(R.id.dialog_1, false));
		assertEquals("香醍漫步社区", radio(R.id.dialog_2, false));
		// Only the third option is picked; the first two are checked just for their text and room.
		assertEquals("第一社区", radio(R.id.dialog_3, true));
		MainActivity m = next(MainActivity.class);
		assertEquals("第一社区", community(m));
		tap(m, R.id.main_linear_hudong);
		// As a guest, both the interaction and My tabs lead to the not-logged-in screen, whose
		// button opens login.
		next(WeiDengLuActivity.class);
		tap(m, R.id.main_linear_my);
		tap(next(WeiDengLuActivity.class), R.id.bt_no_denglu);
		next(Dengluactivity.class);
	}

	@Test
	public void logOutReturnsToLoginAndClearsTheUser() {
		MainActivity m = login("13800000001", "123456");
		tap(m, R.id.main_linear_my);
		tap(m, R.id.my_quit);
		// Confirms the logout dialog with its positive button.
		tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
		next(Dengluactivity.class);
		assertFalse(User.isLogin);
		assertEquals("", User.sessionId);
		// Logout must clear the login flag and session id, start login and finish the main screen.
		assertTrue(m.isFinishing());
	}
}
