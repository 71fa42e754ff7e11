/*
 * Shows the activity_diao_cha_wen_juan layout through BaseActivity and adds no behaviour or
 * listeners of its own.
 */
package com.sq.nlszhsq.hudong;

import android.os.Bundle;

import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.R;

public class DiaoChaWenJuanActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diao_cha_wen_juan);

    }
}
