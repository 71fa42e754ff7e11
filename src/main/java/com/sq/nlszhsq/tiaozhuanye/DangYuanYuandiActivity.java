/*
 * Puts lm "3", a title and xg "1" on its intent before the parent's onCreate reads them.
 */
package com.sq.nlszhsq.tiaozhuanye;

import android.os.Bundle;

//党员学习园地：栏目3的列表
public class DangYuanYuandiActivity extends DangYuanHuoDongActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("lm", "3").putExtra("lc", "党员学习园地").putExtra("xg", "1");
		super.onCreate(savedInstanceState);
	}
}
