/*
 * Tests the Life tab's map as a guest. A simulated GPS fix centres the map, and each category
 * button searches nearby and fills a card pager that follows the markers. Transit results offer
 * bus lines, and a line opens its stations. lifeTabAt opens the tab and delivers the fix, card
 * finds the page the pager shows, and tapMarker calls the map's marker listener directly.
 */
package com.sq.nlszhsq.shenghuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.sq.nlszhsq.AppTestBase;
import com.sq.nlszhsq.MainActivity;
import com.sq.nlszhsq.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Life tab's map, its nearby searches and the bus lines of a stop. */
public class ShenghuoTest extends AppTestBase {

	@Test
	public void buttonsSearchAroundTheFixAndAMarkerSelectsItsCard() {
		MainActivity a = lifeTabAt(40.21, 116.65);
		BaiduMap map = ((MapView) a.findViewById(R.id.baidumap)).getMap();
		// A delta of 0: the fix must reach both the camera target and the location layer
		// unchanged.
		assertEquals(40.21, map.getMapStatus().target.latitude, 0);
		assertEquals(116.65, map.getLocationData().longitude, 0);
		int[] buttons = {R.id.sh_wy, R.id.sh_ss, R.id.sh_zs, R.id.sh_cx, R.id.sh_jy, R.id.sh_gw};
		String[] first = {"牛栏山镇物业服务中心", "牛栏山饭店", "牛栏山商务酒店", "牛栏山(公交站)", "牛栏山第一中学", "牛栏山购物中心"};
		for (int i = 0; i < buttons.length; i++) {
			tap(a, buttons[i]);
			// Two overlays are expected for each search and three for transit, whose markers are
			// later picked by index.
			assertEquals(i == 3 ? 3 : 2, map.getOverlays().size());
			assertEquals(first[i], text(card(a), R.id.ceshi1));
			// Only transit cards show the bus-lines control.
			assertEquals(i == 3 ? View.VISIBLE : View.GONE, card(a).findViewById(R.id.ceshi22).getVisibility());
			if (i == 3) {
				// Marker 2 must select its stop's card, which shows the no-phone text.
				tapMarker(map, 2);
				assertEquals("金牛小区(公交站)", text(card(a), R.id.ceshi1));
				assertEquals("暂无电话", text(card(a), R.id.ceshi2));
			}
		}
	}

	@Test
	public void nothingFoundFarAway() {
		// A fix far from the seeded places must yield the nothing-found toast and an empty map.
		MainActivity a = lifeTabAt(39.9, 116.4);
		tap(a, R.id.sh_wy);
		assertEquals("抱歉没有检索到！", toast());
		assertTrue(((MapView) a.findViewById(R.id.baidumap)).getMap().getOverlays().isEmpty());
	}

	@Test
	public void aStopListsItsLinesAndALineItsStations() {
		MainActivity a = lifeTabAt(40.21, 116.65);
		tap(a, R.id.sh_cx);
		tap(card(a).findViewById(R.id.ceshi22));
		ListView list = (ListView) next(GjActivity.class).findViewById(R.id.gj_list);
		assertEquals(Arrays.asList("916路快", "顺11路"), items(list));
		// Selects marker 0, then moves the pager to item 1 without animation, so the shown card
		// must follow the pager.
		tapMarker(((MapView) a.findViewById(R.id.baidumap)).getMap(), 0);
		((ViewPager) a.findViewById(R.id.my_viewpager)).setCurrentItem(1, false);
		settle();
		tap(card(a).findViewById(R.id.ceshi22));
		GjActivity gj = next(GjActivity.class);
		// The bus screen's title bar shows the stop's name.
		assertEquals("牛栏山一中(公交站)", text(gj.findViewById(R.id.gj_title), R.id.tbv_title));
		list = (ListView) gj.findViewById(R.id.gj_list);
		assertEquals(Arrays.asList("顺11路", "顺21路"), items(list));
		// Clicking the second line opens its detail, with the route title and its stations in
		// order.
		shadowOf(list).performItemClick(1);
		GjxqActivity xq = next(GjxqActivity.class);
		assertEquals("顺21路(金牛小区-顺义汽车站)", ((TextView) xq.findViewById(R.id.qzzd)).getText().toString());
		assertEquals(Arrays.asList("金牛小区", "牛栏山一中", "北小营", "顺义汽车站"), items((ListView) xq.findViewById(R.id.gjxq_list)));
	}

	/** Opens the Life tab as a guest of community 1, then the GPS gives a fix. */
	private static MainActivity lifeTabAt(double lat, double lng) {
		Context c = RuntimeEnvironment.getApplication();
		MainActivity a = start(MainActivity.class, new Intent(c, MainActivity.class).putExtra("sqid", "1"));
		tap(a, R.id.main_linear_shenghuo);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		// The location manager shadow hands the fix to the app's registered listeners.
		shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		settle();
		return a;
	}

	private static void tapMarker(BaiduMap map, int k) {
		map.getOnMarkerClickListener().onMarkerClick((Marker) map.getOverlays().get(k));
		settle();
	}

	/** The card the pager shows: the one laid out at its current item. */
	private static View card(MainActivity a) {
		ViewPager p = (ViewPager) a.findViewById(R.id.my_viewpager);
		for (int i = 0; ; i++) {
			// A page's left edge is its index times the pager width: with width 480, item 1 sits
			// at left 480. The loop has no bound and relies on the shown page being a child.
			if (p.getChildAt(i).getLeft() == p.getCurrentItem() * p.getWidth()) {
				return p.getChildAt(i);
			}
		}
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static List<Object> items(ListView list) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < list.getCount(); i++) {
			// Reads adapter items rather than rows on screen, so entries scrolled off screen count
			// too.
			items.add(list.getItemAtPosition(i));
		}
		return items;
	}
}
