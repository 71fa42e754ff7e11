/*
 * Holds the controls and resources of the four bottom tabs in parallel arrays, so index i of every
 * array refers to the same tab, in the order the id arrays list them. The view arrays start empty
 * and callers fill them from the matching id arrays. getInstance hands out one shared object.
 */
package com.sq.nlszhsq;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

//底部各按钮项（社区 生活 互动 我的）的控件和资源
public class BottomViewItem {
	private static BottomViewItem instance;
	/**
	 * Sizes the three view arrays; each id and drawable array also has exactly four entries, one
	 * per tab.
	 */
	public final int viewNum = 4;
	public LinearLayout[] linears = new LinearLayout[viewNum];
	public int[] linears_id = {R.id.main_linear_shequ, R.id.main_linear_shenghuo, R.id.main_linear_hudong, R.id.main_linear_my};
	public ImageView[] images = new ImageView[viewNum];
	public int[] images_id = {R.id.main_image_shequ, R.id.main_image_shenghuo, R.id.main_image_hudong, R.id.main_image_my};
	public TextView[] texts = new TextView[viewNum];
	public int[] texts_id = {R.id.main_text_shequ, R.id.main_text_shenghuo, R.id.main_text_hudong, R.id.main_text_my};
	public int[] images_selected = {R.drawable.shequ_selected, R.drawable.shenghuo_selected, R.drawable.hudong_selected, R.drawable.my_selected};
	public int[] images_unselected = {R.drawable.shequ_unselected, R.drawable.shenghuo_unselected, R.drawable.hudong_unselected, R.drawable.my_unselected};

	/**
	 * Creates the object on the first call and returns that same object on every later call.
	 */
	public static BottomViewItem getInstance() {
		if (instance == null) {
			instance = new BottomViewItem();
		}
		return instance;
	}
}
