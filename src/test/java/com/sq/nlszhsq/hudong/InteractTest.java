/*
 * Exercises the three lists under the interaction tab. Each test logs in, opens one list, checks
 * its seeded rows, submits through that list's form and expects the new entry in the list that
 * reopens. rows flattens the text of every TextView under the list, each followed by |. This lets
 * a title and its author be matched as one substring.
 */
package com.sq.nlszhsq.hudong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sq.nlszhsq.AppTestBase;
import com.sq.nlszhsq.MainActivity;
import com.sq.nlszhsq.R;

import org.junit.Test;

/** 互动: consultations, suggestions and repairs, each a list whose form adds to it. */
public class InteractTest extends AppTestBase {

	/** logs in as 张三, opens 互动 and the list behind the given entry */
	private static ZiXunFuWuactivity list(int entry) {
		MainActivity main = login("13800000001", "123456");
		tap(main, R.id.main_linear_hudong);
		tap(main, entry);
		return next(ZiXunFuWuactivity.class);
	}

	/** the texts of the list's rows */
	private static String rows(View v) {
		// Depth-first, in child order: a row holding title T and author A yields T|A|.
		String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += rows(((ViewGroup) v).getChildAt(i));
		return s;
	}

	private static String rows(ZiXunFuWuactivity a) {
		return rows(a.findViewById(R.id.zixun_list));
	}

	@Test
	public void consultationIsSentAndListed() {
		ZiXunFuWuactivity a = list(R.id.hd_zxfw);
		assertTrue(rows(a).contains("老年人优待证在哪里办理？|小张"));
		// The suggestion row's text must not appear in the consultation list.
		assertFalse(rows(a).contains("非机动车"));
		tap(a, R.id.tbv_enter);
		TiJiaoFuWuActivity f = next(TiJiaoFuWuActivity.class);
		// An empty submit must only show a warning and leave the form open.
		tap(f, R.id.tbv_enter);
		assertEquals("提交内容不能为空", toast());
		type(f, R.id.zxfu_jytext, "社区食堂几点开门？");
		tap(f, R.id.tbv_enter);
		// A successful submit closes the form and starts the list again, which next then picks up.
		assertTrue(f.isFinishing());
		assertTrue(rows(next(ZiXunFuWuactivity.class)).contains("社区食堂几点开门？|小张"));
	}

	@Test
	public void suggestionCanBeAnonymous() {
		ZiXunFuWuactivity a = list(R.id.hd_jyjy);
		assertTrue(rows(a).contains("非机动车停放区。|匿名用户"));
		tap(a, R.id.tbv_enter);
		TiJiaoFuWuActivity f = next(TiJiaoFuWuActivity.class);
		// Chooses the anonymous option; the stored record's Ty and BM fields must then read 2 and
		// 0.
		tap(f, R.id.xzsq_myrb1);
		type(f, R.id.zxfu_jytext, "建议增设快递柜");
		tap(f, R.id.tbv_enter);
		// The last element is the entry just stored for this user.
		JsonArray zx = backend.user("13800000001").getAsJsonArray("zx");
		JsonObject s = zx.get(zx.size() - 1).getAsJsonObject();
		assertEquals("2/0", s.get("Ty").getAsString() + "/" + s.get("BM").getAsString());
		assertTrue(rows(next(ZiXunFuWuactivity.class)).contains("建议增设快递柜|匿名用户"));
	}

	@Test
	public void repairFormHoldsTheCompany() {
		ZiXunFuWuactivity a = list(R.id.hd_wybx);
		assertTrue(rows(a).contains("501厨房下水管道漏水。"));
		tap(a, R.id.tbv_enter);
		WuYeBaoXiuactivity f = next(WuYeBaoXiuactivity.class);
		// The repair form arrives with the property company's name already filled in.
		assertEquals("北京香醍物业服务有限公司", ((TextView) f.findViewById(R.id.wy_text1)).getText().toString());
		tap(f, R.id.tbv_enter);
		// This form's empty-content toast differs from the consultation form's, so each is
		// asserted separately.
		assertEquals("提交内容不能空", toast());
		type(f, R.id.wy_text2, "电梯异响");
		tap(f, R.id.tbv_enter);
		assertTrue(rows(next(ZiXunFuWuactivity.class)).contains("电梯异响|小张"));
	}
}
