/*
 * These Robolectric tests drive the community tab of MainActivity. They click cells of its grid by
 * position, follow each activity that gets started, and check what ends up on screen. For web
 * pages, shown() compares the page title plus the loaded URL with Globals.SERVER cut off, so
 * expectations are paths relative to the server. The field m is shared state that each test sets
 * by login or start before grid() uses it.
 */
package com.sq.nlszhsq.shequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sq.nlszhsq.AppTestBase;
import com.sq.nlszhsq.Globals;
import com.sq.nlszhsq.MainActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.my.Dengluactivity;
import com.sq.nlszhsq.tiaozhuanye.DangYuanHuoDongActivity;
import com.sq.nlszhsq.views.TitleBarView;
import com.sq.nlszhsq.xiangqiye.StatementActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** The community tab and the pages it leads to. */
public class ShequTest extends AppTestBase {

	/**
	 * The activity whose views grid() and the banner test look up; each test must assign it before
	 * calling grid().
	 */
	private MainActivity m;

	@Test
	public void homeShowsTheCommunityWithTurningBannersThatOpenTheirPages() {
		m = login("13800000001", "123456");
		assertEquals("香醍溪岸社区", ((TitleBarView) m.findViewById(R.id.shequ_title)).getText());
		// There are three banners but four captions. The fourth repeats the first because, after
		// three two-second idles, the pager has wrapped back to the start.
		String[] captions = {"社区春节联欢会圆满举行", "垃圾分类宣传周", "夏季消防安全演练", "社区春节联欢会圆满举行"};
		LinearLayout dots = (LinearLayout) m.findViewById(R.id.sq_point_group);
		ViewPager vp = (ViewPager) m.findViewById(R.id.sq_vp);
		assertEquals(3, dots.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(captions[i], ((TextView) m.findViewById(R.id.page_text)).getText().toString());
			for (int j = 0; j < 3; j++) {
				// Exactly one dot is enabled per step, the one at i mod 3. For example, at i = 3
				// dot 0 is lit again.
				assertEquals(i % 3 == j, dots.getChildAt(j).isEnabled());
			}
			if (i == 1) { // tap the banner on show
				for (int k = 0; k < vp.getChildCount(); k++) {
					// ViewPager keeps neighbouring pages as children, so only the child whose left
					// edge equals currentItem × width is the one on screen and gets tapped.
					if (vp.getChildAt(k).getLeft() == vp.getCurrentItem() * vp.getWidth()) {
						tap(vp.getChildAt(k));
					}
				}
				// The second banner (index 1) opens its page under sq1/b1.
				assertEquals("香醍溪岸社区 page/sq1/b1", shown());
			}
			// Letting the main looper run for two seconds is what turns the banner one page before
			// the next caption check.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
	}

	@Test
	public void introOpensTheCommunityIntroPage() {
		String server = Globals.SERVER;
		Globals.SERVER = "http://127.0.0.1:1/niuls/"; // no server answers: the banner request fails
		m = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("sqid", "1"));
		grid(0);
		// With the banner request failed, tapping the intro cell starts no activity at all.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// SERVER is restored before login so that the following requests reach the backend.
		Globals.SERVER = server;
		m = login("13800000001", "123456");
		grid(0);
		assertEquals("社区介绍 page/sq1/jsu", shown());
	}

	@Test
	public void partyActivityOpensItsPageAndSignsTheUserUp() {
		m = login("13800000001", "123456");
		grid(1);
		// Grid cell 1 opens DangJianActivity, and its dj_dyhd button leads to the party-activity
		// list.
		tap(next(DangJianActivity.class), R.id.dj_dyhd);
		ListView lv = list(next(DangYuanHuoDongActivity.class)).getRefreshableView();
		assertEquals(10, rows(lv));
		// Item positions are offset by the header count. The third item's page has no click
		// listener on its enter button, so it cannot be signed up for.
		lv.performItemClick(null, lv.getHeaderViewsCount() + 2, 0);
		assertFalse(next(StatementActivity.class).findViewById(R.id.tbv_enter).hasOnClickListeners());
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		StatementActivity s = next(StatementActivity.class);
		assertEquals("重温入党誓词主题党日 page/wz/1", shown(s));
		tap(s, R.id.tbv_enter);
		assertEquals("报名成功", toast());
		// The backend records each sign-up under "bm" as a list of article ids, here only article
		// 1.
		assertEquals("[\"1\"]", backend.user("13800000001").get("bm").toString());
	}

	@Test
	public void eachColumnListsItsItemsInItsOwnLayout() throws Exception {
		m = login("13800000001", "123456");
		// Each row holds: grid position (−1 means the interaction tab), the sub-button to tap or 0
		// when the grid opens the list directly, the text view the row layout uses, and the
		// expected "title first-row-text".
		Object[][] columns = {
				{1, R.id.dj_dzbjs, R.id.item_text1, "社区党支部介绍 香醍溪岸社区党支部"},
				{1, R.id.dj_dyhd, R.id.item_text1, "党员活动 重温入党誓词主题党日"},
				{1, R.id.dj_dyfc, R.id.item_text1, "党员风采 老党员刘秀兰：三十年如一日服务邻里"},
				{1, R.id.dj_dyxxtd, R.id.item_text1, "党员学习园地 党章学习十问"},
				{2, 0, R.id.item_text1, "社区动态 社区举办端午包粽子活动"},
				{3, 0, R.id.item_text1, "社区风采 社区合唱队荣获镇合唱比赛一等奖"},
				{5, 0, R.id.tz_text1, "社区通知 关于暂停供水的通知"},
				{4, R.id.wh_sqmf, R.id.mf_text1, "社区模范 孝老爱亲模范王桂芝"},
				{8, R.id.zyz_jianshe, R.id.mf_text1, "志愿者队伍建设与管理 志愿者招募启事"},
				{-1, R.id.hd_dcwj, R.id.wenjuan_text2, "问卷调查 社区服务满意度调查"}};
		for (Object[] c : columns) {
			// A negative position reaches the column through the main_linear_hudong tab instead of
			// the grid.
			if ((Integer) c[0] < 0) {
				tap(m, R.id.main_linear_hudong);
				tap(m, (Integer) c[1]);
			} else {
				grid((Integer) c[0]);
				if ((Integer) c[1] != 0) {
					// follow() starts the column's hub page, whose button then opens the list.
					tap(follow(), (Integer) c[1]);
				}
			}
			// Whatever the path, every column ends in a DangYuanHuoDongActivity, so the cast holds
			// for each row.
			DangYuanHuoDongActivity l = (DangYuanHuoDongActivity) follow();
			ListView lv = list(l).getRefreshableView();
			// Passing no convertView makes the adapter build a fresh row for the first data item.
			View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
			assertEquals(c[3], ((TitleBarView) l.findViewById(R.id.dyhd_title)).getText() + " " + ((TextView) row.findViewById((Integer) c[2])).getText());
		}
	}

	@Test
	public void aReusedRowShowsOnlyItsOwnSummaryAndPicture() throws Exception {
		m = login("13800000001", "123456");
		grid(2); // 社区动态: the third item has no picture
		ListView lv = list(follow()).getRefreshableView();
		View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
		ImageView image = (ImageView) row.findViewById(R.id.item_image1);
		// The picture loads asynchronously, so the test settles up to 20 times until a drawable
		// appears.
		for (int i = 0; i < 20 && image.getDrawable() == null; i++) {
			settle();
		}
		assertNotNull(image.getDrawable());
		// Reusing the loaded row as convertView for the third item, which has no picture, must
		// clear the old drawable.
		lv.getAdapter().getView(lv.getHeaderViewsCount() + 2, row, lv);
		assertNull(image.getDrawable());
		grid(4);
		tap(follow(), R.id.wh_sqmf); // 社区模范: the second has no summary
		lv = list(follow()).getRefreshableView();
		row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
		// Reusing the first row for the second item, which has no summary, must leave mf_text2
		// empty rather than keep the first item's text.
		lv.getAdapter().getView(lv.getHeaderViewsCount() + 1, row, lv);
		assertEquals("", ((TextView) row.findViewById(R.id.mf_text2)).getText().toString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void columnPagesByPullUpRefreshesByPullDownAndSendsGuestsToLogin() throws Exception {
		User.mSqid = "1"; // a guest who picked community 1
		PullToRefreshListView p = list(start(DangYuanHuoDongActivity.class, new Intent(RuntimeEnvironment.getApplication(), DangYuanHuoDongActivity.class)
				.putExtra("lm", "1").putExtra("lc", "党员活动").putExtra("xg", "1")));
		// setRefreshing() does not call the listener, and there is no other public way to pull
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		// This is the listener the activity registered, called directly to stand in for a pull
		// gesture.
		PullToRefreshBase.OnRefreshListener2<ListView> pull = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(p);
		ListView lv = p.getRefreshableView();
		assertEquals(10, rows(lv));
		pull.onPullUpToRefresh(p);
		settle();
		// Pulling up appends the second page: 10 + 2 = 12 rows.
		assertEquals(12, rows(lv));
		pull.onPullUpToRefresh(p);
		settle();
		// The third page is empty, so a toast appears and the row count stays 12.
		assertEquals("已经没有数据了", toast());
		assertEquals(12, rows(lv));
		pull.onPullDownToRefresh(p);
		settle();
		// Pulling down reloads only the first page, dropping back to 10 rows.
		assertEquals(10, rows(lv));
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		tap(next(StatementActivity.class), R.id.tbv_enter);
		// As a guest, tapping enter leads to the login activity instead of signing up.
		next(Dengluactivity.class);
	}

	@Test
	public void culturePagesOpenEach() {
		m = login("13800000001", "123456");
		grid(4);
		SheQuWenHuaactivity w = next(SheQuWenHuaactivity.class);
		tap(w, R.id.wh_jgmy);
		assertEquals("居规民约 page/sq1/culture/Jg", shown());
		tap(w, R.id.wh_yjyp);
		assertEquals("一居一品建设 page/sq1/culture/Yp", shown());
	}

	@Test
	public void serviceGuideOpensTheTappedEntry() {
		m = login("13800000001", "123456");
		grid(6);
		BanShiZhiNanActivity b = next(BanShiZhiNanActivity.class);
		int[] ids = {R.id.bs_jysh, R.id.bs_whty, R.id.bs_shfw, R.id.bs_ldrk, R.id.bs_xzfu, R.id.bs_sqzh, R.id.bs_bmfw};
		String[] pages = {"就业和社会保障服务 Jg", "文化体育卫生服务 Wt", "社会事务服务 Ss", "流动人口服务 Ld", "行政服务中心电话 Xz", "社区综合服务 Sz", "便民服务电话 Bm"};
		for (int i = 0; i < 7; i++) {
			tap(b, ids[i]);
			// Replacing the space builds the expected text. For example, "就业和社会保障服务 Jg" becomes
			// "就业和社会保障服务 page/sq1/guide/Jg".
			assertEquals(pages[i].replace(" ", " page/sq1/guide/"), shown());
		}
	}

	@Test
	public void eachLinkOpensItsSite() {
		m = login("13800000001", "123456");
		grid(7);
		YouQingLianJieActivity y = next(YouQingLianJieActivity.class);
		String[] sites = {"绿港就业快车 http://www.shyjy.gov.cn/", "顺义网城 http://www.bjshy.gov.cn/", "牛栏山镇人民政府网 http://www.niulsh.bjshy.gov.cn/",
				"首都之窗 http://www.bjzccn.com", "才赢天下网 http://www.wonhr.com/", "96156社区生活网 http://www.96156.com.cn/convenience/"};
		for (int i = 0; i < 6; i++) {
			// The ids yq_image1 to yq_image6 are looked up by name at run time.
			tap(y, y.getResources().getIdentifier("yq_image" + (i + 1), "id", y.getPackageName()));
			assertEquals(sites[i], shown());
		}
	}

	@Test
	public void volunteerIntroOpensItsPage() {
		m = login("13800000001", "123456");
		grid(8);
		tap(next(ZhiYuanZheActivity.class), R.id.zyz_jianjie);
		assertEquals("志愿者队伍简介 page/sq1/zyz", shown());
	}

	/**
	 * This clicks the grid cell at the given position with no view, then settles so the started
	 * work finishes.
	 */
	private void grid(int position) {
		((GridView) m.findViewById(R.id.sq_gridview)).performItemClick(null, position, 0);
		settle();
	}

	private static PullToRefreshListView list(Activity a) {
		return (PullToRefreshListView) a.findViewById(R.id.dyhd_list);
	}

	/**
	 * The adapter count includes the header and footer views the pull-to-refresh list adds, so
	 * both are subtracted to count data rows only.
	 */
	private static int rows(ListView lv) {
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static Activity follow() throws Exception {
		// If no activity was started, i is null and the next line throws.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Starts an activity of the class named in the intent, using that same intent, so its
		// extras reach it.
		return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
	}

	private static String shown() {
		return shown(next(StatementActivity.class));
	}

	private static String shown(StatementActivity s) {
		// The result is the title, a space, and the last URL the WebView loaded with the
		// Globals.SERVER prefix removed.
		return ((TitleBarView) s.findViewById(R.id.statement_title)).getText() + " "
				+ shadowOf((WebView) s.findViewById(R.id.statement_wv)).getLastLoadedUrl().replace(Globals.SERVER, "");
	}
}
