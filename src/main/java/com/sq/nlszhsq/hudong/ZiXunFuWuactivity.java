/*
 * Shows a paged, pull-to-refresh list of records fetched from the server, with the "mlx" intent
 * extra choosing the request and the screen title. onResume and a pull-down both restart at page
 * 1, and a pull-up asks for the next page. loadData builds a JSON request from the shared page and
 * offset counters. Its response callback either replaces the list (page 1) or appends to it, then
 * advances both counters. The title bar's enter button opens a submission screen chosen by the
 * same extra and closes this one.
 */
package com.sq.nlszhsq.hudong;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.adapter.SqdjsAdapter;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.bean.WoDeXXResult;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.views.TitleBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZiXunFuWuactivity extends BaseActivity{
	private TitleBarView title1;
	private ListView listview;
	private PullToRefreshListView mPullToRefreshListView;
	private SqdjsAdapter listAdapter;
	private List<WoDeXXResult.RstEntity.ListEntity> jobs;
	/**
	 * Page number sent as "P"; it starts at 1 and goes up by one after each successful non-empty
	 * response.
	 */
	private int page=1;
	/**
	 * Running count of items already received, sent as "F"; for example, pages of 10 and then 4
	 * items leave page at 3 and offset at 14.
	 */
	private int offset=0;
	/**
	 * Size of the most recent page, added to offset after each load.
	 */
	private int lastPageSize=10;
	/**
	 * Copied from the "mlx" extra in onCreate and sent as "Ty" in the non-"3" request.
	 */
	private String listType="1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zi_xun_fu_wu);
		initViews();
		if ("2".equals(getIntent().getStringExtra("mlx"))) {
			title1.setText("谏言建议");
		}
		if ("3".equals(getIntent().getStringExtra("mlx"))) {
			title1.setText("物业报修");
		}
		// Titles are set only for "2" and "3"; any other value keeps the layout's title.
		listType=getIntent().getStringExtra("mlx");		
		listAdapter = new SqdjsAdapter(this,4);	
		mPullToRefreshListView.setAdapter(listAdapter);
		// BOTH enables pull-down refresh at the top and pull-up loading at the bottom.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				page = 1;
				offset = 0;
				// jobs is still null before the first successful load.
				if (jobs != null) {
					jobs.clear();
				}
				loadData();
				
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		
	}
	@Override
	public void onResume() {
		// onResume follows onCreate, so this is also where the first load happens; returning to
		// the screen restarts from page 1.
		super.onResume();
		page = 1;
		offset = 0;
		loadData();
	}
	public  void initViews(){
		title1=(TitleBarView) findViewById(R.id.zixun_title);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.zixun_list);
		mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
		mPullToRefreshListView.getLoadingLayoutProxy(false, true).setLoadingDrawable(null);
		mPullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		mPullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		listview = (ListView) findViewById(R.id.xiaoxi_list);
		title1.setClickEnterButtonListener(new OnclickEnter());
	}
	/**
	 * For "3" this opens WuYeBaoXiuactivity; otherwise it opens TiJiaoFuWuActivity with the
	 * current list type. Both paths finish this activity.
	 */
	private class OnclickEnter implements TitleBarView.OnClickEnterButtonListener {
		@Override
		public void onClickEnterButton(View v) {
			if ("3".equals(getIntent().getStringExtra("mlx"))) {
				Intent i=new Intent(ZiXunFuWuactivity.this,WuYeBaoXiuactivity.class);
				startActivity(i);
				finish();
			}else {
				Intent i=new Intent(ZiXunFuWuactivity.this,TiJiaoFuWuActivity.class);
				i.putExtra("mlx", listType);
				startActivity(i);
				finish();
			}
			
		}
	}

	
	private void loadData() {
		String tempData = "";
		Map<String, String> params = new HashMap<String, String>();
		// Type "3" sends the "Bxlb" action without a "Ty" field; every other type sends "Zx" with
		// listType as "Ty".
		if ("3".equals(getIntent().getStringExtra("mlx"))) {
			tempData ="{\"Ac\":\"Bxlb\",\"Para\":{\"Sqid\":\""+User.mSqid+"\",\"Sid\":\""+User.sessionId+"\",\"P\":\""+page+"\",\"F\":\""+offset+"\"}}";
		}else {
			tempData="{\"Ac\":\"Zx\",\"Para\":{\"Sqid\":\""+User.mSqid+"\",\"Ty\":\""+listType+"\",\"P\":\""+page+"\",\"F\":\""+offset+"\",\"Sid\":\""+User.sessionId+"\"}}";
		}
		params.put("id", tempData);
		new VolleyUtil(){

			@Override
			public void analysisData(String response) {
				WoDeXXResult s=GsonUtils.json2bean(response, WoDeXXResult.class);
				Log.i("ssssssssssss", response);
				// A null parse or any status other than 1 shows the server-error toast and leaves
				// the list and counters unchanged.
				if (s!=null && s.getStu()==1) {
					// An empty first page shows a toast and does not touch jobs, page or offset.
					if (page==1&&s.getRst().getList().size()==0) {
						Toast.makeText(ZiXunFuWuactivity.this, "没有信息", Toast.LENGTH_SHORT).show();
					}else {
					    // Page 1 replaces the whole list, so a refresh drops rows that were
					    // already loaded.
					    if(page==1){
	                         jobs = s.getRst().getList();
	                         lastPageSize = jobs.size();
	                    }else{
	                         List<WoDeXXResult.RstEntity.ListEntity> js = s.getRst().getList();
	                         lastPageSize = js.size();
	                         // An empty later page shows a toast but still falls through, so page
	                         // is incremented while offset stays the same.
	                         if(lastPageSize==0)
	                             Toast.makeText(ZiXunFuWuactivity.this, "已经没有数据了", Toast.LENGTH_SHORT).show();
	                         for(int i=0;i<js.size();i++){
	                             jobs.add(js.get(i));
	                         }
	                    }
						listAdapter.setData2(jobs);
						listAdapter.notifyDataSetChanged();
						page++;
						offset=offset+lastPageSize;
					}
					
				}else {
					Toast.makeText(ZiXunFuWuactivity.this, "服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
				}
				
			}
		}.volleyStringRequestPost(ZiXunFuWuactivity.this, params, mPullToRefreshListView);
	}
	
}
