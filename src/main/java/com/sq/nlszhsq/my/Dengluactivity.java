/*
 * Drives the sign-in screen. The sign-in button checks the phone and password, posts a Login
 * request through VolleyUtil and, on success, stores the returned user data and opens MainActivity
 * with the community id. When the account has no community (Sqid "0") or the quick-entry text is
 * tapped, a dialog of three radio buttons is filled from a Gsq request. Picking one either opens
 * MainActivity directly (quick entry) or posts the choice with Sbkk and then repeats the login.
 * The quickEntry, communityResult and sqid fields carry state between these asynchronous
 * callbacks.
 */
package com.sq.nlszhsq.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sq.nlszhsq.MainActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.LoginResult;
import com.sq.nlszhsq.bean.SheQuLXResult;
import com.sq.nlszhsq.bean.SheQuXunZeResult;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.SharedPreferencesUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.views.TitleBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 完成将不同页面的控件得到id
 *  判断登录有没有所属社区
 *  在对应的地方跳转
 *  
 */
public class Dengluactivity extends Activity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	private EditText dlphone;
	private EditText dlpwd;	
	private Button buttondl;
	private Button zcbutton;//注册按钮
	private TextView textspkk;
	private TextView textwjmm;
	private TitleBarView title1;
	private String phone;
	private String pwd;	
	private SharedPreferences myPrefer;
	/**
	 * True only after the quick-entry text was tapped; onCheckedChanged reads it to decide whether
	 * the chosen community is posted to the server before entering.
	 */
	private boolean quickEntry=false;
	private AlertDialog alertDialog;
	private RadioGroup raidog;
	private SheQuLXResult communityResult;//社区列表的结果集
	/**
	 * Set either from the login reply or from the picked radio button; loginqsq sends it and
	 * MainActivity receives it as the "sqid" extra.
	 */
	private String sqid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deng_lu);
		initViews();
	}

	private  void initViews(){
		zcbutton=(Button) findViewById(R.id.dl_zc);
		zcbutton.setOnClickListener(this);
		textspkk=(TextView) findViewById(R.id.dl_spkk);
		textspkk.setOnClickListener(this);
		textwjmm=(TextView) findViewById(R.id.dl_wjmm);
		textwjmm.setOnClickListener(this);
		buttondl=(Button) findViewById(R.id.dl_dl);
		buttondl.setOnClickListener(this);
		dlphone=(EditText) findViewById(R.id.dl_phone);
		dlpwd=(EditText) findViewById(R.id.dl_mm);
		title1=(TitleBarView) findViewById(R.id.dl_titile);
		myPrefer=getSharedPreferences("USERTYPE", MODE_PRIVATE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dl_zc:
			Intent i=new Intent(this,Zuceactivity.class);
			startActivity(i);
			
			break;
		case R.id.dl_spkk:
			quickEntry=true;
			loginsqm();
			break;
		case R.id.dl_wjmm:
			Intent j=new Intent(this,Zuceactivity.class);
			j.putExtra("forget", "forget");
			startActivity(j);			
			break;
		case R.id.dl_dl:
			quickEntry=false;
			phone = dlphone.getText().toString().trim();
			pwd = dlpwd.getText().toString().trim();
			// Both fields are trimmed first, so input of only spaces counts as empty and no
			// request is sent.
			if ("".equals(phone) || "".equals(pwd)) {
				Toast.makeText(this, "手机号和密码不能为空!", Toast.LENGTH_SHORT).show();
			}else {
				login();
			}
			
			break;
		default:
			break;
		}
		
	}
	//弹出社区选择对话框
		public void loginsqm(){
			// The dialog is built and shown at once while the list request is still running, so
			// the radio buttons keep their layout text until the reply fills them;
			// onCheckedChanged guards against a pick made before then.
			LinearLayout formlayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_rb, null);
			raidog=(RadioGroup) formlayout.findViewById(R.id.dialog_r);
			raidog.setOnCheckedChangeListener(this);
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", "{\"Ac\":\"Gsq\"}");
			new VolleyUtil() {

				@Override
				public void analysisData(String response) {
					communityResult = GsonUtils.json2bean(response,SheQuLXResult.class);
					if (communityResult != null &&communityResult.getStu()==1) {
						
						RadioButton rb1=(RadioButton) formlayout.findViewById(R.id.dialog_1);
						// The three buttons map to list entries 0, 1 and 2 by position, and
						// onCheckedChanged uses the same positions to read the id.
						rb1.setText(communityResult.getRst().getList().get(0).getNA());
						RadioButton rb2=(RadioButton) formlayout.findViewById(R.id.dialog_2);
						rb2.setText(communityResult.getRst().getList().get(1).getNA());
						RadioButton rb3=(RadioButton) formlayout.findViewById(R.id.dialog_3);
						rb3.setText(communityResult.getRst().getList().get(2).getNA());
						
					} else {
						Toast.makeText(Dengluactivity.this, "服务器端发生异常，请稍后重试!",Toast.LENGTH_SHORT).show();
					}
				}
			}.volleyStringRequestPost(this, params,null);
			
			alertDialog=new AlertDialog.Builder(this)
					.setView(formlayout)
					.create();
			alertDialog.show();
		}
		
		/*
		 * 提交所选社区，成功后登录
		 */
		public void  loginqsq(){
			Map<String, String> params = new HashMap<String, String>();
			// The phone goes through escapeJson before being spliced into the JSON text; sqid
			// comes from the server reply and is inserted as it is.
			params.put("id", "{\"Ac\":\"Sbkk\",\"Para\":{\"Sid\":\"" + escapeJson(phone) + "\",\"Sqid\":\"" + sqid + "\"}}");
			new VolleyUtil() {

				@Override
				public void analysisData(String response) {
					SheQuXunZeResult s = GsonUtils.json2bean(response,
							SheQuXunZeResult.class);

					if (s != null && s.getStu() == 1) {
						// On success login runs again with the phone and password still held in
						// the fields.
						login();
					} else {
						Toast.makeText(Dengluactivity.this, "服务器端发生异常，请稍后重试!",
								Toast.LENGTH_SHORT).show();
					}
				}
			}.volleyStringRequestPost(this, params, null);
		}
		
		private void login() {
			// The check runs on every call, including the repeat from loginqsq; for example
			// "12345" (5 characters) shows the toast and sends nothing.
			if(pwd.length()<6){
				Toast.makeText(this, "密码不足6位！", Toast.LENGTH_SHORT).show();
	                
	            }else{
	            	Map<String, String> params = new HashMap<String, String>();
	        		params.put("id", "{\"Ac\":\"Login\",\"Para\":{\"Mb\":\"" + escapeJson(phone) + "\",\"Pwd\":\""+escapeJson(pwd)+"\"}}");
	        		new VolleyUtil() {

	        			@Override
	        			public void analysisData(String response) {
	        				LoginResult s = GsonUtils.json2bean(response,LoginResult.class);

	        				if (s != null && s.Stu==1) {
	        					// Stu==1 means the request itself worked; Scd==0 is the server
	        					// rejecting the credentials, and its Msg is only shown.
	        					if(s.Stu==1&&s.Rst.Scd==0){
	        						Toast.makeText(Dengluactivity.this,s.Rst.Msg, Toast.LENGTH_SHORT).show();//为返回错误信息
	        					}else{
	        						Toast.makeText(Dengluactivity.this,s.Rst.Msg, Toast.LENGTH_SHORT).show();
	        						SharedPreferencesUtils.saveString(Dengluactivity.this, "userPhoene", phone);
	        						SharedPreferencesUtils.saveString(Dengluactivity.this, "usersh", s.Rst.Sh);
	        						User.setLoginInfo(phone, true, s.Rst.Sid+"", s.Rst.Ph, s.Rst.Sqid, s.Rst.Sh);
	        						// A Sqid of "0" means no community yet, so the picker dialog
	        						// opens instead of MainActivity; quickEntry is false here, so
	        						// the pick goes through loginqsq.
	        						if (!"0".equals(s.Rst.Sqid)) {
	        							sqid=s.Rst.Sqid;						
										/*不为零则把社区id传至页面*/
										Intent i = new Intent(Dengluactivity.this, MainActivity.class);
										i.putExtra("sqid", sqid);
										i.putExtra("PID", s.Rst.Sid);
										startActivity(i);
										finish();
									}else{
		        						loginsqm();
		        					}
	        					}
	        					
	        				} else {
	        					Toast.makeText(Dengluactivity.this, "服务器端发生异常，请稍后重试!",
	        					Toast.LENGTH_SHORT).show();
	        			}
	        			}
	        		}.volleyStringRequestPost(this, params, null);
	        	}
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Until a successful list reply arrives, a tap is undone with clearCheck; clearCheck
			// fires this listener again with -1, which the inner test lets return without clearing
			// again.
			if (communityResult == null || communityResult.getStu() != 1) {
				if (checkedId != -1) {
					group.clearCheck();// 社区列表未返回，不能选择
				}
				return;
			}
			// Each branch stores the id at the same list position as the button's label and closes
			// the dialog.
			if (checkedId==R.id.dialog_1) {
				
				sqid=communityResult.getRst().getList().get(0).getID();
				/*把sqid设置到数据中*/
				alertDialog.cancel();
				
			}if (checkedId==R.id.dialog_2) {
				
				sqid=communityResult.getRst().getList().get(1).getID();
				alertDialog.cancel();
			}if (checkedId==R.id.dialog_3) {
				
				sqid=communityResult.getRst().getList().get(2).getID();
				alertDialog.cancel();
			}
			// Quick entry stores the community and the marker "x" in User and opens MainActivity
			// without a server call; a normal login first binds the community through loginqsq.
			if(quickEntry){
				
				User.mSqid=sqid;
				User.mSh="x";					
				Intent i=new Intent(this,MainActivity.class);
				i.putExtra("sqid", sqid);
				startActivity(i);
				finish();
			}else{
				loginqsq();
				
			}
			
		}
		/**
		 * Time of the last back press that showed the exit toast; it starts at 0, so the first
		 * press always shows it.
		 */
		private long firstTime=0;

		

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// When User.mSh is "0", back opens MainActivity with the stored community instead
				// of running the exit check.
				if ("0".equals(User.mSh)) {
					Intent sh = new Intent(this, MainActivity.class);
					sh.putExtra("sqid", User.mSqid);
					startActivity(sh);
					finish();
				}else {
					long secondTime = System.currentTimeMillis();
					// Example: a press at t=10000 shows the toast and stores 10000; a press at
					// 11500 (1500 ms later) exits the process, while one at 13000 shows the toast
					// again.
					if (secondTime - firstTime > 2 * 1000) {
						Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
						firstTime = secondTime;
						// Returning true consumes the press so the default handling does not close
						// the activity.
						return true;
					} else {
						System.exit(0);
					}
				}
				break;

			default:
				break;
			}

			return super.onKeyDown(keyCode, event);

		}

		// 转义拼入JSON字符串的用户输入
		static String escapeJson(String value) {
			if (value == null) {
				return "null";
			}
			// Backslashes are doubled before quotes are escaped; in the reverse order the
			// backslash added before each quote would be doubled too. Example: a"b\c becomes
			// a\"b\\c. A null value yields the text null inside the quotes.
			return value.replace("\\", "\\\\").replace("\"", "\\\"");
		}
		
}
