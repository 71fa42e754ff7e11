/*
 * One screen serves both registration and password reset. A "forget" intent extra switches
 * registeredOrForget, retitles the screen and hides the agreement row, and that flag later picks
 * the action codes for the code and submit requests. The code button checks the phone, starts a
 * 60-second countdown that locks the button, and requests a code. The submit button reads the code
 * and both passwords, requires all fields to be non-empty and the passwords to be equal, then
 * regRequest or forgetPwdRequest checks the length and posts. A successful submit opens the login
 * screen and finishes this one, and onDestroy cancels any running countdown.
 */
package com.sq.nlszhsq.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.DeleteItemResult;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.views.TitleBarView;
import com.sq.nlszhsq.xiangqiye.StatementActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Zuceactivity extends Activity implements View.OnClickListener {
	private TitleBarView title;
	private Button yzbutton, tjbutton;
	private EditText yzmtext, mima1text, mima2text, etPhone;
	private TextView textxy;

	private LinearLayout llxy;
	private CountDownTimer mCountDownTimer = null;
	/**
	 * Only "registered" and "forget" are ever assigned; submit and code requests branch on these
	 * exact literals.
	 */
	private String registeredOrForget = "registered";
	/**
	 * sPhone is refreshed on every click, the other three only on the submit button, so the
	 * request methods depend on onClick having run first.
	 */
	private String sPhone, sYzm, sPwd1, sPwd2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhu_ce);
		initViews();
	}

	public void initViews() {
		title = (TitleBarView) findViewById(R.id.zhu_titile);
		yzbutton = (Button) findViewById(R.id.zhu_button);
		etPhone = (EditText) findViewById(R.id.zc_ephone);
		llxy = (LinearLayout) findViewById(R.id.di_text);
		textxy = (TextView) findViewById(R.id.zc_xy);
		tjbutton = (Button) findViewById(R.id.zc_qr);
		yzmtext = (EditText) findViewById(R.id.zc_yzm);
		mima1text = (EditText) findViewById(R.id.zc_mima1);
		mima2text = (EditText) findViewById(R.id.zc_mima2);
		
		tjbutton.setOnClickListener(this);
		textxy.setOnClickListener(this);
		yzbutton.setOnClickListener(this);

		// The mode switch sits inside the title null check, so without a title bar the screen
		// stays in "registered" mode.
		if ("forget".equals(getIntent().getStringExtra("forget"))) {
			if (title != null) {
				registeredOrForget = "forget";
				title.setText("忘记密码");
				tjbutton.setText("完成");
				llxy.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The phone is read before the switch so both the code button and submit use the current
		// text.
		sPhone = etPhone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.zhu_button:
			if (("").equals(sPhone)) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			}else if (isMobileNO(sPhone)) {
				// The countdown starts before the request is sent, so the button stays locked even
				// if the request fails.
				getTime();
				getCodeRequest();
			} else {
				Toast.makeText(this, "手机号错误", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.zc_qr:
			sYzm = yzmtext.getText().toString().trim();
			sPwd1 = mima1text.getText().toString().trim();
			sPwd2 = mima2text.getText().toString().trim();
			// The empty-field check runs first, so a password mismatch is reported only once all
			// four fields are filled.
			if (("").equals(sPhone) || ("").equals(sYzm)
					|| ("").equals(sPwd1) || ("").equals(sPwd2)) {
				Toast.makeText(this, "您输入的信息不全，请查证后再确定", Toast.LENGTH_SHORT)
						.show();
			} else if (sPwd1.equals(sPwd2)) {
				if ("registered".equals(registeredOrForget)) {
					regRequest();
				} else if ("forget".equals(registeredOrForget)) {
					forgetPwdRequest();
				}

			} else {
				Toast.makeText(this, "您输入的两次密码不匹配", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.zc_xy:
			startActivity(new Intent(this, StatementActivity.class).putExtra("par", "xieyi"));
			break;
		}
	}

	public void regRequest() {
		// Length is measured after trimming, so "  12345 " counts as 5 characters and is rejected.
		if (sPwd1.length() < 6) {
			Toast.makeText(this, "密码不足6位！", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", "{\"Ac\":\"Reg"
					+ "\",\"Para\":{\"Mb\":\"" + Dengluactivity.escapeJson(sPhone) + "\",\"Pwd\":\""
					+ Dengluactivity.escapeJson(sPwd1) + "\",\"Cod\":\"" + Dengluactivity.escapeJson(sYzm) + "\"}}");
			new VolleyUtil() {
				@Override
				public void analysisData(String result) {
					DeleteItemResult re = GsonUtils.json2bean(result,
							DeleteItemResult.class);
					// Stu equal to 1 means the call was handled, and Rst.Scd equal to 1 means it
					// succeeded; any other Scd shows the server's message and keeps the user here
					// to try again.
					if (re != null && re.Stu == 1) {
						if (re.Rst.Scd == 1) {
							Toast.makeText(Zuceactivity.this, re.Rst.Msg,
									Toast.LENGTH_SHORT).show();
							startActivity(new Intent(Zuceactivity.this,
									Dengluactivity.class));
							finish();
						} else {
							Toast.makeText(Zuceactivity.this, re.Rst.Msg,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(Zuceactivity.this,
								"服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
					}
				}
			}.volleyStringRequestPost(this, params, null);
		}
	}

	public void forgetPwdRequest() {
		if (sPwd1.length() < 6) {
			Toast.makeText(this, "密码不足6位！", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			// The payload has the same shape as in registration; only the Ac code differs, so the
			// server tells the two apart by that code alone.
			params.put("id", "{\"Ac\":\"Zhtj"
					+ "\",\"Para\":{\"Mb\":\"" + Dengluactivity.escapeJson(sPhone) + "\",\"Pwd\":\""
					+ Dengluactivity.escapeJson(sPwd1) + "\",\"Cod\":\"" + Dengluactivity.escapeJson(sYzm) + "\"}}");
			new VolleyUtil() {
				@Override
				public void analysisData(String result) {
					DeleteItemResult re = GsonUtils.json2bean(result,
							DeleteItemResult.class);
					if (re != null && re.Stu == 1) {
						if (re.Rst.Scd == 1) {
							Toast.makeText(Zuceactivity.this, re.Rst.Msg,
									Toast.LENGTH_SHORT).show();
							startActivity(new Intent(Zuceactivity.this,
									Dengluactivity.class));
							finish();
						} else {
							Toast.makeText(Zuceactivity.this, re.Rst.Msg,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(Zuceactivity.this,
								"服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
					}
				}
			}.volleyStringRequestPost(this, params, null);
		}
	}

	public void getTime() {
		// Runs for 60000 ms with a tick every 1000 ms; onTick shows whole seconds by integer
		// division, so 59999 ms left displays 59.
		mCountDownTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				yzbutton.setClickable(false);
				yzbutton.setText("重新获取" + millisUntilFinished / 1000); 
				yzbutton.setBackgroundResource(R.drawable.button_back_h);
			}

			@Override
			public void onFinish() {
				yzbutton.setClickable(true);
				yzbutton.setText("重新获取");
				yzbutton.setBackgroundResource(R.drawable.button_back);
			}

		};
		if (mCountDownTimer != null) {
			mCountDownTimer.start();

		}

	}

	public void getCodeRequest() {
		Map<String, String> params = new HashMap<String, String>();
		// The code action is chosen by mode. The phone goes in as is; it has already passed
		// isMobileNO, so it holds only digits.
		if ("registered".equals(registeredOrForget)) {
			params.put("id", "{\"Ac\":\"Yzm"
					+ "\",\"Para\":{\"Mb\":\"" + sPhone + "\"}}");
		} else if ("forget".equals(registeredOrForget)) {
			params.put("id", "{\"Ac\":\"Zhyz"
					+ "\",\"Para\":{\"Mb\":\"" + sPhone + "\"}}");
		}
		new VolleyUtil() {
			@Override
			public void analysisData(String result) {
				DeleteItemResult re = GsonUtils.json2bean(result,
						DeleteItemResult.class);
				// The timer keeps running whichever branch is taken, so a failed request still
				// leaves the button locked until the countdown ends.
				if (re != null && re.Stu == 1) {
					Toast.makeText(Zuceactivity.this, re.Rst.Msg,
							Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(Zuceactivity.this, "服务器端发生异常，请稍后重试!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.volleyStringRequestPost(this, params, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer exists only after a code has been requested, hence the null check; cancelling
		// it stops onTick and onFinish from touching the button after the activity is gone.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}

	/**
	 * Same rules as the application screen's phone check: an optional prefix, one of the listed
	 * three-digit starts, then exactly 8 digits.
	 */
	public static boolean isMobileNO(String mobiles) {
		Pattern p = Pattern
				.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");

		Matcher m = p.matcher(mobiles);
		System.out.println(m.matches() + "---");
		return m.matches();

	}
}
