/*
 * Checks the main screen's bottom bar after login. Each tab must show only its own fragment and
 * highlight only its own icon and label. One Back press only warns. A user whose Sh field is 1 is
 * sent to a notice screen instead of the interaction tab.
 */
package com.sq.nlszhsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.nlszhsq.hudong.WeiDengLuActivity;

import org.junit.Test;

/** The bottom bar. */
public class MainActivityTest extends AppTestBase {

	@Test
	public void bottomBarShowsEachPageAndMarksItsTab() {
		MainActivity m = login("13800000001", "123456");
		String[] tabs = {"Shequ", "Shenghuo", "Hudong", "My"};
		// Going from the last tab back to the first means every tap changes the selected tab.
		for (int i = 3; i >= 0; i--) {
			// Ids are looked up by name: prefix main_linear_ with tab Hudong gives
			// main_linear_hudong.
			tap(m, id(m, "main_linear_", tabs[i]));
			String shown = "";
			for (Fragment f : m.getSupportFragmentManager().getFragments()) {
				// Joins the simple names of the fragments whose user-visible hint is set. Exactly
				// one must be, so the result equals that one name.
				shown += f.getUserVisibleHint() ? f.getClass().getSimpleName() : "";
			}
			assertEquals(tabs[i] + "Fragment", shown);
			for (int j = 0; j < 4; j++) {
				String s = i == j ? "selected" : "unselected";
				ImageView image = (ImageView) m.findViewById(id(m, "main_image_", tabs[j]));
				// The icon's source resource must be named tab_selected or tab_unselected, for
				// example shequ_selected for the chosen first tab.
				assertEquals(tabs[j].toLowerCase() + "_" + s, m.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId()));
				TextView text = (TextView) m.findViewById(id(m, "main_text_", tabs[j]));
				assertEquals(m.getResources().getColor(i == j ? R.color.bottom_text_selected : R.color.bottom_text_unselected), text.getCurrentTextColor());
			}
		}
		// Back once only warns: a second Back calls System.exit
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", toast());
		assertFalse(m.isFinishing());
	}

	@Test
	public void interactionIsRefusedToUsersNotApproved() {
		// Changed on the backend before login, so the login reply carries the status that should
		// block the tab.
		backend.user("13800000001").addProperty("Sh", "1");
		MainActivity m = login("13800000001", "123456");
		tap(m, R.id.main_linear_hudong);
		WeiDengLuActivity w = next(WeiDengLuActivity.class);
		assertEquals("审核通过后才可使用此功能~", ((TextView) w.findViewById(R.id.no_text)).getText().toString());
		// The pager must stay on page 0, so the refused tab is never shown.
		assertEquals(0, ((android.support.v4.view.ViewPager) m.findViewById(R.id.home_viewpager)).getCurrentItem());
	}

	private static int id(MainActivity m, String prefix, String tab) {
		return m.getResources().getIdentifier(prefix + tab.toLowerCase(), "id", m.getPackageName());
	}
}
