/*
 * Form screen with two text fields. On open it asks the server (action Bxzz) for a value and fills
 * the first field; the title bar's enter button sends both fields (action Bxtj) along with
 * User.mSqid and User.sessionId. Each request is a VolleyUtil subclass whose analysisData parses
 * the reply with GsonUtils and requires a non-null result with Stu 1; any other outcome shows the
 * same error toast. A successful submit opens ZiXunFuWuactivity with mlx 3 and finishes this
 * screen.
 */
package com.sq.nlszhsq.hudong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.bean.WuYeHuoQuResult;
import com.sq.nlszhsq.bean.WuYeTiJiaoResult;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.views.TitleBarView;

import java.util.HashMap;
import java.util.Map;

public class WuYeBaoXiuactivity extends BaseActivity {
    private TitleBarView title1;
    private EditText text1, text2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wu_ye);
        initViews();
        // Runs after initViews because the reply handler writes into text1.
        loadData();
    }
    public void initViews() {
        title1 = (TitleBarView) findViewById(R.id.wy_titile);
        text1 = (EditText) findViewById(R.id.wy_text1);
        text2 = (EditText) findViewById(R.id.wy_text2);
        title1.setClickEnterButtonListener(new OnclickEnter());
    }

    // Escapes user text so it can be placed inside a JSON string literal
    private static String escapeJson(String text) {
        // Backslashes must be doubled first. For a"b the quote step yields a\"b; doubling
        // backslashes after that would turn it into a\\"b and end the JSON string early.
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n");
    }

    private void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        // The whole request, action and parameters, goes out as one JSON string under the single
        // form key id.
        params.put("id" , "{\"Ac\":\"Bxzz\",\"Para\":{\"Sid\":\""+User.sessionId+"\"}}");
        new VolleyUtil(){
            @Override
            public void analysisData(String response) {
                WuYeHuoQuResult s = GsonUtils.json2bean(response, WuYeHuoQuResult.class);
                if(s != null && s.getStu() == 1){
                    text1.setText(s.getRst().getZZ());
                }else{
                    Toast.makeText(WuYeBaoXiuactivity.this, "服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                }
            }
        }.volleyStringRequestPost(this, params, null);
    }

    private class OnclickEnter implements TitleBarView.OnClickEnterButtonListener {
        @Override
        public void onClickEnterButton(View v) {
            // Both fields are trimmed before the empty check, so text of only spaces counts as
            // empty and no request is sent.
            if("".equals(text1.getText().toString().trim()) || "".equals(text2.getText().toString().trim())){
                Toast.makeText(WuYeBaoXiuactivity.this, "提交内容不能空", Toast.LENGTH_SHORT).show();
            }else{
                Map<String, String> params = new HashMap<String, String>();
                // Only the two typed values go through escapeJson; C takes trimmed text2 and ZZ
                // takes trimmed text1.
                params.put("id" , "{\"Ac\":\"Bxtj\",\"Para\":{\"Sqid\":\""+User.mSqid+"\",\"Sid\":\""+ User.sessionId +"\",\"C\":\""+escapeJson(text2.getText().toString().trim())+"\",\"ZZ\":\""+escapeJson(text1.getText().toString().trim())+"\"}}");
                new VolleyUtil(){
                    @Override
                    public void analysisData(String response) {
                        WuYeTiJiaoResult s = GsonUtils.json2bean(response, WuYeTiJiaoResult.class);
                        if(s != null && s.getStu() == 1){
                            Toast.makeText(WuYeBaoXiuactivity.this, s.getRst().getMsg(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(WuYeBaoXiuactivity.this, ZiXunFuWuactivity.class);
                            intent.putExtra("mlx", "3");
                            startActivity(intent);
                            finish();
                        }else{
                            Toast.makeText(WuYeBaoXiuactivity.this, "服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }.volleyStringRequestPost(WuYeBaoXiuactivity.this, params, null);
            }
        }
    }
}
