/*
 * Shows a web page in a WebView under a title bar, choosing the title and page from the "par"
 * extra of the starting intent. Most values of par load the "url" extra directly. "xieyi" first
 * asks the server for the page address, and "help" uses a fixed address. For "xiangqing" with bm
 * "1", the title bar's enter button becomes a sign-up button. Its click posts the saved id with
 * the user's session and community ids, or opens the login screen when there is no session.
 */
package com.sq.nlszhsq.xiangqiye;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.BMResult;
import com.sq.nlszhsq.bean.StatementResult;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.my.Dengluactivity;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.views.TitleBarView;

import java.util.HashMap;
import java.util.Map;

public class StatementActivity extends BaseActivity implements View.OnClickListener {
	private WebView wv;
	private TitleBarView title;
	/**
	 * Action code sent in the request. It is replaced by "FWXY" for the service-agreement page,
	 * which is the only place it is read.
	 */
	private String ac="MZSM";
	/**
	 * Item id from the intent. It is set only when the sign-up button is enabled, and onClick
	 * sends it as "Wz".
	 */
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statement);
		wv = (WebView) findViewById(R.id.statement_wv);
		title = (TitleBarView) findViewById(R.id.statement_title);
		// Loads every followed link in this same WebView; returning true marks the URL as handled
		// here.
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		//启用支持Javascript
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setUseWideViewPort(true);
		wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv.getSettings().setLoadWithOverviewMode(true);
		// Skips the cache so each visit fetches the page from the network.
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


		// Each par check is a separate if, but since par holds one value, at most one branch
		// matches.
		if("xieyi".equals(getIntent().getStringExtra("par"))){
			title.setText("服务协议");
			ac="FWXY";
			Map<String, String> params = new HashMap<String, String>();
			// The params value is a JSON string built by hand, here {"Ac":"FWXY"}.
			params.put("id", "{\"Ac\":\""+ac+"\"}");
			new VolleyUtil() {
				@Override
				public void analysisData(String response) {
					StatementResult s = GsonUtils.json2bean(response, StatementResult.class);
					if (s != null && s.Rst != null) {
						// The page address comes from the U field of the response's Rst object.
						wv.loadUrl(s.Rst.U);
					} else {
						Toast.makeText(StatementActivity.this, "服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
					}
				}
			}.volleyStringRequestPost(this, params, null);
		}
		if("sqjs".equals(getIntent().getStringExtra("par"))){
			title.setText("社区介绍");
			// Only an empty url is skipped; any other value is loaded as given.
			if(!"".equals(getIntent().getStringExtra("url"))){
				Log.i("123ssssss1",getIntent().getStringExtra("url"));
				wv.loadUrl(getIntent().getStringExtra("url"));
			}
		}
		if("jmgy".equals(getIntent().getStringExtra("par"))){
			title.setText("居规民约");
			if(!"".equals(getIntent().getStringExtra("url"))){
				wv.loadUrl(getIntent().getStringExtra("url"));
			}
		}

		if("ypyj".equals(getIntent().getStringExtra("par"))){
			title.setText("一居一品建设");
			if(!"".equals(getIntent().getStringExtra("url"))){
				wv.loadUrl(getIntent().getStringExtra("url"));
			}
		}

		if("bszn".equals(getIntent().getStringExtra("par"))){
			// The title here comes from the intent rather than a fixed label.
			title.setText(getIntent().getStringExtra("title"));
			if(!"".equals(getIntent().getStringExtra("url"))){
				wv.loadUrl(getIntent().getStringExtra("url"));
			}
		}
		if("youqing".equals(getIntent().getStringExtra("par"))){
			title.setText(getIntent().getStringExtra("title"));
			if(!"".equals(getIntent().getStringExtra("url"))){
				wv.loadUrl(getIntent().getStringExtra("url"));
			}
		}

		if("zyz".equals(getIntent().getStringExtra("par"))){
			title.setText("志愿者队伍简介");
			if(!"".equals(getIntent().getStringExtra("url"))){
				wv.loadUrl(getIntent().getStringExtra("url"));
			}
		}


		// Unlike the checks above, "help" and "xiangqing" are joined as an if/else pair.
		if("help".equals(getIntent().getStringExtra("par"))){
			title.setText("帮助");
			wv.loadUrl("http://192.168.1.161:8280/zhaoshi/app/help.html");
		}else if("xiangqing".equals(getIntent().getStringExtra("par"))){
			if("1".equals(getIntent().getStringExtra("bm"))){
				id =getIntent().getStringExtra("id");
				// The button sits inside the title bar, so it is looked up through title rather
				// than the activity.
				ImageButton btn = (ImageButton) title.findViewById(R.id.tbv_enter);
				btn.setImageResource(R.drawable.baoming1);
				btn.setOnClickListener(this);
			}
			title.setText(getIntent().getStringExtra("title"));
			if(!"".equals(getIntent().getStringExtra("url"))){
				wv.loadUrl(getIntent().getStringExtra("url"));
			}
		}
	}

	@Override
	public void onClick(View v) {
			// An empty session id means no one is logged in, so the user goes to the login screen
			// and this page closes.
			if (User.sessionId.equals("")) {
				Intent intent = new Intent(this, Dengluactivity.class);
				startActivity(intent);
				finish();
			} else {
				Map<String, String> params = new HashMap<>();
				Log.i("s234", "sid"+User.mSqid+"   mz"+id);
				// With session "s", community "c" and id "7" this sends
				// {"Ac":"Hdtj","Para":{"Sid":"s","Sqid":"c","Wz":"7"}}.
				params.put("id", "{\"Ac\":\"Hdtj\",\"Para\":{\"Sid\":\""+User.sessionId+"\",\"Sqid\":\""+User.mSqid+"\",\"Wz\":\""+id+"\"}}");
				new VolleyUtil() {
					@Override
					public void analysisData(String response) {
						Log.i("s234",response);
						BMResult s = GsonUtils.json2bean(response, BMResult.class);
						if (s == null || s.getRst() == null) {
							Log.i("s234", "123");
							Toast.makeText(StatementActivity.this, "服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
						}else{
							// Shows the server's own message from Rst.
							Toast.makeText(StatementActivity.this, s.getRst().getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				}.volleyStringRequestPost(this,params,null);
				// The page closes right after the request is sent, and the result appears later as
				// a toast.
				finish();
			}

	}
}
