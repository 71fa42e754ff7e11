/*
 * Hosts the home screen: a MyViewPager with swiping turned off holds four fragments, and a bottom
 * bar of items described by the shared BottomViewItem switches between them. A click on a bottom
 * item either moves the pager to the page with the same index and highlights that item, or, for
 * items 2 and 3 depending on User.mSh, opens WeiDengLuActivity instead. onPageSelected keeps the
 * highlight in step with the pager. The back key needs two presses within 2 seconds to end the
 * process.
 */
package com.sq.nlszhsq;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sq.nlszhsq.adapter.ViewPagerAdapter;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.hudong.HudongFragment;
import com.sq.nlszhsq.hudong.WeiDengLuActivity;
import com.sq.nlszhsq.my.MyFragment;
import com.sq.nlszhsq.shenghuo.ShenghuoFragment;
import com.sq.nlszhsq.shequ.ShequFragment;
import com.sq.nlszhsq.views.MyViewPager;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements  ViewPager.OnPageChangeListener, View.OnClickListener{

	private MyViewPager viewPager;//翻页的viewpager
	private ViewPagerAdapter viewAdapter;// viewpager的适配器
	private ArrayList<Fragment> fragmentArrayList;//存放fragment的列表
	private ViewPagerScroller vpc;//这是viewpager的滚动器
	private ShequFragment sqF;
	private ShenghuoFragment shF;
	private HudongFragment hdF;
	private MyFragment myF;
	/**
	 * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
	 * press always show it.
	 */
	private long firstTime=0;
	/**
	 * Filled from the launching Intent's "sqid" extra in onCreate and replaced by each new
	 * instance; null if the extra is absent.
	 */
	public static String sqid;
	/**
	 * Set to the newest instance in onCreate and never cleared here.
	 */
	public static MainActivity instance;

	private BottomViewItem item;//底部各按钮项的控件和资源

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance=this;
		fragmentArrayList = new ArrayList<Fragment>();
		item=BottomViewItem.getInstance();
		// Must run before the setArguments call below, since it creates sqF.
		initView();
		sqid=getIntent().getStringExtra("sqid");
		Bundle bundle=new Bundle();
		bundle.putString("sqid", sqid);
		// Only ShequFragment is given the sqid.
		sqF.setArguments(bundle);
		// Highlights item 0 to match the pager's first page.
		setTabSelection(0);
	}

	private void initView(){
		viewPager = (MyViewPager) findViewById(R.id.home_viewpager);

		sqF=new ShequFragment();
		shF=new ShenghuoFragment();
		hdF=new HudongFragment();
		myF=new MyFragment();

		fragmentArrayList.add(sqF);
		fragmentArrayList.add(shF);
		fragmentArrayList.add(hdF);
		fragmentArrayList.add(myF);

		viewAdapter=new ViewPagerAdapter(getSupportFragmentManager(),fragmentArrayList);
		viewPager.setAdapter(viewAdapter);
		viewPager.addOnPageChangeListener(this);
		// A limit of 3 keeps the other three pages alive, so none of the four fragments is dropped
		// while another is shown.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setScrollble(false);//设置是否可以滑动，false就是不可以

		// 初始化图标文字。
		// 给底部的按钮项添加点击事件
		for(int i=0;i<item.viewNum;i++){
			// Fills the shared BottomViewItem arrays with this activity's views, so index i in
			// linears, images and texts always refers to the same item.
			item.linears[i]=(LinearLayout) findViewById(item.linears_id[i]);
			item.linears[i].setOnClickListener(this);
			item.images[i]=(ImageView) findViewById(item.images_id[i]);
			item.texts[i]=(TextView) findViewById(item.texts_id[i]);
		}

	}

	@Override
	public void onClick(View v) {
		// The index of the clicked item in linears_id doubles as the page index.
		for(int i=0;i<item.linears_id.length;i++){
			if(v.getId()==item.linears_id[i]){
				// When User.mSh is "x", items 2 and 3 open WeiDengLuActivity with qushenhe "1" and
				// a title naming the item, and the page stays unchanged.
				if ((i == 2 || i == 3) && "x".equals(User.mSh)) {
					Intent intent = new Intent(MainActivity.this, WeiDengLuActivity.class);
					if (i == 2) {
						intent.putExtra("title", "互动");
						intent.putExtra("qushenhe", "1");
					} else {
						intent.putExtra("title", "我的");
						intent.putExtra("qushenhe", "1");
					}
					startActivity(intent);
				} else if (i == 2 && ("0".equals(User.mSh) || "1".equals(User.mSh) || "3".equals(User.mSh))) {
					Intent intent = new Intent(MainActivity.this, WeiDengLuActivity.class);
					intent.putExtra("title", "互动");
					intent.putExtra("qushenhe", "2");
					startActivity(intent);
				} else {
					viewPager.setCurrentItem(i);
					// Sets the highlight directly as well as through onPageSelected.
					setTabSelection(i);

				}
			}
		}
	}

	//设置选中项的图标和文字颜色
	private void setTabSelection(int i) {
		// Resets every item first so only item i ends up shown as selected.
		clearSelection();
		item.images[i].setImageResource(item.images_selected[i]);
		item.texts[i].setTextColor(getResources().getColor(R.color.bottom_text_selected));
	}

	//将所有项设置为未选中状态
	private void clearSelection(){
		for(int i=0;i<item.viewNum;i++){
			item.images[i].setImageResource(item.images_unselected[i]);
			item.texts[i].setTextColor(getResources().getColor(R.color.bottom_text_unselected));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int num) {
		setTabSelection(num);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		switch (keycode) {
			case KeyEvent.KEYCODE_BACK:
				long secondTime=System.currentTimeMillis();
				// A press more than 2000 ms after the last toast shows it again and restarts the
				// window; a press within 2000 ms calls System.exit, so the break is not reached.
				if(secondTime-firstTime>2000){
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					firstTime=secondTime;
					return true;
				}else{
					System.exit(0);
				}
				break;
		}

		// Keys other than back get the default handling.
		return super.onKeyDown(keycode, event);
	}
}
