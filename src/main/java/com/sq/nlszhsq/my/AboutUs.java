/*
 * Fills the about-us screen's text views with fixed contact details. Each line is a
 * SpannableString whose leading label is drawn in the font_888 color, while the value after it
 * keeps the view's own color. init must run before the spans are set, because it looks up every
 * TextView they are written into.
 */
package com.sq.nlszhsq.my;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.sq.nlszhsq.R;

public class AboutUs extends Activity {
	TextView gzhedit_1,numedit_1, adressedit_1, ybedit,timeedit;
	TextView gzhedit_2,numedit_2, adressedit_2;
	TextView gzhedit_3,numedit_3, adressedit_3;
	SpannableString yb,time, num_1,adress_1, gzh_1;
	SpannableString num_2,adress_2, gzh_2;
	SpannableString num_3,adress_3, gzh_3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		init();
		//邮编
		yb = new SpannableString("邮     编：000000");
		// The span covers indices 0 to 8 (end exclusive), which is exactly the label: 邮, five
		// spaces, 编 and the full-width colon make 8 characters.
		yb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_888)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ybedit.setText(yb);
		//工作时间
		time = new SpannableString("工 作 时 间：周一至周五上午8:00到11:30，下午1:00到5:00（节假日有工作人员值班）");
		// The spaced label 工 作 时 间： is also 8 characters, so the same 0 to 8 range colors only the
		// label.
		time.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_888)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		timeedit.setText(time);
		//客服电话
		num_1 = new SpannableString("联 系 方 式：010—55550101");
		num_1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_888)),0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		numedit_1.setText(num_1);
		//微信公众号
		gzh_1 = new SpannableString("微信公众号：example_account_1");
		// This label, 微信公众号：, has no padding spaces, so its span ends at 6.
		gzh_1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_888)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		gzhedit_1.setText(gzh_1);
		//地址
		adress_1 = new SpannableString("地     址：示例市示例区示例路1号");
		// The address label pads 地 and 址 with five spaces, bringing it to 8 characters to match
		// the other labels.
		adress_1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_888)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		adressedit_1.setText(adress_1);
		//客服电话
		num_2 = new SpannableString("联 系 方 式：010—55550102");
		// The second contact group repeats the first group's span ranges: 8 for the phone and
		// address labels and 6 for the account label.
		num_2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_888)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		numedit_2.setText(num_2);
		//微信公众号
		gzh_2 = new SpannableString("微信公众号：example_account_2");
		gzh_2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_888)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		gzhedit_2.setText(gzh_2);
		//地址
		adress_2 = new SpannableString("地     址：示例市示例区示例路2号");
		adress_2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_888)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		adressedit_2.setText(adress_2);
		//客服电话
		num_3 = new SpannableString("联 系 方 式：010—55550103");
		// The third contact group uses the same label lengths as the first two.
		num_3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_888)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		numedit_3.setText(num_3);
		//微信公众号
		gzh_3 = new SpannableString("微信公众号：example_account_3");
		gzh_3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_888)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		gzhedit_3.setText(gzh_3);
		//地址
		adress_3 = new SpannableString("地     址：示例市示例区示例路3号");
		adress_3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_888)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		adressedit_3.setText(adress_3);
	}

	/**
	 * Binds the eleven TextViews from the aboutus layout; onCreate calls it right after
	 * setContentView, and each later setText depends on these references.
	 */
	private void init() {
		ybedit = (TextView) findViewById(R.id.yb);
		timeedit = (TextView) findViewById(R.id.worktime);
		numedit_1 = (TextView) findViewById(R.id.num_1);
		adressedit_1 = (TextView) findViewById(R.id.adress_1);
		gzhedit_1 = (TextView) findViewById(R.id.gzh_1);
		numedit_2 = (TextView) findViewById(R.id.num_2);
		adressedit_2 = (TextView) findViewById(R.id.adress_2);
		gzhedit_2 = (TextView) findViewById(R.id.gzh_2);
		numedit_3 = (TextView) findViewById(R.id.num_3);
		adressedit_3 = (TextView) findViewById(R.id.adress_3);
		gzhedit_3 = (TextView) findViewById(R.id.gzh_3);
	}
}
