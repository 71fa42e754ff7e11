/*
 * Shows a grid of seven service-guide tiles for the current community and opens StatementActivity
 * with the page URL and title of the tapped tile. The URLs come from a single POST request. Until
 * one request succeeds, a tap stores the tile's number in i and calls loading(). The response
 * callback caches all seven URLs, marks bz as "ok" and then opens the pending tile using the same
 * Intent field that onClick created. After that, taps open pages straight from the cached fields.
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
import com.sq.nlszhsq.bean.BanShiResult;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.xiangqiye.StatementActivity;

import java.util.HashMap;
import java.util.Map;

public class BanShiZhiNanActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Each of these seven tiles is paired with one of the URL fields below and with one title
     * string.
     */
    private LinearLayout linear1,linear2,linear3,linear4,linear5,linear6,linear7;
    private Intent intent;
    private int i;//待选的index
    /**
     * jy, sh, wh, sq, ld, bm and xz each hold one URL from the last successful response and stay
     * null until a response arrives.
     */
    private String jy;
    private String sh;
    private String wh;
    private String sq;
    private String ld;
    private String bm;
    private String xz;
    /**
     * Only the value "ok" is checked. It is set in the response callback and never cleared, so one
     * successful request serves every later tap.
     */
    private String bz;//网络请求是否完成的状态
    private String spid;//社区在服务器的id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_shi_zhi_nan);
        // The community id is read once, when the activity is created, so the request uses the
        // value MainActivity.sqid held at that moment.
        spid = MainActivity.sqid;
        initViews();
    }
    /**
     * Binds the seven tiles and routes all their clicks to onClick.
     */
    public void initViews(){
        linear1 = findViewById(R.id.bs_jysh);
        linear2 = findViewById(R.id.bs_bmfw);
        linear3 = findViewById(R.id.bs_ldrk);
        linear4 = findViewById(R.id.bs_shfw);
        linear5 = findViewById(R.id.bs_sqzh);
        linear6 = findViewById(R.id.bs_whty);
        linear7 = findViewById(R.id.bs_xzfu);
        linear1.setOnClickListener(this);
        linear2.setOnClickListener(this);
        linear3.setOnClickListener(this);
        linear4.setOnClickListener(this);
        linear5.setOnClickListener(this);
        linear6.setOnClickListener(this);
        linear7.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // A fresh Intent is kept in a field rather than a local so the asynchronous callback in
        // loading() can add extras to it and start it.
        intent = new Intent(this,StatementActivity.class);
        switch (v.getId()){
            case R.id.bs_jysh:
                // Every case follows the same pattern: with cached URLs it starts the page at
                // once, otherwise it records a tile number from 1 to 7 and requests the data. The
                // callback's switch must use the same numbers.
                if("ok".equals(bz)){
                    intent.putExtra("url",jy);
                    intent.putExtra("par","bszn");
                    intent.putExtra("title","就业和社会保障服务");
                    startActivity(intent);
                }else{
                    //网络请求数据
                    i=1;
                    // i is assigned before the request is sent, so the callback knows which tile
                    // to open once the data arrives.
                    loading();
                }
                break;
            case R.id.bs_whty:
                if("ok".equals(bz)){
                    intent.putExtra("url",wh);
                    intent.putExtra("par","bszn");
                    intent.putExtra("title","文化体育卫生服务");
                    startActivity(intent);
                }else{
                    //网络请求数据
                    i=2;
                    loading();
                }
                break;
            case R.id.bs_shfw:
                if("ok".equals(bz)){
                    intent.putExtra("url",sh);
                    intent.putExtra("par","bszn");
                    intent.putExtra("title","社会事务服务");
                    startActivity(intent);
                }else{
                    //网络请求
                    i=3;
                    loading();
                }
                break;
            case R.id.bs_ldrk:
                if("ok".equals(bz)){
                    intent.putExtra("url",ld);
                    intent.putExtra("par","bszn");
                    intent.putExtra("title","流动人口服务");
                    startActivity(intent);
                }else{
                    //网络请求
                    i=4;
                    loading();
                }
                break;
            case R.id.bs_xzfu:
                if("ok".equals(bz)){
                    intent.putExtra("url",xz);
                    intent.putExtra("par","bszn");
                    intent.putExtra("title","行政服务中心电话");
                    startActivity(intent);
                }else{
                    //网络请求
                    i=5;
                    loading();
                }
                break;
            case R.id.bs_sqzh:
                if("ok".equals(bz)){
                    intent.putExtra("url",sq);
                    intent.putExtra("par","bszn");
                    intent.putExtra("title","社区综合服务");
                    startActivity(intent);
                }else{
                    //网络请求
                    i=6;
                    loading();
                }
                break;
            case R.id.bs_bmfw:
                if("ok".equals(bz)){
                    intent.putExtra("url",bm);
                    intent.putExtra("par","bszn");
                    intent.putExtra("title","便民服务电话");
                    startActivity(intent);
                }else{
                    //网络请求
                    i=7;
                    loading();
                }
                break;
        }
    }
    //网络请求
    public void loading(){
        Map<String,String> params = new HashMap<>();
        // The server expects a JSON text inside the form field "id". For example, spid "12"
        // produces {"Ac":"Bszn","Para":{"Sqid":"12","Lc":"办事指南"}}.
        params.put("id","{\"Ac\":\"Bszn\",\"Para\":{\"Sqid\":\""+spid+"\",\"Lc\":\"办事指南\"}}");
        // analysisData receives the raw response string and runs as the request's result handler.
        new VolleyUtil(){
            @Override
            public void analysisData(String result) {
                //解析result数据
                BanShiResult s = GsonUtils.json2bean(result,BanShiResult.class);
                // A response that fails to parse, or whose Stu is not 1, only shows a toast. bz
                // stays unset, so the next tap sends a new request.
                if(s!=null&&s.getStu()==1) {
                    // The status and all seven URLs are stored first, so later taps on any tile
                    // skip the network.
                    bz="ok";
                    jy = s.getRst().getJg();
                    wh = s.getRst().getWt();
                    sh = s.getRst().getSs();
                    ld = s.getRst().getLd();
                    xz = s.getRst().getXz();
                    sq = s.getRst().getSz();
                    bm = s.getRst().getBm();
                    // If i matches no case, url stays "" and the page is still started with that
                    // empty URL.
                    String url = "";
                    // i and intent are read when the response arrives, so they reflect the most
                    // recent tap made before it.
                    switch (i){
                        case 1:
                            url = jy;
                            intent.putExtra("par","bszn");
                            intent.putExtra("title","就业和社会保障服务");
                            break;
                        case 2:
                            url = wh;
                            intent.putExtra("par","bszn");
                            intent.putExtra("title","文化体育卫生服务");
                            break;
                        case 3:
                            url = sh;
                            intent.putExtra("par","bszn");
                            intent.putExtra("title","社会事务服务");
                            break;
                        case 4:
                            url = ld;
                            intent.putExtra("par","bszn");
                            intent.putExtra("title","流动人口服务");
                            break;
                        case 5:
                            url = xz;
                            intent.putExtra("par","bszn");
                            intent.putExtra("title","行政服务中心电话");
                            break;
                        case 6:
                            url = sq;
                            intent.putExtra("par","bszn");
                            intent.putExtra("title","社区综合服务");
                            break;
                        case 7:
                            url = bm;
                            intent.putExtra("par","bszn");
                            intent.putExtra("title","便民服务电话");
                            break;
                    }
                    intent.putExtra("url",url);
                    // The intent field is reused here, so this starts the pending tile's page with
                    // the extras set above.
                    startActivity(intent);
                }else{
                    Toast.makeText(BanShiZhiNanActivity.this,"服务器端发生异常，请稍后重试!",Toast.LENGTH_SHORT).show();
                }
            }
        }.volleyStringRequestPost(BanShiZhiNanActivity.this,params,null);
    }
}
