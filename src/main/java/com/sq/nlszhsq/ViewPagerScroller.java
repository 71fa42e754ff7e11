/*
 * Passes the context straight to Scroller and changes none of its behaviour.
 */
package com.sq.nlszhsq;

import android.content.Context;
import android.widget.Scroller;

//viewpager的滚动器
public class ViewPagerScroller extends Scroller {
	public ViewPagerScroller(Context context) {
		super(context);
	}
}
