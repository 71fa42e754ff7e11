/*
 * Shows a community culture menu with three tappable sections, using the community id taken from
 * MainActivity.sqid when the screen is created. The first section opens DangYuanHuoDongActivity
 * with fixed extras. The other two set i and post one shared request. When the response arrives, i
 * decides whether the Jg or Yp link from the result is passed to StatementActivity.
 */
package com.sq.nlszhsq.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.MainActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.WenHuaResult;
import com.sq.nlszhsq.tiaozhuanye.DangYuanHuoDongActivity;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.xiangqiye.StatementActivity;

import java.util.HashMap;
import java.util.Map;

public class SheQuWenHuaactivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout linearsqmf,lineargy,linearyj;
    /**
     * Records which section was tapped: 1 selects the Jg link, and any other value the Yp link. It
     * must be set before loading runs, because the callback reads it only when the response
     * arrives.
     */
    private int i;
    private String sqid,url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_qu_wen_huaactivity);
        // Copied once at creation, so a later change to MainActivity.sqid is not seen by this
        // screen.
        sqid = MainActivity.sqid;
        initViews();
    }
    public void initViews(){
        linearsqmf= (LinearLayout) findViewById(R.id.wh_sqmf);
        lineargy= (LinearLayout) findViewById(R.id.wh_jgmy);
        linearyj= (LinearLayout) findViewById(R.id.wh_yjyp);

        linearyj.setOnClickListener(this);
        linearsqmf.setOnClickListener(this);
        lineargy.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        Intent intent ;
        switch (v.getId()){
            case R.id.wh_sqmf:
                // Opens the list screen directly with no request; lm, lc and xg are constant
                // extras.
                intent = new Intent(this,DangYuanHuoDongActivity.class);
                intent.putExtra("lm","10");
                intent.putExtra("lc","社区模范");
                intent.putExtra("xg","0");
                startActivity(intent);
                break;
            case R.id.wh_jgmy:
                i = 1;
                loading();
                break;
            case R.id.wh_yjyp:
                i = 2;
                loading();
                break;
        }
    }
    public void loading(){
        Map<String,String> params = new HashMap<>();
        // The whole request is one JSON string in the id form field, built by concatenation, so
        // sqid is inserted as-is.
        params.put("id","{\"Ac\":\"Sqwh\",\"Para\":{\"Sqid\":\""+sqid+"\",\"Lc\":\"社区文化\"}}");
        new VolleyUtil(){
            @Override
            public void analysisData(String result) {
                //解析result数据
                WenHuaResult s = GsonUtils.json2bean(result,WenHuaResult.class);
                // An unparsed result (null bean) or any Stu other than 1 shows the error toast and
                // opens nothing.
                if(s!=null&&s.getStu()==1) {
                    Intent intent = new Intent(SheQuWenHuaactivity.this,StatementActivity.class);
                    // Example: tapping wh_jgmy sets i to 1, so Jg is sent as url with par jmgy.
                    if(i==1){
                        intent.putExtra("url",s.getRst().getJg());
                        intent.putExtra("par","jmgy");
                    }else{
                        intent.putExtra("url",s.getRst().getYp());
                        intent.putExtra("par","ypyj");
                    }
                    startActivity(intent);
                }else{
                    Toast.makeText(SheQuWenHuaactivity.this,"服务器端发生异常，请稍后重试!",Toast.LENGTH_SHORT).show();
                }
            }
        }.volleyStringRequestPost(SheQuWenHuaactivity.this,params,null);
    }
}
