/*
 * These tests check the ID-number and phone-number rules used by the 我的 pages, plus two parsers:
 * JSON to bean, and the update XML fetched from the server at Globals.SERVER.
 */
package com.sq.nlszhsq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sq.nlszhsq.AppTestBase;
import com.sq.nlszhsq.Globals;
import com.sq.nlszhsq.bean.LoginResult;
import com.sq.nlszhsq.my.JiBenZiLiaoActivity;
import com.sq.nlszhsq.my.QuShenHeactivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/** The checks and parsers the 我的 pages rest on. */
public class RulesTest extends AppTestBase {

	@Test
	public void idNumbersNeedTheirCheckDigit() {
		assertTrue(AppUtil.isID("110113198001011238"));
		// Only the last digit differs from the valid number, so a wrong check digit alone is
		// enough to reject it.
		assertFalse(AppUtil.isID("110113198001011234"));
		// The 15-digit form is accepted as well, and the check digit X is accepted in either case.
		assertTrue(AppUtil.isID("110105491231002"));
		assertTrue(AppUtil.isID("11010519491231002X") && AppUtil.isID("11010519491231002x"));
		// A wrong check letter is rejected, and so is a 16-digit length.
		assertFalse(AppUtil.isID("11010519491231002Y") || AppUtil.isID("1101051949123100"));
	}

	@Test
	public void phoneNumbersOfReviewAndProfile() {
		// Both activities must accept the same set of numbers, including a leading 86.
		for (String ok : new String[] {"8613800000001", "14712345678", "17612345678"})
			assertTrue(QuShenHeactivity.isMobileNO(ok) && JiBenZiLiaoActivity.isMobileNO(ok));
		for (String bad : new String[] {"12812345678", "138000000012", "1380000000a"})
			assertFalse(QuShenHeactivity.isMobileNO(bad) || JiBenZiLiaoActivity.isMobileNO(bad));
	}

	@Test
	public void parsers() throws Exception {
		// Input that is not JSON gives null rather than throwing.
		assertNull(GsonUtils.json2bean("<html>404</html>", LoginResult.class));
		InputStream in = new URL(Globals.SERVER + "SoftUpdate/Update.xml").openStream();
		HashMap<String, String> update = new ParseXmlService().parseXml(in);
		// Joins version, name and url so one assertion checks all three fields.
		assertEquals("1 nlszhsq " + Globals.SERVER + "SoftUpdate/nlszhsq.apk", update.get("version") + " " + update.get("name") + " " + update.get("url"));
	}
}
