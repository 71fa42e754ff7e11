/*
 * Shows four party-building tiles and starts a page for the tapped one. Three tiles open
 * DangYuanHuoDongActivity, differing only in the "lm" code ("0", "1", "2") and the "lc" title,
 * while all pass "xg" as "1". The fourth tile opens DangYuanYuandiActivity with no extras.
 */
package com.sq.nlszhsq.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.tiaozhuanye.DangYuanHuoDongActivity;
import com.sq.nlszhsq.tiaozhuanye.DangYuanYuandiActivity;

public class DangJianActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout linearjs,linearfc,linearxxyd,linearhuodong;//党建板块的四个按钮  支部介绍、党员风采、党员活动、党员学习园地
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dang_jian);
        initViews();
    }
    public void initViews(){
        // The explicit casts are redundant when findViewById is generic, but they do no harm.
        linearhuodong= (LinearLayout) findViewById(R.id.dj_dyhd);
        linearxxyd= (LinearLayout) findViewById(R.id.dj_dyxxtd);
        linearjs= (LinearLayout) findViewById(R.id.dj_dzbjs);
        linearfc= (LinearLayout) findViewById(R.id.dj_dyfc);
        linearfc.setOnClickListener(this);
        linearjs.setOnClickListener(this);
        linearhuodong.setOnClickListener(this);
        linearxxyd.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dj_dzbjs:
                // The Intent declared in this first case stays in scope for the whole switch
                // block, which is why the later cases assign it without declaring it.
                Intent intent = new Intent(this,DangYuanHuoDongActivity.class);
                intent.putExtra("lm","0");
                intent.putExtra("lc","社区党支部介绍");
                intent.putExtra("xg","1");
                startActivity(intent);
                break;
            case R.id.dj_dyhd:
                intent = new Intent(this,DangYuanHuoDongActivity.class);
                intent.putExtra("lm","1");
                intent.putExtra("lc","党员活动");
                intent.putExtra("xg","1");
                startActivity(intent);
                break;
            case R.id.dj_dyfc:
                intent = new Intent(this,DangYuanHuoDongActivity.class);
                intent.putExtra("lm","2");
                intent.putExtra("lc","党员风采");
                intent.putExtra("xg","1");
                startActivity(intent);
                break;
            case R.id.dj_dyxxtd:
                // This tile passes no extras, unlike the other three.
                intent = new Intent(this,DangYuanYuandiActivity.class);
                startActivity(intent);
                break;
        }
    }
}
