/*
 * Checks that the manifest's launcher activity is the login screen. It prints every visible
 * non-empty text on that screen, asserts that four labels are among them and writes a PNG
 * screenshot under target/screenshots. Native graphics mode makes drawing into the bitmap produce
 * real pixels.
 */
package com.sq.nlszhsq.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sq.nlszhsq.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Opening the app, and the README's start command: opens the manifest's launcher, prints its texts, saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenAppTest extends AppTestBase {

	@Test
	public void launcherOpensTheLoginScreen() throws Exception {
		// setPackage limits resolution to this app's own launcher entry.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.sq.nlszhsq");
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		assertEquals(Dengluactivity.class.getName(), launcher.activityInfo.name);

		Dengluactivity login = start(Dengluactivity.class);
		View decor = login.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collectTexts(decor, texts);
		System.out.println("Login screen: " + texts);
		assertTrue(texts.containsAll(java.util.Arrays.asList("登录", "注册", "随便看看", "忘记密码")));

		// Sized to the decor view as laid out during setup.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		File png = new File("target/screenshots/login.png");
		// Creates target/screenshots if it is missing, relative to the working directory.
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void collectTexts(View v, List<String> texts) {
		// A view that is not visible is skipped together with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectTexts(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
