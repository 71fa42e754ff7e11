/*
 * Walks the profile screen from start to finish. It reads the loaded fields and picks an avatar
 * through the picker's result, checking that it is shown and uploaded. It then changes gender
 * through a popup, fails each validation once, saves, and reopens the screen to read the saved
 * values back.
 */
package com.sq.nlszhsq.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sq.nlszhsq.AppTestBase;
import com.sq.nlszhsq.Globals;
import com.sq.nlszhsq.MainActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.User;

import org.junit.Test;

/** 我的/基本资料 — loaded, checked, saved and read back; a picked avatar is uploaded and shown. */
public class ProfileTest extends AppTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void profileIsCheckedSavedAndReadBack() {
		MainActivity main = login("13800000001", "123456");
		tap(main, R.id.main_linear_my);
		tap(main, R.id.my_data);
		JiBenZiLiaoActivity a = next(JiBenZiLiaoActivity.class);
		assertEquals("张三/小张/男", text(a, R.id.jinben_textwtx3) + "/" + text(a, R.id.jinben_textwtx2) + "/" + text(a, R.id.jinben_textwtx4));

		tap(a, R.id.my2_icon);
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(SelectPicActivity.class.getName(), pick.getComponent().getClassName());
		Bitmap photo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		// Delivers the picker result with request code 1 and the bitmap under the data extra.
		shadowOf(a).receiveResult(pick, 1, new Intent().putExtra("data", photo));
		settle();
		// assertSame: the very bitmap from the result must be displayed.
		assertSame(photo, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.my2_icon)).getDrawable()).getBitmap());
		String tp = backend.user("13800000001").get("Tp").getAsString();
		// The stored Tp path minus its first four characters must be a key of the backend's
		// uploaded images.
		assertTrue(backend.images.containsKey(tp.substring(4)));
		// The user's icon path must be the server base URL followed by that stored path.
		assertEquals(Globals.SERVER + tp, User.getIconPath());

		tap(a, R.id.jiben_sex);
		PopupWindow sex = shadowOf(a.getApplication()).getLatestPopupWindow();
		tap(sex.getContentView().findViewById(R.id.sex_woman));
		assertFalse(sex.isShowing());
		type(a, R.id.jinben_textwtx2, "");
		tap(a, R.id.tbv_enter);
		assertEquals("您输入的信息不全，请查证后再提交", toast());
		type(a, R.id.jinben_textwtx2, "三哥");
		type(a, R.id.jinben_textwtx5, "1390000000");
		tap(a, R.id.tbv_enter);
		assertEquals("电话号码格式错误！", toast());
		type(a, R.id.jinben_textwtx5, "13900000009");
		// Rejected, while the later value that differs only in its last character is accepted.
		type(a, R.id.jinben_textwtx6, "110113198001011234");
		tap(a, R.id.tbv_enter);
		assertEquals("身份证的格式错误！", toast());
		type(a, R.id.jinben_textwtx6, "110113198001011238");
		tap(a, R.id.tbv_enter);
		assertTrue(a.isFinishing());

		// A fresh screen instance must show the values that were saved.
		tap(main, R.id.my_data);
		a = next(JiBenZiLiaoActivity.class);
		assertEquals("三哥/女/13900000009/110113198001011238", text(a, R.id.jinben_textwtx2) + "/" + text(a, R.id.jinben_textwtx4) + "/" + text(a, R.id.jinben_textwtx5) + "/" + text(a, R.id.jinben_textwtx6));
	}
}
