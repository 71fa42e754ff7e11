/*
 * Shows a full-width popup built from the sex_pop layout, with two choice items and a cancel item.
 * Both choice items report to a listener supplied by the caller. Cancel, or a touch released above
 * the sex_pop_ll panel, dismisses the window.
 */
package com.sq.nlszhsq.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sq.nlszhsq.R;

public class SelectSexWindow extends PopupWindow {
	private Context context;
	private View mMenuView;
	private TextView tvMan;
	private TextView tvWoman;
	private TextView tvCancel;

	/**
	 * The itemsOnClick listener handles clicks on both sex_man and sex_woman, so it must tell them
	 * apart by view id. This window does not dismiss itself after those clicks.
	 */
	public SelectSexWindow(Activity context, OnClickListener itemsOnClick) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.sex_pop, null);
		tvMan = (TextView) mMenuView.findViewById(R.id.sex_man);
		tvWoman = (TextView) mMenuView.findViewById(R.id.sex_woman);
		tvCancel = (TextView) mMenuView.findViewById(R.id.sex_cancel);
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tvMan.setOnClickListener(itemsOnClick);
		tvWoman.setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(android.R.style.Animation_Activity);
		this.setBackgroundDrawable(null);
		// PopupWindow needs a non-null background on older platform versions before outside
		// touches and the back key can dismiss it.
		this.setBackgroundDrawable(new BitmapDrawable());
		// 点击弹出框上方区域时关闭
		mMenuView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The panel's top and the touch y are both measured from mMenuView's top edge.
				// With the panel top at 300, a release at y=120 dismisses the window, but a
				// release at y=450 does not.
				final int height = mMenuView.findViewById(R.id.sex_pop_ll).getTop();
				final int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Every touch on the root view is consumed, whether or not it closes the window.
				return true;
			}
		});
	}

}
