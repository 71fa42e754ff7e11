/*
 * Inflates the title bar layout into itself and uses the android:text attribute from XML as its
 * title, which setText and getText later change and read. The right-hand button gets the edit icon
 * only once a listener is set, and its clicks then go to that listener.
 */
package com.sq.nlszhsq.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.nlszhsq.R;

//标题栏：标题和右侧的确定键（没有图片时看不见）
public class TitleBarView extends LinearLayout {
	private TextView tvTitle;
	private ImageButton btnEnter;

	public interface OnClickEnterButtonListener {
		void onClickEnterButton(View v);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.title_bar_view, this, true);
		tvTitle = (TextView) findViewById(R.id.tbv_title);
		btnEnter = (ImageButton) findViewById(R.id.tbv_enter);
		// Only android:text is read; when it is absent the text is null, which the TextView shows
		// as an empty title.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
		tvTitle.setText(a.getText(0));
		a.recycle();
	}

	public void setText(String text) {
		tvTitle.setText(text);
	}

	public String getText() {
		return tvTitle.getText().toString();
	}

	public void setClickEnterButtonListener(final OnClickEnterButtonListener listener) {
		btnEnter.setImageResource(android.R.drawable.ic_menu_edit);
		btnEnter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClickEnterButton(v);
			}
		});
	}
}
