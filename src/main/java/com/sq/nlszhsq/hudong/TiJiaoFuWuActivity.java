/*
 * Form screen that sends one free-text entry to the server. The launching intent supplies the type
 * lx, which decides the title and whether button1 is shown. The radio group keeps bm current. On
 * confirm, the trimmed text, lx, bm and the User session values are packed into one JSON string
 * and sent as a POST through VolleyUtil. A reply with status 1 opens ZiXunFuWuactivity with a
 * matching mlx and closes this form.
 */
package com.sq.nlszhsq.hudong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.bean.ZiXunTiJiaoResult;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.views.TitleBarView;

import java.util.HashMap;
import java.util.Map;

public class TiJiaoFuWuActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    private EditText textnr1;
    private RadioButton button1, button2;
    private TitleBarView title1;
    private RadioGroup ra1;
    /**
     * Sent as BM. It starts at "1" and becomes "0" only while button1 is checked.
     */
    private String bm = "1";
    private String nr = "";
    private String lx = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxfw);
        // This overwrites the "1" default. If the extra is absent, lx becomes null, the title
        // stays as laid out, and a later success navigates with mlx "2".
        lx = getIntent().getStringExtra("mlx");
        initViews();
        // Only type "2" makes button1 visible and retitles the screen. Other types leave both as
        // the layout defines them.
        if("2".equals(lx)){
            button1.setVisibility(View.VISIBLE);
            title1.setText("谏言建议");
        }
    }

    public void initViews() {
        title1 = (TitleBarView) findViewById(R.id.zx_titile);
        button1 = (RadioButton) findViewById(R.id.xzsq_myrb1);
        button2 = (RadioButton) findViewById(R.id.xzsq_myrb2);
        textnr1 = (EditText) findViewById(R.id.zxfu_jytext);
        ra1 = (RadioGroup) findViewById(R.id.ra_fr1);
        ra1.setOnCheckedChangeListener(this);
        title1.setClickEnterButtonListener(new OnclickEnter());
    }

    // Escapes user text so it can be placed inside a JSON string literal
    private static String escapeJson(String text) {
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again. For example, a"b becomes a\"b, and a line break becomes the two
        // characters \n.
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves bm unchanged.
        if (checkedId == button1.getId()) {
            bm = "0";
        } else if (checkedId == button2.getId()) {
            bm = "1";
        }
    }

    private class OnclickEnter implements TitleBarView.OnClickEnterButtonListener {
        @Override
        public void onClickEnterButton(View v) {
            // Because of trim, input that is only whitespace counts as empty and is rejected
            // below.
            nr = textnr1.getText().toString().trim();
            if("".equals(nr)){
                Toast.makeText(TiJiaoFuWuActivity.this, "提交内容不能为空", Toast.LENGTH_SHORT).show();
            }else{
                Map<String, String> params = new HashMap<String, String>();
                // The whole request is one JSON string under the key id. Only the user text passes
                // through escapeJson; the session values, lx and bm are concatenated directly.
                params.put("id" , "{\"Ac\":\"Zxtj\",\"Para\":{\"Sqid\":\""+User.mSqid+"\",\"Ty\":\""+lx+"\",\"Sid\":\""+ User.sessionId +"\",\"C\":\""+escapeJson(nr)+"\",\"BM\":\""+bm+"\"}}");
                new VolleyUtil(){
                    @Override
                    public void analysisData(String response) {
                        ZiXunTiJiaoResult s = GsonUtils.json2bean(response, ZiXunTiJiaoResult.class);
                        // Only status 1 counts as success. A null parse result or any other status
                        // shows the generic error toast and keeps the form open with its text.
                        if(s != null && s.getStu() == 1){
                            Toast.makeText(TiJiaoFuWuActivity.this, s.getRst().getMsg(), Toast.LENGTH_SHORT).show();
                            Intent intent;
                            // Both branches open the same screen and differ only in mlx: "1" when
                            // lx is "1", otherwise "2", which includes a null lx.
                            if("1".equals(lx)){
                                intent = new Intent(TiJiaoFuWuActivity.this, ZiXunFuWuactivity.class);
                                intent.putExtra("mlx", "1");
                                startActivity(intent);
                            }else{
                                intent = new Intent(TiJiaoFuWuActivity.this, ZiXunFuWuactivity.class);
                                intent.putExtra("mlx", "2");
                                startActivity(intent);
                            }
                            // Closing the form after starting the next screen removes it from the
                            // back stack.
                            finish();
                        }else{
                            Toast.makeText(TiJiaoFuWuActivity.this, "服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }.volleyStringRequestPost(TiJiaoFuWuActivity.this, params, null);
            }
        }
    }
}
