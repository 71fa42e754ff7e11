/*
 * Shows a volunteer screen with two tappable rows. One row posts a request built from the
 * community id to the server and opens StatementActivity with the returned URL. The other row
 * opens DangYuanHuoDongActivity with fixed string extras. The id is copied from MainActivity's
 * static sqid when the screen is created, before the views are wired.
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
import com.sq.nlszhsq.bean.ZhiYuanZheResult;
import com.sq.nlszhsq.tiaozhuanye.DangYuanHuoDongActivity;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.xiangqiye.StatementActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 志愿者
 */
public class ZhiYuanZheActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout linearjsgl, linearjs;  //志愿者队伍建设与管理和简介
    private String sqid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_yuan_zhe);
        // The id is read once here, so later changes to MainActivity.sqid do not reach this
        // screen. If it is null, string concatenation puts the text null into the request.
        sqid = MainActivity.sqid;
        initViews();
    }

    public void initViews() {
        linearjsgl = (LinearLayout) findViewById(R.id.zyz_jianshe);
        linearjs = (LinearLayout) findViewById(R.id.zyz_jianjie);
        linearjs.setOnClickListener(this);
        linearjsgl.setOnClickListener(this);
    }

    /**
     * 志愿者简介与队伍建设与管理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the two row ids are handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.zyz_jianjie:
                loading();
                break;
            case R.id.zyz_jianshe:
                intent = new Intent(this, DangYuanHuoDongActivity.class);
                intent.putExtra("lm", "13");
                intent.putExtra("lc", "志愿者队伍建设与管理");
                intent.putExtra("xg", "0");
                startActivity(intent);
                break;
        }
    }

    public void loading() {
        Map<String, String> params = new HashMap<String, String>();

        // The request is a single form field holding hand-built JSON. For example, sqid "5" gives
        // {"Ac":"Zyz","Para":{"Sqid":"5","Lc":"志愿者队伍简介"}}.
        params.put("id", "{\"Ac\":\"Zyz\",\"Para\":{\"Sqid\":\"" + sqid
                + "\",\"Lc\":\"志愿者队伍简介\"}}");
        new VolleyUtil() {
            @Override
            public void analysisData(String response) {
                ZhiYuanZheResult zhiYuanZheResult = GsonUtils.json2bean(response, ZhiYuanZheResult.class);
                // Only status 1 counts as success. Either a null parse result or any other status
                // shows the retry toast instead.
                if (zhiYuanZheResult != null && zhiYuanZheResult.getStu() == 1) {
                    Intent intent = new Intent(ZhiYuanZheActivity.this, StatementActivity.class);
                    intent.putExtra("url", zhiYuanZheResult.getRst().getU());
                    intent.putExtra("par", "zyz");
                    startActivity(intent);
                } else {
                    Toast.makeText(ZhiYuanZheActivity.this, "服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                }
            }
        }.volleyStringRequestPost(this, params, null);
    }
}
