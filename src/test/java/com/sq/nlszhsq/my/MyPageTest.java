/*
 * Tests the My tab for a guest and for a logged-in user, and the screens it opens: the review
 * application, messages, the about page and the version check. my logs in with the shared test
 * password and switches to the tab; text reads a TextView by id. Where a test needs a given state,
 * backend user fields are changed before login.
 */
package com.sq.nlszhsq.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sq.nlszhsq.AppTestBase;
import com.sq.nlszhsq.MainActivity;
import com.sq.nlszhsq.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The 我的 page and what it opens. */
public class MyPageTest extends AppTestBase {

	/** logs in and opens the 我的 tab */
	private static MainActivity my(String phone) {
		MainActivity main = login(phone, "123456");
		tap(main, R.id.main_linear_my);
		return main;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void myPageShowsGuestOrUser() {
		// Started directly with a sqid extra and no login, the page must show the guest label.
		MainActivity guest = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("sqid", "1"));
		assertEquals("登录/注册", text(guest, R.id.my_dlzc));
		tap(guest, R.id.my_dlzc);
		next(Dengluactivity.class);
		// Gives the user an avatar path; the icon must then load as a bitmap 64 pixels wide.
		backend.user("13800000001").addProperty("Tp", "img/logo1.png");
		MainActivity main = my("13800000001");
		assertEquals("张三", text(main, R.id.my_dlzc));
		assertEquals("审核通过", text(main, R.id.my_qsh));
		assertEquals(64, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.my_icon)).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void reviewApplicationIsCheckedAndSent() {
		// Sqid is set before login. After sending, the test expects Sh 1, and Sqid 3 from the
		// third radio button.
		backend.user("13800000002").addProperty("Sqid", "1");
		MainActivity main = my("13800000002");
		tap(main, R.id.my_qsh);
		QuShenHeactivity q = next(QuShenHeactivity.class);
		assertEquals("李四", text(q, R.id.shen_textwtx));
		assertEquals("13800000002", text(q, R.id.shen_textwtx2));
		// Ten digits, one short of a mobile number.
		type(q, R.id.shen_textwtx2, "1380000000");
		tap(q, R.id.tbv_enter);
		assertEquals("电话号码格式错误！", toast());
		type(q, R.id.shen_textwtx2, "13800000002");
		// Sixteen characters, which the form must reject as an ID number.
		type(q, R.id.shen_textwtx3, "1101131980010112");
		tap(q, R.id.tbv_enter);
		assertEquals("身份证的格式错误！", toast());
		type(q, R.id.shen_textwtx3, "110113199003071255");
		type(q, R.id.shen_dz, "第一社区5号楼");
		tap(q, R.id.xzsq_rb3);
		tap(q, R.id.tbv_enter);
		assertTrue(q.isFinishing());
		assertEquals("1/3", backend.user("13800000002").get("Sh").getAsString() + "/" + backend.user("13800000002").get("Sqid").getAsString());
		// Pausing and resuming the main screen by hand lets it reload, so the tab must now show
		// the pending-review label.
		Instrumentation back = new Instrumentation();
		back.callActivityOnPause(main);
		back.callActivityOnResume(main);
		settle();
		assertEquals("审核中", text(main, R.id.my_qsh));
	}

	@Test
	public void messagesHideEmptyReplies() {
		tap(my("13800000001"), R.id.my_message);
		ListView list = ((PullToRefreshListView) next(WoDeXiaoXiActivity.class).findViewById(R.id.xiaoxi_list)).getRefreshableView();
		String shown = "";
		for (int i = 0; i < list.getChildCount(); i++) {
			View reply = list.getChildAt(i).findViewById(R.id.xiaoxi_item2);
			// One character per row that has a reply view: 1 if the reply is shown, 0 if hidden.
			// 001 means the first two replies are hidden and the third shown.
			shown += reply == null ? "" : reply.getVisibility() == View.VISIBLE ? "1" : "0";
		}
		assertEquals("001", shown);
	}

	@Test
	public void aboutUsShowsTheThreeOffices() {
		tap(my("13800000001"), R.id.my_about);
		AboutUs a = next(AboutUs.class);
		String[] office = {text(a, R.id.num_1) + text(a, R.id.adress_1), text(a, R.id.num_2) + text(a, R.id.adress_2), text(a, R.id.num_3) + text(a, R.id.adress_3)};
		for (int i = 0; i < 3; i++)
			assertTrue(office[i].contains("5555010" + (i + 1)) && office[i].endsWith("示例路" + (i + 1) + "号"));
	}

	@Test
	public void versionCheckOffersOnlyANewerVersion() {
		MainActivity main = my("13800000001");
		tap(main, R.id.my_version);
		// With the backend's default version, the check ends in the up-to-date toast.
		assertEquals("已经是最新版本", toast());
		// Raised to 2, the server version is expected to exceed the installed one. Accepting the
		// dialog then downloads the file and starts an install intent with the APK MIME type.
		backend.setVersion(2);
		tap(main, R.id.my_version);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		tap(d.getButton(AlertDialog.BUTTON_POSITIVE));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
}
