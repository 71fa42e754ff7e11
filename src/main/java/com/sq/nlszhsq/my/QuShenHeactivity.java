/*
 * Loads the user's earlier application details from the server into the form, lets the user pick
 * one of three options with checkboxes that behave like a radio group, and posts the form when the
 * title bar's enter button is pressed. onCreate builds the views and then calls loadData. onClick
 * keeps sqid in step with the box last clicked. The submit path checks the phone and ID number
 * first; on success it copies sqid into User.mSqid and closes the screen. Both requests put
 * User.sessionId into a hand-built JSON string sent under the "id" parameter.
 */
package com.sq.nlszhsq.my;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.QuShenHeResult;
import com.sq.nlszhsq.bean.ShenHeResult;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.views.TitleBarView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuShenHeactivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts at "1", so a submit made without touching any checkbox sends option 1.
     */
    private String sqid = "1";
    private TitleBarView titlebar;
    private EditText textxm, textdh, textsfz, textdz;

    private CheckBox ccxt, ccxt2, ccdy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_he);
        initViews();
        loadData();
    }

    public void initViews() {
        titlebar = (TitleBarView) findViewById(R.id.shen_title);
        textxm = (EditText) findViewById(R.id.shen_textwtx);
        textdh = (EditText) findViewById(R.id.shen_textwtx2);
        textsfz = (EditText) findViewById(R.id.shen_textwtx3);

        ccxt = (CheckBox) findViewById(R.id.xzsq_rb1);
        ccxt2 = (CheckBox) findViewById(R.id.xzsq_rb2);
        ccdy = (CheckBox) findViewById(R.id.xzsq_rb3);
        textdz = (EditText) findViewById(R.id.shen_dz);
        ccxt.setOnClickListener(this);
        ccxt2.setOnClickListener(this);
        ccdy.setOnClickListener(this);

        titlebar.setClickEnterButtonListener(new OnclickEnter());
    }

    @Override
    public void onClick(View view) {
        // Each box unchecks the other two and sets sqid to its own value. Clicking an already
        // checked box unchecks it but still sets sqid to that box's value.
        switch (view.getId()){
            case  R.id.xzsq_rb1:
                ccxt2.setChecked(false);
                ccdy.setChecked(false);
                sqid = "1";
                break;
            case R.id.xzsq_rb2:
                ccxt.setChecked(false);
                ccdy.setChecked(false);
                sqid = "2";
                break;
            case R.id.xzsq_rb3:
                ccxt2.setChecked(false);
                ccxt.setChecked(false);
                sqid = "3";
                break;
            default:
                break;
        }
    }

    private void loadData(){
        Map<String, String> params = new HashMap<String, String>();

        // The query carries only the session id, so the server identifies whose details to return
        // from the session alone.
        params.put("id",
                "{\"Ac\":\"Shh\",\"Para\":{\"Sid\":\"" + User.sessionId
                        + "\"}}");
        new VolleyUtil() {

            @Override
            public void analysisData(String result) {

                QuShenHeResult re = GsonUtils.json2bean(result, QuShenHeResult.class);

                // Fields are filled only when the response parses and Stu equals 1; any other
                // status or an unparseable response shows the generic error toast and leaves the
                // form as typed.
                if (re != null && re.getStu() == 1) {


                textxm.setText(re.getRst().getNa());
                textdh.setText(re.getRst().getPh());
                textdz.setText(re.getRst().getAd());
                textsfz.setText(re.getRst().getZj());

                }else{
                    Toast.makeText(QuShenHeactivity.this, "服务器端发生异常，请稍后重试!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }.volleyStringRequestPost(this, params, null);
    }

    /**
     * 验证手机号码
     */
    public static boolean isMobileNO(String mobiles) {
        // Accepts an optional 0, 86 or 17951 prefix, then one of the listed three-digit starts and
        // exactly 8 more digits; for example "86" followed by "138" and 8 digits is 13 characters
        // and matches, while a 10-digit number fails.
        Pattern p = Pattern
                .compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");

        Matcher m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        return m.matches();

    }

    /**
     * 验证身份证号码
     */
    public static boolean isSfzNO(String idNumber) {
        // Because matches() must cover the whole input, this accepts exactly 15 digits, or 17
        // digits followed by one digit, X or x; 16 digits, or a letter anywhere else, fails.
        Pattern p =   Pattern.compile("^\\d{15}|^\\d{17}([0-9]|X|x)$");

        Matcher m = p.matcher(idNumber);
        System.out.println(m.matches() + "---");
        return m.matches();

    }


    private class OnclickEnter implements TitleBarView.OnClickEnterButtonListener {

        @Override
        public void onClickEnterButton(View v) {
            // Only phone and ID number are validated, so name and address may be sent empty.
            String dianhua = textdh.getText().toString().trim();
            String shengfen=textsfz.getText().toString().trim();

            // The phone is checked first, so when both values are bad only the phone message
            // appears.
            if (!isMobileNO(dianhua)) {
                Toast.makeText(QuShenHeactivity.this, "电话号码格式错误！",
                        Toast.LENGTH_SHORT).show();
                return;

            }else if(!isSfzNO(shengfen)){
                Toast.makeText(QuShenHeactivity.this, "身份证的格式错误！",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, String> params = new HashMap<String, String>();

            // Free-text fields pass through Dengluactivity.escapeJson before being spliced into
            // the JSON literal; sqid is only ever "1", "2" or "3", so it goes in as is.
            params.put("id",
                    "{\"Ac\":\"Shhtj\",\"Para\":{\"Sid\":\"" + User.sessionId
                            + "\",\"Na\":\"" + Dengluactivity.escapeJson(textxm.getText().toString().trim())
                            + "\",\"Ph\":\"" + Dengluactivity.escapeJson(textdh.getText().toString().trim())
                            + "\",\"Zj\":\"" + Dengluactivity.escapeJson(textsfz.getText().toString().trim())
                            + "\",\"Sqid\":\"" + sqid
                            + "\",\"Ad\":\"" + Dengluactivity.escapeJson(textdz.getText().toString().trim())
                            + "\"}}");
            new VolleyUtil() {

                @Override
                public void analysisData(String result) {
                    ShenHeResult re = GsonUtils.json2bean(result, ShenHeResult.class);

                    if (re != null && re.getStu() == 1) {


                        Toast.makeText(QuShenHeactivity.this, re.getRst().getMsg(),
                                Toast.LENGTH_SHORT).show();
                        // The choice is stored in the shared User.mSqid only after the server
                        // confirms, and finish() then returns to the previous screen.
                        User.mSqid = sqid;
                        finish();
                    }else{
                        Toast.makeText(QuShenHeactivity.this, "服务器端发生异常，请稍后重试!",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }.volleyStringRequestPost(QuShenHeactivity.this, params, null);
        }
    }
}
